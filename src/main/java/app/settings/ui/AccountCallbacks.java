/*
 * One object per fragment and action code that connects the account settings screen to several
 * callback interfaces: Rx success and error consumers, an Rx completion action, permission
 * results, value results and a date-picker result. The constructor fixes the action code, and each
 * interface method switches on that code independently, so one number can mean different things in
 * different methods. The avatar flow runs through this class. A permission grant under the avatar
 * button's code posts an AccountDelayedRunnable that opens the source dialog. A Uri that later
 * arrives through invoke is stored on the fragment for the save step to upload.
 */
package app.settings.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.UserUpdateResponse;
import com.lanlenex.silvertech.R;
import analytics.events.FirebaseEvents;
import app.support.BiCallback;
import app.support.BooleanCallback;
import app.support.CameraFileUtils;
import app.support.ValueCallback;

import java.util.Date;
import java.util.Objects;

public final class AccountCallbacks implements BiCallback, BooleanCallback, ValueCallback, io.reactivex.functions.Consumer, io.reactivex.functions.Action {
    /**
     * Picks the branch in accept, onResult(boolean) and invoke, each of which reads it with its
     * own table; onResult(Object, Object) and run ignore it.
     */
    public final int action;
    public final AccountSettingsFragment fragment;

    public AccountCallbacks(AccountSettingsFragment accountSettingsFragment, int action) {
        this.action = action;
        this.fragment = accountSettingsFragment;
    }

    @Override
    public void accept(Object obj) {
        // Code 5 expects a Response and code 11 a Response whose data is a UserUpdateResponse;
        // codes 6, 7 and 10 and any unlisted code expect a Throwable. Passing the other kind
        // throws ClassCastException.
        switch (this.action) {
            case 5:
                BaseFragment fragment2 = this.fragment;
                Response response = (Response) obj;
                fragment2.navigateBack();
                return;
            case 6:
                BaseFragment fragment5 = this.fragment;
                Throwable th = (Throwable) obj;
                fragment5.showToast(R.string.unknown_error_try_again, Toast.LENGTH_SHORT);
                return;
            case 7:
                BaseFragment fragment6 = this.fragment;
                Throwable th2 = (Throwable) obj;
                fragment6.dismissProgressDialog();
                th2.printStackTrace();
                return;
            case 10:
                BaseFragment fragment7 = this.fragment;
                Throwable th3 = (Throwable) obj;
                fragment7.dismissProgressDialog();
                return;
            case 11:
                AccountSettingsFragment fragment8 = this.fragment;
                Response response2 = (Response) obj;
                Objects.requireNonNull(fragment8);
                // The uploaded avatar URL is put into the profile and saved before
                // submitUserUpdate runs, so the update sent next carries the new URL.
                String avatarUrl = ((UserUpdateResponse) response2.getData()).getAvatarUrl();
                fragment8.accountViewModel.profile.setAvatarUrl(avatarUrl);
                fragment8.sessionHelper.saveUser(fragment8.accountViewModel.profile);
                fragment8.submitUserUpdate();
                fragment8.dismissProgressDialog();
                return;
            default:
                BaseFragment fragment9 = this.fragment;
                Throwable th4 = (Throwable) obj;
                fragment9.dismissProgressDialog();
                th4.printStackTrace();
                return;
        }
    }

    /**
     * The first argument must be a non-null Integer, or unboxing throws. The Date becomes the
     * birthday and checkForChanges re-evaluates the edited state.
     */
    @Override
    public void onResult(Object obj, Object obj2) {
        AccountSettingsFragment fragment2 = this.fragment;
        int intValue = ((Integer) obj).intValue();
        Date date = (Date) obj2;
        fragment2.setBirthday(date);
        fragment2.checkForChanges();
    }

    @Override
    public void onResult(boolean granted) {
        AccountSettingsFragment fragment2;
        // Codes 1 and 2 start the camera or the gallery when permission is granted; on denial they
        // fall through to the shared handling after the switch. Every other code handles both
        // outcomes inside its own branch.
        switch (this.action) {
            case 1:
                fragment2 = this.fragment;
                Objects.requireNonNull(fragment2);
                if (granted) {
                    // A grant is not enough: when the device has no camera, the method returns
                    // before firing the intent or marking the form changed.
                    if (Camera.getNumberOfCameras() < 1) {
                        Toast.makeText(fragment2.getActivity(), R.string.no_camera_on_device, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!AccountSettingsFragment.isAdminView) {
                        FirebaseEvents.logSelectContent("changePhoto", "ACTION");
                    } else {
                        FirebaseEvents.logSelectContent("changePhotoForSenior", "ACTION");
                    }
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The output Uri is kept on the fragment so that the photo written there can
                    // be found when the result for request code 5 arrives.
                    fragment2.pendingImageUri = CameraFileUtils.createOutputUri(fragment2.getActivity());
                    intent.putExtra("output", fragment2.pendingImageUri);
                    fragment2.startActivityForResult(intent, 5);
                    fragment2.changed = true;
                    return;
                }
                break;
            case 2:
                fragment2 = this.fragment;
                Objects.requireNonNull(fragment2);
                if (granted) {
                    Intent intent2 = new Intent();
                    intent2.setType("image/*");
                    intent2.setAction("android.intent.action.PICK");
                    // The picked image comes back under request code 11. The chooser title is a
                    // fixed string, not a resource.
                    fragment2.startActivityForResult(Intent.createChooser(intent2, "Select Picture"), 11);
                    fragment2.changed = true;
                    return;
                }
                break;
            default:
                AccountSettingsFragment fragment3 = this.fragment;
                // When the fragment is detached, nothing happens and the avatar view keeps its
                // state.
                if (fragment3.getActivity() != null) {
                    if (granted) {
                        // Posted on the avatar view with a 500 ms delay; AccountDelayedRunnable
                        // with code 1 then opens the avatar source dialog.
                        fragment3.avatarView.postDelayed(new AccountDelayedRunnable(fragment3, 1), 500L);
                        return;
                    }
                    fragment3.showToast(R.string.change_avatar_wo_permissions_error, Toast.LENGTH_SHORT);
                    // Re-enables the avatar view that the click handler disabled before asking for
                    // permissions, so the user can tap it again.
                    fragment3.avatarView.setClickable(true);
                    fragment3.avatarView.setEnabled(true);
                    return;
                }
                return;
        }
        // Denial for codes 1 and 2 lands here: the avatar view is re-enabled and a permissions
        // toast is shown.
        fragment2.avatarView.setClickable(true);
        fragment2.avatarView.setEnabled(true);
        Toast.makeText(fragment2.getActivity(), R.string.check_permissions, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void invoke(Object obj) {
        switch (this.action) {
            case 3:
                AccountSettingsFragment fragment3 = this.fragment;
                Boolean bool = (Boolean) obj;
                Objects.requireNonNull(fragment3);
                // A null Boolean counts as false and disables the subscription view.
                if (bool != null && bool) {
                    fragment3.enableView(fragment3.subscriptionView);
                } else {
                    fragment3.disableView(fragment3.subscriptionView);
                }
                return;
            default:
                AccountSettingsFragment fragment4 = this.fragment;
                Uri avatarUri = (Uri) obj;
                Objects.requireNonNull(fragment4);
                // A null Uri changes nothing and keeps any earlier selection.
                if (avatarUri != null) {
                    // drop any pending image-loader display task bound to the avatar view
                    ImageLoader.getInstance().cancelDisplayTask(fragment4.avatarView);
                    fragment4.avatarView.setImageURI(avatarUri);
                    // The save click checks newAvatarUri to decide whether to request an upload
                    // URL before sending the user update.
                    fragment4.newAvatarUri = avatarUri;
                    fragment4.checkForChanges();
                }
                return;
        }
    }

    @Override
    public void run() {
        // Every code dismisses the progress dialog. The save flow passes code 8 here as the
        // completion action of the avatar upload request.
        switch (this.action) {
            default:
                BaseFragment fragment2 = this.fragment;
                fragment2.dismissProgressDialog();
                return;
        }
    }
}
