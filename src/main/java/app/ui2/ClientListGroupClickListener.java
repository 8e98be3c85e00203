/*
 * Decides whether tapping a client group in the expandable list may expand it. It scans the app
 * config's settings apps for one of type "recentActivity". Only when such an app exists does the
 * clicked group's user matter: admin-capable users expand, and the click is consumed for everyone
 * else.
 */
package app.ui2;

import android.view.View;
import android.widget.ExpandableListView;

import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.model.UserApp;

import java.util.Iterator;

public final class ClientListGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final ClientListFragment fragment;

    @Override
    public final boolean onGroupClick(ExpandableListView listView, View view, int groupPosition, long id) {
        ClientListFragment clientListFragment = this.fragment;
        Iterator<UserApp> iterator = clientListFragment.configManager.getConfig().getSettingsApps().iterator();
        boolean recentActivityFound = false;
        // The loop stops at the first match, so duplicate entries of that type change nothing, and
        // an empty list leaves the flag false.
        do {
            if (!iterator.hasNext()) break;
            if (!iterator.next().isAppType("recentActivity")) continue;
            recentActivityFound = true;
            break;
        } while (true);

        // groupPosition must be a valid index into adapter.users, or get throws. When no
        // recentActivity app exists, every group click is consumed.
        boolean hasRecentActivity = recentActivityFound;
        // consuming the click keeps the group from expanding
        if (hasRecentActivity)
            return !clientListFragment.adapter.users.get(groupPosition).isCanAdmin();
        else {
            return true;
        }


    }

    public ClientListGroupClickListener( ClientListFragment clientListFragment) { this.fragment = clientListFragment; }
}
