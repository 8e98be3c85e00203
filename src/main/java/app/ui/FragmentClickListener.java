/*
 * Handles clicks on activity views with two actions: id 0 dismisses the activity's snackbar, and
 * every other id starts sign-in. The sign-in path wires a LoginViewModel to the activity's session
 * view model, reads the current account type and maps it through CallStatusHelper.resolveState. It
 * then either starts the login flow or re-registers the analytics token.
 */
package app.ui;

import android.view.View;

import com.lanlenex.oscar.activities.BaseActivity;

import app.status.CallStatusHelper;
import app.viewmodel.LoginViewModel;
import app.viewmodel2.SessionViewModel;
import androidx.lifecycle.ViewModelProvider;

// Click handler for BaseActivity views; the id selects the action.
public final class FragmentClickListener implements View.OnClickListener {

    /**
     * 0 dismisses the snackbar; any other value, not only 1, takes the sign-in path.
     */
    public final int id;
    public final BaseActivity activity;

    public FragmentClickListener(BaseActivity baseActivity,int id) {
        this.id = id;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.id){
            case 0:
                ((com.lanlenex.oscar.BaseAppActivity) this.activity).snackbar.dismiss();
            return;
                
            default:
                com.lanlenex.oscar.BaseAppActivity baseActivity = (com.lanlenex.oscar.BaseAppActivity) this.activity;
                (baseActivity.loginViewModel=new ViewModelProvider(baseActivity).get(LoginViewModel.class)).signInDelegate=baseActivity.notificationViewModel;
                // The raw account type is kept because startLoginFlow receives it rather than the
                // resolved state.
                int status = baseActivity.accountService.getCurrentAccountType();
                int state =CallStatusHelper.resolveState(status);
                // States 1 and 2 go to startLoginFlow with the raw status. Any other state
                // re-registers the token, the same way DialogButtonListener does for id 0.
                if (state == 1 || state == 2) {
                    baseActivity.startLoginFlow(status, baseActivity.notificationViewModel);
                    return;
                }
                SessionViewModel sessionViewModel=baseActivity.notificationViewModel;
                sessionViewModel.tokenSubscription = sessionViewModel.analyticsHelper.registerToken(baseActivity, true);
                return;
        }
    }
}
