package com.lanlenex.oscar.db.model;

/** A contact of the phone book, stored in phone_contacts. */
public class PhoneContact {
    private String contactId;
    private String name;
    private String email;
    private String imageUrl;
    private String number;
    private String conversationId;
    private String type;
    private boolean favourite;

    public String getContactId() { return contactId; }
    public void setContactId(String contactId) { this.contactId = contactId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public boolean isFavourite() { return favourite; }
    public void setFavourite(boolean favourite) { this.favourite = favourite; }
}
