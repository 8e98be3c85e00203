/*
 * Builds an indefinite snackbar anchored to the news fragment's web view, with a bold action and
 * white message text, and shows it. The snackbar is stored on the fragment. An
 * IllegalArgumentException raised while building it is recorded to Crashlytics instead of
 * propagating.
 */
package app.ui2;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.BrowserFragment;
import com.lanlenex.oscar.apps.NewsAppFragment;
import com.lanlenex.silvertech.R;

/** Shows a snackbar reporting the page as not available, with an action that reloads it. */
public class BrowserSnackbarRunnable implements Runnable {
    public final NewsAppFragment fragment;

    public BrowserSnackbarRunnable(NewsAppFragment newsAppFragment) {
        this.fragment = newsAppFragment;
    }

    @Override
    public void run() {
        try {
            NewsAppFragment newsAppFragment = fragment;
            // Storing the snackbar on the fragment lets other fragment code reach it. A second run
            // replaces the reference.
            newsAppFragment.snackbar = Snackbar.make(newsAppFragment.webView, R.string.not_available, Snackbar.LENGTH_INDEFINITE);
            // getView returns the snackbar's own layout, and its message and action views are
            // found by the Material snackbar ids.
            FrameLayout layout = (Snackbar.SnackbarLayout) fragment.snackbar.getView();
            TextView textView = (TextView) layout.findViewById(R.id.snackbar_text);
            TextView actionView = (TextView) layout.findViewById(R.id.snackbar_action);
            // Before API 23, setTextAppearance needs a Context. From API 23 the single-argument
            // form is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                actionView.setTextAppearance(fragment.getActivity(), R.style.RobotoTextViewStyleBold);
            } else {
                actionView.setTextAppearance(R.style.RobotoTextViewStyleBold);
            }
            textView.setTextColor(Color.WHITE);
            fragment.snackbar.setAction(R.string.try_again, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This assignment compiles only because NewsAppFragment is a BrowserFragment.
                    // The reload reads the web view's URL at click time.
                    BrowserFragment browserFragment = fragment;
                    browserFragment.webView.loadUrl(browserFragment.webView.getUrl());
                }
            });
            fragment.snackbar.show();
        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
