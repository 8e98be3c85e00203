package listeners;

import android.view.View;

import com.lanlenex.oscar.AppsFragment;

/**
 * Inside a folder, the back icon (kind 0) and the folder title (kind 1) both leave the folder.
 */
public final class AppsClickListener implements View.OnClickListener {
    public final AppsFragment fragment;
    public final int kind;

    public AppsClickListener(AppsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateBackFromView(view);
    }
}
