package app.ui2;

import android.widget.SearchView;

import com.lanlenex.oscar.apps.CentreHomeFragment;

public class CentreHomeSearchListener implements SearchView.OnQueryTextListener {
    public final CentreHomeFragment fragment;

    public CentreHomeSearchListener(CentreHomeFragment centreHomeFragment) {
        this.fragment = centreHomeFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        // An empty query reaches filterUsers as null, never as an empty string.
        this.fragment.filterUsers(str.length() > 0 ? str : null);
        // False leaves SearchView free to run its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        this.fragment.filterUsers(str.length() > 0 ? str : null);
        return false;
    }
}
