/*
 * Shows a contact list from a mutable contacts list, where a row with the id add_contact is drawn
 * as an add button instead of a person. onBindViewHolder picks one of two image views per row:
 * avatar for the add row and oscar rows, filled by the shared image loader, and circularImage for
 * other rows, set from a URI. Row clicks go to ContactClickListener, mode 0 to select and mode 1
 * to remove, or to ClickHandler for the add row. updateContacts swaps in a new list and diffs it
 * with ContactDiffCallback when the size is unchanged.
 */
package app.actions;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.CircleBorder;
import app.support.ClickAnimationListener;
import app.support.UiHelper;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContactsAdapter extends RecyclerView.Adapter {

    public Context context;

    public LayoutInflater inflater;
    /**
     * Rows in display order. updateContacts replaces this with the caller's list object, and
     * remove clicks delete from it directly.
     */
    public List<ContactItem> contacts;
    /**
     * Used only for oscar rows: transparent while loading, default_profile on failure, cached in
     * memory and on disk, and drawn by CircleBorder.
     */
    public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    /**
     * When true, rows show a remove button. When false, the button is hidden and status icons are
     * shown instead.
     */
    public boolean showRemoveButtons;
    /**
     * Optional. Without it, no row or add-button click handler is set.
     */
    public ContactActionListener listener;
    /**
     * Receives remove clicks. ContactClickListener casts it to ContactSelectionFragment.
     */
    public ContactActionTarget actionTarget;

    public ContactsAdapter(Context context, boolean showRemoveButtons){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        
        final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        optionsBuilder.showImageOnFail(R.drawable.default_profile);
        optionsBuilder.showImageOnLoading(R.drawable.transparent);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.displayer(new CircleBorder());
        this.imageOptions = optionsBuilder.build();
        contacts = new ArrayList<>();
        
        this.showRemoveButtons = showRemoveButtons;
        
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(inflater.inflate(R.layout.item_list_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        final ClickAnimationListener clickAnimationListener = new ClickAnimationListener();
        contactViewHolder.itemView.setOnTouchListener(clickAnimationListener);
        ContactItem contact = contacts.get(position);
        // Set name
        contactViewHolder.name.setText(contact.getName());

        // The add row shows only the bg_contact_add image, with its name and remove button hidden.
        if(isAddContactId(contact.getId())) {
            setImageVisible(contactViewHolder,false);
            // Show avatar
            contactViewHolder.avatar.setImageResource(R.drawable.bg_contact_add);
            contactViewHolder.removeButton.setVisibility(View.GONE);
            // Hide name in case of add-button
            contactViewHolder.name.setVisibility(View.GONE);
            // Add listener for add-button
            if (listener != null) {
                contactViewHolder.itemView.setOnClickListener(new ClickHandler(this));
            }
        } else {
            // oscar rows load a remote image into avatar. Other rows show circularImage from a
            // parsed URI, or default_profile when the image is null.
            if ("oscar".equals(contact.getType())){

                setImageVisible(contactViewHolder,false);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(contact.getImage(), contactViewHolder.avatar, imageOptions);
            }else {
                setImageVisible(contactViewHolder,true);
                // Set image if it exists
                if (contact.getImage() != null) {
                    Uri parsedUri = Uri.parse(contact.getImage());
                    contactViewHolder.circularImage.setImageURI(parsedUri);
                }else{
                    contactViewHolder.circularImage.setImageDrawable(context.getDrawable(R.drawable.default_profile));
                }
            }
            // Show remove button
            contactViewHolder.removeButton.setVisibility(View.VISIBLE);
            // Show name in case of regular contact
            contactViewHolder.name.setVisibility(View.VISIBLE);
            // Add listener for regular contacts
            if (listener != null) {
                contactViewHolder.itemView.setOnClickListener(new ContactClickListener(this, contact, 0));
            }
        }
        //Set position's tag for later usage
        contactViewHolder.itemView.setTag(Integer.valueOf(position));
        // The remove branch leaves the status icons untouched. Otherwise, person rows show their
        // status, while the add row and operators have all three icons hidden.
        if (showRemoveButtons) {
            // Set remove listener
            contactViewHolder.removeButton.setOnClickListener(new ContactClickListener(this, contact, 1));
        } else {
            // Hide remove button
            contactViewHolder.removeButton.setVisibility(View.GONE);
            // Show Online/Offline status of contact
            if (!isAddContactId(contact.getId()) && !contact.isOperator()) {
                UiHelper.showForStatus(contact.getUserStatus(), contactViewHolder.activeStatusIcon, contactViewHolder.inactiveStatusIcon, contactViewHolder.goneStatusIcon);
            } else {
                contactViewHolder.activeStatusIcon.setVisibility(View.GONE);
                contactViewHolder.inactiveStatusIcon.setVisibility(View.GONE);
                contactViewHolder.goneStatusIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids must be non-null. Different ids can share a hashCode.
        return contacts.get(position).getId().hashCode();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
    
    /**
     * Marks the synthetic add row; a null id is not an add id.
     */
    public static boolean isAddContactId(String contactId) {
        return "add_contact".equals(contactId);
    }

    /**
     * Exactly one of the two image views is visible. INVISIBLE keeps the hidden view's space in
     * the layout.
     */
    public final void setImageVisible(ContactViewHolder vh, boolean visible){
        if(visible){
            vh.circularImage.setVisibility(View.VISIBLE);
            vh.avatar.setVisibility(View.INVISIBLE);
        }else{
            vh.circularImage.setVisibility(View.INVISIBLE);
            vh.avatar.setVisibility(View.VISIBLE);
        }
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView avatar;
        public ImageView circularImage;
        public ImageView removeButton;

        public ImageView activeStatusIcon, inactiveStatusIcon, goneStatusIcon;

        public ContactViewHolder(View itemView) {

            super(itemView);

            // name and avatar are looked up through a different R class than the other views.
            name = (TextView) itemView.findViewById(com.obrenor.client.R.id.text);
            avatar = (ImageView) itemView.findViewById(com.obrenor.client.R.id.image);
            circularImage = (ImageView) itemView.findViewById(R.id.circular_image);
            removeButton = (ImageView) itemView.findViewById(R.id.remove_btn);

            activeStatusIcon = (ImageView) itemView.findViewById(R.id.active_status_icon);
            inactiveStatusIcon = (ImageView) itemView.findViewById(R.id.inactive_status_icon);
            goneStatusIcon = (ImageView) itemView.findViewById(R.id.gone_status_icon);
        }

    }
    
    public void updateContacts(List<ContactItem> newContacts) {
        // Copies the old rows before the swap so the diff compares against the earlier contents.
        // Example: 3 rows replaced by 3 are diffed and animated, while 3 replaced by 4 triggers a
        // full redraw.
        List<ContactItem> oldContacts = new ArrayList<ContactItem>(this.contacts);
        this.contacts = newContacts;
        if (oldContacts.size() == newContacts.size()) {
            // Passing true lets DiffUtil also detect moved rows.
            DiffUtil.calculateDiff(new ContactDiffCallback(oldContacts, newContacts), true).dispatchUpdatesTo(new AdapterListUpdateCallback(this));
        } else {
            notifyDataSetChanged();
        }
    }
    
    public interface ContactActionListener
    {
        
        void onContactSelected(final ContactItem contactItem);
        
        void onAddContactClicked();
    }
    
    public class ContactDiffCallback extends DiffUtil.Callback
    {
        public List<ContactItem> oldContacts;
        public List<ContactItem> newContacts;
        
        public ContactDiffCallback(final List<ContactItem> oldContacts, final List<ContactItem> newContacts) {
            this.oldContacts = oldContacts;
            this.newContacts = newContacts;
        }
        
        @Override
        public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
            // Rows are the same item when their ids match; ids must be non-null.
            return this.oldContacts.get(oldItemPosition).getId().equals(this.newContacts.get(newItemPosition).getId());
        }
        
        @Override
        public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
            final ContactItem oldContact = this.oldContacts.get(oldItemPosition);
            final ContactItem newContact = this.newContacts.get(newItemPosition);
            // A row is rebound when its type, name, image (compared null-safely) or status
            // changes; names must be non-null.
            return oldContact.getType().equals(newContact.getType()) && oldContact.getName().equals(newContact.getName()) && Objects.equals(oldContact.getImage(), newContact.getImage()) && oldContact.getUserStatus() == newContact.getUserStatus();
        }
        
        @Override
        public int getOldListSize() {
            return this.oldContacts.size();
        }
        
        @Override
        public int getNewListSize() {
            return this.newContacts.size();
        }
    }
    
    public interface ContactActionTarget
    {
        /** Follows a navigation action (RemoteDashboardFragment goes through the top nav controller). */
        void navigate(androidx.navigation.NavDirections action);
    }
}
