/*
 * Click handler for the contact-selection screen. Type 0 navigates back. Any other type acts on
 * the view model's picked participants and whether groupChat is set. When creating a chat, it
 * shows a toast for no picks, opens a one-to-one chat for one pick, or moves to the new-group
 * screen for more. When editing an existing chat, it sends the updated participant set to the
 * server. When a picked participant matches UiAction.INSTANCE_12, it opens an SMS to the first
 * pick instead.
 */
package app.groupchat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.ActionOnlyNavDirections;

import com.lanlenex.oscar.apps.chat.SelectContactFragment;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.silvertech.R;

import java.util.Set;

import app.callbacks2.UiAction;
import app.socket.ApiRepository;
import app.support.CollectionUtils;
import app.support.DeepLinkRouter;

public final class SelectContactClickListener implements View.OnClickListener {
    public final int type;
    public final SelectContactFragment fragment;

    public SelectContactClickListener(SelectContactFragment selectContactFragment, int type) {
        this.type = type;
        this.fragment = selectContactFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.navigateBackFromView(view);
                return;
            default:
                SelectContactFragment selectContactFragment = this.fragment;
                GroupChatViewModel groupChatViewModel = selectContactFragment.viewModel;
                Set participants = groupChatViewModel.participants;
                GroupChat groupChat = groupChatViewModel.groupChat;
                // noneMatch is true when no participant matches MATCHES_PARTICIPANT. That case, or an
                // empty selection, takes the chat path; otherwise an SMS is sent to the first
                // participant.
                boolean noneMatch = CollectionUtils.find(participants, UiAction.INSTANCE_12) == null;
                if (noneMatch || participants.isEmpty()) {
                    // A null groupChat means a new chat is being set up; otherwise an existing
                    // chat is being edited.
                    if (groupChat == null) {
                        if (participants.isEmpty()) {
                            selectContactFragment.showToast(R.string.choose_at_least_one_participant, Toast.LENGTH_SHORT);
                        } else if (participants.size() == 1) {
                            GroupParticipant participant = (GroupParticipant) participants.iterator().next();
                            // Disables the button, then looks up the one-to-one chat by the pick's
                            // user id.
                            selectContactFragment.updateButtonEnabled(Boolean.FALSE);
                            selectContactFragment.viewModel.loadGroupChat(participant.getUser());
                        } else {
                            // With two or more picks, the user goes to the naming screen. The
                            // picks stay in the view model for NewGroupChatClickListener.
                            ActionOnlyNavDirections actionNavSelectContactToNavNewGroupChat = new ActionOnlyNavDirections(R.id.action_nav_select_contact_to_nav_new_group_chat);
                            DeepLinkRouter.navigateSafely(selectContactFragment.getNavController(), actionNavSelectContactToNavNewGroupChat);
                        }
                    } else {
                        selectContactFragment.updateButtonEnabled(Boolean.FALSE);
                        GroupChatViewModel groupChatViewModel2 = selectContactFragment.viewModel;
                        // setValue is used because click handlers run on the main thread.
                        groupChatViewModel2.isLoading.setValue(Boolean.TRUE);
                        GroupChat groupChat2 = groupChatViewModel2.groupChat;
                        if (groupChat2 != null) {
                            groupChat2.setParticipants(groupChatViewModel2.participants);
                            ApiRepository apiRepository = groupChatViewModel2.chatService;
                            // The whole picked set replaces the chat's participants and is sent
                            // with chatId. GroupChatCallback kind 2 handles success and kind 3
                            // handles failure, and the subscription is kept in updateSubscription.
                            groupChatViewModel2.updateSubscription = apiRepository.applySchedulers(apiRepository.apiService.updateGroupChat(apiRepository.session.getCookie(), groupChatViewModel2.chatId, groupChatViewModel2.groupChat)).subscribe(new GroupChatCallback(groupChatViewModel2, 2), new GroupChatCallback(groupChatViewModel2, 3));
                        }
                    }
                } else {
                    // Opens the SMS app for the first selected participant
                    GroupParticipant participant = (GroupParticipant) participants.iterator().next();
                    // Falls back to the participant's name when there is no phone number. If both
                    // are null, the URI is "smsto:null".
                    String phoneNumber = participant.getPhoneNumber() == null ? participant.getName() : participant.getPhoneNumber();
                    try {
                        Uri smsUri = Uri.parse(String.format("smsto:%s", phoneNumber));
                        Intent intent = new Intent("android.intent.action.SENDTO", smsUri);
                        selectContactFragment.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        selectContactFragment.showToast(R.string.no_sms_app_found, Toast.LENGTH_SHORT);
                    }
                }
                return;
        }
    }
}
