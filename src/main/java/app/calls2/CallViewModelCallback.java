package app.calls2;

import app.call.CallViewModel2;
import app.support.ValueCallback;

/** Hands a call error reported app-wide to the call's own error event, which the screen shows. */
public final class CallViewModelCallback implements ValueCallback {
    public final CallViewModel2 viewModel;
    public final int kind;

    public CallViewModelCallback(CallViewModel2 viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void invoke(Object value) {
        viewModel.errorEvent.postValueAsync((Throwable) value);
    }
}
