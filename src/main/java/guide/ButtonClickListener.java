package guide;

import android.view.View;

import com.lanlenex.oscar.apps.inappguide.InAppGuideAddContactFragment;
import com.lanlenex.silvertech.R;

/** The last guide screen's buttons: 0 opens the add-contact screen, 1 (later) leaves the guide. */
public final class ButtonClickListener implements View.OnClickListener {
    public final InAppGuideAddContactFragment fragment;
    public final int kind;

    public ButtonClickListener(InAppGuideAddContactFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.getNavController().navigate(R.id.action_nav_add_contact);
        } else {
            fragment.getNavController().popBackStack();
        }
    }
}
