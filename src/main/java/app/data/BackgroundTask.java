/*
 * Wraps one of eight data-loading jobs in a Callable so an executor can run it and return its
 * result. Each constructor stores a type code with a target object and one argument, and call()
 * casts both back according to that code. Types 0, 1, 2, 4 and 5 are single DAO or service
 * lookups. Type 3 rebuilds the phone contact table from the messaging provider, and type 6 turns
 * pending friend and admin requests into Bundles. Any other code, which only the type 7
 * constructor sets, goes to WebRtcAudioRecord.a.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.db.model.ConversationContact;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.model.remote.AdminRequest;
import com.lanlenex.oscar.model.remote.DataLoadResponse;
import com.lanlenex.oscar.model.remote.FriendRequest;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.amazon.chime.webrtc.audio.WebRtcAudioRecord;

import app.viewmodel2.SessionViewModel;

public final class BackgroundTask implements Callable {
    // selects which of the tasks below call() runs
    public final int type;
    /**
     * Receiver of the task; call() casts it to the class that matches type, and each constructor
     * stores a matching pair.
     */
    public final Object target;
    /**
     * Single input for the task: a key, ID, ID list, Context, AudioRecord or DataLoadResponse,
     * depending on type.
     */
    public final Object argument;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.type;
        if (i == 0) {
            return ((RepositoryHolder) this.target).dataStore.getAll((String) this.argument);
        }
        if (i == 1) {
            ContactRepository contactRepository = (ContactRepository) this.target;
            return contactRepository.store.getContacts((String) this.argument);
        }
        if (i == 2) {
            GroupChatSaver groupChatSaver = (GroupChatSaver) this.target;
            return groupChatSaver.groupChatDao.findGroupChat((String) this.argument);
        }
        // Type 3 reads every row of the mms-sms canonical-addresses provider into
        // ConversationContact objects. It then uses them to query phone contacts and replaces the
        // stored contact table with the result.
        if (i == 3) {
            ContactsRepository contactsRepository = (ContactsRepository) this.target;
            Context context = (Context) this.argument;
            Objects.requireNonNull(contactsRepository);
            ArrayList<ConversationContact> contacts = new ArrayList<>();
            Uri uri = Uri.parse("content://mms-sms/canonical-addresses");
            // try-with-resources closes the cursor; a null cursor leaves the list empty.
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            String conversationId = cursor.getString(cursor.getColumnIndex("_id"));
                            String address = cursor.getString(cursor.getColumnIndex("address"));
                            ConversationContact conversationContact = new ConversationContact();
                            conversationContact.setConversationId(conversationId);
                            conversationContact.setPhoneNumber(address);
                            // The name column is optional: getColumnIndex returns -1 when it is
                            // absent, and the contact name then stays unset.
                            if (cursor.getColumnIndex("name") != -1) {
                                conversationContact.setContactName(cursor.getString(cursor.getColumnIndex("name")));
                            }
                            contacts.add(conversationContact);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                // A failure while reading stops the loop but keeps the rows already added, so a
                // partial list still flows on.
                e.printStackTrace();
            }
            // Stays null when the query throws, and in that case the stored table is left as it
            // was.
            List<PhoneContact> phoneContacts = null;
            try {
                phoneContacts = contactsRepository.queryPhoneContacts(context, contacts);
            } catch (Exception e2) {
                FirebaseCrashlytics.getInstance().recordException(e2);
            }
            // Emails are optional, so a failure while attaching them is reported but the contacts
            // are still saved. deleteAll before insertAll makes the table hold only this run's
            // contacts.
            if (phoneContacts != null) {
                try {
                    contactsRepository.attachEmails(context, phoneContacts);
                } catch (Exception e3) {
                    FirebaseCrashlytics.getInstance().recordException(e3);
                }
                contactsRepository.contactsSource.deleteAll();
                contactsRepository.contactsSource.insertAll(phoneContacts);
            }
            // The caller gets the conversation contacts, not the phone contacts, whether or not
            // saving succeeded.
            return contacts;
        }
        if (i == 4) {
            return ((RideStore) this.target).rideService.getById((String) this.argument);
        }
        if (i == 5) {
            UserRepository userRepository = (UserRepository) this.target;
            return userRepository.userDao.getByIds((List) this.argument);
        }
        if (i != 6) {
            return WebRtcAudioRecord.a((WebRtcAudioRecord) this.target, (AudioRecord) this.argument);
        }
        // Type 6 builds one Bundle per request: friend requests come first, tagged type 6, then
        // admin requests, tagged type 14.
        SessionViewModel sessionViewModel = (SessionViewModel) this.target;
        DataLoadResponse dataLoadResponse = (DataLoadResponse) this.argument;
        Objects.requireNonNull(sessionViewModel);
        ArrayList requests = new ArrayList();
        Iterator<FriendRequest> friendIterator = dataLoadResponse.getPendingRequests().iterator();
        while (friendIterator.hasNext()) {
            FriendRequest next = friendIterator.next();
            // Friend requests without user data are skipped.
            if (next.getUsersData() != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 6);
                FullUser originator = next.getUsersData().getOriginator();
                FullUser contact = next.getUsersData().getContact();
                bundle.putString("from_avatarUrl", originator.getAvatarUrl());
                bundle.putString("from_first", originator.getFirst());
                bundle.putString("from_last", originator.getLast());
                bundle.putString("from_id", originator.getUserID());
                bundle.putInt("from_userStatus", originator.getUserStatus());
                bundle.putString("from_request", next.getFriendRequestId());
                // for_me is true when the request's contact has the user ID stored in preferences;
                // admin bundles carry no for_me key.
                bundle.putBoolean("for_me", contact.getUserID().equals(sessionViewModel.preferences.getUserId()));
                bundle.putString("to_first", contact.getFirst());
                bundle.putString("to_last", contact.getLast());
                requests.add(bundle);
            }
        }
        Iterator<AdminRequest> adminIterator = dataLoadResponse.getAdminRequests().iterator();
        while (adminIterator.hasNext()) {
            AdminRequest adminRequest = adminIterator.next();
            // The Bundle is made before the null check but is added only when user data is
            // present.
            Bundle adminBundle = new Bundle();
            adminBundle.putInt("type", 14);
            if (adminRequest.getUserData() != null) {
                FullUser adminOriginator = adminRequest.getUserData().getOriginator();
                FullUser adminContact = adminRequest.getUserData().getContact();
                adminBundle.putString("from_avatarUrl", adminOriginator.getAvatarUrl());
                adminBundle.putString("from_first", adminOriginator.getFirst());
                adminBundle.putString("from_last", adminOriginator.getLast());
                adminBundle.putString("from_id", adminOriginator.getUserID());
                adminBundle.putInt("from_userStatus", adminOriginator.getUserStatus());
                adminBundle.putString("from_request", adminRequest.getAdminRequestId());
                adminBundle.putString("to_first", adminContact.getFirst());
                adminBundle.putString("to_last", adminContact.getLast());
                requests.add(adminBundle);
            }
        }
        return requests;
    }

    public BackgroundTask(ContactsRepository contactsRepository, Context context) {
        this.type = 3;
        this.target = contactsRepository;
        this.argument = context;
    }

    public BackgroundTask(RideStore rideStore, String rideId) {
        this.type = 4;
        this.target = rideStore;
        this.argument = rideId;
    }

    public BackgroundTask(RepositoryHolder repositoryHolder, String key) {
        this.type = 0;
        this.target = repositoryHolder;
        this.argument = key;
    }

    public BackgroundTask(ContactRepository contactRepository, String userId) {
        this.type = 1;
        this.target = contactRepository;
        this.argument = userId;
    }

    public BackgroundTask(UserRepository userRepository, List ids) {
        this.type = 5;
        this.target = userRepository;
        this.argument = ids;
    }

    public BackgroundTask(GroupChatSaver groupChatSaver, String chatId) {
        this.type = 2;
        this.target = groupChatSaver;
        this.argument = chatId;
    }

    /**
     * call() never tests for 7; this task reaches the WebRtcAudioRecord branch through the
     * fallback for codes other than 0 to 6.
     */
    public BackgroundTask(WebRtcAudioRecord webRtcAudioRecord, AudioRecord audioRecord) {
        this.type = 7;
        this.target = webRtcAudioRecord;
        this.argument = audioRecord;
    }

    public BackgroundTask(SessionViewModel sessionViewModel, DataLoadResponse dataLoadResponse) {
        this.type = 6;
        this.target = sessionViewModel;
        this.argument = dataLoadResponse;
    }
}
