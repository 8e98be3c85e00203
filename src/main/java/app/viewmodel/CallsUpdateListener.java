/*
 * Feeds call data into CallsViewModel from two sources. accept receives a full active-calls API
 * response, and onReceive receives single call updates from the "callUpdated" broadcast. A full
 * response refreshes the stored call notifications on the repository executor, then sends every
 * call, ended or not, through handleCall. A broadcast sends its one call straight to handleCall.
 * The constructor's second argument is not stored.
 */
package app.viewmodel;

import android.content.Intent;

import app.callbacks2.BoundTask;
import app.data.BroadcastHelper;
import app.data.NotificationRepository;
import app.executor.ExecutorHolder;
import app.support.CollectionUtils;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.CallsResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;

public final class CallsUpdateListener implements Consumer, BroadcastHelper.IntentListener {
    public final CallsViewModel viewModel;

    public CallsUpdateListener(CallsViewModel callsViewModel, int kind) {
        this.viewModel = callsViewModel;
    }

    @Override
    public void accept(Object obj) {
        CallsViewModel viewModel = this.viewModel;
        Response response = (Response) obj;
        Collection<CallResponse> calls = ((CallsResponse) response.getData()).getCalls();
        ArrayList<GroupCall> activeCalls = new ArrayList<>();
        for (CallResponse callResponse : calls) {
            activeCalls.add(callResponse.getCall());
        }
        // Calls whose status is REJECTED, ENDED or TIMEOUT are dropped here, so only ongoing calls
        // reach the background task with the active_call and active_webinar types; e.g. three
        // calls with one ENDED give a list of two.
        ArrayList<GroupCall> ongoingCalls = CollectionUtils.filter(activeCalls,
                call -> !CallsViewModel.endedStatuses.contains(((GroupCall) call).getStatus()));
        NotificationRepository repository = viewModel.callsRepository;
        String[] types = {"active_call", "active_webinar"};
        ExecutorHolder executors = repository.executor;
        executors.executor.execute(new BoundTask(repository, ongoingCalls, types));
        // This loop covers all calls, not only ongoing ones; an ended call is not ACTIVE, so
        // handleCall deletes its notification.
        for (GroupCall call : activeCalls) {
            viewModel.handleCall(call);
        }
    }

    @Override
    public void onReceive(Intent intent) {
        // The intent must carry a CallResponse parcel under "callResponse"; without it the extra
        // is null and getCall throws.
        viewModel.handleCall(((CallResponse) intent.getParcelableExtra("callResponse")).getCall());
    }
}
