/*
 * Handles callbacks from the group chat fragment's view models and executors, with the integer
 * kind chosen at construction picking the branch in onResult. For kind 1, onResult receives a
 * loaded GroupChat and fills in the screen: it hands the chat to chatViewModel, sets the title,
 * starts the active call lookups and observes participant details. For any other kind, onResult
 * posts a DispatchRunnable for participantViewModel to the main thread executor. accept hides the
 * send progress indicator, and invoke enables or dims the call buttons according to a Boolean.
 */
package app.groupchat;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.actions.GroupChatAdapter;
import app.callbacks2.DispatchRunnable;
import app.executor.ExecutorHolder;
import app.support.ValueCallback;
import app.viewmodel.CallsViewModel;
import app.viewmodel.UserAppsViewModel;

import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class GroupChatFragmentCallbacks implements ValueCallback, ExecutorHolder.ResultCallback, GroupChatAdapter.DataListener, Consumer {
    /**
     * Only the value 1 has its own branch in onResult; accept and invoke ignore it.
     */
    public final int kind;
    public final GroupChatFragment fragment;

    public GroupChatFragmentCallbacks(GroupChatFragment groupChatFragment, int kind) {
        this.kind = kind;
        this.fragment = groupChatFragment;
    }

    @Override
    public void accept(Object obj) {
        GroupChatFragment fragment = this.fragment;
        // The send progress indicator is hidden whatever value is passed in.
        fragment.sendProgress.setVisibility(View.GONE);
    }

    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            case 1:
                GroupChatFragment fragment2 = this.fragment;
                GroupChat groupChat = (GroupChat) obj;
                // A null chat means loading failed. A short toast is shown and the fragment
                // navigates back before any view model is touched.
                if (groupChat == null) {
                    fragment2.showToast(R.string.failed_to_load_group_chat, Toast.LENGTH_SHORT);
                    fragment2.navigateBack();
                    return;
                }
                // setGroupChat runs before syncParticipants and before the participant details
                // observer is attached below, and both of those go through chatViewModel.
                fragment2.chatViewModel.setGroupChat(groupChat);
                fragment2.titleText.setText(groupChat.getName());
                // With null participants the chat keeps its own name as the title and no call
                // lookup starts, but participant details are still observed.
                if (groupChat.getParticipants() != null) {
                    fragment2.chatViewModel.syncParticipants();
                    // one-to-one chats are titled with the other participant's name
                    if (groupChat.isOneToOne()) {
                        Iterator<GroupParticipant> it = groupChat.getParticipants().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            GroupParticipant participant = it.next();
                            // The first participant who is not the current user supplies the
                            // title. If every participant is the current user, the group name
                            // stays.
                            if (!fragment2.contactStore.isCurrentUser(participant.getUser())) {
                                fragment2.titleText.setText(participant.getName());
                                break;
                            }
                        }
                    }
                    fragment2.viewModel.loadActiveCalls();
                    CallsViewModel callsViewModel = fragment2.viewModel;
                    Collection<GroupParticipant> participants = groupChat.getParticipants();
                    Objects.requireNonNull(callsViewModel);
                    // the de-duplicated, sorted participant ids key the active call lookup
                    HashSet userIds = new HashSet<>();
                    for (GroupParticipant participant : participants) {
                        userIds.add(participant.getUser());
                    }
                    ArrayList sortedUserIds = new ArrayList<>(userIds);
                    Collections.sort(sortedUserIds);
                    String users = TextUtils.join(",", sortedUserIds);
                    // The observer is bound to the fragment as lifecycle owner and watches the
                    // active_call and active_webinar fields for that key.
                    callsViewModel.callsRepository.dao.observeField(users, "active_call", "active_webinar").observe(fragment2, new GroupChatObserver(fragment2, 2));
                }
                fragment2.chatViewModel.getParticipantDetails().observe(fragment2, new GroupChatObserver(fragment2, 3));
                return;
            default:
                GroupChatFragment fragment = this.fragment;
                // Every kind other than 1 ignores obj and hands a DispatchRunnable wrapping
                // participantViewModel to the main thread executor of dbExecutor.
                ExecutorHolder executors = fragment.dbExecutor;
                UserAppsViewModel chatStateViewModel = fragment.participantViewModel;
                Objects.requireNonNull(chatStateViewModel);
                executors.mainThreadExecutor.execute(new DispatchRunnable(chatStateViewModel));
                return;
        }
    }

    @Override
    public void invoke(Object obj) {
        GroupChatFragment fragment = this.fragment;
        Boolean enabled = (Boolean) obj;
        Objects.requireNonNull(fragment);
        // A null Boolean is treated like false. Unless the value is TRUE, both buttons are dimmed
        // to half alpha and disabled.
        if (enabled != null && enabled.booleanValue()) {
            fragment.buttonLayout.setAlpha(1.0f);
            fragment.buttonLayout.setEnabled(true);
            fragment.callButton.setAlpha(1.0f);
            fragment.callButton.setEnabled(true);
            return;
        }
        fragment.buttonLayout.setAlpha(0.5f);
        fragment.buttonLayout.setEnabled(false);
        fragment.callButton.setAlpha(0.5f);
        fragment.callButton.setEnabled(false);
    }
}
