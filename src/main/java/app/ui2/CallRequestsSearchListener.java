package app.ui2;

import android.widget.SearchView;

import com.lanlenex.oscar.apps.CallRequestsFragment;

public class CallRequestsSearchListener implements SearchView.OnQueryTextListener {
    public final CallRequestsFragment fragment;

    public CallRequestsSearchListener(CallRequestsFragment callRequestsFragment) {
        this.fragment = callRequestsFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        // An empty query reaches filterRequests as null, never as an empty string.
        this.fragment.filterRequests(str.length() > 0 ? str : null);
        // False leaves SearchView free to run its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        this.fragment.filterRequests(str.length() > 0 ? str : null);
        return false;
    }
}
