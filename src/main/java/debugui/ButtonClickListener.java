package debugui;

import android.view.View;

import com.lanlenex.oscar.debug.ChangeBaseUrlActivity;

/**
 * ChangeBaseUrlActivity's buttons: 0 applies the typed URL, 1 the URL the screen was opened with
 * (development), 2 goes back to the built-in host (production).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final ChangeBaseUrlActivity activity;
    public final int kind;

    public ButtonClickListener(ChangeBaseUrlActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.applyUrl(activity.baseUrl, activity.securedCheckBox.isChecked());
                break;
            case 1:
                activity.applyUrl(activity.initialUrl, !activity.insecure);
                break;
            default:
                activity.subscription = activity.dataManager.logout().subscribe(
                        new UrlResultCallback(activity, null, true, 0), new UrlResultCallback(activity, null, true, 1));
        }
    }
}
