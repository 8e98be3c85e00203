/*
 * Forwards each search query, whether typed or submitted, to the alerts fragment's user filter,
 * passing an empty query as null.
 */
package app.ui2;

import android.widget.SearchView;

import com.lanlenex.oscar.apps.AlertsFragment;

public class AlertsQueryListener implements SearchView.OnQueryTextListener {

    public final AlertsFragment fragment;

    public AlertsQueryListener(AlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        query = query.length() > 0 ? query : null;
        fragment.filterUsers(query);
        // Returning false leaves the SearchView to carry out its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        newText = newText.length() > 0 ? newText : null;
        fragment.filterUsers(newText);
        return false;
    }
}
