/*
 * Continues loading a group chat for GroupChatViewModel, keyed by groupId. onResult receives the
 * locally looked-up chat. If found, the chat is set and selected; otherwise a new one-to-one chat
 * with the current user and groupId is requested from the server, with success and error going to
 * GroupChatCallback kinds 5 and 6. accept receives a page of messages and queues them for saving.
 * It then either refreshes the chat or looks up the page cursor and passes the result, with the
 * response, to a ResultDispatcher.
 */
package app.groupchat;

import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.model.remote.GroupMessagesResponse;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.Response;

import app.callbacks.ResultDispatcher;
import app.callbacks2.BoundTask;
import app.data.ChatMessageSync;
import app.data.LookupCallable;
import app.data.SwitchTask;
import app.executor.ExecutorHolder;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import io.reactivex.functions.Consumer;

public final class GroupMessagesCallback implements ExecutorHolder.ResultCallback, Consumer {
    public final String groupId;
    public final GroupChatViewModel viewModel;

    public GroupMessagesCallback(GroupChatViewModel groupChatViewModel, String groupId, int variant) {
        this.viewModel = groupChatViewModel;
        this.groupId = groupId;
    }

    @Override
    public void onResult(Object obj) {
        GroupChatViewModel groupChatViewModel = this.viewModel;
        String groupId = this.groupId;
        GroupChat groupChat = (GroupChat) obj;
        Objects.requireNonNull(groupChatViewModel);
        if (groupChat == null) {
            // no local chat yet: create a one-to-one chat on the server
            Set<GroupParticipant> participants = new LinkedHashSet<>();
            GroupParticipant self = new GroupParticipant();
            self.setAdmin(true);
            self.setUser(groupChatViewModel.session.getUserId());
            participants.add(self);
            GroupParticipant other = new GroupParticipant();
            other.setAdmin(false);
            other.setUser(groupId);
            participants.add(other);
            GroupChat newChat = new GroupChat();
            newChat.setName("");
            newChat.setParticipants(participants);
            newChat.setOneToOne(true);
            // The request carries the session auth token. Success goes to GroupChatCallback kind
            // 5, which passes the Response to onChatResponse; failure goes to kind 6, which clears
            // the loading flag and fires selectedUserEvent.
            groupChatViewModel.chatService.applySchedulers(groupChatViewModel.chatService.apiService.createGroupChat(groupChatViewModel.chatService.session.getAuthToken(), newChat)).subscribe(new GroupChatCallback(groupChatViewModel, 5), new GroupChatCallback(groupChatViewModel, 6));
            return;
        }
        // setGroupChat and selectChat both receive the looked-up chat.
        groupChatViewModel.setGroupChat(groupChat);
        groupChatViewModel.selectChat(groupChat);
    }

    @Override
    public void accept(Object obj) {
        GroupChatViewModel groupChatViewModel = this.viewModel;
        String groupId = this.groupId;
        Response response = (Response) obj;
        Objects.requireNonNull(groupChatViewModel);
        GroupMessagesResponse groupMessagesResponse = (GroupMessagesResponse) response.getData();
        // A null message list leaves both the save and the refresh undone.
        if (groupMessagesResponse.getMessages() != null) {
            ChatMessageSync messageSync = groupChatViewModel.userRepository;
            List<GroupChatMessage> messages = groupMessagesResponse.getMessages();
            ActionRunnable callback = ActionRunnable.ONE;
            ExecutorHolder messageExecutor = messageSync.executor;
            SwitchTask saveTask = new SwitchTask(messageSync, messages);
            // The save runs on the disk executor, with ActionRunnable.ONE attached as the
            // completion callback through BoundTask.
            messageExecutor.diskExecutor.execute(new BoundTask(messageExecutor, saveTask, callback));
            GroupChat groupChat = groupChatViewModel.groupChat;
            // The chat is refreshed instead of paged when there is no current chat, when it is
            // already fully loaded, or when the server returned no cursor. For example, a chat
            // with isFullyLoaded false and a non-null cursor falls through to the lookup.
            if (groupChat == null || groupChat.isFullyLoaded() || groupMessagesResponse.getCursor() == null) {
                groupChatViewModel.refreshChat(groupId);
                return;
            }
            ChatMessageSync chatMessageSync = groupChatViewModel.userRepository;
            // The cursor lookup runs on the disk executor. Its result, together with the response
            // and groupId, goes to a ResultDispatcher for the view model.
            chatMessageSync.executor.diskExecutor.execute(new BoundTask(chatMessageSync.executor, new LookupCallable(chatMessageSync, groupMessagesResponse.getCursor(), 0), new ResultDispatcher(groupChatViewModel, groupMessagesResponse, groupId)));
        }
    }
}
