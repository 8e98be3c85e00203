/*
 * Serves the select-contact screen as both a value callback and a contact callback; kind chooses
 * the handler. Kind 0 receives the id of a created group and either re-enables the button or
 * navigates to that chat. Kind 1 sets the button's enabled state. Any other kind filters the view
 * model's participants by a query string and shows the matches.
 */
package app.groupchat;

import app.actions.ContactAdapter;
import app.callbacks2.FilterPredicate;
import app.support.CollectionUtils;
import app.support.DeepLinkRouter;
import app.support.ValueCallback;

import com.lanlenex.oscar.apps.chat.SelectContactFragment;

import java.util.List;
import java.util.Objects;

public final class SelectContactCallback implements ValueCallback, ContactAdapter.ContactCallback {

    public final int kind;
    public final SelectContactFragment fragment;

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 0:
                SelectContactFragment selectContactFragment = fragment;
                String groupId = (String) obj;
                Objects.requireNonNull(selectContactFragment);
                // A null or empty id means no group is ready, so the button is enabled again for
                // another attempt.
                if (groupId == null || groupId.isEmpty()) {
                    selectContactFragment.updateButtonEnabled(Boolean.TRUE);
                    return;
                }
                SelectContactToGroupChatArgs directions = new SelectContactToGroupChatArgs(groupId, null);
                DeepLinkRouter.navigateSafely(selectContactFragment.getNavController(), directions);
                return;
            case 1:
                SelectContactFragment selectContactFragment2 = fragment;
                Boolean enabled = (Boolean) obj;
                selectContactFragment2.updateButtonEnabled(enabled);
                return;
            default:
                SelectContactFragment selectContactFragment3 = fragment;
                String query = (String) obj;
                // Filtering reads participantList without changing it, so a later query searches
                // the full list again.
                List matches = CollectionUtils.filter(selectContactFragment3.viewModel.participantList, new FilterPredicate(query, 10));
                selectContactFragment3.contactsAdapter.setParticipants(matches);
                return;
        }
    }

    public SelectContactCallback(SelectContactFragment selectContactFragment, int kind) {
        this.kind = kind;
        fragment = selectContactFragment;
    }
}
