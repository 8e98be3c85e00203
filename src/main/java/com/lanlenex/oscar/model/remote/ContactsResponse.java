package com.lanlenex.oscar.model.remote;

import com.lanlenex.oscar.db.model.ContactItem;
import java.util.List;

/** Contacts found by a user search. */
public class ContactsResponse {
    private List<ContactItem> contacts;

    public List<ContactItem> getContacts() { return contacts; }
    public void setContacts(List<ContactItem> contacts) { this.contacts = contacts; }
}
