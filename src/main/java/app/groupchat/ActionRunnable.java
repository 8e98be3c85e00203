/*
 * Provides four shared runnables that differ only by kind, and run switches on that value. Kind 0
 * reads GroupChatFragment.BROWSER_URI and returns. Kinds 1, 2 and any other value return at once.
 * ZERO is passed to sendMessage in PictureSendCallback.
 */
package app.groupchat;

import android.net.Uri;

import com.lanlenex.oscar.apps.chat.GroupChatFragment;

/** Runnables that do nothing beyond reading a static field. */
public final class ActionRunnable implements Runnable {
    public static final ActionRunnable THREE = new ActionRunnable(3);
    public static final ActionRunnable TWO = new ActionRunnable(2);
    public static final ActionRunnable ONE = new ActionRunnable(1);
    public static final ActionRunnable ZERO = new ActionRunnable(0);
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Uri uri = GroupChatFragment.BROWSER_URI;
                return;
            case 1:
            case 2:
                return;
            default:
                return;
        }
    }

    public ActionRunnable(int kind) {
        this.kind = kind;
    }
}
