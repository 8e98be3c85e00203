/*
 * Holds one user's profile and relationship flags, filled by Gson from JSON and handed between
 * Android components as a Parcelable. Identity rests on id alone: equals and hashCode look only at
 * id, so two instances with the same id but different names or flags are equal. writeToParcel and
 * the Parcel constructor must keep the same field order, because a Parcel stores values by
 * position, not by name.
 */
package com.lanlenex.oscar.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {

    private String id;
    private String first, last;
    private int status;
    private String avatarUrl;
    private int gender;
    private String birthday;

    private String settings;
    private String apps;
    private boolean isMySenior;

    /**
     * Gson reads and writes this field under the JSON key "waiting", not under the Java field
     * name.
     */
    @SerializedName("waiting")
    private boolean requestWaiting;
    private String groupId;
    private boolean friend;
    private String country;
    private String city;

    /**
     * Boxed so that an absent value can stay null; it is the one field sent with writeValue, which
     * tags the type so a null survives the parcel round trip.
     */
    private Long paidTime;

    private boolean canAdmin;
    private boolean isMyAdmin;

    private String invitationLink;

    public User() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        // Two users whose ids are both null count as equal, which matches hashCode returning 0 for
        // a null id.
        return id != null ? id.equals(user.id) : user.id == null;

    }

    public String getApps() {
        return apps;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getFirst() {
        return first;
    }

    public int getGender() {
        return gender;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getInvitationLink() {
        return invitationLink;
    }

    public String getLast() {
        return last;
    }

    public Long getPaidTime() {
        return paidTime;
    }

    public String getSettings() {
        return settings;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals, since only id feeds the hash. Changing id on a User already
        // used as a HashMap key or HashSet member leaves it in the wrong bucket, so lookups stop
        // finding it.
        return id != null ? id.hashCode() : 0;
    }

    public boolean isCanAdmin() {
        return canAdmin;
    }

    public boolean isFriend() {
        return friend;
    }

    public boolean isMyAdmin() {
        return isMyAdmin;
    }

    public boolean isMySenior() {
        return isMySenior;
    }

    public boolean isRequestWaiting() {
        return requestWaiting;
    }

    public void setApps(String apps) {
        this.apps = apps;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCanAdmin(boolean canAdmin) {
        this.canAdmin = canAdmin;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvitationLink(String invitationLink) {
        this.invitationLink = invitationLink;
    }

    /**
     * setIsMySenior and setMySenior both write the same isMySenior flag, so either name has the
     * same effect.
     */
    public void setIsMySenior(boolean isMySenior) {
        this.isMySenior = isMySenior;
    }

    public void setLast(String last) {
        this.last = last;
    }

    /**
     * Writes isMyAdmin even though the setter name drops the "is" that the getter keeps.
     */
    public void setMyAdmin(boolean myAdmin) {
        isMyAdmin = myAdmin;
    }

    public void setMySenior(boolean MySenior) {
        isMySenior = MySenior;
    }

    public void setPaidTime(Long paidTime) {
        this.paidTime = paidTime;
    }

    public void setRequestWaiting(boolean requestWaiting) {
        this.requestWaiting = requestWaiting;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints every field except paidTime, canAdmin and isMyAdmin, so those three never appear
        // in text built from this method.
        return "User{" +
                "id='" + id + '\'' +
                ", first='" + first + '\'' +
                ", last='" + last + '\'' +
                ", status=" + status +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", settings='" + settings + '\'' +
                ", apps='" + apps + '\'' +
                ", isMySenior=" + isMySenior +
                ", requestWaiting=" + requestWaiting +
                ", groupId='" + groupId + '\'' +
                ", friend=" + friend +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", invitationLink='" + invitationLink + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are sent as one byte each, 1 or 0. A new field must be added at the same
        // position here and in User(Parcel), or every value after it is read into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.first);
        dest.writeString(this.last);
        dest.writeInt(this.status);
        dest.writeString(this.avatarUrl);
        dest.writeInt(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.settings);
        dest.writeString(this.apps);
        // For example, true is written as byte 1, and the reader turns any nonzero byte back into
        // true.
        dest.writeByte(this.isMySenior ? (byte) 1 : (byte) 0);
        dest.writeByte(this.requestWaiting ? (byte) 1 : (byte) 0);
        dest.writeString(this.groupId);
        dest.writeByte(this.friend ? (byte) 1 : (byte) 0);
        dest.writeString(this.country);
        dest.writeString(this.city);
        dest.writeValue(this.paidTime);
        dest.writeByte(this.canAdmin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMyAdmin ? (byte) 1 : (byte) 0);
        dest.writeString(this.invitationLink);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; strings, ints and bytes
     * carry no names, so only position ties a value to its field.
     */
    public User(Parcel in) {
        this.id = in.readString();
        this.first = in.readString();
        this.last = in.readString();
        this.status = in.readInt();
        this.avatarUrl = in.readString();
        this.gender = in.readInt();
        this.birthday = in.readString();
        this.settings = in.readString();
        this.apps = in.readString();
        this.isMySenior = in.readByte() != 0;
        this.requestWaiting = in.readByte() != 0;
        this.groupId = in.readString();
        this.friend = in.readByte() != 0;
        this.country = in.readString();
        this.city = in.readString();
        // Long's class loader is passed so readValue can rebuild the boxed value, and a null that
        // was written comes back as null.
        this.paidTime = (Long) in.readValue(Long.class.getClassLoader());
        this.canAdmin = in.readByte() != 0;
        this.isMyAdmin = in.readByte() != 0;
        this.invitationLink = in.readString();
    }

    /**
     * Android needs this factory to rebuild parcelled users: createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of the given size holding only nulls.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
