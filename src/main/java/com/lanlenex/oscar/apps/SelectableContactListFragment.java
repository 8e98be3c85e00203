/*
 * Reuses the contact list so the user can toggle favourites for a given user, and reports the
 * changes when the view goes away. onCreate reads userID, favourites and the contact arrays from
 * the arguments and writes the id back as senior_id before the superclass onCreate. It then
 * obtains a FavouriteChangesViewModel whose class depends on contactSessionManager and that id.
 * Taps go through onContactSettings, which flips an item's favourite flag and records it in
 * addedFavourites or removedFavourites. onDestroyView pushes both lists to the view model, merges
 * them into favourites, sends the result to allContacts and resets the lists.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import app.actions.ContactListAdapter;

import app.viewmodel.FavouriteChangesViewModel;

import app.ui2.BundleKeyChecker;
import app.ui2.SelectableContactListFragmentArgs;
import app.ui2.ViewModels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.di2.AppComponent;

import app.support.NumberUtils;

public class SelectableContactListFragment extends ContactListFragment {
    public app.launcher.AppPreferences contactSessionManager;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Starts as an immutable empty list. onCreate replaces it with a mutable ArrayList when
     * arguments exist, because onDestroyView removes from it and adds to it.
     */
    public List<ContactItem> favourites = Collections.emptyList();
    /**
     * Contacts turned into favourites during this view's life. A primary key never sits in both
     * this list and removedFavourites, because each toggle purges matching entries from the other
     * list.
     */
    public List<ContactItem> addedFavourites = new ArrayList<>();
    public List<ContactItem> removedFavourites = new ArrayList<>();
    /**
     * Holds the oscarContacts argument. When it is non-null it becomes the contacts source, and
     * getFriends switches to an empty LiveData.
     */
    public MutableLiveData<List<ContactItem>> favouritesLiveData;
    public FavouriteChangesViewModel contactsViewModel;

    public SelectableContactListFragment() {
    }

    @Override
    public ContactListAdapter createAdapter() {
        return new ContactListAdapter(getActivity(), configManager, contactSessionManager, false, false, false, true, this);
    }

    @Override
    public LiveData<List<NotificationModel>> getFriendRequests() {
        // Friend requests and phone contacts are never listed here, so both return fresh LiveData
        // with no value.
        return new MutableLiveData<>();
    }

    @Override
    public LiveData<List<ContactItem>> getContactsLiveData() {
        // Falls back to an empty LiveData when no oscarContacts array was given.
        return favouritesLiveData != null ? favouritesLiveData : new MutableLiveData<>();
    }

    @Override
    public LiveData<List<FullUser>> getFriends() {
        // Only one source carries data: friends come from the database query only when
        // favouritesLiveData is null.
        return favouritesLiveData != null ?
                new MutableLiveData<>() : contactRepository.friendDao.observeUsersById(this.viewModel2.userId);
    }

    @Override
    public LiveData<List<PhoneContact>> getPhoneContacts() {
        return new MutableLiveData<>();
    }

    @Override
    public void onSendFriendRequest(ContactItem contactItem, int position) {
        // A send-request action is handled exactly like a favourite toggle.
        onContactSettings(contactItem, position);
    }

    @Override
    public void onContactSettings(ContactItem contactItem, int position) {
        // While offline, a tap only shows the network error and changes no state.
        if (!NumberUtils.isOnline(getActivity())) {
            NumberUtils.showNetworkError(getActivity());
        } else {
            // The new state is the opposite of the current flag. Example: tapping non-favourite A
            // adds A to addedFavourites, drops A's key from removedFavourites and sends a one-item
            // list to recentContacts. Tapping A again moves it to removedFavourites and sends it
            // to favoriteContacts instead.
            boolean add = !contactItem.isFavourite();
            if (add) {
                addedFavourites.add(contactItem);
                Iterator<ContactItem> iterator = removedFavourites.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().sameContactByPrimaryKey(contactItem)) {
                        iterator.remove();
                    }
                }
                contactsViewModel.recentContacts.n(Collections.singletonList(contactItem));
            } else {
                removedFavourites.add(contactItem);
                Iterator<ContactItem> iterator = addedFavourites.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().sameContactByPrimaryKey(contactItem)) {
                        iterator.remove();
                    }
                }
                contactsViewModel.favoriteContacts.n(Collections.singletonList(contactItem));
            }
            // The flag is set on the tapped item and on contactItems at the same position, and the
            // adapter row is redrawn. For this, position must be a valid index into contactItems.
            contactItem.setFavourite(add);
            contactAdapter.notifyItemChanged(position);
            contactItems.get(position).setFavourite(add);
        }
    }

    @Override
    public void setTitle(View view) {
        ((TextView) view.findViewById(R.id.contacts_title)).setText(R.string.favourites);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent comp = (AppComponent) getOscarApplication().component;
        this.repository = comp.uploadProvider.get();
        this.audioPermissionRequest = comp.sessionProvider.get();
        this.analyticsTracker = comp.createCacheHelper();
        this.itemCache = comp.dataSourceProvider.get();
        this.preferenceStore = comp.createRequestHelper();
        this.uiState = comp.workerProvider.get();
        this.rxBus = comp.databaseProvider.get();
        this.configManager = comp.pageProvider.get();
        this.sessionManager = comp.preferencesProvider.get();
        this.contactRepository = comp.settingsProvider.get();
        this.userRepository = comp.itemDaoProvider.get();
        this.contactService = comp.authProvider.get();
        this.phoneContactRepository = comp.exporterProvider.get();
        this.contactSessionManager = comp.preferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args;
        if (getArguments() != null) {
            args = this.getArguments();
            HashMap<String, Object> arguments = new HashMap<>();

            // userID and favourites must be present and non-null. oscarContacts and phoneContacts
            // must be present but may hold null.
            if (BundleKeyChecker.hasBundleKey(SelectableContactListFragmentArgs.class, args, "userID")) {
                String usId = args.getString("userID");
                if (usId != null) {
                    arguments.put("userID", usId);
                } else {
                    throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"userID\" is missing and does not have an android:defaultValue");
            }

            if (args.containsKey("favourites")) {
                Parcelable[] favs = args.getParcelableArray("favourites");
                ContactItem[] converted1 = null;
                if (favs != null) {
                    // The Parcelable array is copied into a ContactItem array. System.arraycopy
                    // throws ArrayStoreException if any element is not a ContactItem.
                    converted1 = new ContactItem[favs.length];
                    System.arraycopy(favs, 0, converted1, 0, favs.length);
                }

                if (converted1 != null) {
                    arguments.put("favourites", converted1);
                } else {
                    throw new IllegalArgumentException("Argument \"favourites\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"favourites\" is missing and does not have an android:defaultValue");
            }

            if (args.containsKey("oscarContacts")) {
                Parcelable[] oscar = args.getParcelableArray("oscarContacts");
                ContactItem[] converted1 = null;
                if (oscar != null) {
                    converted1 = new ContactItem[oscar.length];
                    System.arraycopy(oscar, 0, converted1, 0, oscar.length);
                }

                arguments.put("oscarContacts", converted1);
            } else {
                throw new IllegalArgumentException("Required argument \"oscarContacts\" is missing and does not have an android:defaultValue");
            }

            if (args.containsKey("phoneContacts")) {
                Parcelable[] phone = args.getParcelableArray("phoneContacts");
                ContactItem[] converted1 = null;
                if (phone != null) {
                    converted1 = new ContactItem[phone.length];
                    System.arraycopy(phone, 0, converted1, 0, phone.length);
                }

                arguments.put("phoneContacts", converted1);
            } else {
                throw new IllegalArgumentException("Required argument \"phoneContacts\" is missing and does not have an android:defaultValue");
            }

            // The array is copied into an ArrayList because the list from Arrays.asList cannot
            // grow or shrink.
            this.favourites = new ArrayList<>(Arrays.asList(((ContactItem[]) arguments.get("favourites"))));
            ContactItem[] oscar = ((ContactItem[]) arguments.get("oscarContacts"));
            // A null oscarContacts leaves favouritesLiveData null, which makes getFriends query
            // the database.
            if (oscar != null) {
                this.favouritesLiveData = new MutableLiveData<>();
                // postValue sets the value asynchronously on the main thread.
                favouritesLiveData.postValue(oscar != null ? new ArrayList<>(Arrays.asList(oscar)) : null);
            }
            this.seniorId = ((String) arguments.get("userID"));
            // The id is written back into the same arguments Bundle under senior_id.
            this.getArguments().putString("senior_id", seniorId);
        }
        super.onCreate(savedInstanceState);
        // The view model is obtained with the activity, so the changes pushed in onDestroyView go
        // to an instance that other screens of that activity can reach.
        Class clazz = FavouriteChangesViewModel.selectViewModelClass(this.contactSessionManager, this.seniorId);
        this.contactsViewModel = (FavouriteChangesViewModel) ViewModels.getViewModel(this.getActivity(), clazz);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // On top of the superclass layout, the add-contact row is hidden and the close button is
        // shown.
        addContactLayout.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        
        return view;
    }

    @Override
    public void onDestroyView() {
        // Example: favourites [A, B], added [C] and removed [B] give favourites [A, C], which is
        // sent to allContacts. Removal here matches by getId, while onContactSettings pairs
        // entries by primary key.
        FavouriteChangesViewModel vm = contactsViewModel;
        List<ContactItem> favourites = this.favourites;
        List<ContactItem> previousLastFavourites = addedFavourites;
        List<ContactItem> newFavourites = removedFavourites;
        // Both change lists are sent to the view model before they are merged into favourites.
        vm.recentContacts.n(previousLastFavourites);
        vm.favoriteContacts.n(newFavourites);
        ArrayList<String> ids = new ArrayList<>();
        Iterator<ContactItem> contactIterator = newFavourites.iterator();
        while (contactIterator.hasNext()) {
            String id = contactIterator.next().getId();
            ids.add(id);
        }
        Iterator<ContactItem> favouritesIterator = favourites.iterator();
        while (favouritesIterator.hasNext()) {
            if (ids.contains(favouritesIterator.next().getId())) {
                favouritesIterator.remove();
            }
        }
        // Removed favourites are gone; add the newly selected ones
        favourites.addAll(previousLastFavourites);
        vm.allContacts.n(favourites);
        // New lists are created instead of calling clear(), so the instances just handed to the
        // view model are left unchanged.
        this.addedFavourites = new ArrayList<>();
        this.removedFavourites = new ArrayList<>();
        super.onDestroyView();
    }

    @Override
    public boolean shouldShowFriendRequests() {
        return false;
    }

}
