/*
 * Binds one contact row: it maps seventeen views, five of them included button layouts, and fills
 * them from an AdminViewModel and its contact. Changes arrive as bits in dirtyFlags. setViewModel,
 * onFieldChange and invalidateAll set those bits under the object lock, and requestRebind then
 * leads the framework to call executeBindings. That method snapshots and clears the bits and
 * refreshes only the view groups whose mask matches. Bit 128, full invalidation, also applies the
 * fixed backgrounds, icons and labels of the included buttons, and every pass ends by flushing the
 * five child bindings.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.AdminViewModel;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.util.uicomponents.CircularImageView;

/**
 * Field names such as title, avatar and deleteButton come from AppItemBinding, and the positional
 * super call decides which view slot each one holds.
 */
public class ContactButtonsBinding extends AppItemBinding  {

    /**
     * The seventeen slots match the view count passed to mapBindings, and only slot 0, the root
     * layout, lists included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(17);

    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 128 before
     * any binding pass.
     */
    public long dirtyFlags = -1;
    static {
        // layouts, indexes and layoutIds are parallel arrays, so the i-th layout name goes with
        // the i-th binding index and the i-th layout id: four button_round_with_title and one
        // button_with_icon.
        String[] includedLayouts = {"button_round_with_title", "button_round_with_title", "button_round_with_title",
                "button_round_with_title", "button_with_icon"};
        INCLUDES.layouts[0] = includedLayouts;
        // The included bindings land at indexes 10 to 14 of the bindings array, which the private
        // constructor reads back as the button bindings.
        INCLUDES.indexes[0] = new int[] { 10, 11, 12, 13, 14 };
        INCLUDES.layoutIds[0] = new int[] { com.lanlenex.silvertech.R.layout.button_round_with_title,
                com.lanlenex.silvertech.R.layout.button_round_with_title,
                com.lanlenex.silvertech.R.layout.button_round_with_title,
                com.lanlenex.silvertech.R.layout.button_round_with_title,
                com.lanlenex.silvertech.R.layout.button_with_icon };
        VIEW_IDS = new SparseIntArray();
        // Views with an id but no binding expression are found by id and stored at indexes 15 and
        // 16.
        VIEW_IDS.put(com.lanlenex.silvertech.R.id.ivBack, 15);
        VIEW_IDS.put(com.lanlenex.silvertech.R.id.ivMenu, 16);
    }

    public ContactButtonsBinding(DataBindingComponent bindingComponent, View rootView) {
        // mapBindings walks the view tree once and returns the 17-element array that the private
        // constructor unpacks.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 17, INCLUDES, VIEW_IDS));
    }

    private ContactButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching the ids 0 to 5 handled in
        // onFieldChange. Each cast must match the view type at its index, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 6
                , (ImageView) bindings[3]
                , (TextView) bindings[9]
                , (ContactActionBinding) bindings[12]
                , (ContactActionBinding) bindings[13]
                , (ContactActionBinding) bindings[11]
                , (AbstractListItemBinding) bindings[14]
                , (ContactActionBinding) bindings[10]
                , (CircularImageView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[15]
                , (ImageView) bindings[16]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[8]
                , (ImageView) bindings[1]
        );
        // Clears the tags that mapBindings used to locate these views.
        icon.setTag(null);
        title.setTag(null);
        // Each included binding that exists is registered as contained, so it follows this
        // binding's lifecycle owner.
        if (primaryButton != null) {
            setContainedBinding(primaryButton);
        }
        if (editButton != null) {
            setContainedBinding(editButton);
        }
        if (removeButton != null) {
            setContainedBinding(removeButton);
        }
        if (requestButton != null) {
            setContainedBinding(requestButton);
        }
        if (deleteButton != null) {
            setContainedBinding(deleteButton);
        }
        avatar.setTag(null);
        subtitle.setTag(null);
        status.setTag(null);
        badgeIcon.setTag(null);
        arrowIcon.setTag(null);
        container.setTag(null);
        extraText.setTag(null);
        extraIcon.setTag(null);
        // Stores this binding on the root view so that it can be fetched from the view later.
        root.setTag(com.lanlenex.silvertech.R.id.dataBinding, this);
        // Schedules the first full pass with bit 128.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Works on a local copy. The branch bits ORed in below change only the copy, while changes
        // that arrive during the pass set fresh bits in the field and cause another pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AdminViewModel viewModel = this.viewModel;
        Drawable callIcon = null;
        // 208 is 128 | 64 | 16, meaning full invalidation, a viewModel change with property id 2,
        // or a new viewModel. The texts and the contact-type visibilities depend on these bits.
        long contactDirtyFlags = dirtyFlags & 208;
        String favouriteText;
        String callText;
        int arrowIconVisibility;
        int requestButtonVisibility;
        String name;
        String numbers;
        int extraIconVisibility;
        String email;
        int avatarVisibility;
        int badgeIconVisibility;
        int iconVisibility;
        int adminButtonsVisibility;
        int phoneDetailsVisibility;
        if (contactDirtyFlags != 0) {
            ContactItem contact;
            // A null viewModel gives a null contact, which sets the texts to null and turns every
            // contact flag false.
            if (viewModel != null) {
                contact = viewModel.contact;
            } else {
                contact = null;
            }
            boolean favourite;
            boolean oscarContact;
            boolean phoneContact;
            if (contact != null) {
                email = contact.getEmail();
                favourite = contact.isFavourite();
                name = contact.getName();
                numbers = contact.getNumbers();
                oscarContact = contact.isOscarContact();
                phoneContact = contact.isPhoneContact();
            } else {
                email = null;
                name = null;
                numbers = null;
                phoneContact = false;
                favourite = false;
                oscarContact = false;
            }
            if (contactDirtyFlags != 0) {
                if (favourite) {
                    dirtyFlags |= 2097152;
                } else {
                    dirtyFlags |= 1048576;
                }
            }
            if ((dirtyFlags & 208) != 0) {
                if (oscarContact) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            if ((dirtyFlags & 208) != 0) {
                if (phoneContact) {
                    dirtyFlags |= 512;
                    dirtyFlags |= 8388608;
                } else {
                    dirtyFlags |= 256;
                    dirtyFlags |= 4194304;
                }
            }
            // Example: a favourite contact shows remove_from_fav_full in title, and any other
            // contact shows add_to_fav_full.
            favouriteText = title.getResources().getString(favourite ? com.lanlenex.silvertech.R.string.remove_from_fav_full : com.lanlenex.silvertech.R.string.add_to_fav_full);
            if (oscarContact) {
                // INVISIBLE keeps the layout space.
                extraIconVisibility = View.VISIBLE;
            } else {
                extraIconVisibility = View.INVISIBLE;
            }
            int hiddenVisibility = View.GONE;
            // Phone contacts show the numbers and email rows; other contacts drop those rows with
            // GONE, while the avatar below only turns INVISIBLE.
            if (phoneContact) {
                phoneDetailsVisibility = View.VISIBLE;
            } else {
                phoneDetailsVisibility = View.GONE;
            }
            if (phoneContact) {
                avatarVisibility = View.VISIBLE;
            } else {
                avatarVisibility = View.INVISIBLE;
            }
            // 144 is 128 | 16, so the call icon, the call text and the status and admin
            // visibilities are recomputed only for a new viewModel or a full invalidation, not
            // when bit 64 is the only one set.
            long viewModelDirtyFlags = dirtyFlags & 144;
            if (viewModelDirtyFlags != 0) {
                boolean remoteHelpAvailable;
                boolean showIcon;
                boolean showBadgeIcon;
                boolean showArrowIcon;
                boolean showAdminButtons;
                if (viewModel != null) {
                    // Contacts whose isOscarContact is true get the videocam icon and video_call
                    // text; all others get the phone icon and phone_call text.
                    int callIconId = viewModel.contact.isOscarContact() ? com.lanlenex.silvertech.R.drawable.ic_videocam_white
                            : com.lanlenex.silvertech.R.drawable.ic_phone_call_white;
                    callIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(viewModel.context, callIconId);
                    remoteHelpAvailable = viewModel.canRequestAdmin();
                    // The user status picks one of three indicators: 2 shows icon, 0 shows the
                    // badge and 1 shows the arrow. Any other value leaves all three INVISIBLE.
                    showIcon = viewModel.contact.getUserStatus() == 2;
                    showBadgeIcon = viewModel.contact.getUserStatus() == 0;
                    showArrowIcon = viewModel.contact.getUserStatus() == 1;
                    int callTextId = viewModel.contact.isOscarContact() ? com.lanlenex.silvertech.R.string.video_call
                            : com.lanlenex.silvertech.R.string.phone_call;
                    callText = viewModel.context.getString(callTextId);
                    // The admin buttons need all three conditions: isOscarContact, isCanAdmin, and
                    // remote management enabled in the project config.
                    showAdminButtons = viewModel.contact.isOscarContact() && viewModel.contact.isCanAdmin()
                            && viewModel.configStore.getProjectConfig().isRemoteManagementEnabled();
                } else {
                    callText = null;
                    showArrowIcon = false;
                    showIcon = false;
                    showAdminButtons = false;
                    remoteHelpAvailable = false;
                    showBadgeIcon = false;
                }
                if (viewModelDirtyFlags != 0) {
                    if (remoteHelpAvailable) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }
                if ((dirtyFlags & 144) != 0) {
                    if (showIcon) {
                        dirtyFlags |= 33554432;
                    } else {
                        dirtyFlags |= 16777216;
                    }
                }
                if ((dirtyFlags & 144) != 0) {
                    if (showBadgeIcon) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                if ((dirtyFlags & 144) != 0) {
                    if (showArrowIcon) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                if ((dirtyFlags & 144) != 0) {
                    if (showAdminButtons) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
                arrowIconVisibility = showArrowIcon ? View.VISIBLE : View.INVISIBLE;
                // Hidden request and admin buttons use GONE so the row collapses, while the status
                // indicators use INVISIBLE and keep their space.
                requestButtonVisibility = remoteHelpAvailable ? View.VISIBLE : View.GONE;
                badgeIconVisibility = showBadgeIcon ? View.VISIBLE : View.INVISIBLE;
                iconVisibility = showIcon ? View.VISIBLE : View.INVISIBLE;
                adminButtonsVisibility = showAdminButtons ? View.VISIBLE : hiddenVisibility;
            } else {
                callText = null;
                // Reached when bit 64 is the only mask bit set; these zeros are never applied,
                // because the 144 block below does not run.
                adminButtonsVisibility = 0;
                requestButtonVisibility = 0;
                iconVisibility = 0;
                arrowIconVisibility = 0;
                badgeIconVisibility = 0;
            }
        } else {
            // No mask bit is set here, so none of the guarded update blocks below runs; only the
            // child flush at the end still happens.
            name = null;
            numbers = null;
            callText = null;
            favouriteText = null;
            email = null;
            adminButtonsVisibility = 0;
            requestButtonVisibility = 0;
            badgeIconVisibility = 0;
            avatarVisibility = 0;
            iconVisibility = 0;
            arrowIconVisibility = 0;
            phoneDetailsVisibility = 0;
            extraIconVisibility = 0;
        }
        // Applies the viewModel-derived values. primaryButton and editButton share one visibility,
        // and deleteButton receives the call icon and call text.
        if ((dirtyFlags & 144) != 0) {
            icon.setVisibility(iconVisibility);
            primaryButton.getRoot().setVisibility(adminButtonsVisibility);
            editButton.getRoot().setVisibility(adminButtonsVisibility);
            requestButton.getRoot().setVisibility(requestButtonVisibility);
            deleteButton.setLeftIcon(callIcon);
            deleteButton.setContactName(callText);
            badgeIcon.setVisibility(badgeIconVisibility);
            arrowIcon.setVisibility(arrowIconVisibility);
        }
        // Applies the contact-derived values. status and extraText share phoneDetailsVisibility,
        // so both show or collapse together.
        if ((dirtyFlags & 208) != 0) {
            TextViewBindingAdapter.setText(title, favouriteText);
            avatar.setVisibility(avatarVisibility);
            TextViewBindingAdapter.setText(subtitle, name);
            TextViewBindingAdapter.setText(status, numbers);
            status.setVisibility(phoneDetailsVisibility);
            TextViewBindingAdapter.setText(extraText, email);
            extraText.setVisibility(phoneDetailsVisibility);
            extraIcon.setVisibility(extraIconVisibility);
        }
        // Only a full invalidation (bit 128) applies these fixed backgrounds, icons and labels, so
        // they are set once after construction and again after each invalidateAll.
        if ((dirtyFlags & 128) != 0) {
            primaryButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanlenex.silvertech.R.drawable.circe_green_phone));
            primaryButton.setLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanlenex.silvertech.R.drawable.ic_instant_call_white_48dp));
            primaryButton.setContactName(getRoot().getResources().getString(com.lanlenex.silvertech.R.string.auto_answer));
            editButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanlenex.silvertech.R.drawable.circe_grey_middle));
            editButton.setLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanlenex.silvertech.R.drawable.ic_settings));
            editButton.setContactName(getRoot().getResources().getString(com.lanlenex.silvertech.R.string.manage));
            removeButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanlenex.silvertech.R.drawable.circle_blue));
            removeButton.setCallEnabled(Boolean.TRUE);
            removeButton.setLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanlenex.silvertech.R.drawable.message));
            removeButton.setContactName(getRoot().getResources().getString(com.lanlenex.silvertech.R.string.send_message));
            requestButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanlenex.silvertech.R.drawable.rounded_corners_blue));
            requestButton.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanlenex.silvertech.R.drawable.remote_help));
            requestButton.setTitle(getRoot().getResources().getString(com.lanlenex.silvertech.R.string.request_remote_help));
            deleteButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanlenex.silvertech.R.drawable.circe_green_phone));
        }
        // The children are flushed on every pass, whatever the flags, so the values set on them
        // above are drawn now and their own pending changes are applied too.
        deleteButton.executePendingBindings();
        removeButton.executePendingBindings();
        primaryButton.executePendingBindings();
        editButton.executePendingBindings();
        requestButton.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own bits under the lock first; after that, any child with pending work also
        // counts, checked in flush order.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (deleteButton.hasPendingBindings()) {
            return true;
        }
        if (removeButton.hasPendingBindings()) {
            return true;
        }
        if (primaryButton.hasPendingBindings()) {
            return true;
        }
        if (editButton.hasPendingBindings()) {
            return true;
        }
        if (requestButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 128 is in both masks 208 and 144, so one pass
            // refreshes every view group without the other bits.
            dirtyFlags = 128;
        }
        // The children are invalidated too, so their own full pass runs when they are flushed.
        deleteButton.invalidateAll();
        removeButton.invalidateAll();
        primaryButton.invalidateAll();
        editButton.invalidateAll();
        requestButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localizedFieldId, Object object, int fieldChangeFlags) {
        // Each localized field id owns one bit: ids 0 to 3 are the ContactActionBinding children
        // (bits 1, 2, 4 and 8), id 4 is the viewModel, and id 5 is the AbstractListItemBinding
        // child (bit 32). The child bits fall in neither mask, so they only make
        // hasPendingBindings true and start a pass that flushes the children. Returning true tells
        // the framework to schedule a rebind.
        switch (localizedFieldId) {
            case 0: {
                ContactActionBinding button = (ContactActionBinding) object;
                // Flag 0 means the object as a whole changed; any other flag returns false and
                // causes no rebind.
                if (fieldChangeFlags == 0) {
                    synchronized (this) {
                        dirtyFlags = dirtyFlags | 1;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                ContactActionBinding button = (ContactActionBinding) object;
                if (fieldChangeFlags == 0) {
                    synchronized (this) {
                        dirtyFlags = dirtyFlags | 2;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                ContactActionBinding button = (ContactActionBinding) object;
                if (fieldChangeFlags == 0) {
                    synchronized (this) {
                        dirtyFlags = dirtyFlags | 4;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                ContactActionBinding button = (ContactActionBinding) object;
                if (fieldChangeFlags == 0) {
                    synchronized (this) {
                        dirtyFlags = dirtyFlags | 8;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                AdminViewModel changedViewModel = (AdminViewModel) object;
                // For the viewModel, flag 0 sets bit 16 and property id 2 sets bit 64, while any
                // other id returns false. Example: a change with id 2 sets 64, so executeBindings
                // refreshes the contact texts (mask 208) but not the call icon (mask 144).
                if (fieldChangeFlags == 0) {
                    synchronized (this) {
                        dirtyFlags = dirtyFlags | 16;
                    }
                } else {
                    if (fieldChangeFlags != 2) {
                        return false;
                    }
                    synchronized (this) {
                        dirtyFlags = dirtyFlags | 64;
                    }
                }
                return true;
            }
            case 5: {
                AbstractListItemBinding button = (AbstractListItemBinding) object;
                if (fieldChangeFlags == 0) {
                    synchronized (this) {
                        dirtyFlags = dirtyFlags | 32;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(AdminViewModel variable) {
        // Registering the viewModel under id 4 sends its change notifications to onFieldChange
        // case 4.
        updateRegistration(4, variable);
        this.viewModel = variable;
        synchronized(this) {
            // Bit 16 falls in both masks, 208 and 144, so every view that depends on the viewModel
            // is refreshed.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
}
