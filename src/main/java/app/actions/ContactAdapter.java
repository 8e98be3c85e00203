/*
 * Shows a selectable contact list in a RecyclerView, adding a section header before the "oscar"
 * contacts when the list starts with one, and before the first "phone" contact. setParticipants
 * copies the input, inserts typed header entries and triggers a full rebind. getItemViewType maps
 * each entry's type to a header or contact row, and that code picks both the layout and the
 * binding branch. Each contact row's checkbox reports to its view holder, which edits the
 * selection list in the fragment's view model and then asks the fragment to refresh its create
 * button.
 */
package app.actions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.MultiplexedCallback;
import app.groupchat.GroupChatViewModel;
import app.groupchat.SelectContactCallback;
import app.support.CollectionUtils;

import com.lanlenex.oscar.apps.chat.SelectContactFragment;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.silvertech.R;

import app.telemetry.StringUtils;
import imaging.GlideApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter that keeps the data
 */
public class ContactAdapter extends RecyclerView.Adapter {

    /**
     * Holds the synthetic header entries as well as real contacts, so every adapter position
     * indexes this list directly, headers included.
     */
    public final List<GroupParticipant> participants = new ArrayList<>();
    public final ContactCallback callback;

    /**
     * Set of checkboxes of bound rows.
     * Note that entries are never removed, so some of the CheckBox
     * instances here may belong to rows that no longer show a contact
     */
    public final Set<CheckBox> checkBoxes = new HashSet<>();

    /**
     * Held by reference, not copied. On bind, membership in this set decides whether a contact row
     * starts checked.
     */
    public final Set<GroupParticipant> selectedParticipants;

    public ContactAdapter(ContactCallback callback, Set<GroupParticipant> selectedParticipants) {
        this.callback = callback;
        this.selectedParticipants = selectedParticipants;
    }

    public void setParticipants(Collection<GroupParticipant> items) {
        participants.clear();
        participants.addAll(items);

        // With an empty input no headers are added, and the list stays empty.
        if (!participants.isEmpty()) {
            int startPosition = 0;

            // The oscar header is added only when the very first entry is an "oscar" contact, and
            // it always goes at index 0.
            if (("oscar").equals(participants.get(startPosition).getType())) {
                GroupParticipant add = new GroupParticipant();
                add.setType("oscar_title");
                participants.add(0, add);
            }
            // The scan restarts at 0 after any oscar header insert, which is harmless because
            // header types never equal "phone". Example: [oscar A, oscar B, phone C] becomes
            // [oscar_title, A, B, C], then C is found at 3, giving [oscar_title, A, B,
            // phone_title, C].
            for (int i = 0; i < participants.size(); i++) {
                if (("phone").equals(participants.get(i).getType())) {
                    GroupParticipant add = new GroupParticipant();
                    add.setType("phone_title");
                    int startPhoneListPosition = (i > 0) ? i : 0;
                    participants.add(startPhoneListPosition, add);
                    // Required: the insert shifts the found phone entry to i+1, so without the
                    // break the loop would find it again and keep inserting headers.
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any other type, "oscar" and "phone" contacts included, gives 1, a checkable contact row.
        switch (participants.get(position).getType()) {
            case "phone_title":
                return 3;
            case "oscar_title":
                return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder is a ContactViewHolder, because onCreateViewHolder creates only that class.
        ContactViewHolder tmpHolder = (ContactViewHolder) holder;

        int viewType = getItemViewType(position);

        if (viewType == 1) {
            GroupParticipant user = participants.get(position);
            // The listener is detached before setChecked, so restoring a recycled row's state does
            // not fire onCheckedChanged and alter the view model's selection.
            tmpHolder.checkBox.setOnCheckedChangeListener(null);
            tmpHolder.checkBox.setChecked(selectedParticipants.contains(user));
            tmpHolder.nameView.setText(user.getName());
            if (user.getAvatar() != null) {
                GlideApp.with(tmpHolder.itemView.getContext()).load(user.getAvatar())
                        .error(R.drawable.default_profile).into(tmpHolder.avatarView);
            } else {
                Context context = tmpHolder.itemView.getContext();
                Drawable profile = context.getDrawable(R.drawable.missing_avatar);
                tmpHolder.avatarView.setImageDrawable(profile);
            }
            // The listener is reattached only after the row is fully bound, so only user toggles
            // reach onCheckedChanged.
            tmpHolder.checkBox.setOnCheckedChangeListener(tmpHolder);
            checkBoxes.add(tmpHolder.checkBox);
            tmpHolder.itemView.setOnClickListener(new ClickHandler(tmpHolder));
        } else {
            // Header rows touch only headerView: type 2 takes the oscar title and type 3 takes the
            // phone title.
            Context context = tmpHolder.itemView.getContext();
            String title;
            if (viewType == 2) {
                title = StringUtils.getString(context, R.string.oscar_senior_contacts);
            } else {
                title = context.getString(R.string.phone_contacts);
            }
            tmpHolder.headerView.setText(title);
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the checkable contact layout. Both header types, 2 and 3, share one
        // header layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == 1 ? R.layout.item_checkable_contact : R.layout.item_select_contact_type, parent, false);
        return new ContactViewHolder(view);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        public TextView nameView;
        public ImageView avatarView;
        public CheckBox checkBox;
        public TextView headerView;

        /**
         * All four views are looked up on both layouts, and binding uses only those that belong to
         * the row's type.
         */
        public ContactViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tvName);
            avatarView = itemView.findViewById(R.id.ivAvatar);
            checkBox = itemView.findViewById(R.id.cbUserChecked);
            headerView = itemView.findViewById(com.obrenor.client.R.id.title);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // NO_POSITION means the holder is no longer tied to a list entry, so there is no
            // participant to update.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            GroupParticipant participant = participants.get(getAdapterPosition());
            if (isChecked) {
                lastCheckedBox = (CheckBox) buttonView;
            }

            // The callback must be a SelectContactCallback at runtime, or this cast throws
            // ClassCastException.
            SelectContactFragment fragment = ((SelectContactCallback) callback).fragment;
            if (isChecked) {
                GroupChatViewModel viewModel = fragment.viewModel;
                // a phone contact, or a current selection that matches the filter, starts a fresh selection
                if ("phone".equals(participant.getType())) {
                    viewModel.participants.clear();
                    // Setting isBusy true and then false notifies observers twice after the
                    // selection is cleared.
                    viewModel.isBusy.setValue(Boolean.TRUE);
                    viewModel.isBusy.setValue(Boolean.FALSE);
                } else if ((GroupParticipant) CollectionUtils.findFirst(viewModel.participants,
                        MultiplexedCallback.CASE_12) != null) {
                    viewModel.participants.clear();
                    viewModel.isBusy.setValue(Boolean.TRUE);
                    viewModel.isBusy.setValue(Boolean.FALSE);
                }
                // The new participant is always added, whether or not the earlier selection was
                // cleared first.
                viewModel.participants.add(participant);
            } else {
                // Unchecking removes only this participant and leaves the rest of the selection
                // unchanged.
                fragment.viewModel.participants.remove(participant);
            }
            fragment.updateCreateButton();
        }
    }

    /**
     * Has no members. The adapter reaches the fragment only through the cast in onCheckedChanged.
     */
    public interface ContactCallback {

    }


    /** The most recently checked checkbox */
    public CheckBox lastCheckedBox;
}
