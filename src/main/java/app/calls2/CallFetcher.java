/*
 * Asks ApiRepository.createCall for a call with a one-element list holding userId, then subscribes
 * a ResultDispatcher for results and a CallbackDispatcher for errors, both holding this fetcher
 * and the fragment. The caller disposes the returned Disposable to cancel.
 */
package app.calls2;

import com.lanlenex.oscar.BaseFragment;

import app.socket.ApiRepository;
import app.launcher.CallErrorHandler;
import app.callbacks.ResultDispatcher;
import app.callbacks2.CallbackDispatcher;

import java.util.Collections;

import io.reactivex.disposables.Disposable;

public class CallFetcher {
    /**
     * Not set by the constructor; ResponseCallback reads it, so it must be assigned first.
     */
    public CallErrorHandler errorHandler;
    public ApiRepository service;

    public CallFetcher(ApiRepository callRepository) {
        this.service = callRepository;
    }

    public Disposable fetchList(BaseFragment baseFragment, String userId, final Runnable runnable) {
        return service.createCall(null, Collections.singletonList(userId), true, null)
                .subscribe(new ResultDispatcher(this, runnable, baseFragment), new CallbackDispatcher(this, baseFragment));
    }
}
