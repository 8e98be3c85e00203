package app.actions;

import android.view.View;

import app.support.NumberUtils;

/**
 * Click listener that hands the clicked view's context to NumberUtils.showNetworkError.
 */

public final class ContextClickListener implements View.OnClickListener {

    /**
     * Stateless, so one shared instance serves every view.
     */
    public static final ContextClickListener instance = new ContextClickListener();

    @Override
    public final void onClick(View view) {
        NumberUtils.showNetworkError(view.getContext());
    }
}
