/*
 * Feeds SearchView text into AddContactFragment's search. A submit searches at once, and typing is
 * spaced out by a 500 ms threshold measured against the fragment's lastSearchTime.
 */
package app.ui2;

import android.os.Handler;
import android.widget.SearchView;

import app.opentok.tasks.DispatchTask;
import com.lanlenex.oscar.apps.AddContactFragment;

public class AddContactSearchListener implements SearchView.OnQueryTextListener {
    public final AddContactFragment fragment;

    public AddContactSearchListener(AddContactFragment addContactFragment) {
        this.fragment = addContactFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        AddContactFragment.performSearch(this.fragment, query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        long currentTimeMillis = System.currentTimeMillis();
        // If more than 500 ms have passed since the last change, the search runs now: last 1000,
        // now 1700 gives 700. A gap of 300 instead posts a DispatchTask holding this listener and
        // the query, to run 500 ms later.
        if (((double) (currentTimeMillis - this.fragment.lastSearchTime)) > 500.0d) {
            AddContactFragment.performSearch(this.fragment, query);
        } else {
            new Handler().postDelayed(new DispatchTask(this, query), 500);
        }
        // Updated on both paths, so the next change is measured from this one.
        this.fragment.lastSearchTime = currentTimeMillis;
        return false;
    }
}
