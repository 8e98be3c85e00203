/*
 * LiveData observer for a CallRequestsFragment whose variant picks the data it handles. Variant 0
 * receives the request list and feeds it to the adapter. Any other variant receives the current
 * client users, stores them on the socket view model and swaps each request's user for the
 * matching fresh FullUser. Both variants end with notifyDataSetChanged so the list redraws.
 */
package app.ui2;

import app.actions.CallRequestAdapter;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CallRequestsObserver implements Observer {
    public final int variant;
    public final CallRequestsFragment fragment;

    public CallRequestsObserver(CallRequestsFragment callRequestsFragment, int variant) {
        this.variant = variant;
        this.fragment = callRequestsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0: {
                CallRequestsFragment fragment = this.fragment;
                List requests = (List) obj;
                CallRequestAdapter adapter = fragment.adapter;
                // Assigning first and then replacing a null with an empty list means the adapter
                // never keeps a null list.
                adapter.requests = requests;
                if (requests == null) {
                    adapter.requests = new ArrayList<>();
                }
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                CallRequestsFragment fragment = this.fragment;
                List clients = (List) obj;
                // Updates are skipped while the fragment is detached or before any request list
                // exists.
                if (fragment.getActivity() != null && fragment.callRequests != null) {
                    fragment.socketViewModel.clients = clients;
                    // Replace each request's user with the fresh copy of the same id
                    HashMap map = new HashMap<>();
                    for (FullUser user : (List<FullUser>) clients) {
                        // On duplicate user ids the later entry overwrites the earlier one in the
                        // map.
                        map.put(user.getUserID(), user);
                    }
                    for (CallRequest request : fragment.callRequests) {
                        FullUser user = (FullUser) map.get(request.getUser().getUserID());
                        // Requests whose user is not among the clients keep their current user
                        // object; each request must have a user, since its id is read for the
                        // lookup.
                        if (user != null) {
                            request.setUser(user);
                        }
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
