/*
 * Consumes the results of the request-detail screen's friend-request calls, with the mode fixed at
 * construction selecting the response. Mode 0 handles a sent request, mode 1 maps a failure to a
 * message, mode 2 announces a cancelled request, and any other mode shows a generic error. Results
 * update the fragment's views and go out as local broadcasts that receivers pick up by action
 * name.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import broadcast.LocalBroadcastHelper;
import io.reactivex.functions.Consumer;
import com.lanlenex.oscar.apps.RequestDetailFragment;
import com.lanlenex.silvertech.R;
import retrofit2.HttpException;

import java.util.Objects;

public final class RequestDetailResultCallback implements Consumer {
    public final int mode;
    public final RequestDetailFragment fragment;

    @Override
    public final void accept(Object object) {
        switch (this.mode) {
            // Modes other than 0, 1 and 2 land here, including mode 3, which
            // RequestDetailClickListener attaches for cancel errors. The incoming object is
            // ignored.
            default : {
                Fragment fragment = this.fragment;
                int n = RequestDetailFragment.DEFAULT_VALUE;
                Toast.makeText(fragment.getActivity(), R.string.unknown_error_try_again, Toast.LENGTH_SHORT).show();
                return;
            }

            case 2 : {
                RequestDetailFragment fragment = this.fragment;
                int n = RequestDetailFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                // The broadcast carries the originator as "from" and the user ID as "to", under
                // the action "friendRequestCancel".
                Intent intent = new Intent("friendRequestCancel");
                intent.putExtra("from", fragment.originator);
                intent.putExtra("to", fragment.userId);
                LocalBroadcastHelper.getInstance(fragment.getActivity()).sendBroadcast(intent);
                return;
            }

            case 1 : {
                RequestDetailFragment fragment = this.fragment;
                Throwable throwable = (Throwable)object;
                // The progress dialog is dismissed before the activity check, so it closes even
                // when the fragment is no longer attached. After that, all view and toast work is
                // skipped when the activity is null.
                fragment.dismissProgressDialog();
                if (fragment.getActivity() == null) {
                    return;
                }
                // Only HTTP failures produce a message. Any other throwable is dropped without
                // feedback once the dialog has closed.
                if (throwable instanceof HttpException) {
                    switch (((HttpException)throwable).code()) {
                        // A 403 reply shows the already-sent toast without changing any view.
                        case 403 : {
                            Toast.makeText(fragment.getActivity(), R.string.request_already_sent, Toast.LENGTH_SHORT).show();
                            break;
                        }

                        // A 409 reply is handled like a successful send: the add button hides, the
                        // request info and the done and undo buttons appear, and "addedPosition"
                        // is broadcast. The already-sent toast follows.
                        case 409 : {
                            fragment.addButton.setVisibility(View.GONE);
                            fragment.requestInfoText.setVisibility(View.VISIBLE);
                            fragment.doneButton.setVisibility(View.VISIBLE);
                            fragment.undoButton.setVisibility(View.VISIBLE);
                            Intent intent = new Intent("addedPosition");
                            intent.putExtra("position", fragment.position);
                            intent.putExtra("cancel", false);
                            LocalBroadcastHelper.getInstance(fragment.getActivity()).sendBroadcast(intent);
                            Toast.makeText(fragment.getActivity(), R.string.request_already_sent, Toast.LENGTH_SHORT).show();
                            break;
                        }

                        case 400 : {
                            Toast.makeText(fragment.getActivity(), R.string.you_cannot_invite_yourself, Toast.LENGTH_SHORT).show();
                            break;
                        }

                        // Any status other than 400, 403 and 409, such as 500, shows the
                        // service-unavailable message.
                        default : {
                            Toast.makeText(fragment.getActivity(), R.string.service_unavailable_try_later, Toast.LENGTH_SHORT).show();
                        }
                    }
                    return;
                }
                return;
            }

            case 0 : {
                RequestDetailFragment fragment = this.fragment;
                fragment.dismissProgressDialog();
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.addButton.setVisibility(View.GONE);
                fragment.requestInfoText.setVisibility(View.VISIBLE);
                fragment.doneButton.setVisibility(View.VISIBLE);
                fragment.undoButton.setVisibility(View.VISIBLE);
                // The broadcast carries the fragment's list position, with "cancel" set to false,
                // the same values the 409 branch sends.
                Intent intent = new Intent("addedPosition");
                intent.putExtra("position", fragment.position);
                intent.putExtra("cancel", false);
                LocalBroadcastHelper.getInstance(fragment.getActivity()).sendBroadcast(intent);
            }
        }
    }

    public RequestDetailResultCallback( RequestDetailFragment requestDetailFragment, int n) { this.mode = n;  this.fragment = requestDetailFragment; }
}
