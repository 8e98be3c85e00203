/*
 * Serves as an RxJava Consumer for three unrelated callbacks, with kind fixed by which constructor
 * is used. Kind 0 takes a group list Response and stores each group along with a matching local
 * conversation, optionally scheduling navigation to it. Kind 1 takes a Throwable, optionally
 * clears the reminder view model's flag, and reports the error to Crashlytics. Kind 2 navigates to
 * the call-requested screen when refresh is set.
 */
package app.groupchat;

import androidx.navigation.NavController;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.model.remote.GroupListResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.SeniorNavDirections;

import app.data.ConversationPresenter;
import app.data.SwitchTask;
import app.executor.ExecutorHolder;
import app.support.DeepLinkRouter;
import app.viewmodel.ReminderViewModel;
import app.viewmodel2.BaseViewModel;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class GroupListResponseHandler implements Consumer {
    public final int kind;
    public final Object target;
    /**
     * refresh means something different per kind: navigate after each stored group for kind 0,
     * reset the flag on error for kind 1, or navigate at all for kind 2.
     */
    public final boolean refresh;

    public GroupListResponseHandler(ReminderViewModel reminderViewModel, boolean refresh) {
        this.kind = 1;
        this.target = reminderViewModel;
        this.refresh = refresh;
    }

    public GroupListResponseHandler(GroupChatViewModel groupChatViewModel, boolean refresh) {
        this.kind = 0;
        this.target = groupChatViewModel;
        this.refresh = refresh;
    }

    public GroupListResponseHandler(boolean refresh, NavController navController) {
        this.kind = 2;
        this.refresh = refresh;
        this.target = navController;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            GroupChatViewModel groupChatViewModel = (GroupChatViewModel) this.target;
            boolean refresh = this.refresh;
            Response response = (Response) obj;
            Objects.requireNonNull(groupChatViewModel);
            GroupListResponse groupListResponse = (GroupListResponse) response.getData();
            // A null body or a null group list does nothing, and the response data is cast to
            // GroupListResponse.
            if (groupListResponse != null && groupListResponse.getGroups() != null) {
                for (GroupChat next : groupListResponse.getGroups()) {
                    groupChatViewModel.groupRepository.insertAsync(next); // (was insert: BaseDao's insert is insertAsync, on the disk executor; this runs on the main thread)
                    // The conversation is built from the same group and queued on the chat
                    // repository's disk executor, so neither write is waited for before navigation
                    // is scheduled below.
                    LocalConversation conversation = LocalConversation.createFromGroup(next, groupChatViewModel.session);
                    ConversationPresenter conversationDao = groupChatViewModel.chatRepository;
                    ExecutorHolder executor = conversationDao.executor;
                    SwitchTask task = new SwitchTask(conversationDao, conversation);
                    executor.diskExecutor.execute(task);
                    // With refresh set, navigateAfterDelay is called once per group, so a list of
                    // three groups makes three calls.
                    if (refresh) {
                        groupChatViewModel.navigateAfterDelay(next.getId());
                    }
                }
            }
        } else if (kind == 1) {
            BaseViewModel baseViewModel = (ReminderViewModel) this.target;
            boolean refresh = this.refresh;
            Throwable throwable = (Throwable) obj;
            Objects.requireNonNull(baseViewModel);
            // The flag is cleared only on a refresh. The stack trace is printed and the exception
            // recorded with Crashlytics in both cases.
            if (refresh) {
                baseViewModel.setFlag(false);
            }
            throwable.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } else if (this.refresh) {
            DeepLinkRouter.navigateSafely((NavController) this.target, new SeniorNavDirections.ActionNavCallRequested());
        }
    }
}
