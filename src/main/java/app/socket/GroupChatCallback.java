/*
 * Handles an incoming group chat message in two steps, chosen by kind. With kind 0 the result is a
 * Boolean; when it is true, the sender is fetched from userStore with a new instance of this class
 * of kind 1. With any other kind, the message becomes a PendingTask and the task table is looked
 * up by its JSON. MultiCallback then receives the LiveData result once through OneShotObserver.
 */
package app.socket;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.db.model.PendingTask;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.PushHandler;

import app.data.PendingTaskHandler;
import app.executor.ExecutorHolder;
import app.reminder.MultiCallback;
import app.support.OneShotObserver;

public final class GroupChatCallback implements ExecutorHolder.ResultCallback
{

  public final PushHandler owner;
  public final GroupChatMessage message;
  public final int kind;
  @Override
  public final void onResult(final Object obj) {
    switch (kind) {
      case 0:
        final Boolean exists = (Boolean) obj;{
          // A false result ends here without fetching the sender.
          if (exists) {
            owner.userStore
                    .fetchUser(message.getSender(),
                            new GroupChatCallback(owner,message,1));
          }
        }
        return;
    default:
    {
        final Object user = (FullUser) obj;
        PendingTask task = PendingTask.createFromMessage(message);
        PendingTaskHandler taskHandler = owner.profileStore;
        LiveData data = taskHandler.delegate.getByTaskJson(task.getTaskJson());
        MultiCallback multiCallback = new MultiCallback(owner,task);
        new OneShotObserver<>(data,multiCallback);
    }
    }
  }

  public GroupChatCallback(PushHandler owner, GroupChatMessage groupChatMessage, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.message = groupChatMessage;
  }
}
