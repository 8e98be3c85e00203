/*
 * Stores one favourite phone number for an owner user, built from raw values, from a ContactItem
 * or from a remote FavouriteContact. recordID is the database row key and stays 0 on a new object;
 * no constructor sets it or the avatar. equals and hashCode cover every field, recordID included.
 */
package com.lanlenex.oscar.db.model;

import com.lanlenex.oscar.model.remote.FavouriteContact;

/**
 * Favorite contact item, which will be saved in db.
 */
public class FavoritePhoneContact {
  /**
   * Row key; it is 0 until setRecordID is called, which makes a fresh copy unequal to the stored
   * row with the same data.
   */
  private long recordID;
  private String contactID;
  /**
   * Id of the user who owns this favourite.
   */
  private String ownerID;
  private String name;
  private String phone;
  private String avatar;

  public FavoritePhoneContact() {
  }

  public FavoritePhoneContact(String ownerID, String contactID, String name, String number) {
    this.ownerID = ownerID;
    this.contactID = contactID;
    this.name = name;
    this.phone = number;
  }

  public FavoritePhoneContact(String ownerID, ContactItem contactItem) {
    // getName may build the name from first and last name when the item has none; the item's id
    // becomes contactID.
    this.contactID = contactItem.getId();
    this.ownerID = ownerID;
    this.name = contactItem.getName();
    this.phone = contactItem.getNumbers();
  }

  public FavoritePhoneContact(FavouriteContact favouriteContact, String ownerID) {
    // Remote favourites carry no contact id, so contactID stays null.
    this(ownerID, null, favouriteContact.getName(), favouriteContact.getPhone());
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getContactID() {
    return contactID;
  }

  public void setContactID(String contactID) {
    this.contactID = contactID;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getOwnerID() {
    return ownerID;
  }

  public void setOwnerID(String ownerID) {
    this.ownerID = ownerID;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public long getRecordID() {
    return recordID;
  }

  public void setRecordID(long recordID) {
    this.recordID = recordID;
  }

  @Override public String toString() {
    return "FavoritePhoneContact{" +
        "recordID=" + recordID +
        ", contactID='" + contactID + '\'' +
        ", ownerID='" + ownerID + '\'' +
        ", name='" + name + '\'' +
        ", phone='" + phone + '\'' +
        ", avatar='" + avatar + '\'' +
        '}';
  }


  @Override public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final FavoritePhoneContact contact = (FavoritePhoneContact) o;

    // recordID is checked first, so items from different rows differ even when every other field
    // matches.
    if (recordID != contact.recordID)
      return false;
    if (contactID != null ? !contactID.equals(contact.contactID) : contact.contactID != null)
      return false;
    if (ownerID != null ? !ownerID.equals(contact.ownerID) : contact.ownerID != null)
      return false;
    if (name != null ? !name.equals(contact.name) : contact.name != null)
      return false;
    if (phone != null ? !phone.equals(contact.phone) : contact.phone != null)
      return false;
    return avatar != null ? avatar.equals(contact.avatar) : contact.avatar == null;

  }

  @Override public int hashCode() {
    // Folds the 64-bit recordID into an int by XOR of its high and low halves, then mixes in each
    // field with the multiplier 31, matching the fields equals compares.
    int result = (int) (recordID ^ (recordID >>> 32));
    result = 31 * result + (contactID != null ? contactID.hashCode() : 0);
    result = 31 * result + (ownerID != null ? ownerID.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (phone != null ? phone.hashCode() : 0);
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    return result;
  }
}
