/*
 * Holds one user's profile, role and subscription data as it arrives in JSON. Gson maps the fields
 * by their @SerializedName keys and accepts alternate keys for the id, request and status fields.
 * The same object moves between Android components as a Parcelable: writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and settings, config and usageInfo
 * are left out of the parcel. A few derived checks read raw values, such as the status int and the
 * subscription plan, type and role strings. Settings can be read and written either as a raw
 * JsonObject or as a Settings object. equals and hashCode cover every field, and clone makes a
 * shallow copy.
 */
package com.lanlenex.oscar.model.remote;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.model.remote.call.CallParticipant;

import java.util.List;
import java.util.Objects;

import jsonutil.JsonHelper;

public class FullUser implements Parcelable, Cloneable {

    private static final String TAG = "FullUser";

    @IntDef({STATUS_GONE, STATUS_INACTIVE, STATUS_ACTIVE})
    public @interface Status {}

    public static final String GENERAL_OPERATOR_ID = "general_operator_id";

    public static final int STATUS_GONE = 0;
    public static final int STATUS_INACTIVE = 1;
    public static final int STATUS_ACTIVE = 2;

    /**
     * Gson fills this from whichever of id, userId, _id or user is present; if more than one
     * appears, the last one read wins.
     */
    @Expose
    @SerializedName(value = "id", alternate = {"userId", "_id", "user"})
    private String userID;
    @Expose
    @SerializedName("first")
    private String first;
    @Expose
    @SerializedName("last")
    private String last;
    private String email;
    @Deprecated
    private String baseFriendID;
    @Expose
    @SerializedName("roles")
    private List<String> roles;
    @Expose
    @SerializedName("groupId")
    private String groupId;
    @Expose
    @SerializedName("groupActivated")
    private boolean groupActivated;

    /**
     * Set from either the requestWaiting or the requested key.
     */
    @SerializedName(value = "requestWaiting", alternate = "requested")
    private boolean requestWaiting;
    @SerializedName("friend")
    @Deprecated
    private boolean isFriend;
    private boolean isFavourite;
    @Expose
    @SerializedName("isJunior")
    @Deprecated
    private boolean isJunior;
    /**
     * Read from userStatus or status; when neither key is present the value stays 0, which is
     * STATUS_GONE, so isActive returns false.
     */
    @SerializedName(value = "userStatus", alternate = "status")
    @Status
    private int userStatus;
    /**
     * Boxed so that a missing gender is null rather than 0.
     */
    @Expose
    @SerializedName("gender")
    private Integer gender;
    @Expose
    @SerializedName("birthday")
    private String birthday;
    @Expose
    @SerializedName("avatarUrl")
    private String avatarUrl;
    private String avatarUploadUrl;
    /**
     * Kept as raw JSON; getSettingsObject and setSettingsObject convert it to and from Settings.
     */
    @Expose
    @SerializedName("settings")
    private JsonObject settings;
    private JsonObject config;
    @Expose
    @SerializedName("paidUntil")
    private String paidUntil;
    @Expose
    @SerializedName("subscriptionId")
    private String subscriptionID;
    @Expose
    @SerializedName("subscriptionPlan")
    private String subscriptionPlan;
    @Expose
    @SerializedName("subscriptionType")
    private String subscriptionType;
    @Expose
    @SerializedName("subscriptionRole")
    private String subscriptionRole;
    private String subscriptionAmount;
    @Expose
    @SerializedName("companionView")
    private boolean companionView;
    @Expose
    @SerializedName("canAdmin")
    private boolean canAdmin;
    @Expose
    @SerializedName("isMyAdmin")
    private boolean isMyAdmin;
    @Expose
    @SerializedName("isMyJunior")
    @Deprecated
    private boolean isMyJunior;
    @Expose
    @SerializedName("isMySenior")
    @Deprecated
    private boolean isMySenior;
    @Expose
    @SerializedName("invitationLink")
    private String invitationLink;
    private boolean isClient;
    /**
     * Filled from the usageData key.
     */
    @SerializedName("usageData")
    private UsageInfo usageInfo;
    private String project;
    /**
     * Defaults to false and the setter turns null into false, but the Parcel constructor can
     * restore null, so callers read it through isChangePasswordNeeded.
     */
    @SerializedName("changePassword")
    private Boolean changePasswordNeeded = false;
    private String country;

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an empty array of
     * the given size.
     */
    public static final Parcelable.Creator<FullUser> CREATOR = new Parcelable.Creator<FullUser>() {
        @Override
        public FullUser createFromParcel(Parcel source) {
            return new FullUser(source);
        }

        @Override
        public FullUser[] newArray(int size) {
            return new FullUser[size];
        }
    };

    /**
     * Copies only the id, avatar URL and names from the participant. Every other field keeps its
     * default, so the result has status 0 (STATUS_GONE), all flags false, no subscription and
     * changePasswordNeeded false.
     */
    public static FullUser createFromCalParticipant(CallParticipant participant) {
        FullUser user = new FullUser();
        user.setUserID(participant.getUserID());
        user.setAvatarUrl(participant.getAvatarUrl());
        user.setFirst(participant.getFirstName());
        user.setLast(participant.getLastName());
        return user;
    }

    /**
     * Compares every field, primitives with != and the rest with Objects.equals, so two nulls
     * match; using getClass() rather than instanceof means a subclass instance never equals a
     * FullUser.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FullUser fullUser = (FullUser) o;
        if (groupActivated != fullUser.groupActivated || requestWaiting != fullUser.requestWaiting
                || isFriend != fullUser.isFriend || isFavourite != fullUser.isFavourite || isJunior != fullUser.isJunior
                || userStatus != fullUser.userStatus || companionView != fullUser.companionView || canAdmin != fullUser.canAdmin
                || isMyAdmin != fullUser.isMyAdmin || isMyJunior != fullUser.isMyJunior || isMySenior != fullUser.isMySenior
                || isClient != fullUser.isClient)
            return false;
        if (!Objects.equals(userID, fullUser.userID) || !Objects.equals(first, fullUser.first) || !Objects.equals(last, fullUser.last)
                || !Objects.equals(email, fullUser.email) || !Objects.equals(baseFriendID, fullUser.baseFriendID) || !Objects.equals(roles, fullUser.roles)
                || !Objects.equals(groupId, fullUser.groupId) || !Objects.equals(gender, fullUser.gender) || !Objects.equals(birthday, fullUser.birthday)
                || !Objects.equals(avatarUrl, fullUser.avatarUrl) || !Objects.equals(avatarUploadUrl, fullUser.avatarUploadUrl)
                || !Objects.equals(settings, fullUser.settings) || !Objects.equals(config, fullUser.config) || !Objects.equals(paidUntil, fullUser.paidUntil)
                || !Objects.equals(subscriptionID, fullUser.subscriptionID) || !Objects.equals(subscriptionPlan, fullUser.subscriptionPlan)
                || !Objects.equals(subscriptionType, fullUser.subscriptionType) || !Objects.equals(subscriptionRole, fullUser.subscriptionRole)
                || !Objects.equals(subscriptionAmount, fullUser.subscriptionAmount) || !Objects.equals(invitationLink, fullUser.invitationLink)
                || !Objects.equals(usageInfo, fullUser.usageInfo)
                || !Objects.equals(project, fullUser.project)
                || !Objects.equals(changePasswordNeeded, fullUser.changePasswordNeeded)
                || !Objects.equals(country, fullUser.country))
            return false;
        return true;
    }

    /**
     * Hashes the same fields that equals compares, so equal objects get equal hashes; all fields
     * are mutable, so changing one after using the object as a hash key leaves it in the wrong
     * bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userID, first, last, email, baseFriendID, roles, groupId, groupActivated, requestWaiting, isFriend,
                isFavourite, isJunior, userStatus, gender, birthday, avatarUrl, avatarUploadUrl, settings, config, paidUntil,
                subscriptionID, subscriptionPlan, subscriptionType, subscriptionRole, subscriptionAmount, companionView,
                canAdmin, isMyAdmin, isMyJunior, isMySenior, invitationLink, isClient, usageInfo, project, changePasswordNeeded,
                country);
    }

    public FullUser() {}

    public String getAvatarUploadUrl() {
        return avatarUploadUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Deprecated
    public String getBaseFriendID() {
        return baseFriendID;
    }

    public String getBirthday() {
        return birthday;
    }

    public boolean getCompanionView() {
        return companionView;
    }

    public JsonObject getConfig() {
        return config;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst() {
        return first;
    }

    /**
     * Joins with a single space and does no null check, so first "Ann" with last null gives "Ann
     * null".
     */
    public String getFullName() {
        return first+" "+last;
    }

    public Integer getGender() {
        return gender;
    }

    public boolean getGroupActivated() {
        return groupActivated;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getInvitationLink() {
        return invitationLink;
    }

    @Deprecated
    public boolean getJunior() {
        return isJunior;
    }

    public String getLast() {
        return last;
    }

    public String getPaidUntil() {
        return paidUntil;
    }

    public String getProject() {
        return project;
    }

    public List<String> getRoles() {
        return roles;
    }

    public JsonObject getSettings() {
        return settings;
    }

    /**
     * Returns null when settings is null or has no members; otherwise it parses a new Settings
     * from the JSON text on every call, and edits to the returned object do not reach the stored
     * JsonObject until setSettingsObject is called.
     */
    public Settings getSettingsObject() {
        if (settings == null || settings.size() <= 0) {
            return null;
        }
        try {
            return JsonHelper.gson.fromJson(settings.toString(), Settings.class);
        } catch (JsonSyntaxException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    public String getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public String getSubscriptionID() {
        return subscriptionID;
    }

    public String getSubscriptionPlan() {
        return subscriptionPlan;
    }

    public String getSubscriptionRole() {
        return subscriptionRole;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public UsageInfo getUsageInfo() {
        return usageInfo;
    }

    public String getUserID() {
        return userID;
    }

    @Status
    public int getUserStatus() {
        return userStatus;
    }

    /**
     * True for any non-null plan other than the exact string "trial", so null gives false; the
     * check is case-sensitive, so "Trial" returns true.
     */
    public boolean hasActiveSubscription() {
        return subscriptionPlan != null && !"trial".equals(subscriptionPlan);
    }

    /**
     * Calling equals on the literals makes a null subscriptionType return false; only the exact
     * strings "family" and "plus" match.
     */
    public boolean hasGroupSubscription() {
        return ("family".equals(subscriptionType) || "plus".equals(subscriptionType));
    }

    /**
     * Only STATUS_ACTIVE (2) counts; STATUS_INACTIVE and STATUS_GONE both give false.
     */
    public boolean isActive() {
        return userStatus == STATUS_ACTIVE;
    }

    public boolean isCanAdmin() {
        return canAdmin;
    }

    /**
     * Maps a null field to false, so this never returns null despite its Boolean return type.
     */
    public Boolean isChangePasswordNeeded() {
        return changePasswordNeeded != null && changePasswordNeeded;
    }

    public boolean isClient() {
        return isClient;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    @Deprecated
    public boolean isFriend() {
        return isFriend;
    }

    public boolean isMyAdmin() {
        return isMyAdmin;
    }

    @Deprecated
    public boolean isMyJunior() {
        return isMyJunior;
    }

    @Deprecated
    public boolean isMySenior() {
        return isMySenior;
    }

    public boolean isRequestWaiting() {
        return requestWaiting;
    }

    /**
     * An exact, case-sensitive match; a null role gives false.
     */
    public boolean isSubscriptionOwner() {
        return "owner".equals(subscriptionRole);
    }

    public void setAvatarUploadUrl(String avatarUploadUrl) {
        this.avatarUploadUrl = avatarUploadUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Deprecated
    public void setBaseFriendID(String baseFriendID) {
        this.baseFriendID = baseFriendID;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCanAdmin(boolean canAdmin) {
        this.canAdmin = canAdmin;
    }

    /**
     * Stores false for null, so values set through here are never null.
     */
    public void setChangePasswordNeeded(Boolean changePasswordNeeded) {
        this.changePasswordNeeded = changePasswordNeeded != null ? changePasswordNeeded : false;
    }

    public void setClient(boolean client) {
        isClient = client;
    }

    public void setCompanionView(boolean companionView) {
        this.companionView = companionView;
    }

    public void setConfig(JsonObject config) {
        this.config = config;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    @Deprecated
    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setGroupActivated(boolean groupActivated) {
        this.groupActivated = groupActivated;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setInvitationLink(String invitationLink) {
        this.invitationLink = invitationLink;
    }

    @Deprecated
    public void setJunior(boolean junior) {
        isJunior = junior;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setMyAdmin(boolean isMyAdmin) {
        this.isMyAdmin = isMyAdmin;
    }

    @Deprecated
    public void setMyJunior(boolean myJunior) {
        isMyJunior = myJunior;
    }

    @Deprecated
    public void setMySenior(boolean mySenior) {
        isMySenior = mySenior;
    }

    public void setPaidUntil(String paidUntil) {
        this.paidUntil = paidUntil;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setRequestWaiting(boolean requestWaiting) {
        this.requestWaiting = requestWaiting;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public void setSettings(JsonObject settings) {
        this.settings = settings;
    }

    /**
     * Round-trips the Settings through JSON text into a new JsonObject that replaces the current
     * settings; getSettingsObject reverses the conversion.
     */
    public void setSettingsObject(Settings settings) {
        this.settings = JsonHelper.fromJson(JsonHelper.toJson(settings), JsonObject.class);
    }

    public void setSubscriptionAmount(String subscriptionAmount) {
        this.subscriptionAmount = subscriptionAmount;
    }

    public void setSubscriptionID(String subscriptionID) {
        this.subscriptionID = subscriptionID;
    }

    public void setSubscriptionPlan(String subscriptionPlan) {
        this.subscriptionPlan = subscriptionPlan;
    }

    public void setSubscriptionRole(String subscriptionRole) {
        this.subscriptionRole = subscriptionRole;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public void setUsageInfo(UsageInfo usageInfo) {
        this.usageInfo = usageInfo;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserStatus(@Status int userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads these values back strictly in this order, so adding, removing
     * or reordering a write without the matching read shifts every later field. settings, config
     * and usageInfo are not written, so they come back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userID);
        dest.writeString(this.first);
        dest.writeString(this.last);
        dest.writeString(this.email);
        dest.writeString(this.baseFriendID);
        // A null list is written as null, and createStringArrayList returns null for it on the
        // reading side.
        dest.writeStringList(this.roles);
        dest.writeString(this.groupId);
        // Each boolean goes out as one byte, 1 for true and 0 for false, matching the readByte()
        // != 0 checks in the constructor.
        dest.writeByte(this.groupActivated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.requestWaiting ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFriend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFavourite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isJunior ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userStatus);
        // Integer may be null, so a flag byte goes first: 0 means no value follows, and 1 means an
        // int follows.
        if (this.gender == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.gender);
        }
        dest.writeString(this.birthday);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.avatarUploadUrl);
        dest.writeString(this.paidUntil);
        dest.writeString(this.subscriptionID);
        dest.writeString(this.subscriptionPlan);
        dest.writeString(this.subscriptionType);
        dest.writeString(this.subscriptionRole);
        dest.writeString(this.subscriptionAmount);
        dest.writeByte(this.companionView ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canAdmin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMyAdmin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMyJunior ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMySenior ? (byte) 1 : (byte) 0);
        dest.writeString(this.invitationLink);
        dest.writeByte(this.isClient ? (byte) 1 : (byte) 0);
        dest.writeString(this.project);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte(changePasswordNeeded == null ? 0 : (byte) (changePasswordNeeded ? 1 : 2));
        dest.writeString(this.country);
    }

    /**
     * Mirrors writeToParcel field for field; fields missing from the parcel, namely settings,
     * config and usageInfo, stay null.
     */
    public FullUser(Parcel in) {
        this.userID = in.readString();
        this.first = in.readString();
        this.last = in.readString();
        this.email = in.readString();
        this.baseFriendID = in.readString();
        this.roles = in.createStringArrayList();
        this.groupId = in.readString();
        this.groupActivated = in.readByte() != 0;
        this.requestWaiting = in.readByte() != 0;
        this.isFriend = in.readByte() != 0;
        this.isFavourite = in.readByte() != 0;
        this.isJunior = in.readByte() != 0;
        this.userStatus = in.readInt();
        // A 0 flag means no int was written, so nothing more is read for gender.
        if (in.readByte() == 0) {
            this.gender = null;
        } else {
            this.gender = in.readInt();
        }
        this.birthday = in.readString();
        this.avatarUrl = in.readString();
        this.avatarUploadUrl = in.readString();
        this.paidUntil = in.readString();
        this.subscriptionID = in.readString();
        this.subscriptionPlan = in.readString();
        this.subscriptionType = in.readString();
        this.subscriptionRole = in.readString();
        this.subscriptionAmount = in.readString();
        this.companionView = in.readByte() != 0;
        this.canAdmin = in.readByte() != 0;
        this.isMyAdmin = in.readByte() != 0;
        this.isMyJunior = in.readByte() != 0;
        this.isMySenior = in.readByte() != 0;
        this.invitationLink = in.readString();
        this.isClient = in.readByte() != 0;
        this.project = in.readString();
        byte b = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value, normally
        // 2, gives false.
        this.changePasswordNeeded = b == 0 ? null : b == 1;
        this.country = in.readString();
    }

    /**
     * Includes every field, also the settings, config and usageInfo that the parcel leaves out.
     */
    @Override
    public String toString() {
        return "FullUser{" +
                "userID='" + userID + '\'' +
                ", first='" + first + '\'' +
                ", last='" + last + '\'' +
                ", email='" + email + '\'' +
                ", baseFriendID='" + baseFriendID + '\'' +
                ", roles=" + roles +
                ", groupId='" + groupId + '\'' +
                ", groupActivated=" + groupActivated +
                ", requestWaiting=" + requestWaiting +
                ", isFriend=" + isFriend +
                ", isFavourite=" + isFavourite +
                ", isJunior=" + isJunior +
                ", userStatus=" + userStatus +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", avatarUploadUrl='" + avatarUploadUrl + '\'' +
                ", settings=" + settings +
                ", config=" + config +
                ", paidUntil='" + paidUntil + '\'' +
                ", subscriptionID='" + subscriptionID + '\'' +
                ", subscriptionPlan='" + subscriptionPlan + '\'' +
                ", subscriptionType='" + subscriptionType + '\'' +
                ", subscriptionRole='" + subscriptionRole + '\'' +
                ", subscriptionAmount='" + subscriptionAmount + '\'' +
                ", companionView=" + companionView +
                ", canAdmin=" + canAdmin +
                ", isMyAdmin=" + isMyAdmin +
                ", isMyJunior=" + isMyJunior +
                ", isMySenior=" + isMySenior +
                ", invitationLink='" + invitationLink + '\'' +
                ", isClient=" + isClient +
                ", usageInfo=" + usageInfo +
                ", project='" + project + '\'' +
                ", changePasswordNeeded=" + changePasswordNeeded +
                ", country='" + country + '\'' +
                '}';
    }

    /**
     * Object.clone copies fields one by one, so the copy shares the roles list and the settings,
     * config and usageInfo objects with the original; mutating one of them shows in both.
     */
    @Override
    public FullUser clone() {
        try {
            return (FullUser) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
