/*
 * A feedback form. Pressing send with non-empty text shows a blocking progress dialog, URL-encodes
 * the message as UTF-8 and sends it with the session token through the ApiRepository's
 * sendFeedBack call. Success and error go to two FeedbackCallback instances, and the keyboard is
 * then hidden. When the application is flagged as in the foreground, the keyboard is forced open
 * and the field focused as the view is built. onStop disposes the pending request and dismisses
 * the dialog, so leaving the screen abandons a send in progress.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.silvertech.R;

import app.actions.ClickHandler;
import app.socket.ApiRepository;
import app.ui2.FeedbackCallback;
import app.ui4.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

import io.reactivex.disposables.Disposable;

public class FeedbackFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created on each send press, so it stays null until the first send. onStop dismisses it only
     * when it is set.
     */
    public LoadingDialog progressDialog2;
    /**
     * Subscription of the latest send. A second press replaces it, and onStop disposes only the
     * one stored here.
     */
    public Disposable feedbackSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root =
                inflater.inflate(R.layout.fragment_feedback, container, false);

        final EditText feedbackMessage =
                root.findViewById(R.id.feedback_message);
        feedbackMessage.setHint(getLocalizedString(R.string.feedback_hint));

        Button btnSend = root.findViewById(R.id.button_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty message does nothing: no dialog and no request.
                if (feedbackMessage.getText().length() == 0) {
                    return;
                }
                progressDialog2 = new LoadingDialog(getActivity());
                progressDialog2.setMessage(getString(R.string.please_wait));
                // Back presses and outside touches can't close the dialog, so it stays up until
                // code dismisses it, as onStop does.
                progressDialog2.setCancelable(false);
                progressDialog2.setCanceledOnTouchOutside(false);
                progressDialog2.show();
                String feedback = feedbackMessage.getText().toString();
                // The inherited audioPermissionRequest field holds the ApiRepository.
                // requireNonNull throws at once if it was never set.
                ApiRepository apiRepository = audioPermissionRequest;
                Objects.requireNonNull(apiRepository);
                String encodedFeedback;
                try {
                    // Form-encodes the text. For example "Hi there" becomes "Hi+there" and "a&b"
                    // becomes "a%26b".
                    encodedFeedback = URLEncoder.encode(feedback, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    encodedFeedback = "";
                }
                // applySchedulers wraps the request before subscribing. The first consumer (index
                // 0) gets the result and the second (index 1) gets the error.
                feedbackSubscription = apiRepository.applySchedulers(
                    apiRepository.apiService.sendFeedBack(apiRepository.session
                                                                    .getToken(),
                        encodedFeedback
                    ))
                                                    .subscribe(new FeedbackCallback(FeedbackFragment.this, 0),
                                                        new FeedbackCallback(FeedbackFragment.this, 1));
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getActivity()
                                .getSystemService(
                                        Context.INPUT_METHOD_SERVICE
                                );
                // Hides the keyboard for the message field once the request has been started.
                inputMethodManager.hideSoftInputFromWindow(
                        feedbackMessage.getWindowToken(),
                        0
                );
            }
        });

        // The keyboard is forced up and the field given focus only while
        // OscarApplication.inForeground is true.
        if (OscarApplication.inForeground) {
            InputMethodManager imm = (InputMethodManager) this.getActivity()
                    .getSystemService(
                            Context.INPUT_METHOD_SERVICE
                    );
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            feedbackMessage.requestFocus();

        }
        RelativeLayout btnBack = root.findViewById(R.id.back);
        // The back control is handled by a ClickHandler holding this fragment.
        btnBack.setOnClickListener(new ClickHandler(this));

        return root;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing keeps the callbacks from reaching a stopped fragment. The dialog is dismissed
        // only if a send ever created one.
        disposeSubscription(feedbackSubscription);
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
    }
}
