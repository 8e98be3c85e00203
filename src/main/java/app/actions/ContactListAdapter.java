/*
 * Shows a sorted, grouped contact list in a RecyclerView, using ListAdapter's background diffing.
 * submitContacts sorts items by type rank, marks the first and last row of each type group and the
 * first phone contact of each starting letter, then submits a copy; bind reads these flags to
 * choose rounded backgrounds and letter captions. getItemViewType maps each type string to one of
 * five holder kinds. Each holder wires its buttons to small click listeners that carry a mode
 * number. ContactItemCallback decides, per type, which rows are the same item and when they must
 * be rebound.
 */
package app.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.AppPreferences;
import app.launcher.ProjectConfigStore;
import app.support.UiHelper;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.silvertech.R;

import app.telemetry.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ContactListAdapter extends ListAdapter {
    
    public Context context;
    public ProjectConfigStore settingsProvider;
    public AppPreferences contactStore;
    /**
     * The invite button shows only when this flag and the project config's add-contact switch are
     * both true.
     */
    public boolean canInvite;
    /**
     * Controls the send and cancel friend-request buttons on friend rows.
     */
    public boolean showFriendRequestActions;
    /**
     * Controls the remove button on friend rows; the current user never gets one.
     */
    public boolean showRemoveActions;
    /**
     * Controls the star label, shown only on non-phone rows whose layout contains it.
     */
    public boolean showGroupLabels;
    public ContactListener listener;
    /**
     * Shared by every avatar load. A failed load shows default_profile, results are cached in
     * memory and on disk, EXIF orientation is applied, and images are drawn as circles.
     */
    public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    
    public ContactListAdapter(Context context, ProjectConfigStore settingsProvider, AppPreferences contactStore, boolean canInvite, boolean showFriendRequestActions, boolean showRemoveActions, boolean showGroupLabels, ContactListener listener) {
        // ContactItemCallback drives ListAdapter's diff of each submitted list against the
        // previous one.
        super(new ContactItemCallback());
        this.context = context;
        this.canInvite = canInvite;
        this.settingsProvider = settingsProvider;
        this.contactStore = contactStore;
        this.showFriendRequestActions = showFriendRequestActions;
        this.showRemoveActions = showRemoveActions;
        this.showGroupLabels = showGroupLabels;
        this.listener = listener;
        
        final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        optionsBuilder.showImageOnFail(R.drawable.default_profile);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer());
        this.imageOptions = optionsBuilder.build();
    }
    
    // Sort rank of a contact type; unknown types come first
    public final int getTypeOrder(final String s) {
        // Lower ranks sort earlier. friend_request_header has no case here, so it ranks 0 and
        // sorts before friend_request at 1. A null type throws NullPointerException in the string
        // switch.
        switch (s) {
            case "search":
                return 7;
            case "friend_request":
                return 1;
            case "contact_header":
                return 4;
            case "oscar":
                return 3;
            case "contact":
                return 5;
            case "search_header":
                return 6;
            case "oscar_header":
                return 2;
            default:
                return 0;
        }
    }
    
    public final char getFirstLetter(final ContactItem contactItem) {
        // The name must be non-empty, or charAt throws. Callers compare the raw char, so 'a' and
        // 'A' start different letter groups.
        return contactItem.getName().charAt(0);
    }
    
    /**
     * Sorts the caller's list in place, so that list is changed too. Example: types contact,
     * friend_request, oscar rank 5, 1, 3 and end up as friend_request, oscar, contact. Equal ranks
     * compare as 0, and the stable sort keeps their incoming order.
     */
    public void submitContacts(final List<ContactItem> list) {
        Collections.sort(list, new ContactTypeComparator(this));
        ContactItem prevContact = null;
        for (final ContactItem currentContact : list) {
            // Header and search rows are skipped and never become prevContact. Group edges are
            // therefore decided between neighbouring non-header rows only.
            if (!currentContact.isOscarContact() && !currentContact.isPhoneContact() && !currentContact.isType("friend_request")) {
                continue;
            }
            // Each flag is reset before it is set, so values left from an earlier submit do not
            // carry over.
            currentContact.setFirstInList(false);
            if (prevContact == null) {
                currentContact.setFirstInList(true);
            }
            else if (!prevContact.getType().equals(currentContact.getType())) {
                prevContact.setLastInList(true);
                currentContact.setFirstInList(true);
            }
            else {
                prevContact.setLastInList(false);
            }
            currentContact.setFirstWithCapLetter(false);
            // A phone contact starts a letter caption when it is the first phone contact seen,
            // follows a non-phone row, or has a different first letter from the previous row.
            if (currentContact.isPhoneContact() && (prevContact == null || !prevContact.isPhoneContact() || this.getFirstLetter(currentContact) != this.getFirstLetter(prevContact))) {
                currentContact.setFirstWithCapLetter(true);
            }
            prevContact = currentContact;
        }
        // The final included row closes its group. An empty list skips this and submits an empty
        // copy.
        if (prevContact != null) {
            prevContact.setLastInList(true);
        }
        // A new list object is passed because ListAdapter ignores a submit of the same list
        // instance it already holds, so the diff would not run.
        this.submitList(new ArrayList<ContactItem>(list));
    }
    
    @Override
    public int getItemViewType(final int n) {
        // All header types share kind 1. oscar and any unlisted type get kind 3, which
        // onCreateViewHolder's default turns into a FriendContactViewHolder.
        final String type = ((ContactItem) this.getItem(n)).getType();
        switch (type) {
            case "friend_request_header":
            case "contact_header":
            case "search_header":
            case "oscar_header":
                return 1;
            case "search":
                return 5;
            case "friend_request":
                return 2;
            case "contact":
                return 4;
            default:
                return 3;
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // Kinds 3 and 4 inflate the same mobile layout but bind differently: kind 3 as a friend
        // row with request and remove buttons, kind 4 as an invite row with a letter caption.
        final LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        switch (n) {
            default: {
                return new FriendContactViewHolder(from.inflate(R.layout.item_contact_mobile, viewGroup, false));
            }
            case 5: {
                return new SearchViewHolder(from.inflate(R.layout.item_contact_search, viewGroup, false));
            }
            case 4: {
                return new InviteViewHolder(from.inflate(R.layout.item_contact_mobile, viewGroup, false));
            }
            case 2: {
                return new FriendRequestViewHolder(from.inflate(R.layout.item_contact_friend_request, viewGroup, false));
            }
            case 1: {
                return new HeaderViewHolder(from.inflate(R.layout.item_contact_header, viewGroup, false));
            }
        }
    }
    
    /**
     * Every holder created above is a BindableViewHolder and every item is a ContactItem, which
     * the casts rely on.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ((BindableViewHolder)viewHolder).bind((ContactItem) this.getItem(position), position);
    }
    
    /**
     * Lets onBindViewHolder bind any of the five holder kinds through one cast; the int passed to
     * bind is the adapter position.
     */
    public abstract class BindableViewHolder extends RecyclerView.ViewHolder
    {
        public BindableViewHolder(final View view) {
            super(view);
        }
        
        public abstract void bind(final ContactItem p0, final int p1);
    }
    
    /**
     * Common row behaviour: name, avatar, an optional star label, and a background chosen from the
     * group flags set by submitContacts.
     */
    public class BaseContactViewHolder extends BindableViewHolder
    {
        /** The adapter this holder belongs to. */
        public final ContactListAdapter outer = ContactListAdapter.this;
        public ImageView avatar;
        public TextView name;
        public TextView group;
        public View divider;
        
        public BaseContactViewHolder(final View view) {
            super(view);
            this.avatar = (ImageView)view.findViewById(R.id.item_contact_image);
            this.name = (TextView)view.findViewById(R.id.item_contact_name);
            // Not every layout has the group label, so bind checks it for null.
            this.group = (TextView)view.findViewById(R.id.item_contact_group);
            this.divider = view.findViewById(R.id.divider);
        }
        
        @Override
        public void bind(final ContactItem contactItem, final int n) {
            this.name.setText(contactItem.getName());
            // With no image URL, missing_avatar is set directly. A URL that fails to load shows
            // default_profile from imageOptions instead.
            if (contactItem.getImage() != null) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(contactItem.getImage(), this.avatar, ContactListAdapter.this.imageOptions);
            }
            else {
                this.avatar.setImageDrawable(ContactListAdapter.this.context.getDrawable(R.drawable.missing_avatar));
            }
            // The last argument tells the listener which view fired: 0 for the whole row, 1 for
            // the star label.
            this.itemView.setOnClickListener(new ContactActionClickListener(this, contactItem, n, 0));
            if (this.group != null) {
                // Phone contacts never show the star. The star's click listener is added only when
                // a listener exists.
                if (ContactListAdapter.this.showGroupLabels && !contactItem.isPhoneContact()) {
                    this.group.setVisibility(View.VISIBLE);
                    if (contactItem.isFavourite()) {
                        this.group.setText(R.string.star_full);
                    }
                    else {
                        this.group.setText(R.string.start_empty);
                    }
                    if (ContactListAdapter.this.listener != null) {
                        this.group.setOnClickListener(new ContactActionClickListener(this, contactItem, n, 1));
                    }
                }
                else {
                    this.group.setVisibility(View.GONE);
                }
            }
            // The checks run in this order: unique gives a fully rounded box; then first gives a
            // rounded top, even if the row is also last; then last gives a rounded bottom;
            // otherwise the row gets the square middle background.
            if (contactItem.isUniqueInList()) {
                this.itemView.setBackground(ContactListAdapter.this.context.getResources().getDrawable(R.drawable.gradient_bg_opacity_rounded));
            }
            else if (contactItem.isFirstInList()) {
                this.itemView.setBackground(ContactListAdapter.this.context.getResources().getDrawable(R.drawable.gradient_bg_opacity_rounded_top));
            }
            else if (contactItem.isLastInList()) {
                this.itemView.setBackground(ContactListAdapter.this.context.getResources().getDrawable(R.drawable.gradient_bg_opacity_rounded_bottom));
            }
            else {
                this.itemView.setBackground(ContactListAdapter.this.context.getResources().getDrawable(R.drawable.gradient_bg_opacity));
            }
            if (contactItem.isLastInList()) {
                this.divider.setVisibility(View.GONE);
            }
            else {
                this.divider.setVisibility(View.GONE);
            }
        }
    }
    
    public class FriendContactViewHolder extends BaseContactViewHolder
    {
        public ImageView sendRequestButton;
        public ImageView cancelRequestButton;
        public ImageView removeContactButton;
        public ImageView activeStatusIcon;
        public ImageView inactiveStatusIcon;
        public ImageView goneStatusIcon;
        
        public FriendContactViewHolder(final View view) {
            super(view);
            this.sendRequestButton = (ImageView)view.findViewById(R.id.send_friend_request);
            this.activeStatusIcon = (ImageView)view.findViewById(R.id.active_status_icon);
            this.inactiveStatusIcon = (ImageView)view.findViewById(R.id.inactive_status_icon);
            this.goneStatusIcon = (ImageView)view.findViewById(R.id.gone_status_icon);
            this.cancelRequestButton = (ImageView)view.findViewById(R.id.cancel_friend_request);
            this.removeContactButton = (ImageView)view.findViewById(R.id.remove_contact);
        }
        
        @Override
        public void bind(final ContactItem contactItem, final int n) {
            super.bind(contactItem, n);
            // UiHelper.showForStatus sets the three status icons from the contact's user status.
            UiHelper.showForStatus(contactItem.getUserStatus(), this.activeStatusIcon, this.inactiveStatusIcon, this.goneStatusIcon);
            if (!ContactListAdapter.this.showFriendRequestActions) {
                this.sendRequestButton.setVisibility(View.GONE);
                this.cancelRequestButton.setVisibility(View.GONE);
            }
            else {
                // A pending request swaps send for cancel, so only one of the two is visible. Both
                // buttons still get listeners, mode 0 for send and mode 1 for cancel.
                if (contactItem.isHasWaitingFriendRequest()) {
                    this.sendRequestButton.setVisibility(View.GONE);
                    this.cancelRequestButton.setVisibility(View.VISIBLE);
                }
                else {
                    this.sendRequestButton.setVisibility(View.VISIBLE);
                    this.cancelRequestButton.setVisibility(View.GONE);
                }
                this.sendRequestButton.setOnClickListener(new ContactOptionClickListener(this, contactItem, 0));
                this.cancelRequestButton.setOnClickListener(new ContactOptionClickListener(this, contactItem, 1));
            }
            // The current user never gets a remove button. Mode 2 reports a removal.
            if (ContactListAdapter.this.showRemoveActions && !ContactListAdapter.this.contactStore.isCurrentUser(contactItem.getId())) {
                this.removeContactButton.setVisibility(View.VISIBLE);
                this.removeContactButton.setOnClickListener(new ContactOptionClickListener(this, contactItem, 2));
            }
            else {
                this.removeContactButton.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Friend-request row. Reject uses FriendRequestClickListener mode 0, and accept uses mode 1.
     */
    public class FriendRequestViewHolder extends BaseContactViewHolder
    {
        public ImageView rejectButton;
        public Button acceptButton;
        
        public FriendRequestViewHolder(final View view) {
            super(view);
            this.rejectButton = (ImageView)view.findViewById(R.id.ivReject);
            this.acceptButton = (Button)view.findViewById(R.id.bAccept);
        }
        
        @Override
        public void bind(final ContactItem contactItem, final int n) {
            super.bind(contactItem, n);
            this.rejectButton.setOnClickListener(new FriendRequestClickListener(this, contactItem, 0));
            this.acceptButton.setOnClickListener(new FriendRequestClickListener(this, contactItem, 1));
        }
    }
    
    public class InviteViewHolder extends BaseContactViewHolder
    {
        public static final int DEFAULT_VALUE = 0;
        public Button inviteButton;
        public TextView capitalLetter;
        
        public InviteViewHolder(final View view) {
            super(view);
            this.inviteButton = (Button)view.findViewById(R.id.bInvite);
            this.capitalLetter = (TextView)view.findViewById(R.id.capital_letter);
        }
        
        @Override
        public void bind(final ContactItem contactItem, final int n) {
            super.bind(contactItem, n);
            // The invite button needs both the adapter flag and the project config switch. When
            // hidden, no listener is set here.
            if (!ContactListAdapter.this.canInvite || !ContactListAdapter.this.settingsProvider.getProjectConfig().isAddContactEnabled()) {
                this.inviteButton.setVisibility(View.GONE);
            }
            else {
                this.inviteButton.setOnClickListener(new ClickHandler(this));
                this.inviteButton.setVisibility(View.VISIBLE);
            }
            // submitContacts sets this flag on the first phone contact of each letter, so the
            // letter appears once per group.
            if (contactItem.isFirstWithCapLetter()) {
                this.capitalLetter.setText(String.valueOf(ContactListAdapter.this.getFirstLetter(contactItem)));
                this.capitalLetter.setVisibility(View.VISIBLE);
            }
            else {
                this.capitalLetter.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Search row: a single text line plus a whole-row click through ActionClickListener.
     */
    public class SearchViewHolder extends BindableViewHolder
    {
        /** The adapter this holder belongs to. */
        public final ContactListAdapter outer = ContactListAdapter.this;
        public TextView searchText;
        
        public SearchViewHolder(final View view) {
            super(view);
            this.searchText = (TextView)view.findViewById(R.id.search_text);
        }
        
        @Override
        public void bind(final ContactItem contactItem, final int n) {
            // Fills the search_by string with the contact's name as the search text.
            this.searchText.setText(ContactListAdapter.this.context.getString(R.string.search_by, contactItem.getName()));
            this.itemView.setOnClickListener(new ActionClickListener(this, contactItem));
        }
    }
    
    /**
     * Section title row. Its text is chosen from the header type, and it takes no clicks.
     */
    public class HeaderViewHolder extends BindableViewHolder
    {
        public TextView headerText;
        
        public HeaderViewHolder(final View view) {
            super(view);
            this.headerText = (TextView)view.findViewById(R.id.item_contact_header);
        }
        
        @Override
        public void bind(final ContactItem contactItem, final int n) {
            final String type = contactItem.getType();
            String s = null;
			// oscar_header has no case and falls to the default senior-contacts title, as does any
			// other type.
			switch (type) {
				case "contact_header":
					s = ContactListAdapter.this.context.getString(R.string.phone_contacts);
					break;
				case "friend_request_header":
					s = ContactListAdapter.this.context.getString(R.string.header_friend_requests);
					break;
				case "search_header":
					s = StringUtils.getString(ContactListAdapter.this.context, R.string.add_new_oscar_senior_contact);
					break;
				default:
					s = StringUtils.getString(ContactListAdapter.this.context, R.string.oscar_senior_contacts);
					break;
			}
			
            this.headerText.setText(s);
        }
    }
    
    public static class ContactItemCallback extends DiffUtil.ItemCallback {
        
        /**
         * Rows of different types are never the same item. Within a type, oscar rows match by id,
         * contact rows by name, first name and last name, and friend_request rows by notification
         * id. Every other type, such as headers and search, matches any row of the same type.
         */
        @Override
        public boolean areItemsTheSame(final Object o, final Object o2) {
            final ContactItem contactItem = (ContactItem)o;
            final ContactItem contactItem2 = (ContactItem)o2;
            if (contactItem.getType().equals(contactItem2.getType())) {
                final String type = contactItem.getType();
                boolean equals = false;
                switch (type) {
                    default: {
                        equals = true;
                        break;
                    }
                    case "oscar": {
                        equals = contactItem.getId().equals(contactItem2.getId());
                        break;
                    }
                    case "contact": {
                        // Each field is compared null-safely: two nulls match, and a single null
                        // does not.
                        if (((contactItem.getName() != null) ? contactItem.getName().equals(contactItem2.getName()) : (contactItem2.getName() == null)) && ((contactItem.getFirstName() != null) ? contactItem.getFirstName().equals(contactItem2.getFirstName()) : (contactItem2.getFirstName() == null)) && ((contactItem.getLastName() != null) ? contactItem.getLastName().equals(contactItem2.getLastName()) : (contactItem2.getLastName() == null))) {
                            equals = true;
                            break;
                        }
                        break;
                    }
                    case "friend_request": {
                        // Both rows need a notification with a non-null id.
                        equals = contactItem.getNotification().getId().equals(contactItem2.getNotification().getId());
                        break;
                    }
                }
                return equals;
            }
            return false;
        }
        
        @Override
        public boolean areContentsTheSame(final Object o, final Object o2) {
            final ContactItem contactItem = (ContactItem)o;
            final ContactItem contactItem2 = (ContactItem)o2;
            // An oscar row compares name, image, favourite and status, and its name must be
            // non-null (its image may be null, a user without a picture: bind shows missing_avatar;
            // image.equals threw here on such a user). A friend_request row compares only the name. A contact row compares
            // only the image, with null allowed. Any other type counts as unchanged, so header and
            // search rows are not rebound by the diff.
            final String type = contactItem.getType();
            // DiffUtil only asks this for pairs that areItemsTheSame accepted. Both rows therefore
            // share a type, and the first row's type decides the case.
            boolean equals = false;
            switch (type) {
                case "oscar": {
                    if (contactItem.getName().equals(contactItem2.getName()) && contactItem.getName().equals(contactItem2.getName()) && Objects.equals(contactItem.getImage(), contactItem2.getImage()) && contactItem.isFavourite() == contactItem2.isFavourite() && contactItem.getUserStatus() == contactItem2.getUserStatus()) {
                        equals = true;
                        break;
                    }
                    break;
                }
                case "friend_request": {
                    equals = contactItem.getName().equals(contactItem2.getName());
                    break;
                }
                case "contact": {
                    equals = Objects.equals(contactItem.getImage(), contactItem2.getImage());
                    break;
                }
                default: {
                    equals = true;
                    break;
                }
            }
            return equals;
        }
    }
    
    /**
     * Callbacks for row actions. Within this class the listener is only checked for null before
     * the star label is wired.
     */
    public interface ContactListener
    {
        void onItemClicked(final ContactItem contactItem);
        
        void onSearchClicked(final String s);
        
        void onInviteClicked(final ContactItem contactItem);
        
        void onSendFriendRequest(final ContactItem contactItem, final int n);
        
        void onCancelFriendRequest(final ContactItem contactItem);
        
        void onRemoveContact(final ContactItem contactItem);
        
        void onContactSettings(final ContactItem contactItem, final int n);
        
        void onAcceptOrRejectRequest(final ContactItem contactItem);
    }
}
