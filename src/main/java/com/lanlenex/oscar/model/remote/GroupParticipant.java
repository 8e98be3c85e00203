/*
 * Holds one member of a group conversation, either an app user or a contact stored on the device.
 * Instances are filled by Gson from JSON or by the two factory methods. The factories record the
 * kind of participant in type and set admin to false. Phone contacts also carry a phone number and
 * thread id for SMS. getName and getStatus derive display values from the name parts and the
 * attached FullUser. equals and hashCode cover the same ten fields, so instances behave
 * consistently as map keys or in sets.
 */
package com.lanlenex.oscar.model.remote;

import app.launcher.AppPreferences;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.db.model.PhoneContact;

public class GroupParticipant {
    /**
     * OSCAR and PHONE are the values the factories store in type, telling app-user participants
     * apart from device phone contacts.
     */
    public static final String OSCAR = "oscar";
    public static final String OSCAR_TITLE = "oscar_title";
    public static final String PHONE = "phone";
    public static final String PHONE_TITLE = "phone_title";

    /**
     * Maps to the JSON key admin and stays false when the key is absent; both factories also set
     * it to false explicitly.
     */
    @SerializedName("admin")
    private boolean admin; // if this participant is an admin of the group
    @SerializedName("user")
    private String user; // User ID of the remote user
    private String threadId; // thread id to use with SMS
    private String phoneNumber; // phone number to use with SMS
    private String type; //  Indicates if participant is an oscar contact or one simply stored on the person's phone
    @SerializedName("first")
    private String firstName;
    @SerializedName("last")
    private String lastName;
    /**
     * Preferred display name, which both factories fill. Instances built from JSON may leave it
     * null, and then getName falls back to firstName and lastName.
     */
    private String name;
    @SerializedName("avatarUrl")
    private String avatar;
    /**
     * Attached only through setFullUser or deserialization; it drives getStatus and takes part in
     * equals and hashCode.
     */
    private FullUser fullUser;

    /**
     * Left out of equals, hashCode and toString, so two participants that differ only in group
     * compare equal.
     */
    private String groupID;

    /**
     * Builds a participant from an app user: the full name becomes name, the user ID becomes user,
     * and type is OSCAR. The FullUser itself is not stored, so getStatus on the result returns 0
     * until setFullUser is called.
     */
    public static GroupParticipant createFromOscarContact(FullUser fullUser) {
        GroupParticipant groupParticipant = new GroupParticipant();
        groupParticipant.setName(fullUser.getFullName());
        groupParticipant.setUser(fullUser.getUserID());
        groupParticipant.setAvatar(fullUser.getAvatarUrl());
        groupParticipant.setType(OSCAR);
        groupParticipant.setAdmin(false);
        return groupParticipant;
    }

    /**
     * Builds a participant from a device contact with type PHONE. The contact ID is stored in
     * user, and the number and conversation ID are kept for SMS delivery.
     */
    public static GroupParticipant createFromPhoneContact(PhoneContact selectedParticipant) {
        GroupParticipant groupParticipant = new GroupParticipant();
        groupParticipant.setUser(selectedParticipant.getContactId());
        groupParticipant.setAvatar(selectedParticipant.getImageUrl());
        groupParticipant.setName(selectedParticipant.getName());
        groupParticipant.setType(PHONE); // external phone contact
        groupParticipant.setPhoneNumber(selectedParticipant.getNumber());
        groupParticipant.setThreadId(selectedParticipant.getConversationId());
        groupParticipant.setAdmin(false);
        return groupParticipant;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupParticipant that = (GroupParticipant) o;

        // Compares every field except groupID and handles nulls: two nulls count as equal, while a
        // null and a non-null count as different.
        if (admin != that.admin) return false;
        if (user != null ? !user.equals(that.user) : that.user != null) return false;
        if (threadId != null ? !threadId.equals(that.threadId) : that.threadId != null) return false;
        if (phoneNumber != null ? !phoneNumber.equals(that.phoneNumber) : that.phoneNumber != null)
            return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) return false;
        return fullUser != null ? fullUser.equals(that.fullUser) : that.fullUser == null;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFirstName() {
        return firstName;
    }

    public FullUser getFullUser() {
        return fullUser;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns name when it is set. Otherwise it joins firstName and lastName with one space, so
     * first Ann and last Lee give Ann Lee.
     */
    public String getName() {
        return name == null ? firstName + " " + lastName : name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Falls back to 0 when no FullUser is attached; otherwise it reports that user's status.
     */
    @FullUser.Status public int getStatus() {
        return fullUser != null ? fullUser.getUserStatus() : 0;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    /**
     * Combines the same fields that equals compares, using the usual multiply-by-31 scheme, so
     * equal objects get equal codes. Int overflow simply wraps around. Example: admin false with
     * every field null yields 0.
     */
    @Override public int hashCode() {
        int result = (admin ? 1 : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (threadId != null ? threadId.hashCode() : 0);
        result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (fullUser != null ? fullUser.hashCode() : 0);
        return result;
    }

    public boolean isAdmin() {
        return admin;
    }

    /**
     * Passes the user ID to AppPreferences, so the result depends on user being set. For
     * phone-contact participants that ID is the device contact ID.
     */
    public boolean isMe(AppPreferences appPreferences) {
        return appPreferences.isCurrentUser(user);
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullUser(FullUser fullUser) {
        this.fullUser = fullUser;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override public String toString() {
        return "GroupParticipant{" +
               "admin=" +
               admin +
               ", user='" +
               user +
               '\'' +
               ", threadId='" +
               threadId +
               '\'' +
               ", phoneNumber='" +
               phoneNumber +
               '\'' +
               ", type='" +
               type +
               '\'' +
               ", firstName='" +
               firstName +
               '\'' +
               ", lastName='" +
               lastName +
               '\'' +
               ", name='" +
               name +
               '\'' +
               ", avatar='" +
               avatar +
               '\'' +
               ", fullUser=" +
               fullUser +
               '}';
    }
}
