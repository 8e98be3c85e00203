/*
 * Holds a members subscription for a screen and turns request errors into user messages.
 */
package app.viewmodel;

import android.app.Application;

import com.lanlenex.oscar.model.remote.MembersSubscription;
import com.lanlenex.silvertech.R;

import app.viewmodel2.BaseViewModel;

import retrofit2.HttpException;

public class SubscriptionViewModel extends BaseViewModel {
    // The id of the user whose subscription members are listed (AddMemberFragment sets it).
    public String currentUserId;
    public MembersSubscription subscription;
    public androidx.lifecycle.MutableLiveData<MembersSubscription> subscriptionLive = new androidx.lifecycle.MutableLiveData<>();

    public SubscriptionViewModel(Application application) {
        super(application);
    }

    /**
     * Loading is always cleared and notifyDone always called, whatever the error. HTTP 409 posts
     * active_subscription through progress instead of the message setter. 401 gives not_logged_in,
     * and every other HTTP code gives the try-later message. Non-HTTP errors show no message.
     */
    public void handleError(Throwable th) {
        setLoading(false);
        if (th instanceof HttpException) {
            int code = ((HttpException) th).code();
            if (code == 400) {
                setIntValue(R.string.service_unavailable_try_later);
            } else if (code == 401) {
                setIntValue(R.string.not_logged_in);
            } else if (code == 409) {
                this.progress.n(R.string.active_subscription);
            } else if (code != 500) {
                setIntValue(R.string.service_unavailable_try_later);
            } else {
                setIntValue(R.string.service_unavailable_try_later);
            }
        }
        notifyDone();
    }
}
