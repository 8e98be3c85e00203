/*
 * Handles clicks on the group chat screen; kind chooses the action. Kind 0 resets the chat view
 * model and navigates back. Kind 1 starts a one-to-one or group call. Kind 2 sends a typed text
 * message. Kind 3 opens contact selection. Kind 4 starts picture sending. Any other kind opens the
 * participant screen. Sending a text message stores a local ChatItem on the fragment's database
 * executor, then posts the message to the server. The request's success handler gets the same id
 * as the local item.
 */
package app.groupchat;

import android.view.View;
import android.widget.Toast;

import androidx.navigation.ActionOnlyNavDirections;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.MessagePayload;
import com.lanlenex.silvertech.R;

import app.callbacks.ResultDispatcher;
import app.callbacks2.BoundTask;
import app.callbacks2.CallbackDispatcher;
import app.callbacks2.DispatchRunnable;
import app.events2.AnalyticsTracker;
import app.executor.ExecutorHolder;
import app.socket.ApiRepository;
import app.support.CollectionUtils;
import app.support.DeepLinkRouter;
import app.ui.MultiCallback;
import app.viewmodel.HelperUtils;
import app.viewmodel.ImageSendViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class GroupChatClickListener implements View.OnClickListener {

    public final int kind;
    public final GroupChatFragment fragment;

    @Override
    public final void onClick(View view) {
        io.reactivex.Observable observable = null;
        switch (kind) {
            case 0:
                GroupChatFragment groupChatFragment = fragment;
                groupChatFragment.chatViewModel.reset();
                groupChatFragment.navigateBackFromView(view);
                return;
            case 1:
                GroupChatFragment groupChatFragment2 = fragment;
                GroupChat group = groupChatFragment2.chatViewModel.groupChat;
                if (group != null) {
                    Set<GroupParticipant> participants = group.getParticipants();
                    // Groups larger than the configured call limit are refused with a toast.
                    // Example: with a limit of 8, a group of 9 participants shows the error and no
                    // call starts.
                    if (participants.size() > groupChatFragment2.profileStore.getProjectConfig().getCallParticipantsLimit()) {
                        groupChatFragment2.showToastText(groupChatFragment2.getString(R.string.error_max_call_participants_archived, Integer.valueOf(groupChatFragment2.profileStore.getProjectConfig().getCallParticipantsLimit())));
                        return;
                    }
                    // The button is disabled before a call is started, and nothing in this method
                    // re-enables it.
                    view.setEnabled(false);
                    ArrayList otherUsers = new ArrayList();
                    for (GroupParticipant groupParticipant : participants) {
                        // Only participants other than the current user are called.
                        if (!groupChatFragment2.contactStore.isCurrentUser(groupParticipant.getUser())) {
                            otherUsers.add(groupParticipant.getUser());
                        }
                    }
                    // With exactly one other user, CollectionUtils.find looks up that user's
                    // participant among all participants and a direct call starts. Zero or two or
                    // more other users take the group-call path below.
                    if (otherUsers.size() == 1) {
                        GroupParticipant participant = (GroupParticipant) CollectionUtils.find(participants, new MultiCallback(otherUsers));
                        CallActivity.startCallWithParticipant((BaseActivity) groupChatFragment2.getActivity(), participant.getUser(), null);
                        return;
                    }
                    AnalyticsTracker.logView("Call");
                    BaseActivity activity = (BaseActivity) groupChatFragment2.getActivity();
                    GroupChatViewModel viewModel = groupChatFragment2.chatViewModel;
                    // Falls back to the view model's chatName when the group or its name is null.
                    String name = (viewModel.groupChat == null || viewModel.groupChat.getName() == null) ? viewModel.chatName : viewModel.groupChat.getName();
                    CallActivity.startGroupCall(activity, otherUsers, name);
                    return;
                }
                return;
            case 2:
                GroupChatFragment groupChatFragment3 = fragment;
                String message = groupChatFragment3.messageInput.getText().toString().trim();
                // The message is trimmed first, so input of only spaces counts as empty and shows
                // the toast.
                if (message.isEmpty()) {
                    groupChatFragment3.showToast(R.string.type_a_message, Toast.LENGTH_SHORT);
                    return;
                } else if (groupChatFragment3.getArguments() != null) {
                    String groupId = GroupChatFragmentArgs.fromBundle(groupChatFragment3.getArguments()).getGroupId();
                    if (groupChatFragment3.chatViewModel.groupChat == null) {
                        return;
                    }
                    groupChatFragment3.sendProgress.setVisibility(View.VISIBLE);
                    // A random UUID becomes the local item's id and is also handed to the success
                    // callback, which ties the server reply to this item.
                    String uuid = UUID.randomUUID().toString();
                    ChatItem chatItem = new ChatItem();
                    chatItem.setId(uuid);
                    chatItem.setType("text");
                    chatItem.setGroupID(groupChatFragment3.chatViewModel.groupChat.getId());
                    chatItem.setMessage(message);
                    chatItem.setCreatedAt(new Date());
                    chatItem.setSenderID(groupChatFragment3.contactStore.getCurrentUserId());
                    // The local item is stored as not yet sent; this method never changes that
                    // flag.
                    chatItem.setSent(Boolean.FALSE);
                    ExecutorHolder executorHolder = groupChatFragment3.dbExecutor;
                    BoundTask saveTask = new BoundTask(groupChatFragment3, message, chatItem);
                    DispatchRunnable dispatchRunnable = new DispatchRunnable(message);
                    // The local save runs on the database executor, so it is not on the click
                    // thread and its timing is separate from the network request.
                    executorHolder.executor.execute(new BoundTask(executorHolder, saveTask, dispatchRunnable));
                    GroupChatViewModel viewModel = groupChatFragment3.chatViewModel;
                    if (viewModel.groupChat != null) {
                        MessagePayload messagePayload = new MessagePayload();
                        messagePayload.setMessage(message);
                        ApiRepository apiRepository = viewModel.chatService;
                        // The request takes the group id from the fragment arguments. The local
                        // item takes it from chatViewModel.groupChat.
                        observable = apiRepository.applySchedulers(apiRepository.apiService.createMessage(apiRepository.session.getToken(), groupId, messagePayload));
                    }
                    // The first consumer handles a successful reply with the fragment and the
                    // local id. GroupChatFragmentCallbacks with kind 4 handles errors.
                    observable.subscribe(new CallbackDispatcher(groupChatFragment3, uuid), new GroupChatFragmentCallbacks(groupChatFragment3, 4));
                    // The input is cleared as soon as the request is subscribed, before any reply
                    // arrives.
                    groupChatFragment3.messageInput.getText().clear();
                    return;
                } else {
                    return;
                }
            case 3:
                DeepLinkRouter.navigateSafely(fragment.getNavController(), new ActionOnlyNavDirections(R.id.action_nav_group_chat_to_nav_select_contact));
                return;
            case 4:
                GroupChatFragment groupChatFragment4 = fragment;
                HelperUtils.hideKeyboard(groupChatFragment4.messageInput);
                if (groupChatFragment4.chatViewModel.groupChat != null) {
                    ImageSendViewModel imageSendViewModel = groupChatFragment4.imageSendViewModel;
                    String id = groupChatFragment4.chatViewModel.groupChat.getId();
                    Objects.requireNonNull(imageSendViewModel);
                    // Takes the group id now, so the picture flow gets the id of the group open at
                    // the moment of the click, tagged with "group_chat".
                    groupChatFragment4.runWithFragmentManager(new ResultDispatcher(groupChatFragment4, id, "group_chat"));
                    return;
                }
                return;
            default:
                // Reads the group id from the fragment arguments without a null check, unlike kind
                // 2.
                String groupId = GroupChatFragmentArgs.fromBundle(fragment.getArguments()).getGroupId();
                NavToParticipantFragmentAction groupChatAction = new NavToParticipantFragmentAction(groupId, null);
                DeepLinkRouter.navigateSafely(fragment.getNavController(), groupChatAction);
                return;
        }
    }

    public GroupChatClickListener(GroupChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
