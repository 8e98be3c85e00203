/*
 * Reads the device contacts provider through a ContentResolver to build PhoneContact and
 * ContactItem objects, link contacts to conversations by phone number, and fill in emails and
 * photos. getContacts instead returns the stored list from PhoneContactDao. Every query runs
 * synchronously on the calling thread and needs the caller to hold contacts-read permission.
 * attachEmails, queryPhoneContacts and attachPhotos close their cursor in a hand-written
 * try-with-resources pattern. On an exception the cursor is closed, a failing close is added as
 * suppressed and the exception is rethrown; on success it is closed after the loop.
 */
package app.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.lifecycle.LiveData;

import app.callbacks2.FilterPredicate;
import app.dao.PhoneContactDao;
import app.executor.ExecutorHolder;
import app.support.CollectionUtils;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.ConversationContact;
import com.lanlenex.oscar.db.model.PhoneContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsRepository
{
    public static final int NO_FLAG = 0;

    public ContactsRepository(ExecutorHolder conversationExecutor, PhoneContactDao contactsSource)
    {
        new HashMap<>();
        this.conversationExecutor = conversationExecutor;
        this.contactsSource = contactsSource;
    }

    /**
     * Scans every email row in the provider, not only those of the given contacts, and sets email
     * in place on the matching contact. Rows with a null or empty address, or whose contact id
     * finds no contact, are skipped. A contact with several addresses gets setEmail once per row,
     * and the last row read makes the final call.
     */
    public final void attachEmails(Context context, List<PhoneContact> contacts)
    {
        Uri uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
        // contact_id links each email row to its contact; data1 is the address column for email
        // rows.
        String[] projection = new String[]{"contact_id", "data1"};
        Cursor cursor = context.getContentResolver().query(uri, projection, (String)null, (String[])null, (String)null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
                        String email = cursor.getString(cursor.getColumnIndex("data1"));
                        if (email != null && !email.isEmpty()) {
                            PhoneContact contact = CollectionUtils.find(contacts, new FilterPredicate(contactId, 18));
                            if (contact != null) {
                                contact.setEmail(email);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                try {
                    cursor.close();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    // Returns the contact's phone numbers joined with commas
    public final String getPhoneNumbers(Context context, String contactId)
    {
        StringBuilder stringBuilder = new StringBuilder();
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] strings = new String[]{contactId};
        // One extra provider query per call, limited by the ? placeholder to rows whose contact_id
        // equals contactId; the null projection returns all columns.
        Cursor cursor = contentResolver.query(uri, (String[])null, "contact_id = ?", strings, (String)null);
        if(cursor!=null)
        {
            // first keeps commas only between numbers: rows 111 and 222 give "111,222", while no
            // rows or a null cursor give an empty string.
            boolean first = true;
            while (cursor.moveToNext())
            {
                String phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));
                if(!first)
                {
                    stringBuilder.append(",");
                }
                first = false;
                stringBuilder.append(phoneNumber);
            }
            cursor.close();
        }
        return stringBuilder.toString();
    }

    /**
     * Builds one PhoneContact per row of the Data table, in display-name order. With no selection
     * that table returns a row per data item of any kind, so one contact can yield several
     * entries. Each row with has_phone_number above 0 triggers a further getPhoneNumbers query.
     */
    public final List<PhoneContact> queryPhoneContacts(Context context, List<ConversationContact> contacts)
    {
        ArrayList<PhoneContact> phoneContacts = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = ContactsContract.Data.CONTENT_URI;
        String[] strings = new String[]{"has_phone_number", "photo_thumb_uri", "display_name", "data1", "data4", "contact_id", "data1"};
        Cursor cursor = contentResolver.query(uri, strings, (String)null, (String[])null, "display_name ASC");
        if(cursor!=null)
        {
            try
            {
                if(cursor.getCount() > 0)
                {
                    while (cursor.moveToNext())
                    {
                        String name = cursor.getString(cursor.getColumnIndex("display_name"));
                        String contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
                        String pn = cursor.getString(cursor.getColumnIndex("data1"));
                        String photo = cursor.getString(cursor.getColumnIndex("photo_thumb_uri"));
                        String hasPhone = cursor.getString(cursor.getColumnIndex("has_phone_number"));
                        // parseInt throws on a null or non-numeric value, and the catch below
                        // closes the cursor and rethrows.
                        int phn = Integer.parseInt(hasPhone);
                        String numbers = phn > 0 ? getPhoneNumbers(context, contactId) : "";
                        PhoneContact localContact = new PhoneContact(contactId, name, pn, photo, numbers);
                        // Several numbers are matched one by one, and each hit overwrites the
                        // conversation id. For "111,222" where both match, the contact ends with
                        // 222's conversation; a single number uses a predicate built with another
                        // code.
                        if(numbers.contains(","))
                        {
                            for (String number : numbers.split(","))
                            {
                                ConversationContact conversationContact = CollectionUtils.find(contacts, new FilterPredicate(number, 19));
                                if(conversationContact!=null)
                                {
                                    localContact.setConversationId(conversationContact.getConversationId());
                                }
                            }
                        }
                        else if(!numbers.isEmpty())
                        {
                            ConversationContact conversationContact = CollectionUtils.find(contacts, new FilterPredicate(numbers, 20));
                            if(conversationContact!=null)
                            {
                                localContact.setConversationId(conversationContact.getConversationId());
                            }
                        }
                        phoneContacts.add(localContact);
                    }
                }
            }
            catch (Throwable e)
            {
                try
                {
                    cursor.close();
                }
                catch (Throwable suppressed)
                {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
        }
        if (cursor != null)
            cursor.close();

        return phoneContacts;
    }

    /**
     * Sets an image on each item of type "contact" from the first phone row that matches its name,
     * and its numbers when present. Other items are left as they are.
     */
    public void attachPhotos(Context context, List<ContactItem> contactItems)
    {
        // contactIds serves only as an emptiness test: without any contact-type item, no query
        // runs.
        ArrayList<String> contactIds = new ArrayList<>();
        for (ContactItem contactItem : contactItems)
        {
            if("contact".equals(contactItem.getType()))
            {
                contactIds.add(contactItem.getId());
            }
        }
        if(!contactIds.isEmpty())
        {
            for (ContactItem contactItem : contactItems)
            {
                if("contact".equals(contactItem.getType()))
                {
                    String displayName = contactItem.getName();
                    String numbers = contactItem.getNumbers();
                    ContactItem match;
                    // A null context skips the lookup and leaves the item's image unchanged.
                    if(context != null)
                    {
                        String[] selectionArgs;
                        String selection;
                        // With numbers, the row must match both values exactly: name Ann and
                        // numbers 123 give args Ann and 123 for display_name and data1. Without
                        // numbers, the name alone decides.
                        if(numbers != null)
                        {
                            selectionArgs = new String[]{displayName, numbers};
                            selection =  "display_name = ?  AND data1 = ?";
                        } else {
                            selectionArgs = new String[]{displayName};
                            selection = "display_name = ? ";
                        }
                        // Every matching row becomes a ContactItem, although only the first is
                        // used.
                        ArrayList<ContactItem> contacts = new ArrayList<>();
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri phoneContentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                        String[] projection = {"has_phone_number", "photo_thumb_uri", "display_name", "data1", "contact_id", "data1"};
                        String query = "display_name ASC";
                        Cursor cursor = contentResolver.query(phoneContentUri, projection, selection, selectionArgs, query);
                        if (cursor != null) {
                            try
                            {
                                int count = cursor.getCount();
                                if(count > 0)
                                {
                                    while (cursor.moveToNext()) {
                                        int columnIndex = cursor.getColumnIndex("display_name");
                                        String name = cursor.getString(columnIndex);
                                        columnIndex = cursor.getColumnIndex("contact_id");
                                        String contactId = cursor.getString(columnIndex);
                                        columnIndex = cursor.getColumnIndex("data1");
                                        String number = cursor.getString(columnIndex);
                                        columnIndex = cursor.getColumnIndex("photo_thumb_uri");
                                        String photo = cursor.getString(columnIndex);
                                        columnIndex = cursor.getColumnIndex("has_phone_number");
                                        String hasPhoneNumber = cursor.getString(columnIndex);
                                        // Same parse as in queryPhoneContacts: a value parseInt
                                        // can't read throws and ends the whole method.
                                        int hasNumber = Integer.parseInt(hasPhoneNumber);
                                        String phoneNumber = "";
                                        if (hasNumber > 0) {
                                            columnIndex = cursor.getColumnIndex("data1");
                                            phoneNumber = cursor.getString(columnIndex);
                                        }
                                        ContactItem localContactItem = ContactItem.createPhoneContact(contactId, name, phoneNumber, photo, number);
                                        contacts.add(localContactItem);
                                    }
                                }
                            }
                            catch (Throwable e)
                            {
                                try {
                                    cursor.close();
                                } catch (Throwable suppressed) {
                                    e.addSuppressed(suppressed);
                                }
                                throw e;
                            }
                        }
                        if (cursor != null)
                            cursor.close();
                        // Rows are sorted by display_name, so the first one is the match. Its
                        // image is copied even when getImage returns null.
                        if(!contacts.isEmpty())
                        {
                            match = contacts.get(0);
                        }
                        else
                        {
                            match = null;
                        }
                    }
                    else
                    {
                        match = null;
                    }
                    if(match!=null)
                    {
                        contactItem.setImage(match.getImage());
                    }
                }
            }
        }
    }

    public LiveData<List<PhoneContact>> getContacts()
    {
        // Comes from the local DAO, not the contacts provider, so it holds only what was stored
        // through that DAO.
        return contactsSource.getAll();
    }

    public ExecutorHolder conversationExecutor;
    /**
     * Backs getContacts only; the ContentResolver methods do not read it.
     */
    public PhoneContactDao contactsSource;
}
