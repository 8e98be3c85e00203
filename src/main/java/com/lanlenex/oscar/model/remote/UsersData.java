/*
 * Pairs two full user records, a contact and an originator, in one object; both stay null until
 * set.
 */
package com.lanlenex.oscar.model.remote;

public class UsersData {
    private FullUser contact;
    private FullUser originator;

    public FullUser getContact() {
        return contact;
    }

    public FullUser getOriginator() {
        return originator;
    }

    public void setContact(FullUser contact) {
        this.contact = contact;
    }

    public void setOriginator(FullUser originator) {
        this.originator = originator;
    }
}
