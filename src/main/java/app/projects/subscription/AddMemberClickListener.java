package app.projects.subscription;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.apps.subscription.AddMemberFragment;
import com.lanlenex.oscar.model.remote.MembersSubscription;
import com.lanlenex.silvertech.R;

import app.callbacks.DialogListeners;
import app.callbacks.DismissClickListener;
import app.socket.ApiRepository;
import app.support.NumberUtils;
import app.ui.DialogClickListener;
import app.viewmodel.SubscriptionViewModel;
import app.telemetry.StringUtils;

import java.util.Objects;

import io.reactivex.Observable;

/**
 * Id 0 is the back control. Any other id is the add/submit control.
 */
public final class AddMemberClickListener implements View.OnClickListener {
    public final AddMemberFragment fragment;
    public final int id;

    @Override
    public final void onClick(View v) {
        boolean hasFreeSlots = true;

        SubscriptionViewModel viewModel;
        AddMemberFragment fragment;
        switch(this.id) {
            case 0:
                fragment = this.fragment;
                // With the list showing, back leaves the screen: a CallActivity host is finished,
                // anything else navigates back. With the form showing, back only returns to the
                // list.
                if (fragment.listMemberLayout.getVisibility() == View.VISIBLE) {
                    if (fragment.getActivity() instanceof CallActivity) {
                        fragment.getActivity().finish();
                    } else {
                        fragment.navigateBack();
                    }
                } else {
                    fragment.listMemberLayout.setVisibility(View.VISIBLE);
                    fragment.addMemberLayout.setVisibility(View.GONE);
                }
                break;
            default:
                fragment = this.fragment;
                viewModel = fragment.memberViewModel;
                MembersSubscription subscription = viewModel.subscription;
                // A null subscription counts as full, so for example 0 available slots or no
                // subscription both show the limit dialog.
                if (subscription == null || subscription.getAvailableSlots() <= 0) {
                    hasFreeSlots = false;
                }

                // The checks run in order: slot limit, then list-to-form switch, then email, then
                // names. A press while the list is showing therefore only opens the form and never
                // validates fields.
                if (!hasFreeSlots) {
                    (new MaterialAlertDialogBuilder(fragment.getActivity())).setMessage(R.string.limit_exceeded).setTitle(R.string.add_member).setNeutralButton(17039370, DialogClickListener.LIMIT_EXCEEDED).create().show();
                } else if (fragment.listMemberLayout.getVisibility() == View.VISIBLE) {
                    fragment.listMemberLayout.setVisibility(View.GONE);
                    fragment.addMemberLayout.setVisibility(View.VISIBLE);
                } else if (!StringUtils.isValidEmail(fragment.emailField.getText().toString())) {
                    (new MaterialAlertDialogBuilder(fragment.getActivity())).setMessage(fragment.getString(R.string.enter_valid_email)).setNeutralButton(17039370, DismissClickListener.DISMISS_ADD_MEMBER).create().show();
                } else if (fragment.firstNameField.getText().toString().length() != 0 && fragment.lastNameField.getText().toString().length() != 0) {
                    // The progress dialog shows before the online check. The offline path
                    // dismisses it again.
                    fragment.showPleaseWait();
                    if (NumberUtils.isOnline(fragment.getActivity())) {
                        ApiRepository api = fragment.apiService.api;
                        String firstName = fragment.firstNameField.getText().toString();
                        String lastName = fragment.lastNameField.getText().toString();
                        String email = fragment.emailField.getText().toString();
                        String userId = fragment.userId;
                        // The email is normalized by the repository before sending. Names are sent
                        // exactly as typed.
                        email = api.normalize(email);
                        Observable request = api.applySchedulers(api.apiService.addMemberShip(api.session.getToken(), firstName, lastName, email, userId));
                        AddMemberResultCallback callback = new AddMemberResultCallback(fragment, 1);
                        viewModel = fragment.memberViewModel;
                        Objects.requireNonNull(viewModel);
                        // Success goes to AddMemberResultCallback and errors to handler id 0,
                        // which calls handleError. The subscription is kept on the fragment.
                        fragment.disposable = request.subscribe(callback, new AddMemberErrorHandler(viewModel, 0));
                    } else {
                        Toast.makeText(fragment.getActivity(), R.string.not_connected, Toast.LENGTH_SHORT).show();
                        fragment.dismissProgressDialog();
                    }
                } else {
                    (new MaterialAlertDialogBuilder(fragment.getActivity())).setMessage(fragment.getString(R.string.empty_field)).setNeutralButton(17039370, DialogListeners.EMPTY_FIELD).create().show();
                }
        }

    }

    public AddMemberClickListener(AddMemberFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }
}
