/*
 * Serves as one editor-action listener for several screens. The constructor used fixes a type code
 * and stores the matching target, and onEditorAction switches on that code and casts the target
 * back. The return value tells the text view whether the action was consumed.
 */
package app.actions;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lanlenex.oscar.apps.BrowserFragment;
import com.lanlenex.oscar.apps.auth.LogInFragment;
import com.lanlenex.oscar.apps.chat.SelectContactFragment;
import com.lanlenex.oscar.apps.ride.NewRideFragment;

import app.viewmodel.HelperUtils;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Codes: 0 image pager, 1 browser, 2 login, 3 contact selection, 4 new ride. The switch casts
     * target without a check, so each code must stay paired with its constructor.
     */
    public final int type;
    public final Object target;

    public EditorActionListener(BrowserFragment fragment) {
        type = 1;
        target = fragment;
    }

    public EditorActionListener(LogInFragment fragment) {
        type = 2;
        target = fragment;
    }

    public EditorActionListener(SelectContactFragment fragment) {
        type = 3;
        target = fragment;
    }

    public EditorActionListener(NewRideFragment fragment) {
        type = 4;
        target = fragment;
    }

    public EditorActionListener(ImagePagerAdapter fragment) {
        type = 0;
        target = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

        switch (type) {
            case 0:
                ImagePagerAdapter fragment = (ImagePagerAdapter) target;
                // && binds tighter than ||, so this reads as (a non-null event with numpad Enter)
                // or an IME Done action.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) fragment.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, 0);
                }
                // Returns false even after toggling the keyboard, so default handling still runs.
                return false;
            case 1:
                return ((BrowserFragment) target).onEditorAction(textView, actionId, event);
            case 2:
                LogInFragment fragment1 = (LogInFragment) target;

                if (actionId == EditorInfo.IME_ACTION_GO) {
                    fragment1.loginButton.callOnClick();
                }
                // Every action is consumed, but only GO clicks the login button.
                return true;
            case 3:
                // Hides the keyboard for any action, whatever actionId is.
                HelperUtils.hideKeyboard(((SelectContactFragment) target).searchInput);
                return true;
            case 4:
                NewRideFragment fragment2 = (NewRideFragment) target;
                boolean isDone = (actionId == EditorInfo.IME_ACTION_DONE);
                if (isDone) {
                    fragment2.placeButton.performClick();
                } else {
                    // Actions other than Done are left unconsumed for default handling.
                    return false;
                }
                return true;
            default:
                // No constructor sets any other code, so this branch is not reached.
                return false;
        }
    }
}
