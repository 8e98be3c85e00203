/*
 * One Rx consumer class serves both outcomes of a request. With mode 0, used as onNext, it shows a
 * success toast; with any other mode, used as onError, it shows an unknown-error toast. Both paths
 * then run onDone.
 */
package app.launcher;

import android.widget.Toast;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.silvertech.R;

import okhttp3.ResponseBody;

public final class ToastCallback implements io.reactivex.functions.Consumer {
    public final BaseActivity activity;

    public final Runnable onDone;

    // 0 handles a response, any other value handles an error
    public final int mode;

    public ToastCallback(BaseActivity activity, Runnable onDone, int mode) {
        this.activity = activity;
        this.onDone = onDone;
        this.mode = mode;
    }

    @Override
    public void accept(Object param) {
        switch (mode) {
            case 0: {
                BaseActivity activity = this.activity;
                Runnable onDone = this.onDone;
                // The cast throws ClassCastException if mode 0 receives anything but a
                // ResponseBody; the body content is not read.
                ResponseBody response = (ResponseBody) param;
                Toast.makeText(activity, R.string.success, Toast.LENGTH_SHORT).show();
                onDone.run();
                break;
            }
            default: {
                BaseActivity activity = this.activity;
                Runnable onDone = this.onDone;
                Throwable e = (Throwable) param;
                Toast.makeText(activity, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                onDone.run();
                break;
            }
        }
    }
}
