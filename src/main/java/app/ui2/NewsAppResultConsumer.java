/*
 * RxJava consumer for the news app's request, whose mode picks the success path or the error path.
 * Each path posts a snackbar runnable to the UI thread, and only while the fragment still has an
 * activity.
 */
package app.ui2;

import com.lanlenex.oscar.apps.NewsAppFragment;

import io.reactivex.functions.Consumer;

public final class NewsAppResultConsumer implements Consumer {
    // 0 handles a successful result, anything else handles an error.
    public final int mode;
    public final NewsAppFragment fragment;

    public NewsAppResultConsumer(NewsAppFragment newsAppFragment, int value) {
        this.mode = value;
        this.fragment = newsAppFragment;
    }

    @Override
    public final void accept(Object object) {
        NewsAppFragment newsAppFragment = this.fragment;
        switch (mode) {
            // On success the set-as-source offer appears only if a search was submitted. A
            // detached fragment, whose activity is null, is skipped.
            case 0: if (newsAppFragment.getActivity() != null && newsAppFragment.searchSubmitted) {
                    newsAppFragment.getActivity().runOnUiThread(new NewsAppSnackbarRunnable(newsAppFragment));
                }
                return;
            // Errors show the not-available snackbar whatever searchSubmitted holds.
            default: if (newsAppFragment.getActivity() != null) {
                    newsAppFragment.getActivity().runOnUiThread(new BrowserSnackbarRunnable(newsAppFragment));
                }
                return;
        }
    }
}
