/*
 * LiveData observer that dispatches on a kind code, each kind applying one type of emitted value
 * to an AppsFragment. Kind 0 handles the user's app tree: it refreshes the current folder and
 * shown list, registers kinds 5 and 6 on the chat and notification count sources the first time,
 * and afterwards only refreshes the indicators. Kind 1 asks for storage permission with an
 * AppsActionListener callback and hands a DispatchTask to the activity's executor. The remaining
 * kinds navigate, show a dialog, rebuild the grid layout, set the photo URL or pass a location.
 * Each branch casts the value to the type its kind expects.
 */
package app.ui;

import android.Manifest;

import androidx.navigation.NavDirections;
import androidx.recyclerview.widget.GridLayoutManager;

import app.actions.AppGridAdapter;
import app.callbacks2.CallbackDispatcher;
import app.executor.ExecutorHolder;
import app.opentok.tasks.DispatchTask;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;
import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.UserToApps;

import java.util.List;
import java.util.Objects;

public final class AppsFragmentObserver implements Observer {
    public final int kind;
    public final AppsFragment fragment;

    public AppsFragmentObserver(final AppsFragment fragment, final int kind) {
        this.kind = kind;
        // The switch has only a default branch, so the fragment is stored for every kind.
        switch (kind) {

            default:
                this.fragment = fragment;
        }
    }

    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0:
                AppsFragment fragment = this.fragment;
                UserToApps userToApps = (UserToApps) object;
                Objects.requireNonNull(fragment);
                // Null trees and detached fragments are skipped; the observe calls below need a
                // non-null activity as lifecycle owner.
                if (userToApps != null && fragment.getActivity() != null) {
                    List<UserApp> userApps = userToApps.getUserAppsList();
                    // Looks up the open folder again in the new tree so it refers to the fresh
                    // data. When the result is null, the top-level list is shown instead.
                    fragment.currentFolder = fragment.findAppInTree(userApps, fragment.currentFolder);
                    List<UserApp> apps = fragment.currentFolder != null
                            ? fragment.currentFolder.getApps()
                            : userApps;
                    fragment.setAppsList(apps);

                    // The null check makes each count source get its observer only once per
                    // fragment. Later emissions only ask the indicator to redraw.
                    if (fragment.chatCountLiveData == null) {
                        fragment.chatCountLiveData = fragment.mainViewModel.userRepo.dao
                                .countByTypes("groupmessage", "groupmessage_oneToOne");
                        fragment.chatCountLiveData.observe(fragment.getActivity(), new AppsFragmentObserver(fragment, 5));
                    } else {
                        fragment.updateChatIndicator();
                    }

                    if (fragment.notificationCountLiveData == null) {
                        fragment.notificationCountLiveData = fragment.locationViewModel.getUnreadCount();
                        fragment.notificationCountLiveData.observe(fragment.getActivity(), new AppsFragmentObserver(fragment, 6));
                    } else {
                        fragment.updateNotificationIndicator();
                    }
                }
                break;
            case 1:
                fragment = this.fragment;
                Boolean success = (Boolean) object;
                Objects.requireNonNull(fragment);
                // Unboxing a null Boolean here would throw NullPointerException.
                if (success) {
                    // Assumes the host is an attached BaseActivity. The callback is stored in
                    // permissionCallback and also passed to requestPermission.
                    BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
                    baseActivity.permissionCallback = new AppsActionListener(fragment, 2);
                    baseActivity.requestPermission(baseActivity.permissionCallback, 6, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // The activity is fetched again and null-checked, so the dispatch is skipped
                    // if the fragment has no activity.
                    BaseActivity baseActivity2 = (BaseActivity) fragment.getActivity();
                    if (baseActivity2 != null) {
                        CallbackDispatcher dispatcher = new CallbackDispatcher(fragment, baseActivity2);
                        ExecutorHolder executorHolder = baseActivity2.executorHolder;
                        DispatchTask task = new DispatchTask(baseActivity2, dispatcher);
                        // The task is handed to the executor held by the activity instead of being
                        // run directly inside onChanged.
                        executorHolder.executor.execute(task);
                    }
                }
                break;
            case 2:
                fragment = this.fragment;
                fragment.navigate((NavDirections) object);
                break;
            case 3:
                fragment = this.fragment;
                fragment.showMessageDialog((Integer) object);
                break;
            case 4:
                fragment = this.fragment;
                // In horizontal orientation the span count is the number of rows items fill before
                // moving sideways. With a count of 3, items 0 to 2 make up the first column.
                int spanCount = fragment.getColumnCount();
                GridLayoutManager layoutManager = new GridLayoutManager(fragment.getActivity(),
                        spanCount, GridLayoutManager.HORIZONTAL, false);
                fragment.appsRecycler.setLayoutManager(layoutManager);
                // Full refresh so that existing items rebind under the new layout.
                fragment.appsAdapter.notifyDataSetChanged();
                break;
            case 5:
                fragment = this.fragment;
                Integer unreadCount = (Integer) object;
                Objects.requireNonNull(fragment);
                // Only a positive count sets the flag: 2 gives true, while 0 or null gives false.
                fragment.hasNewChatData = unreadCount != null && unreadCount > 0;
                fragment.updateChatIndicator();
                break;
            case 6:
                fragment = this.fragment;
                Integer count = (Integer) object;
                Objects.requireNonNull(fragment);
                // A null count becomes 0, so the indicator always gets a number.
                fragment.notificationCount = count != null ? count : 0;
                fragment.updateNotificationIndicator();
                break;
            case 7:
                fragment = this.fragment;
                Image image = (Image) object;
                AppGridAdapter adapter = fragment.appsAdapter;
                // Expects a non-null Image; its URL replaces the grid's photo URL and every item
                // is redrawn.
                adapter.photoUrl = image.getUrl();
                adapter.notifyDataSetChanged();
                break;
            // Any kind outside 0 to 7 treats the value as a LatLng.
            default:
                fragment = this.fragment;
                LatLng locationData = (LatLng) object;
                fragment.updateLocation(locationData);
                break;
        }
    }
}
