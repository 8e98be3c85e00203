/*
 * Item click handler shared by three list screens, with the constructor overload fixing the mode:
 * the account list of the group-choosing screen (0), the passenger suggestions of the new-ride
 * form (1) and the member list of the add-member screen (2). Each branch casts the stored target
 * back to its fragment type and reads the item at the clicked position from that fragment's own
 * list or adapter, so position must index that same data. The account branch starts a login and
 * passes the fragment as its callback.
 */
package app.auth.screens;

import android.accounts.Account;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lanlenex.oscar.apps.auth.ChooseGroupFragment;
import com.lanlenex.oscar.apps.ride.NewRideFragment;
import com.lanlenex.oscar.apps.subscription.AddMemberFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.Passenger;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import app.projects.subscription.AddMemberToDetailDirections;
import app.support.DeepLinkRouter;
import app.support.NumberUtils;
import app.viewmodel.HelperUtils;
import app.viewmodel.NewRideViewModel;

import app.status.CallStatusHelper;

public final class ChooseItemClickListener implements AdapterView.OnItemClickListener {
    // Selects which of the merged item click handlers runs.
    public final int mode;
    /**
     * Typed as Object so one field serves all three fragments; only the branch matching mode casts
     * it.
     */
    public final Object target;

    public ChooseItemClickListener(ChooseGroupFragment fragment) {
        this.mode = 0;
        this.target = fragment;
    }

    public ChooseItemClickListener(NewRideFragment newRideFragment) {
        this.mode = 1;
        this.target = newRideFragment;
    }

    public ChooseItemClickListener(AddMemberFragment fragment) {
        this.mode = 2;
        this.target = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                ChooseGroupFragment chooseGroupFragment = (ChooseGroupFragment) target;
                // The progress dialog is shown before the connectivity check, so the offline
                // branch has to dismiss it again.
                chooseGroupFragment.showProgressDialog(R.string.logging_in);
                Account selAcc = chooseGroupFragment.accounts[position];
                if (NumberUtils.isOnline(chooseGroupFragment.getActivity())) {
                    // The assignment inside the argument stores the account's type on the fragment
                    // as selectedGroup before mapping it to an ordinal; ordinals 0, 1 and 2 start
                    // a login, and any other value starts none in this method.
                    int status = CallStatusHelper.ordinal(
                            chooseGroupFragment.selectedGroup = chooseGroupFragment.repository.getAccountType(selAcc));
                    if (status != 0) {
                        if (status == 1 || status == 2) {
                            chooseGroupFragment.repository.loginWithAccount(chooseGroupFragment.accounts[position],
                                    chooseGroupFragment);
                        }
                    } else {
                        chooseGroupFragment.repository.loginWithAccount(selAcc, chooseGroupFragment);
                    }
                } else {
                    Toast.makeText(chooseGroupFragment.getActivity(), R.string.not_connected, Toast.LENGTH_SHORT).show();
                    chooseGroupFragment.dismissProgressDialog();
                }
                return;
            case 1:
                NewRideFragment newRideFragment = (NewRideFragment) target;
                // Copies the picked contact's address into the form, sets a Passenger built from
                // the same contact as the ride's passenger, then hides the keyboard of the
                // passenger input.
                ContactItem clickedContactItem = newRideFragment.passengerAdapter.getItem(position);
                newRideFragment.setSelectedAddress(clickedContactItem.getAddress());
                NewRideViewModel viewModel = newRideFragment.rideFormModel;
                Passenger passenger = Passenger.createFromContactItem(clickedContactItem);
                viewModel.newRide.setPassenger(passenger);
                HelperUtils.hideKeyboard(newRideFragment.passengerInput);
                return;
            default:
                AddMemberFragment addMemberFragment = (AddMemberFragment) target;
                // Only the owner opens a member's details; for anyone else the tap does nothing.
                if (addMemberFragment.isOwner()) {
                    FullUser user = addMemberFragment.members.get(position);
                    AddMemberToDetailDirections action = new AddMemberToDetailDirections(user, null);
                    DeepLinkRouter.navigateSafely(addMemberFragment.getNavController(), action);
                    return;
                }
                return;
        }
    }
}
