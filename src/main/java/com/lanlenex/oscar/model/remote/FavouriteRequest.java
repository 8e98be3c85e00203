/*
 * Names one favourite by pairing a contact id with its owner id, which Gson writes under
 * favoriteId and userId. Either constructor fills both fields, and equals and hashCode compare
 * contactID and then ownerID.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.db.model.ContactItem;

public class FavouriteRequest {
    @SerializedName("favoriteId")
    private String             contactID;

    @SerializedName("userId")
    private String             ownerID;



    /**
     * Takes only the contact's id from the ContactItem. A null contact throws NullPointerException
     * here.
     */
    public FavouriteRequest(String _ownerID, ContactItem _contact){
        ownerID = _ownerID;
        contactID = _contact.getId();
    }

    public FavouriteRequest(String _ownerID, String _contactID) {
        ownerID = _ownerID;
        contactID = _contactID;
    }

    @Override
    public boolean equals(Object _o) {

        if (this == _o) return true;
        if (_o == null || getClass() != _o.getClass()) return false;

        FavouriteRequest request = (FavouriteRequest) _o;

        // Null ids match only null ids, so two requests that both lack a contact id are equal when
        // their owners match.
        if (contactID != null ? !contactID.equals(request.contactID) : request.contactID != null)
            return false;
        return ownerID != null ? ownerID.equals(request.ownerID) : request.ownerID == null;
    }

    public String getContactID() {

        return contactID;
    }

    public String getOwnerID() {
        return ownerID;
    }

    @Override
    public int hashCode() {
        // For example, contactID "b" and ownerID null give 98 * 31 + 0 = 3038.
        int result = contactID != null ? contactID.hashCode() : 0;
        result = 31 * result + (ownerID != null ? ownerID.hashCode() : 0);
        return result;
    }

    public void setContactID(String _contactID) {
        contactID = _contactID;
    }

    public void setOwnerID(String _ownerID) {
        ownerID = _ownerID;
    }

    @Override
    public String toString() {
        // Prints contactID before ownerID, with both quoted.
        return "FavouriteRequest{" +
                "contactID='" + contactID + '\'' +
                ", ownerID='" + ownerID + '\'' +
                '}';
    }
}
