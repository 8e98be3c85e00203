/*
 * Consumer that applies call-request network results to a CallRequestsFragment, with the int fixed
 * at construction choosing how accept treats the emitted value. CallRequestsRunnable subscribes
 * instance 3 as the success handler and instance 4 as the error handler of the getCallRequests
 * stream, so 4 falls to the default branch. Success results only touch the fragment while it has
 * an activity and is added; otherwise they are dropped. Loading the list goes through the account
 * service: a LoadTask looks up the requests' users on the data store's executor, and a
 * CallbackDispatcher receives the result together with the raw response array.
 */
package app.ui2;

import android.widget.Toast;

import app.actions.CallRequestAdapter;
import app.callbacks2.BoundTask;
import app.callbacks2.CallbackDispatcher;
import account.AccountService;
import app.executor.ExecutorHolder;
import app.data.LoadTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallDataHolder;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestData;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestResponseData;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestsData;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallRequestsCallback implements CallRequestAdapter.OnCallRequestActionListener, io.reactivex.functions.Consumer {
    public final int variant;
    public final CallRequestsFragment fragment;

    public CallRequestsCallback(CallRequestsFragment callRequestsFragment, int variant) {
        this.variant = variant;
        this.fragment = callRequestsFragment;
    }

    // 1: removes a handled request, 3: loads the request list, any other: reports a loading error
    @Override
    public void accept(Object obj) {
        int variant = this.variant;
        // Message shared by the two error branches, case 2 and default, which behave identically.
        Integer integer = R.string.call_requests_loading_error;
        switch (variant) {
            case 1: {
                CallRequestsFragment fragment = this.fragment;
                Response response = (Response) obj;
                // A missing body or missing call request ends the call silently; the body is cast
                // to CallDataHolder, so this variant expects a single-call response.
                if (response.getData() != null && ((CallDataHolder) response.getData()).getCallRequest() != null) {
                    CallRequestData callRequest = ((CallDataHolder) response.getData()).getCallRequest();
                    if (fragment.getActivity() != null && fragment.isAdded()) {
                        String callRequestID = callRequest.getCallRequestID();
                        // Objects.equals keeps the match null-safe; the break removes only the
                        // first request with that id, so duplicates stay in the list.
                        Iterator<CallRequest> iterator = fragment.callRequests.iterator();
                        while (iterator.hasNext()) {
                            if (java.util.Objects.equals(iterator.next().getId(), callRequestID)) {
                                iterator.remove();
                                break;
                            }
                        }
                        // Re-renders even when no id matched, so the shown list is refreshed
                        // either way.
                        fragment.showCallRequests(fragment.callRequests);
                        return;
                    }
                }
                return;
            }
            case 2: {
                BaseFragment fragment = this.fragment;
                Throwable e = (Throwable) obj;
                fragment.showToast(integer, Toast.LENGTH_SHORT);
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }
            case 3: {
                CallRequestsFragment fragment = this.fragment;
                Response response = (Response) obj;
                if (response.getData() != null && ((CallRequestsData) response.getData()).getCallRequests() != null) {
                    CallRequestResponseData[] callRequests = ((CallRequestsData) response.getData())
                            .getCallRequests();
                    if (fragment.getActivity() != null && fragment.isAdded()) {
                        // The old list is replaced by a fresh empty one before the lookup is
                        // queued, so the fragment holds no requests until something fills it
                        // again.
                        fragment.callRequests = new ArrayList<>();
                        AccountService repository = fragment.repository;
                        CallbackDispatcher callback = new CallbackDispatcher(fragment, callRequests);
                        ExecutorHolder executorHolder = repository.dataStore;
                        // The stored users of the requests (CallbackDispatcher kind 11 pairs them up).
                        ArrayList<String> userIds = new ArrayList<>();
                        // Ids are collected in the order of the response array, and each entry's
                        // getUser() is dereferenced, so every entry must carry a user.
                        for (CallRequestResponseData requestData : callRequests) userIds.add(requestData.getUser().getUserID());
                        LoadTask task = new LoadTask(repository.userStore, userIds);
                        // The BoundTask ties the executor holder, the lookup and the dispatcher
                        // together; this method returns right after handing it to the executor.
                        executorHolder.executor.execute(new BoundTask(executorHolder, task, callback));
                    }
                }
                return;
            }
            default: {
                BaseFragment fragment = this.fragment;
                Throwable e = (Throwable) obj;
                fragment.showToast(integer, Toast.LENGTH_SHORT);
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }
        }
    }
}
