/*
 * Click handler for the new-group-chat screen; its type picks the action. Type 0 navigates back.
 * Any other type creates the chat. It reads the name field and shows a toast if the name is empty.
 * Otherwise it builds a GroupChat from the view model's picked participants plus the current user
 * as admin, and sends it to the server. GroupChatCallback kinds 0 and 1 handle success and
 * failure, and the subscription is kept in createSubscription.
 */
package app.groupchat;

import android.view.View;
import android.widget.Toast;

import com.lanlenex.oscar.apps.chat.NewGroupChatFragment;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.silvertech.R;

import java.util.LinkedHashSet;

import app.socket.ApiRepository;

public final class NewGroupChatClickListener implements View.OnClickListener {
    public final int type;
    public final NewGroupChatFragment fragment;

    public NewGroupChatClickListener(NewGroupChatFragment newGroupChatFragment, int type) {
        this.type = type;
        this.fragment = newGroupChatFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.navigateBackFromView(view);
                return;
            default:
                NewGroupChatFragment newGroupChatFragment = this.fragment;
                String name = newGroupChatFragment.nameInput.getText().toString();
                // Only an empty string is rejected, because the text is not trimmed. For example,
                // "  " has length 2 and is accepted.
                if (!name.isEmpty()) {
                    GroupChatViewModel groupChatViewModel = newGroupChatFragment.viewModel;
                    groupChatViewModel.isLoading.postValue(Boolean.TRUE);
                    groupChatViewModel.chatName = name;
                    GroupChat chat = new GroupChat();
                    chat.setName(groupChatViewModel.chatName);
                    // Copies the view model's set, so adding the creator below does not change
                    // participants.
                    LinkedHashSet linkedHashSet = new LinkedHashSet(groupChatViewModel.participants);
                    GroupParticipant newUser = new GroupParticipant();
                    newUser.setAdmin(true);
                    newUser.setUser(groupChatViewModel.session.getUserId());
                    linkedHashSet.add(newUser);
                    chat.setParticipants(linkedHashSet);
                    // With no participants picked, the set holds only the creator, so its size is
                    // 1 and the chat is flagged one-to-one. Two picks plus the creator give a size
                    // of 3, and no flag is set.
                    if (chat.getParticipants().size() == 1) {
                        chat.setOneToOne(true);
                    }
                    ApiRepository apiRepository = groupChatViewModel.chatService;
                    groupChatViewModel.createSubscription = apiRepository.applySchedulers(apiRepository.apiService.createGroupChat(apiRepository.session.getCookie(), chat)).subscribe(new GroupChatCallback(groupChatViewModel, 0), new GroupChatCallback(groupChatViewModel, 1));
                    return;
                }
                newGroupChatFragment.showToast(R.string.group_chat_name_empty, Toast.LENGTH_SHORT);
                return;
        }
    }
}
