/*
 * Turns a dialog button press into one of nine actions, chosen by which constructor built the
 * listener. Each constructor stores its argument as the target and fixes an id. onClick switches
 * on that id and casts the target back to the matching type, so the id and the target's type
 * always agree. The actions hang up a video call, re-register a token, grant a web permission
 * request, remove a group member, turn off a stored flag, hide the keyboard, open the contact
 * editor, delete a medication, or pass selection results to a dialog's listeners. The button index
 * is never read, and only the selection path uses the dialog, to dismiss it.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;
import android.webkit.PermissionRequest;
import android.widget.Toast;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.apps.MemberDetailFragment;
import com.lanlenex.oscar.apps.auth.LogInFragment;
import com.lanlenex.oscar.apps.contacts.ContactDetailFragment;
import com.lanlenex.oscar.apps.medications.EditMedicationFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import java.util.List;

import app.call.VideoCallViewModel;
import app.contacts.detail.ActionNavContactDetailFragmentToNavEditPhoneContact;
import app.medications.MedicationActionCallback;
import app.medications.MedicationViewModel;
import app.projects.subscription.AddMemberErrorHandler;
import app.reminder.MultiCallback;
import app.socket.ApiRepository;
import app.support.DeepLinkRouter;
import app.support.NumberUtils;
import app.support.ValueCallback;
import app.ui.list.SelectionDialog;
import app.viewmodel.SubscriptionViewModel;
import app.viewmodel2.SessionViewModel;
import androidx.lifecycle.ViewModelProvider;

// Dialog button handler; the id chosen by the constructor selects the action.
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    /**
     * Action selector from 0 to 8; 8 has no case of its own and is handled by the default branch.
     */
    public final int id;
    /**
     * The constructor argument kept as Object; onClick casts it to the type its id implies.
     */
    public final Object target;

    public DialogButtonListener(SharedPreferences sharedPreferences) {
        this.id = 4;
        this.target=sharedPreferences;
    }
    
    public DialogButtonListener(PermissionRequest permissionRequest) {
        this.id = 2;
        this.target=permissionRequest;
    }
    
    public DialogButtonListener(CallActivity callActivity) {
        this.id = 1;
        this.target=callActivity;
    }
    
    public DialogButtonListener(MemberDetailFragment memberDetailFragment) {
        this.id = 3;
        this.target=memberDetailFragment;
    }
    
    public DialogButtonListener(LogInFragment.ForgotPasswordDialog forgotPasswordDialog) {
        this.id = 5;
        this.target=forgotPasswordDialog;
    }

    public DialogButtonListener(ContactDetailFragment contactDetailFragment) {
        this.id = 6;
        this.target=contactDetailFragment;
    }

    public DialogButtonListener(EditMedicationFragment editMedicationFragment) {
        this.id = 7;
        this.target=editMedicationFragment;
    }
     
    public DialogButtonListener(BaseActivity baseActivity) {
        this.id = 0;
        this.target=baseActivity;
    }

    public DialogButtonListener(SelectionDialog selectionDialog) {
        this.id = 8;
        this.target=selectionDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch(this.id){
            case 1:
                // Looks up the VideoCallViewModel scoped to the call activity and ends the call
                // with the reason "by_user".
                new ViewModelProvider((CallActivity) this.target).get(VideoCallViewModel.class).hangUp("by_user");
                return;
            
            case 0:
                com.lanlenex.oscar.BaseAppActivity baseActivity = (com.lanlenex.oscar.BaseAppActivity) this.target;
                SessionViewModel sessionViewModel=baseActivity.notificationViewModel;
                // Registers the token again and stores the returned subscription on the session
                // view model, overwriting whatever that field held.
                sessionViewModel.tokenSubscription = sessionViewModel.analyticsHelper.registerToken(baseActivity, true);
                return;                
            
            case 2:    
                PermissionRequest permissionRequest = (PermissionRequest) this.target;
                // Grants exactly the resources the request asked for; none are filtered out.
                permissionRequest.grant(permissionRequest.getResources());
                return;

            case 3: {
                MemberDetailFragment memberDetailFragment = (MemberDetailFragment) this.target;
                // The wait indicator is shown first, and the offline branch removes it again at
                // once.
                memberDetailFragment.showPleaseWait();
                // The connectivity check on the fragment's activity decides between the network
                // call and a "not connected" toast.
                if (NumberUtils.isOnline(memberDetailFragment.getActivity())) {
                    SubscriptionViewModel subscriptionViewModel = memberDetailFragment.memberViewModel;
                    FullUser member = memberDetailFragment.member;
                    // The subscription owner (AddMemberFragment sets it on the shared view model).
                    String groupId = subscriptionViewModel.currentUserId;
                    subscriptionViewModel.setLoading(true);
                    ApiRepository repository = subscriptionViewModel.apiRepository;
                    // The member's email is normalized by the repository before it is sent with
                    // the session token and the group id.
                    String email = repository.normalize(member.getEmail());
                    // The removal runs on the repository's schedulers; success goes to
                    // MultiCallback with the view model and member, failure to
                    // AddMemberErrorHandler with the code 1.
                    repository.applySchedulers(repository.apiService.removeMemberShip(repository.session.getToken(), email, groupId))
                            .subscribe(new MultiCallback(subscriptionViewModel, member), new AddMemberErrorHandler(subscriptionViewModel, 1));
                } else {
                    Toast.makeText(memberDetailFragment.getActivity(), R.string.not_connected, Toast.LENGTH_SHORT).show();
                    memberDetailFragment.dismissProgressDialog();
                }
                return;
            }
                
            case 4:
                ((SharedPreferences) this.target).edit().putBoolean("show", false).apply();
                return;

            case 5: {
                LogInFragment.ForgotPasswordDialog forgotPasswordDialog = (LogInFragment.ForgotPasswordDialog) this.target;
                // getSystemService may return null, hence the check below; with no manager the
                // press does nothing.
                InputMethodManager inputMethodManager = (InputMethodManager) forgotPasswordDialog.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // Hides the soft keyboard using the email field's window token.
                    inputMethodManager.hideSoftInputFromWindow(forgotPasswordDialog.emailField.getWindowToken(), 0);
                }
                return;
            }
            
            case 6:
                ContactItem contact=((ContactDetailFragment) this.target).contact;
                // Opens the phone-contact editor for the fragment's current contact, routed
                // through DeepLinkRouter.navigateSafely rather than the controller directly.
                DeepLinkRouter.navigateSafely(((ContactDetailFragment) this.target).getNavController(),new ActionNavContactDetailFragmentToNavEditPhoneContact(contact));
                return;

            case 7:
                final MedicationViewModel medicationViewModel = ((EditMedicationFragment) this.target).medicationViewModel;
                final Medication medication = medicationViewModel.editedMedication;
                // With no medication being edited, the button does nothing.
                if (medication != null) {
                    final ApiRepository apiRepository = medicationViewModel.apiRepository;
                    String id=medication.getId();
                    // The delete call is kept in the view model's disposables; one
                    // MedicationActionCallback gets 2 for success and another gets 3 for error.
                    medicationViewModel.disposables.add(apiRepository.applySchedulers(apiRepository.apiService.deleteMedication(apiRepository.session.getToken(), id)).subscribe(new MedicationActionCallback(medicationViewModel, 2), new MedicationActionCallback(medicationViewModel, 3)));
                    return;
                }
                return;

            default:
                // The single-choice listener takes precedence, and the multi-choice one runs only
                // when it is null; with both null the dialog is just dismissed.
                SelectionDialog selectionDialog = (SelectionDialog) this.target;
                ValueCallback<String>callback = selectionDialog.positiveListener;
                if (callback != null) {
                    Object str=null;
                    // The single-choice listener gets the first checked item, or null when nothing
                    // is checked; for example, checked ["a", "b"] yields "a".
                    if(!selectionDialog.checkedItems.isEmpty()) {
                        str = selectionDialog.checkedItems.get(0);
                    }
                    callback.invoke((String)str);
                } else {
                    ValueCallback<List<String>>multiCallback = selectionDialog.multiChoiceListener;
                    if (multiCallback != null) {
                        // Receives the checkedItems list itself, not a copy.
                        multiCallback.invoke(selectionDialog.checkedItems);
                    }
                }
            
                // Only this branch dismisses the dialog itself.
                dialogInterface.dismiss();
                return;

        }
    }
}
