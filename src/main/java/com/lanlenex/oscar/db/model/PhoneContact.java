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

    public PhoneContact() {
    }

    /** A contact read from the phone book: its id, name, e-mail (the row's data1), photo and numbers. */
    public PhoneContact(String contactId, String name, String email, String imageUrl, String number) {
        this.contactId = contactId;
        this.name = name;
        this.email = email;
        this.imageUrl = imageUrl;
        this.number = number;
    }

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
