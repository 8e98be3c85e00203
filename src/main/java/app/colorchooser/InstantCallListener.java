package app.colorchooser;

import android.content.Context;
import android.view.View;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.model.remote.FullUser;

import app.actions.JuniorContactsAdapter;
import app.events2.AnalyticsTracker;
import app.support.BooleanCallback;
import app.support.NumberUtils;

/**
 * The instant call button of a client row: offline shows the network error; otherwise, once the
 * call permissions are granted, the adapter's CallFetcher starts an instant call with the senior
 * (as the call requests screen does).
 */
public final class InstantCallListener implements View.OnClickListener, BooleanCallback {
    public final JuniorContactsAdapter adapter;
    public final ClientListFragment fragment;
    public final FullUser senior;

    public InstantCallListener(JuniorContactsAdapter adapter, ClientListFragment fragment, FullUser senior) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.senior = senior;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (!NumberUtils.isOnline(context)) {
            NumberUtils.showNetworkError(context);
            return;
        }
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        activity.runWithPermissions(activity.pendingAction = this, 10, BaseActivity.REQUIRED_PERMISSIONS);
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            AnalyticsTracker.logSelectContent("instantCall", "ACTION");
            adapter.navigator.fetchList(fragment, senior.getUserID(), null);
        }
    }
}
