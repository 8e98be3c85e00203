/*
 * Observer for the new-group-chat screen; its type picks how a value is handled. Type 0 takes a
 * Boolean and shows the please-wait dialog for true or dismisses it for false. Any other type
 * takes a chat id String; when it is non-null, it hides the keyboard and pops the back stack to
 * the conversation list.
 */
package app.groupchat;

import com.lanlenex.oscar.apps.chat.NewGroupChatFragment;
import com.lanlenex.silvertech.R;

import app.viewmodel.HelperUtils;

import java.util.Objects;

public final class NewGroupChatObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final NewGroupChatFragment fragment;

    public NewGroupChatObserver(NewGroupChatFragment newGroupChatFragment, int type) {
        this.type = type;
        this.fragment = newGroupChatFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                NewGroupChatFragment newGroupChatFragment = this.fragment;
                Boolean loading = (Boolean) obj;
                Objects.requireNonNull(newGroupChatFragment);
                // The value must be non-null, because unboxing null throws.
                if (loading.booleanValue()) {
                    newGroupChatFragment.showPleaseWait();
                    return;
                } else {
                    newGroupChatFragment.dismissProgressDialog();
                    return;
                }
            default:
                NewGroupChatFragment newGroupChatFragment2 = this.fragment;
                String chatId = (String) obj;
                Objects.requireNonNull(newGroupChatFragment2);
                // A null id, such as a cleared value, does nothing.
                if (chatId != null) {
                    HelperUtils.hideKeyboard(newGroupChatFragment2.nameInput);
                    // inclusive is false, so nav_conversation_list stays on the stack and becomes
                    // the top destination.
                    newGroupChatFragment2.getNavController().popBackStack(R.id.nav_conversation_list, false);
                    return;
                }
                return;
        }
    }
}
