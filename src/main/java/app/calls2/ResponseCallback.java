/*
 * Rx consumer that reports failed requests through the fetcher's errorHandler: kind 0 handles a
 * Response and reports its code only when isSuccess is false, and any other kind forwards a
 * Throwable.
 */
package app.calls2;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.model.remote.Response;

import io.reactivex.functions.Consumer;

public final class ResponseCallback implements Consumer {
    public final int kind;
    public final CallFetcher fetcher;
    public final BaseActivity activity;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                Response response = (Response) obj;
                if (!response.isSuccess()) {
                    fetcher.errorHandler.handleError(activity, response.getCode(), null, true);
                }
                return;
            }
            default:
                // Needs fetcher.errorHandler assigned, as the CallFetcher constructor leaves it
                // null.
                fetcher.errorHandler.handleError(activity, (Throwable) obj, true);
                return;
        }
    }

    public ResponseCallback(CallFetcher callFetcher, BaseActivity baseActivity, int kind) {
        this.kind = kind;
        fetcher = callFetcher;
        activity = baseActivity;
    }
}
