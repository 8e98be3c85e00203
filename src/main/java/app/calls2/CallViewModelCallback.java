package app.calls2;

import app.call.VideoCallViewModel;
import app.support.ValueCallback;

/** Hands a call error reported app-wide to the call's own error event, which the screen shows. */
public final class CallViewModelCallback implements ValueCallback {
    public final VideoCallViewModel viewModel;
    public final int kind;

    public CallViewModelCallback(VideoCallViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void invoke(Object value) {
        viewModel.errorEvent.postValueAsync((Throwable) value);
    }
}
