package debugui;

import com.lanlenex.oscar.debug.ChangeBaseUrlActivity;

import app.imaging.Logger;

/**
 * Ends ChangeBaseUrlActivity's logout (kind 0 its result, kind 1 its error): the new host is
 * stored and the API rebuilt for it (a null url goes back to the built-in host), then the local
 * session ends so the app starts over against the new host.
 */
public final class UrlResultCallback implements io.reactivex.functions.Consumer<Object> {
    public final ChangeBaseUrlActivity activity;
    public final String url;
    public final boolean secured;
    public final int kind;

    public UrlResultCallback(ChangeBaseUrlActivity activity, String url, boolean secured, int kind) {
        this.activity = activity;
        this.url = url;
        this.secured = secured;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 1) {
            Logger.error((Throwable) value);
        }
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        String host = url;
        boolean unsafe = !secured;
        if (host == null) {
            activity.networkManager.networkPrefs.edit().remove("hostUrlPreference").remove("unsafe_host").apply();
            host = activity.networkManager.getHostUrl();
            unsafe = false;
        }
        activity.dataManager.reconfigure(activity.dataSource, activity.analytics, activity.networkManager, host, unsafe);
        activity.helper.logout(activity, false);
    }
}
