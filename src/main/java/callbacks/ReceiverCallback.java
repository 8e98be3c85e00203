package callbacks;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;

/**
 * Told by ReceiverHelper when the home key is pressed while the app is the home screen: an
 * activity other than MainActivity closes, so the home screen shows.
 */
public final class ReceiverCallback {
    public final BaseActivity activity;

    public ReceiverCallback(BaseActivity activity) {
        this.activity = activity;
    }

    public void onHomePressed() {
        if (!(activity instanceof MainActivity)) {
            activity.finish();
        }
    }
}
