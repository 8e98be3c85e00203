/*
 * Handles the outcome of sending feedback from FeedbackFragment. Mode 0 takes the ResponseBody of
 * a success, closes the progress dialog, confirms with a toast and leaves the screen. Any other
 * mode takes a Throwable, closes the dialog and shows a generic error toast while staying on the
 * screen.
 */
package app.ui2;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.lanlenex.oscar.apps.FeedbackFragment;
import com.lanlenex.silvertech.R;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

public final class FeedbackCallback implements Consumer {
    public final int mode;
    public final FeedbackFragment fragment;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                FeedbackFragment feedbackFragment = this.fragment;
                ResponseBody response = (ResponseBody) obj;
                ProgressDialog progressDialog = feedbackFragment.progressDialog2;
                // The dialog may be null or already closed, so it is dismissed only when it exists
                // and is showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    feedbackFragment.progressDialog2.dismiss();
                }
                // The screen is left only after success.
                Toast.makeText(feedbackFragment.getActivity(), R.string.feedback_sent, Toast.LENGTH_SHORT).show();
                feedbackFragment.navigateBackFromView(feedbackFragment.getView());
                return;
            default:
                FeedbackFragment feedbackFragment2 = this.fragment;
                // The Throwable's details are not shown; every failure gets the same message.
                Throwable th = (Throwable) obj;
                ProgressDialog progressDialog2 = feedbackFragment2.progressDialog2;
                if (progressDialog2 != null && progressDialog2.isShowing()) {
                    feedbackFragment2.progressDialog2.dismiss();
                }
                Toast.makeText(feedbackFragment2.getActivity(), feedbackFragment2.getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
                return;
        }
    }

    public FeedbackCallback(FeedbackFragment feedbackFragment, int mode) {
        this.mode = mode;
        this.fragment = feedbackFragment;
    }
}
