/*
 * Passes every submitted or changed query to CallRequestsFragment.filterRequests, sending an empty
 * query as null.
 */
package app.ui2;

import android.widget.SearchView;

import com.lanlenex.oscar.apps.CallRequestsFragment;

public class CallRequestsSearchListener implements SearchView.OnQueryTextListener {
    public final CallRequestsFragment fragment;

    public CallRequestsSearchListener(CallRequestsFragment callRequestsFragment) {
        this.fragment = callRequestsFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView also perform its default submit action.
        this.fragment.filterRequests(query.length() > 0 ? query : null);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        this.fragment.filterRequests(query.length() > 0 ? query : null);
        return false;
    }
}
