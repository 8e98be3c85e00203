/*
 * Click handler for the dial-up screen that uses its action code to choose between two buttons.
 * Code 0 opens the device call log, and any other code takes the typed number to the add phone
 * contact screen.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.support.DeepLinkRouter;

import com.lanlenex.oscar.apps.DialupFragment;
import com.lanlenex.silvertech.R;

import java.util.Objects;

public final class DialupClickListener
        implements View.OnClickListener {
    public final int action;
    public final DialupFragment dialupFragment;

    public DialupClickListener(DialupFragment fragment,
            int action) {
        this.action = action;
        this.dialupFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Fragment fragment = this.dialupFragment;
                Objects.requireNonNull(fragment);
                try {
                    // An implicit VIEW intent with the call log type lets the system pick any app
                    // that shows call history.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setType("vnd.android.cursor.dir/calls");
                    fragment.startActivity(intent);

                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(fragment.getActivity(),
                            R.string.no_call_history_app_found, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
        }
        DialupFragment fragment = this.dialupFragment;
        // The field's raw text is passed on as typed, with no trimming or validation here.
        String number = fragment.numberField.getText().toString();
        DialUpToAddPhoneContactAction navAction =
                new DialUpToAddPhoneContactAction(
                        number, null);
        DeepLinkRouter.navigateSafely(fragment.getNavController(), navAction);

    }
}
