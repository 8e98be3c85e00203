/*
 * Handles events for the unlimited group call fragment through one class whose kind chooses the
 * branch: laying out participants, focusing one, reacting to inactivity, building the invite
 * dialog and sending invitations. Inviting takes two steps. Kind 3 filters a user list and shows a
 * selection dialog whose confirm callback is a new kind 4 instance, and that branch posts the
 * chosen user IDs to the server with a kind 5 instance as the Rx error consumer. Errors are
 * recorded in Crashlytics and passed to the call repository. matches applies the same exclusion
 * test that kind 3 uses.
 */
package app.calls2;

import androidx.lifecycle.LiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.calls.UnlimitedGroupCallFragment;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.call.InviteToCallRequest;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.call.VideoCallViewModel;
import app.callbacks2.MultiplexedCallback;
import app.support.Matcher2;
import app.support.ValueCallback;
import app.ui.CallObserver;
import app.ui.list.SelectionDialog;
import app.ui.list.UserListAdapter;
import app.socket.ApiRepository;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class GroupCallCallback implements ValueCallback, Consumer, Matcher2 {

    public final int kind;
    public final UnlimitedGroupCallFragment fragment;

    public GroupCallCallback(UnlimitedGroupCallFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void invoke(Object value) {
        switch (kind) {
            case 0:
                for (CallParticipantHolder participant : (Collection<CallParticipantHolder>) value) {
                    fragment.updateParticipantLayout(participant);
                }
                break;

            case 1:
                fragment.focusParticipant((CallParticipantHolder) value);
                break;

            // Receives whether inactivity tracking is active. A null value, or a fragment not
            // attached to its activity, does nothing.
            case 2: {
                Boolean active = (Boolean) value;
                if (active != null && fragment.isAdded()) {
                    LiveData state = fragment.callViewModel.reconnectTimer.eventLiveData;
                    if (active) {
                        // Observes the reconnect timer's events with the fragment's view
                        // lifecycle, so the observer is dropped automatically when that view is
                        // destroyed.
                        state.observe(fragment.getViewLifecycleOwner(), new CallObserver(fragment, state));
                    } else {
                        state.removeObservers(fragment.getViewLifecycleOwner());
                        // When tracking stops while the end-call dialog reference is set, the
                        // reference is cleared and the call is hung up for user inactivity. With
                        // no dialog set, only observation stops.
                        if (fragment.endCallDialog != null) {
                            fragment.endCallDialog = null;
                            fragment.callViewModel.hangUp("by_user_inactivity");
                        }
                    }
                }
                break;
            }

            case 3: {
                List list = (List) value;
                // Leave out users who are already known to the call.
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    FullUser user = (FullUser) iterator.next();
                    // The current user is excluded at once; the participant scan runs only for
                    // other users.
                    boolean exclude = fragment.contactStore.isCurrentUser(user.getUserID());
                    if (!exclude) {
                        for (CallParticipantHolder participant : fragment.callViewModel.getParticipants2()) {
                            if (participant.getUserId().equals(user.getUserID())) {
                                exclude = true;
                                break;
                            }
                        }
                    }
                    if (exclude) {
                        // Removing through the iterator avoids ConcurrentModificationException and
                        // filters the passed list in place.
                        iterator.remove();
                    }
                }
                SelectionDialog dialog = new SelectionDialog<>(R.string.dialog_title_invite_call_participant, R.string.add,
                        R.string.cancel, list, new GroupCallCallback(fragment, 4), true);
                // With no users left, the dialog shows a message instead of a list adapter, but it
                // is still shown.
                if (!list.isEmpty()) {
                    dialog.adapter = new UserListAdapter(fragment.getActivity(), list);
                } else {
                    dialog.messageResId = R.string.call_no_contacts_to_add;
                }
                dialog.show(fragment.getActivity());
                break;
            }

            // Reached by the dialog's kind 4 instance with the selected users. An empty selection
            // sends no request.
            default: {
                List<FullUser> users = (List<FullUser>) value;
                if (!users.isEmpty()) {
                    ArrayList<String> userIds = new ArrayList<>();
                    for (FullUser user : users) {
                        userIds.add(user.getUserID());
                    }

                    // audioPermissionRequest is typed as ApiRepository here and supplies the
                    // service, the session token and the schedulers for the invite.
                    ApiRepository apiRepository = fragment.audioPermissionRequest;
                    String callId = fragment.callViewModel.callResponse.getCall().getCallId();
                    InviteToCallRequest request = new InviteToCallRequest(userIds);
                    Disposable subscription = apiRepository.applySchedulers(
                                    apiRepository.apiService.inviteToCall(apiRepository.session.getToken(), callId, request))
                            .subscribe(MultiplexedCallback.CASE_10, new GroupCallCallback(fragment, 5));
                    // Keeping the subscription in createDisposables lets it be disposed together
                    // with the fragment's other subscriptions.
                    fragment.createDisposables.add(subscription);
                }
            }
        }
    }

    @Override
    public void accept(Object throwable) {
        Throwable $throwable = (Throwable) throwable;
        BaseActivity activity = fragment.getOscarActivity();
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        instance.recordException($throwable);
        fragment.callRepository.handleError(activity, $throwable, false);
    }

    /**
     * Returns true for a user to leave out: the current user, or anyone whose ID equals an
     * existing participant's ID. The scan stops at the first match.
     */
    @Override
    public boolean matches(Object value) {
        FullUser user = (FullUser) value;
        boolean isContact = fragment.contactStore.isCurrentUser(user.getUserID());
        if (isContact) {
            return true;
        }
        VideoCallViewModel viewModel = fragment.callViewModel;
        for (CallParticipantHolder participant : viewModel.getParticipants2()) {
            if (participant.getUserId().equals(user.getUserID())) {
                return true;
            }
        }
        return false;
    }

}
