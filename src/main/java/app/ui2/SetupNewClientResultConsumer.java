/*
 * RxJava consumer for creating a new client account. Mode 0 posts the successful response to the
 * UI thread as a task bound to the fragment. Any other mode resets the form after an error and
 * shows a toast chosen by HTTP status. Both paths do nothing once the fragment has no activity or
 * is no longer added.
 */
package app.ui2;

import android.widget.Toast;

import app.opentok.tasks.DispatchTask;
import com.lanlenex.oscar.apps.SetupNewClientFragment;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.silvertech.R;

import io.reactivex.functions.Consumer;
import retrofit2.HttpException;

public final class SetupNewClientResultConsumer implements Consumer {
    // 0 handles a successful response, anything else handles an error.
    public final int mode;
    public final SetupNewClientFragment fragment;

    public SetupNewClientResultConsumer(SetupNewClientFragment setupNewClientFragment, int value) {
        this.mode = value;
        this.fragment = setupNewClientFragment;
    }

    @Override
    public final void accept(Object object) {
        SetupNewClientFragment setupNewClientFragment = this.fragment;
        switch (mode) {
            case 0: {
                Response response = (Response) object;
                if (setupNewClientFragment.getActivity() != null && setupNewClientFragment.isAdded()) {
                    setupNewClientFragment.getActivity().runOnUiThread(new DispatchTask(setupNewClientFragment, response));
                }
                return;
            }
            default: {
                Throwable error = (Throwable) object;
                if (setupNewClientFragment.getActivity() != null && setupNewClientFragment.isAdded()) {
                    // Closes the progress dialog and re-enables the next button so the form can be
                    // sent again.
                    setupNewClientFragment.progressDialog.dismiss();
                    setupNewClientFragment.nextButton.setEnabled(true);
                    int code;
                    // Non-HTTP errors, such as I/O failures, map to code 0 and so to the generic
                    // message.
                    if (error instanceof HttpException) {
                        code = ((HttpException) error).code();
                    } else {
                        code = 0;
                    }
                    // For example, 401 gives the email-exists message, 409 the account-exists
                    // message, and 500 or 0 the unknown-error message.
                    if (code != 401) {
                        if (code != 409) {
                            Toast.makeText(setupNewClientFragment.getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(setupNewClientFragment.getActivity(), R.string.account_already_exists, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(setupNewClientFragment.getActivity(), R.string.account_with_such_email_exists, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }
}
