/*
 * Routes a view click to one of two fragment actions, chosen by the target code fixed at
 * construction. Code 0 navigates back from the clicked view. Any other code stops the assistant
 * and clears the listening state when its stopRequested flag is set, and otherwise asks for audio
 * permission.
 */
package app.assistant;

import android.view.View;

import com.lanlenex.oscar.apps.assistant.AssistantFragment;

/**
 * Dispatches click events for {@link AssistantFragment} to
 * methods on that fragment.
 */
public final class AssistantClickListener implements View.OnClickListener {

    public final int target;
    public final AssistantFragment fragment;

    public AssistantClickListener(AssistantFragment fragment, int target){
        this.target = target;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(target) {
            case 0:
                fragment.navigateBackFromView(view);
                break;
            default:
                final AssistantFragment f = fragment;
                if(f.assistant.stopRequested) {
                    f.assistant.stopListening();
                    f.setListening(false);
                } else {
                    f.requestAudioPermission();
                }
                break;
        }
    }
}
