/*
 * Holds one device address-book contact linked to a conversation, with plain getters and setters.
 * getContactUri turns the numeric contactId into a Contacts content URI, e.g. id 42 gives
 * CONTENT_URI with /42 appended.
 */
package com.lanlenex.oscar.db.model;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.ContactsContract;

public class ConversationContact {
  /**
   * Row id in the device contacts provider; it stays 0 until setContactId is called.
   */
  private long contactId;
  private String contactImage;
  private String contactName;
  private String imageUri;
  private String conversationId;
  private String phoneNumber;

  public String getContactImage() {
    return contactImage;
  }

  public void setContactImage(String contactImage) {
    this.contactImage = contactImage;
  }

  public long getContactId() {
    return contactId;
  }

  public Uri getContactUri() {
    return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
  }

  public void setContactId(long id) {
    this.contactId = id;
  }

  public String getContactName() {
    return contactName;
  }

  public void setContactName(String name) {
    this.contactName = name;
  }

  public String getImageUri() {
    return imageUri;
  }

  public void setImageUri(String imageUri) {
    this.imageUri = imageUri;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public String getConversationId() {
    return conversationId;
  }

  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }
}
