/*
 * Filters CentreHomeFragment's users on every submit or change, mapping an empty query to null.
 */
package app.ui2;

import android.widget.SearchView;

import com.lanlenex.oscar.apps.CentreHomeFragment;

public class CentreHomeSearchListener implements SearchView.OnQueryTextListener {
    public final CentreHomeFragment fragment;

    public CentreHomeSearchListener(CentreHomeFragment centreHomeFragment) {
        this.fragment = centreHomeFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        this.fragment.filterUsers(query.length() > 0 ? query : null);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Returning false leaves the SearchView to handle the event as well.
        this.fragment.filterUsers(query.length() > 0 ? query : null);
        return false;
    }
}
