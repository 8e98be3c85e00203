/*
 * Callback for the friend request flow, in which the action field selects what each interface
 * method does. With action 2, accept takes a Response holding a GroupListResponse and stores every
 * group, queueing a conversation task for each. With any other action, accept treats the value as
 * a Throwable and calls onError. With action 4, invoke reports a Throwable the same way. With any
 * other action, invoke splits a list through ResultDispatcher into chats to acknowledge and
 * notification ids to delete.
 */
package app.notification;

import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.model.remote.GroupListResponse;
import com.lanlenex.oscar.model.remote.Response;

import app.data.ConversationPresenter;
import app.data.NotificationRepository;
import app.data.GroupChatSaver;
import app.data.SwitchTask;
import app.callbacks.ResultDispatcher;
import app.executor.ExecutorHolder;
import app.functions.ItemConsumer;
import app.support.CollectionUtils;
import app.support.ValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GroupListHandler implements ItemConsumer, ValueCallback {
    public final int action;
    public final FriendRequestViewModel viewModel;

    public GroupListHandler(FriendRequestViewModel friendRequestViewModel, int action) {
        this.action = action;
        this.viewModel = friendRequestViewModel;
    }

    @Override
    public void accept(Object obj) {
        switch (this.action) {
            case 2:
                FriendRequestViewModel friendRequestViewModel = this.viewModel;
                Response response = (Response) obj;
                GroupListResponse data = (GroupListResponse) response.getData();
                // A missing payload or group list saves nothing and returns normally.
                if (data != null && data.getGroups() != null) {
                    for (GroupChat chat : data.getGroups()) {
                        LocalConversation conversation = LocalConversation.createFromGroup(chat, friendRequestViewModel.friendRepository);
                        ConversationPresenter chatDao = friendRequestViewModel.chatDao;
                        ExecutorHolder executorHolder = chatDao.executor;
                        SwitchTask task = new SwitchTask(chatDao, conversation);
                        // The group is saved on the disk executor, then its conversation task is queued.
                        GroupChatSaver saver = friendRequestViewModel.conversationDao;
                        // Saving runs on the disk executor, and the task is queued on the chat
                        // executor only after that group's save has run.
                        saver.executor.diskExecutor.execute(() -> {
                            saver.save(chat);
                            executorHolder.executor.execute(task);
                        });
                    }
                }
                return;
            default:
                // A value that is not a Throwable fails here with ClassCastException.
                this.viewModel.onError((Throwable) obj);
                return;
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (this.action) {
            case 4:
                this.viewModel.onError((Throwable) obj);
                return;
            default:
                FriendRequestViewModel friendRequestViewModel = this.viewModel;
                List list = (List) obj;
                HashMap<String, List<String>> map = new HashMap<>();
                ArrayList<String> mappedIds = new ArrayList<>();
                ArrayList<String> idsToDelete = new ArrayList<>();
                // ResultDispatcher fills the map, the mapped ids and the ids to delete from each
                // element of the list.
                CollectionUtils.forEachItem(list, new ResultDispatcher(map, mappedIds, idsToDelete));
                NotificationRepository notificationRepository = friendRequestViewModel.notificationDao;
                notificationRepository.localStore.acknowledgeChats(map, mappedIds);
                // Deletion is passed no callback, so no result of it comes back to this handler.
                notificationRepository.deleteByIds(idsToDelete, null);
                return;
        }
    }
}
