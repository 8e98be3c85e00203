/*
 * Handles the request-detail screen's buttons, with the mode chosen at construction selecting the
 * action. Modes 0, 1 and 3 navigate back from the clicked view. Mode 2 logs an analytics event,
 * shows a wait indicator and sends a friend request. Any other mode cancels a pending request
 * through the API, and the outcome is handled by RequestDetailResultCallback.
 */
package app.ui2;

import android.view.View;

import analytics.events.FirebaseEvents;
import app.socket.ApiRepository;
import app.support.NumberUtils;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.RequestDetailFragment;

import java.util.Objects;

public final class RequestDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final RequestDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default : {
                RequestDetailFragment clazz = this.fragment;
                int n = RequestDetailFragment.DEFAULT_VALUE;
                // When offline, a network error is shown and no request is built, so
                // cancelSubscription keeps its previous value.
                if (!NumberUtils.isOnline(clazz.getActivity())) {
                    NumberUtils.showNetworkError(clazz.getActivity());
                    return;
                }
                ApiRepository repository = clazz.audioPermissionRequest;
                String originator = clazz.originator;
                String userId = clazz.userId;
                // friendCancel takes the session token, the originator and the user ID, and
                // applySchedulers wraps the call before subscribing. Success goes to callback mode
                // 2, which broadcasts "friendRequestCancel". Any error goes to mode 3, which falls
                // through to the callback's generic error toast.
                clazz.cancelSubscription = repository
                        .applySchedulers(repository.apiService.friendCancel(repository.session.getToken(), originator, userId))
                        .subscribe(new RequestDetailResultCallback(clazz, 2), new RequestDetailResultCallback(clazz, 3));
                return;
            }

            case 3 : {
                BaseFragment clazz = this.fragment;
                int n = RequestDetailFragment.DEFAULT_VALUE;
                clazz.navigateBackFromView(view);
                return;
            }

            case 2 : {
                RequestDetailFragment clazz = this.fragment;
                int n = RequestDetailFragment.DEFAULT_VALUE;
                Objects.requireNonNull(clazz);
                FirebaseEvents.logSelectContent("addContactOnContactDetail", "ACTION");
                // The wait indicator is shown before sendFriendRequest starts, so it is already
                // visible while the request runs.
                clazz.showPleaseWait();
                clazz.sendFriendRequest();
                return;
            }

            case 1 : {
                BaseFragment clazz = this.fragment;
                int n = RequestDetailFragment.DEFAULT_VALUE;
                clazz.navigateBackFromView(view);
                return;
            }

            case 0 : {
                BaseFragment clazz = this.fragment;
                clazz.navigateBackFromView(view);
            }
        }
    }

    public RequestDetailClickListener( RequestDetailFragment requestDetailFragment, int n) { this.mode = n;  this.fragment = requestDetailFragment; }
}
