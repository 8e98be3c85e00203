/*
 * Adapts VideoCallViewModel work to three callback interfaces. Call responses go to the view
 * model's status handler, and a View value is attached to the call session. Rx consumer values are
 * dispatched by kind: 4 and 6 handle start responses, 1 releases and then stops the service, 2
 * only stops it, and 5 or any other kind posts the value as an error event.
 */
package app.calls2;

import android.view.View;

import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallResponse;

import app.call.VideoCallViewModel;
import app.support.ValueCallback;
import io.reactivex.functions.Consumer;

public final class CallPresenterCallback implements ValueCallback, Consumer, CallResponseCallback {

    public final VideoCallViewModel presenter;

    public final int kind;

    public CallPresenterCallback(VideoCallViewModel presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void handleCallResponse(CallResponse callResponse) {
        VideoCallViewModel.handleCallStatus(presenter, callResponse);
    }

    @Override
    public void invoke(Object value) {
        View view = (View) value;
        if (view != null) {
            presenter.callSession.attachView(view);
            // Session onCreate runs only when already connected; otherwise the view is just
            // attached.
            if (presenter.isConnected()) {
                presenter.callSession.onCreate();
            }
        }
    }


    @Override
    public void accept(Object o) {
        switch (kind) {
            case 1:
                presenter.release();
                presenter.stopService();
                break;

            case 2:
                presenter.stopService();
                break;
            case 4:
                VideoCallViewModel.handleStartResponse(presenter, (Response) o);
                break;
            case 5:
                presenter.errorEvent.postValueAsync((Throwable) o);
                break;
            case 6:
                VideoCallViewModel.handleStartResponse(presenter, (Response) o);
                break;
            default:
                presenter.errorEvent.postValueAsync((Throwable) o);
                break;

        }

    }
}
