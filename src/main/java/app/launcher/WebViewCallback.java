/*
 * Carries a value that arrives asynchronously into ActionHandler.openWebView, together with the
 * activity, user id, tile and admin flag captured at creation. The value is cast to String and
 * used as the target URL; null becomes the literal "null" parameter.
 */
package app.launcher;

import com.lanlenex.oscar.model.UserApp;

import base.ContextActivity;
import app.support.ValueCallback;

public final class WebViewCallback implements ValueCallback {
    public final ActionHandler host;
    public final ContextActivity context;
    public final String userId;
    public final UserApp app;
    public final boolean adminMode;

    public WebViewCallback(
            ActionHandler host,
            ContextActivity context,
            String userId,
            UserApp app,
            boolean adminMode
    ) {
        this.host = host;
        this.context = context;
        this.userId = userId;
        this.app = app;
        this.adminMode = adminMode;
    }

    @Override
    public void invoke(Object param) {
        host.openWebView(this.context, this.userId, this.app, (String) param, this.adminMode);
    }
}
