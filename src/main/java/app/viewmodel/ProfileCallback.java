/*
 * Two callbacks bound to a UserAppsViewModel. As a Consumer of an error, it shows the
 * unknown-error message and sets flagLive to false. As a ValueCallback, it stamps the view model's
 * currentUserId onto a UserRequest.
 */
package app.viewmodel;

import com.lanlenex.silvertech.R;

import app.socket.UserRequest;
import app.support.ValueCallback;

public final class ProfileCallback implements ValueCallback, io.reactivex.functions.Consumer {
    public final UserAppsViewModel viewModel;

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        this.viewModel.setIntValue(R.string.error_unknown);
        this.viewModel.flagLive.setValue(Boolean.FALSE);
    }

    public ProfileCallback(UserAppsViewModel userAppsViewModel, int i) {
        this.viewModel = userAppsViewModel;
    }

    @Override
    public void invoke(Object obj) {
        ((UserRequest) obj).setUserId(this.viewModel.currentUserId);
    }
}
