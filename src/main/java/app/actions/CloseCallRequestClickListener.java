/*
 * Handles a tap on a call request's close control. It finds the matching request in the hosting
 * fragment's list, sends a close request to the server, and then refreshes the fragment's list
 * display. The match is by request time plus user ID, not by object identity, and only the first
 * match is closed. The network call runs through the repository's schedulers, and its disposable
 * joins the fragment's createDisposables so it can be disposed with the fragment. The refresh
 * steps run right after the request is sent, before any reply arrives.
 */
package app.actions;

import android.view.View;

import app.socket.ApiRepository;
import app.ui2.CallRequestsCallback;
import app.viewmodel.CallRequestHolder;

import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.remote.callrequest.CloseCallRequestRequest;

import app.telemetry.StringUtils;

import java.util.List;

public class CloseCallRequestClickListener implements View.OnClickListener {

    public final CallRequestAdapter.CallRequestViewHolder holder;
    /**
     * The item as it was bound to the row. It is compared by value against the fragment's own
     * list, whose entry supplies the id that is sent.
     */
    public final CallRequest callRequest;

    public CloseCallRequestClickListener(CallRequestAdapter.CallRequestViewHolder holder, CallRequest callRequest){
        this.holder = holder;
        this.callRequest = callRequest;
    }


    @Override
    public void onClick(View view) {
        CallRequestAdapter.CallRequestHost host = holder.outer.host;
        if (host != null) {
            CallRequest callRequest = this.callRequest;
            // The host must be a CallRequestsFragment; any other host type throws
            // ClassCastException here.
            CallRequestsFragment fragment = (CallRequestsFragment) host;
            List<CallRequest> list = fragment.callRequests;
            if (list != null) {
                for (CallRequest cr : list) {
                    // Matching on request time and user ID lets this copy find the fragment's own
                    // entry. List entries must have a non-null request time. StringUtils.areEqual
                    // handles the user ID comparison.
                    if (cr.getRequestTime().equals(callRequest.getRequestTime()) && StringUtils.areEqual(cr.getUser().getUserID(), callRequest.getUser().getUserID())) {
                        ApiRepository apiRepository = fragment.prescriptionManager;
                        String id = cr.getId();
                        CloseCallRequestRequest closeRequest = new CloseCallRequestRequest(id);

                        // The first callback (mode 1) receives the server result and the second
                        // (mode 2) receives any error.
                        io.reactivex.disposables.Disposable subscription = apiRepository.applySchedulers(apiRepository.apiService.closeCallRequest(apiRepository.session.getToken(), closeRequest)).subscribe(new CallRequestsCallback(fragment, 1), new CallRequestsCallback(fragment, 2));
                        fragment.createDisposables.add(subscription);
                        // Stops after the first match, so at most one close request is sent per
                        // tap.
                        break;
                    }
                }

                // This runs whether or not a match was found, and before the server answers. The
                // list is not changed here; it is only refiltered, reposted to the view model with
                // postValue, and relaid out.
                fragment.applySearchFilter();
                CallRequestHolder ch = fragment.viewModel3;
                List<CallRequest> list2 = fragment.callRequests;
                ch.callRequests.postValue(list2);
                fragment.callRequestList.requestLayout();
            }
        }
    }
}
