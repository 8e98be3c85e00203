/*
 * Routes a click on the logs screen by the target code fixed at construction. Code 0 empties the
 * logs text view through the fragment's binding, and any other code navigates back from the
 * clicked view.
 */
package app.assistant;

import android.view.View;

import com.lanlenex.oscar.apps.assistant.AssistantLogsFragment;

/**
 * Dispatches click events for {@link AssistantLogsFragment} to
 * methods on that fragment.
 */
public final class AssistantLogsClickListener implements View.OnClickListener {

    public final int target;
    public final AssistantLogsFragment fragment;

    public AssistantLogsClickListener(AssistantLogsFragment fragment, int target){
        this.target = target;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(target) {
            case 0:
                fragment.binding.logsText.setText("");
                break;
            default:
                fragment.navigateBackFromView(view);
                break;
        }
    }
}
