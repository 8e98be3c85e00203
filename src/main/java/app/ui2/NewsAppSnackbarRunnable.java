/*
 * Shows an indefinite offer snackbar anchored to the news fragment's web view. Its action sends
 * the URL bar text for the current user and then arms a check on the main thread. The fragment's
 * loadFailed flag is the state shared with the rest of the fragment: the action sets it, and the
 * delayed check shows a retry snackbar only if it is still set. The retry sends the web view's URL
 * instead. An IllegalArgumentException from building either snackbar is recorded to Crashlytics.
 */
package app.ui2;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.NewsAppFragment;
import com.lanlenex.silvertech.R;

/**
 * Offers to set the current page as a source; if the fragment is still waiting five seconds
 * after the offer is accepted, shows a snackbar with a retry action.
 */
public class NewsAppSnackbarRunnable implements Runnable {
    public final NewsAppFragment fragment;

    public NewsAppSnackbarRunnable(NewsAppFragment newsAppFragment) {
        this.fragment = newsAppFragment;
    }

    @Override
    public void run() {
        try {
            NewsAppFragment newsAppFragment = fragment;
            // Replaces the fragment's stored snackbar reference, so fragment code that reads it
            // now sees this offer.
            newsAppFragment.snackbar = Snackbar.make(newsAppFragment.webView, R.string.new_source, Snackbar.LENGTH_INDEFINITE);
            FrameLayout layout = (Snackbar.SnackbarLayout) fragment.snackbar.getView();
            TextView textView = (TextView) layout.findViewById(R.id.snackbar_text);
            TextView actionView = (TextView) layout.findViewById(R.id.snackbar_action);
            // setTextAppearance(int) exists only from API 23, so older devices use the Context
            // overload.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                actionView.setTextAppearance(fragment.getActivity(), R.style.RobotoTextViewStyleBold);
            } else {
                actionView.setTextAppearance(R.style.RobotoTextViewStyleBold);
            }
            textView.setTextColor(Color.WHITE);
            fragment.snackbar.setAction(R.string.set, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsAppFragment target = fragment;
                    // The URL bar text is read at click time, so edits made after the snackbar
                    // appeared are what gets sent.
                    target.newsViewModel.sendMessage(target.viewModel2.userId, target.urlBar.getText().toString(), fragment);
                    // Set after the request is issued. Whatever clears loadFailed (NewsAppFragment.call on a successful answer) within
                    // five seconds stops the retry snackbar.
                    fragment.loadFailed = true;
                    // The main looper is named explicitly so the check runs on the UI thread. For
                    // example, if an answer clears loadFailed at 3 s, the check at 5 s finds false
                    // and shows nothing. If there is no answer by 5 s, the retry snackbar appears.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                NewsAppFragment current = fragment;
                                if (current.loadFailed) {
                                    // This snackbar is kept only in a local variable, so the
                                    // fragment's stored reference still points at the offer.
                                    Snackbar retrySnackbar = Snackbar.make(current.webView, R.string.not_available, Snackbar.LENGTH_INDEFINITE);
                                    FrameLayout retryLayout = (Snackbar.SnackbarLayout) retrySnackbar.getView();
                                    TextView retryText = (TextView) retryLayout.findViewById(R.id.snackbar_text);
                                    TextView retryAction = (TextView) retryLayout.findViewById(R.id.snackbar_action);
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                        retryAction.setTextAppearance(fragment.getActivity(),
                                                R.style.RobotoTextViewStyleBold);
                                    } else {
                                        retryAction.setTextAppearance(R.style.RobotoTextViewStyleBold);
                                    }
                                    retryText.setTextColor(Color.WHITE);
                                    retrySnackbar.setAction(R.string.try_again, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            NewsAppFragment retryTarget = fragment;
                                            // The retry uses the web view's current URL, not the URL field
                                            // read by the first attempt.
                                            retryTarget.newsViewModel.sendMessage(retryTarget.viewModel2.userId, retryTarget.webView.getUrl(), retryTarget);
                                        }
                                    });
                                    retrySnackbar.show();
                                }
                            } catch (IllegalArgumentException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    }, 5000L);
                }
            });
            fragment.snackbar.show();
        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
