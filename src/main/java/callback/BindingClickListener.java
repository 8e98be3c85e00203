package callback;

import android.view.View;

/** A binding's click listener: tells its handler which of the binding's clickable views was clicked. */
public final class BindingClickListener implements View.OnClickListener {
    public final BindingClickHandler handler;
    public final int sourceId;

    public BindingClickListener(BindingClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }

    public interface BindingClickHandler {
        void onClick(int sourceId, View view);
    }
}
