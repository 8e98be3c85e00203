/*
 * Runnable with three jobs on a CallRequestsFragment, chosen by variant. Variant 0 re-marks and
 * republishes the current requests and queues the fragment's refreshTask on its handler for the
 * next minute boundary. Variant 1 scrolls the request list to the top. Any other variant fetches
 * the requests from the API and routes the result to CallRequestsCallback 3 for success and 4 for
 * errors.
 */
package app.ui2;

import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.util.DateUtils;

import app.socket.ApiRepository;
import app.viewmodel.CallRequestHolder;

import java.util.List;

public final class CallRequestsRunnable implements Runnable {
    public final int variant;
    public final CallRequestsFragment fragment;

    public CallRequestsRunnable(CallRequestsFragment callRequestsFragment, int variant) {
        this.variant = variant;
        this.fragment = callRequestsFragment;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                // Refresh every request, publish the list and schedule the next refresh
                CallRequestsFragment fragment = this.fragment;
                List<CallRequest> requests = fragment.callRequests;
                // With no list loaded nothing is published and no refresh is scheduled from here.
                if (requests != null) {
                    for (CallRequest request : requests) {
                        fragment.markNew(request);
                    }
                    fragment.applySearchFilter(); // the fragment re-shows the list through its search filter (no updateEmptyState)
                    CallRequestHolder holder = fragment.viewModel3;
                    // postValue lets the LiveData in the fragment's CallRequestHolder receive the
                    // list from any thread.
                    holder.callRequests.postValue(fragment.callRequests);
                    long delay = DateUtils.millisUntilNextMinute();
                    // Posts reloadRunnable rather than this instance, at the next whole minute (from
                    // DateUtils.
                    fragment.handler.postDelayed(fragment.refreshTask, delay);
                }
                return;
            }
            case 1:
                this.fragment.callRequestList.scrollToPosition(0);
                return;
            default: {
                CallRequestsFragment fragment = this.fragment;
                ApiRepository repository = fragment.prescriptionManager;
                // The fetch uses the session token with false as the second argument, and
                // applySchedulers sets up its threading before the subscription.
                io.reactivex.disposables.Disposable disposable = repository.applySchedulers(repository.apiService.getCallRequests(repository.session.getToken(), false))
                        .subscribe(new CallRequestsCallback(fragment, 3), new CallRequestsCallback(fragment, 4));
                // The disposable is kept in createDisposables so the subscription's lifetime
                // follows that collection.
                fragment.createDisposables.add(disposable);
                return;
            }
        }
    }
}
