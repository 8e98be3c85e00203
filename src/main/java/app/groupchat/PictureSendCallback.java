/*
 * Consumes the result of sending a picture message. Kind 0 handles a Response and any other kind
 * handles a Throwable. On a successful reply with data, the returned GroupChatMessage is saved
 * through the repository's executor. A GroupChatFragmentCallbacks with kind 3 runs after the save.
 * The message is also passed to participantRepository.sendMessage with ActionRunnable.ZERO. Both
 * outcomes hide the send progress, dismiss the dialog and call sendPendingImage, so the next step
 * runs whether or not this send succeeded.
 */
package app.groupchat;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.model.ImagePayload;
import com.lanlenex.oscar.model.remote.Response;

import app.callbacks2.BoundTask;
import app.executor.ExecutorHolder;

import app.data.ChatMessageSync;

import java.util.Objects;

public final class PictureSendCallback implements io.reactivex.functions.Consumer {

    public final int kind;
    public final GroupChatFragment fragment;
    public final ImagePayload image;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                GroupChatFragment groupChatFragment = fragment;
                ImagePayload imagePayload = image;
                Response response = (Response) obj;
                groupChatFragment.sendProgress.setVisibility(View.GONE);
                // A reply that is not a success, or one without data, skips the save but still
                // runs the cleanup below.
                if (response.isSuccess() && response.getData() != null) {
                    GroupChatMessage groupChatMessage = (GroupChatMessage) response.getData();
                    groupChatMessage.getMessage();
                    ChatMessageSync chatMessageSync = groupChatFragment.groupChatRepository;
                    GroupChatFragmentCallbacks onSaved = new GroupChatFragmentCallbacks(groupChatFragment, 3);
                    ExecutorHolder executorHolder = chatMessageSync.executor;
                    BoundTask task = new BoundTask(chatMessageSync, groupChatMessage, onSaved);
                    executorHolder.executor.execute(task);
                    groupChatFragment.participantRepository.sendMessage(groupChatMessage, ActionRunnable.ZERO);
                }
                groupChatFragment.dismissProgressDialog();
                groupChatFragment.sendPendingImage();
                Objects.toString(imagePayload);
                return;
            default:
                GroupChatFragment groupChatFragment2 = fragment;
                ImagePayload imagePayload2 = image;
                Throwable error = (Throwable) obj;
                groupChatFragment2.sendProgress.setVisibility(View.GONE);
                groupChatFragment2.dismissProgressDialog();
                groupChatFragment2.sendPendingImage();
                Objects.toString(imagePayload2);
                // Only failures are recorded. The recorded text includes the payload's toString so
                // the failed picture can be identified.
                FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to send picture " + imagePayload2));
                return;
        }
    }

    public PictureSendCallback(GroupChatFragment groupChatFragment, ImagePayload imagePayload, int kind) {
        this.kind = kind;
        fragment = groupChatFragment;
        image = imagePayload;
    }
}
