/*
 * Callback adapter for an AppsFragment with three roles. As ValueCallback it shows a toast from an
 * Integer value. As IntentListener it copies a broadcast "url" into the apps grid's photo URL. As
 * BooleanCallback it starts observing the view model's image merger after success. The broadcast
 * and image paths both end by setting AppGridAdapter.photoUrl and redrawing the whole grid.
 */
package app.ui;

import android.content.Intent;
import android.widget.Toast;

import app.actions.AppGridAdapter;
import app.data.BroadcastHelper;
import app.support.BooleanCallback;
import app.support.ValueCallback;
import app.viewmodel.UserAppsViewModel;

import androidx.lifecycle.MediatorLiveData;

import com.lanlenex.oscar.AppsFragment;

import java.util.Objects;

public final class AppsActionListener implements
        BroadcastHelper.IntentListener,
        ValueCallback,
        BooleanCallback
{
    public final AppsFragment fragment;

    /**
     * The kind argument is not stored, so every instance behaves the same.
     */
    public AppsActionListener(final AppsFragment fragment, final int kind) {
        this.fragment = fragment;
    }

    @Override
    public void invoke(Object value) { //ValueCallback
        // The value must be an Integer, or the cast throws ClassCastException.
        fragment.showToast((Integer) value, Toast.LENGTH_SHORT);
    }

    @Override
    public void onReceive(Intent intent) {
        AppsFragment appsFragment = fragment;
        Objects.requireNonNull(appsFragment);
        String url = intent.getStringExtra("url");
        String from = intent.getStringExtra("from");

        String currentUserId = appsFragment.mainViewModel.currentUserId;
        // Broadcasts that arrive before the adapter exists are dropped and not replayed later.
        if (appsFragment.appsAdapter == null) {
            return;
        }
        // Filters only when a current user is known. With "a" as current user, from "b" or a
        // missing "from" returns early. With no current user, any sender is accepted.
        if (currentUserId != null && !currentUserId.equals(from)) {
            return;
        }

        AppGridAdapter adapter = appsFragment.appsAdapter;
        adapter.photoUrl = url;
        adapter.notifyDataSetChanged();
    }

    //BooleanCallback
    @Override
    public void onResult(boolean success) {
        AppsFragment appsFragment = fragment;
        Objects.requireNonNull(appsFragment);

        if (success && appsFragment.getActivity() != null) {
            UserAppsViewModel viewModel = appsFragment.mainViewModel;
            // The merger is created once; refreshImage runs only on that first creation, and later
            // successes reuse the existing merger.
            if (viewModel.imageMerger == null) {
                viewModel.imageMerger = new MediatorLiveData<>();
                viewModel.refreshImage();
            }
            // Kind 7 copies each emitted Image's URL into the adapter. The observer is tied to the
            // activity's lifecycle, not the fragment's view.
            viewModel.imageMerger.observe(appsFragment.getActivity(),
                    new AppsFragmentObserver(appsFragment, 7));
        }
    }
}
