/*
 * Click handler for notification rows, in which action picks one of three behaviours. With 0 it
 * passes the bound notification to the fragment's onNotificationAction, and with any value other
 * than 0 or 1 it passes it to onNotificationClicked. With 1 it acts on the notification according
 * to its type. The fragment is found as the listener of the holder's adapter, and each branch
 * ignores a click when the holder has no adapter position. The type-driven actions reach the
 * fragment's view model, activity and API repository, and they delete the notification once it has
 * been handled.
 */
package app.notification;

import android.view.View;
import android.widget.Toast;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.notification_center.NotificationAdapter;
import com.lanlenex.oscar.apps.notification_center.NotificationCenterFragment;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.silvertech.R;

import app.callbacks2.CallbackDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.socket.ApiRepository;
import app.support.DeepLinkRouter;

public final class NotificationClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 and 1 have branches of their own.
     */
    public final int action;
    public final NotificationAdapter.NotificationViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Starts at -1, which no case in the second switch matches, so unknown types do nothing.
        int typeCode = -1;
        switch (this.action) {
            case 0:
                NotificationAdapter.NotificationViewHolder notificationViewHolder = this.holder;
                // A position of -1 is RecyclerView's NO_POSITION, returned when the holder is not
                // bound to an item, for example after removal. The click is then dropped instead
                // of reading a wrong row.
                if (notificationViewHolder.getAdapterPosition() != -1) {
                    // The adapter and its listener are cast to NotificationAdapter and
                    // NotificationCenterFragment; any other type throws ClassCastException.
                    NotificationAdapter notificationAdapter = ((NotificationAdapter) notificationViewHolder.getBindingAdapter());
                    NotificationModel item = (NotificationModel) notificationAdapter.getItem(notificationViewHolder.getAdapterPosition());
                    ((NotificationCenterFragment) ((NotificationAdapter) notificationViewHolder.getBindingAdapter()).listener).onNotificationAction(item);
                    return;
                }
                return;
            case 1:
                NotificationAdapter.NotificationViewHolder notificationViewHolder2 = this.holder;
                // Same position guard as above; the notification and the fragment are read through
                // the holder's adapter.
                if (notificationViewHolder2.getAdapterPosition() != -1) {
                    NotificationModel notificationModel = (NotificationModel) ((NotificationAdapter) notificationViewHolder2.getBindingAdapter()).getItem(notificationViewHolder2.getAdapterPosition());
                    NotificationCenterFragment notificationCenterFragment = (NotificationCenterFragment) ((NotificationAdapter) notificationViewHolder2.getBindingAdapter()).listener;
                    String type = notificationModel.getType();
                    // Maps the type string to a code. A null type throws NullPointerException from
                    // the string switch. Unknown types leave typeCode at -1 and reach the default
                    // case, which does nothing.
                    switch (type) {
                        case "groupmessage":
                            typeCode = 0;
                            break;
                        case "active_call":
                            typeCode = 1;
                            break;
                        case "friendRequest":
                            typeCode = 2;
                            break;
                        case "call":
                            typeCode = 3;
                            break;
                        case "call2":
                            typeCode = 4;
                            break;
                        case "adminRequest":
                            typeCode = 5;
                            break;
                        case "active_webinar":
                            typeCode = 6;
                            break;
                        case "groupmessage_oneToOne":
                            typeCode = 7;
                            break;
                        default:
                            break;
                    }
                    switch (typeCode) {
                        // Group message types: when there is a sender group id, the chat opens
                        // first and the notification is then deleted with error action 4.
                        case 0:
                        case 7:
                            if (notificationModel.getFromGroupId() != null) {
                                String fromGroupId = notificationModel.getFromGroupId();
                                NotificationsToGroupChatAction groupChatAction = new NotificationsToGroupChatAction(fromGroupId, null);
                                DeepLinkRouter.navigateSafely(notificationCenterFragment.getNavController(), groupChatAction);
                                FriendRequestViewModel groupViewModel = notificationCenterFragment.viewModel;
                                groupViewModel.notificationDao.deleteNotification(notificationModel, new GroupListHandler(groupViewModel, 4));
                                return;
                            }
                            // With no group id there is nothing to open, but the notification is
                            // still deleted.
                            FriendRequestViewModel messageViewModel = notificationCenterFragment.viewModel;
                            messageViewModel.notificationDao.deleteNotification(notificationModel, new GroupListHandler(messageViewModel, 4));
                            return;
                        // Active call and webinar: audio permission is requested with code 10. The
                        // CallbackDispatcher built from the request id is stored as
                        // pendingCallback before requestPermission runs, because that assignment
                        // is evaluated as the first argument.
                        case 1:
                        case 6:
                            String requestId = notificationModel.getRequestId();
                            BaseActivity baseActivity2 = (BaseActivity) notificationCenterFragment.getActivity();
                            baseActivity2.requestPermission(baseActivity2.pendingCallback = new CallbackDispatcher(notificationCenterFragment, requestId), 10, BaseActivity.AUDIO_PERMISSION);
                            return;
                        // Tapping a friend request confirms it through the view model.
                        case 2:
                            notificationCenterFragment.viewModel.acceptFriendRequest(notificationModel);
                            return;
                        // Incoming calls: while uiState reports an active call, only a toast is
                        // shown. Otherwise the notification is deleted, audio permission is
                        // requested, and once it is granted NotificationResponseHandler starts a
                        // call with the sender.
                        case 3:
                        case 4:
                            if (!notificationCenterFragment.uiState.isCallActive()) {
                                FriendRequestViewModel callViewModel = notificationCenterFragment.viewModel;
                                callViewModel.notificationDao.deleteNotification(notificationModel, new GroupListHandler(callViewModel, 4));
                                BaseActivity baseActivity = (BaseActivity) notificationCenterFragment.getActivity();
                                baseActivity.requestPermission(baseActivity.pendingCallback = new NotificationResponseHandler(notificationCenterFragment, notificationModel, 2), 10, BaseActivity.AUDIO_PERMISSION);
                                return;
                            }
                            notificationCenterFragment.showToast(R.string.active_call_warning, Toast.LENGTH_SHORT);
                            return;
                        // Admin request: the request is confirmed through the API on the IO
                        // scheduler, with results on the main thread. Success deletes the
                        // notification through NotificationResponseHandler action 1, and failure
                        // reaches onError through GroupListHandler action 0. The subscription is
                        // kept in the fragment's disposable field.
                        case 5:
                            ApiRepository apiRepository = notificationCenterFragment.audioPermissionRequest;
                            String adminRequestId = notificationModel.getRequestId();
                            notificationCenterFragment.disposable = apiRepository.applySchedulers(apiRepository.apiService.adminConfirm(apiRepository.session.getCookie(), adminRequestId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NotificationResponseHandler(notificationCenterFragment, notificationModel, 1), new GroupListHandler(notificationCenterFragment.viewModel, 0));
                            return;
                        // Reached when typeCode is -1, that is, for types with no mapping.
                        default:
                            return;
                    }
                }
                return;
            // Every action other than 0 and 1, such as 2, lands here.
            default:
                NotificationAdapter.NotificationViewHolder notificationViewHolder3 = this.holder;
                if (notificationViewHolder3.getAdapterPosition() != -1) {
                    NotificationAdapter notificationAdapter2 = ((NotificationAdapter) notificationViewHolder3.getBindingAdapter());
                    NotificationModel item = (NotificationModel) notificationAdapter2.getItem(notificationViewHolder3.getAdapterPosition());
                    ((NotificationCenterFragment) ((NotificationAdapter) notificationViewHolder3.getBindingAdapter()).listener).onNotificationClicked(item);
                    return;
                }
                return;
        }
    }

    public NotificationClickListener(NotificationAdapter.NotificationViewHolder notificationViewHolder, int action) {
        this.action = action;
        this.holder = notificationViewHolder;
    }
}
