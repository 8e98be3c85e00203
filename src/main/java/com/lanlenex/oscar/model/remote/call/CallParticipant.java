/*
 * Describes one person in a call: identity, display name, role, call status, per-feature
 * permission flags and stream-sharing settings. Gson reads it from JSON, and it moves between
 * Android components as a Parcelable. Whenever externalUserId is non-null, getUserID, getFirstName
 * and getAvatarUrl switch to the external identity, so they can return values that differ from the
 * stored fields. The Parcel constructor and writeToParcel share a fixed field order and pack each
 * nullable Boolean into one byte. The nested StringDef annotations limit which constants may be
 * passed to the annotated members, a check made by lint, not at run time.
 */
package com.lanlenex.oscar.model.remote.call;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CallParticipant implements Parcelable {

    /**
     * The nine status values listed by ParticipantStatus. Gson does not enforce the StringDef, so
     * an unlisted string from JSON is stored unchanged.
     */
    public static final String STATUS_CALLER = "CALLER";
    public static final String STATUS_TIMEOUT = "TIMEOUT";
    public static final String STATUS_ACCEPTED = "ACCEPTED";
    public static final String STATUS_ENDED = "ENDED";
    public static final String STATUS_BUSY = "BUSY";
    public static final String STATUS_NOTIFIED = "NOTIFIED";
    public static final String STATUS_RINGING = "RINGING";
    public static final String STATUS_REJECTED = "REJECTED";
    public static final String STATUS_UNREACHABLE = "UNREACHABLE";
    /**
     * The role constant and SHARE_STREAM_FOR_MODERATOR are the same string "moderator". A string
     * comparison cannot tell which constant was meant; only the field it sits in can.
     */
    public static final String ROLE_MODERATOR = "moderator";
    public static final String SHARE_STREAM_FOR_NONE = "none";
    public static final String SHARE_STREAM_FOR_ALL = "all";
    public static final String SHARE_STREAM_FOR_MODERATOR = "moderator";

    /**
     * Filled from the JSON key "user"; getUserID returns it only while externalUserId is null.
     */
    @SerializedName("user")
    private String userID;
    /**
     * Filled from the JSON key "caller". As a primitive it can't be null, so a missing key leaves
     * it false.
     */
    @SerializedName("caller")
    private boolean isCaller;
    @ParticipantRole
    private String role;
    //Warning! Can be null!
    @SerializedName("avatarUrl")
    private String avatarUrl;
    //Warning! Can be null!
    @SerializedName("first")
    private String firstName;
    //Warning! Can be null!
    @SerializedName("last")
    private String lastName;
    @ParticipantStatus
    private String status;
    /**
     * Boxed Booleans keep three states: null for absent, true and false. The Parcel code preserves
     * all three in one byte each.
     */
    private Boolean callAddParticipantEnabled;
    private Boolean mute;
    private Boolean cameraOff;
    private Boolean participantsListEnabled;
    private Boolean callCameraDisablingEnabled;
    private Boolean callCameraSwitchingEnabled;
    private Boolean callMuteMicEnabled;
    private Boolean callScreenSharingEnabled;
    /**
     * Who may receive this participant's video, one of the ShareStreamFor values; shareAudioFor
     * below does the same for audio.
     */
    @ShareStreamFor
    private String shareVideoFor;
    @ShareStreamFor
    private String shareAudioFor;
    //Warning! Can be null!
    private String externalUserId;
    //Warning! Can be null!
    private String externalUser;
    private Date acceptedOrRejectedAt;
    private Date endedAt;
    private Date lastPingAt;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field needs
     * the same change in both places, otherwise every later value is read from the wrong position.
     */
    public CallParticipant(Parcel in) {
        userID = in.readString();
        // One byte, with any non-zero value read as true; writeToParcel writes 1 for true and 0
        // for false.
        isCaller = in.readByte() != 0;
        role = in.readString();
        avatarUrl = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        status = in.readString();

        // Decodes the tri-state byte from writeToParcel: 0 means null, 1 means true, and any other
        // value means false. For example, mute = false is written as 2, which is neither 0 nor 1,
        // so it reads back as false. The seven flags below repeat this pattern.
        byte callAddParticipantEnabledByte = in.readByte();
        callAddParticipantEnabled = callAddParticipantEnabledByte == 0 ? null : (callAddParticipantEnabledByte == 1);

        byte muteByte = in.readByte();
        mute = muteByte == 0 ? null : (muteByte == 1);

        byte cameraOffByte = in.readByte();
        cameraOff = cameraOffByte == 0 ? null : (cameraOffByte == 1);

        byte participantsListEnabledByte = in.readByte();
        participantsListEnabled = participantsListEnabledByte == 0 ? null : (participantsListEnabledByte == 1);

        byte callCameraDisablingEnabledByte = in.readByte();
        callCameraDisablingEnabled = callCameraDisablingEnabledByte == 0 ? null : (callCameraDisablingEnabledByte == 1);

        byte callCameraSwitchingEnabledByte = in.readByte();
        callCameraSwitchingEnabled = callCameraSwitchingEnabledByte == 0 ? null : (callCameraSwitchingEnabledByte == 1);

        byte callMuteMicEnabledByte = in.readByte();
        callMuteMicEnabled = callMuteMicEnabledByte == 0 ? null : (callMuteMicEnabledByte == 1);

        byte callScreenSharingEnabledByte = in.readByte();
        callScreenSharingEnabled = callScreenSharingEnabledByte == 0 ? null : (callScreenSharingEnabledByte == 1);

        shareVideoFor = in.readString();
        shareAudioFor = in.readString();
        externalUserId = in.readString();
        externalUser = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances and arrays of this type from a Parcel.
     */
    public static final Creator<CallParticipant> CREATOR = new Creator<CallParticipant>() {
        @Override
        public CallParticipant createFromParcel(Parcel in) {
            return new CallParticipant(in);
        }

        @Override
        public CallParticipant[] newArray(int size) {
            return new CallParticipant[size];
        }
    };

    public Date getAcceptedOrRejectedAt() {
        return acceptedOrRejectedAt;
    }

    /**
     * Only the nullness of externalUserId decides the branch, so an external participant's stored
     * avatarUrl is never returned here.
     */
    public String getAvatarUrl() {
        //External users get a placeholder URL instead of the API avatar value.
        return externalUserId != null ? "fake_url" : avatarUrl;
    }

    public Boolean getCallAddParticipantEnabled() {
        return callAddParticipantEnabled;
    }

    public Boolean getCallCameraDisablingEnabled() {
        return callCameraDisablingEnabled;
    }

    public Boolean getCallCameraSwitchingEnabled() {
        return callCameraSwitchingEnabled;
    }

    public Boolean getCallMuteMicEnabled() {
        return callMuteMicEnabled;
    }

    public Boolean getCallScreenSharingEnabled() {
        return callScreenSharingEnabled;
    }

    public Boolean getCameraOff() {
        return cameraOff;
    }

    public Date getEndedAt() {
        return endedAt;
    }

    public String getExternalUser() {
        return externalUser;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    /**
     * For an external participant this returns externalUser, which may itself be null, and ignores
     * the stored firstName.
     */
    public String getFirstName() {
        return externalUserId != null ? externalUser : firstName;
    }

    /**
     * Joins getFirstName and lastName with one space and no null check, so a missing part shows as
     * the text null. For example, first name "Ann" with a null last name gives "Ann null".
     */
    public String getFullName() {
        return getFirstName() + " " + lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public Date getLastPingAt() {
        return lastPingAt;
    }

    public Boolean getMute() {
        return mute;
    }

    public Boolean getParticipantsListEnabled() {
        return participantsListEnabled;
    }

    public String getRole() {
        return role;
    }

    @ShareStreamFor
    public String getShareAudioFor() {
        return shareAudioFor;
    }

    @ShareStreamFor
    public String getShareVideoFor() {
        return shareVideoFor;
    }

    @ParticipantStatus
    public String getStatus() {
        return status;
    }

    /**
     * Returns externalUserId when it is set, otherwise userID. While externalUserId is non-null,
     * calling setUserID does not change what this returns.
     */
    public String getUserID() {
        return externalUserId == null ? userID : externalUserId;
    }

    public boolean isCaller() {
        return isCaller;
    }

    public void setAcceptedOrRejectedAt(Date acceptedOrRejectedAt) {
        this.acceptedOrRejectedAt = acceptedOrRejectedAt;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCallAddParticipantEnabled(Boolean callAddParticipantEnabled) {
        this.callAddParticipantEnabled = callAddParticipantEnabled;
    }

    public void setCallCameraDisablingEnabled(Boolean callCameraDisablingEnabled) {
        this.callCameraDisablingEnabled = callCameraDisablingEnabled;
    }

    public void setCallCameraSwitchingEnabled(Boolean callCameraSwitchingEnabled) {
        this.callCameraSwitchingEnabled = callCameraSwitchingEnabled;
    }

    public void setCallMuteMicEnabled(Boolean callMuteMicEnabled) {
        this.callMuteMicEnabled = callMuteMicEnabled;
    }

    public void setCallScreenSharingEnabled(Boolean callScreenSharingEnabled) {
        this.callScreenSharingEnabled = callScreenSharingEnabled;
    }

    public void setCaller(boolean caller) {
        isCaller = caller;
    }

    public void setCameraOff(Boolean cameraOff) {
        this.cameraOff = cameraOff;
    }

    public void setEndedAt(Date endedAt) {
        this.endedAt = endedAt;
    }

    public void setExternalUser(String externalUser) {
        this.externalUser = externalUser;
    }

    /**
     * A non-null value switches getUserID, getFirstName and getAvatarUrl over to the external
     * identity.
     */
    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastPingAt(Date lastPingAt) {
        this.lastPingAt = lastPingAt;
    }

    public void setMute(Boolean mute) {
        this.mute = mute;
    }

    public void setParticipantsListEnabled(Boolean participantsListEnabled) {
        this.participantsListEnabled = participantsListEnabled;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setShareAudioFor(@ShareStreamFor String shareAudioFor) {
        this.shareAudioFor = shareAudioFor;
    }

    public void setShareVideoFor(@ShareStreamFor String shareVideoFor) {
        this.shareVideoFor = shareVideoFor;
    }

    public void setStatus(@ParticipantStatus String status) {
        this.status = status;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Prints the raw stored fields, not the results of the external-aware getters.
     */
    @Override
    public String toString() {
        return "CallParticipant{" +
                "userID='" + userID + '\'' +
                ", isCaller=" + isCaller +
                ", role='" + role + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", status='" + status + '\'' +
                ", acceptedOrRejectedAt=" + acceptedOrRejectedAt +
                ", endedAt=" + endedAt +
                ", lastPingAt=" + lastPingAt +
                ", callAddParticipantEnabled=" + callAddParticipantEnabled +
                ", mute=" + mute +
                ", cameraOff=" + cameraOff +
                ", participantsListEnabled=" + participantsListEnabled +
                ", callCameraDisablingEnabled=" + callCameraDisablingEnabled +
                ", callCameraSwitchingEnabled=" + callCameraSwitchingEnabled +
                ", callMuteMicEnabled=" + callMuteMicEnabled +
                ", callScreenSharingEnabled=" + callScreenSharingEnabled +
                ", shareVideoFor='" + shareVideoFor + '\'' +
                ", shareAudioFor='" + shareAudioFor + '\'' +
                ", externalUserId='" + externalUserId + '\'' +
                ", externalUser='" + externalUser + '\'' +
                '}';
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userID);
        // Matches the constructor's read: 1 for true, 0 for false.
        parcel.writeByte((byte) (isCaller ? 1 : 0));
        parcel.writeString(role);
        parcel.writeString(avatarUrl);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(status);
        // Each nullable Boolean is written as 0 for null, 1 for true and 2 for false, so null
        // survives the round trip. A plain two-value byte could not tell null from false.
        parcel.writeByte((byte) (callAddParticipantEnabled == null ? 0 : callAddParticipantEnabled ? 1 : 2));
        parcel.writeByte((byte) (mute == null ? 0 : mute ? 1 : 2));
        parcel.writeByte((byte) (cameraOff == null ? 0 : cameraOff ? 1 : 2));
        parcel.writeByte((byte) (participantsListEnabled == null ? 0 : participantsListEnabled ? 1 : 2));
        parcel.writeByte((byte) (callCameraDisablingEnabled == null ? 0 : callCameraDisablingEnabled ? 1 : 2));
        parcel.writeByte((byte) (callCameraSwitchingEnabled == null ? 0 : callCameraSwitchingEnabled ? 1 : 2));
        parcel.writeByte((byte) (callMuteMicEnabled == null ? 0 : callMuteMicEnabled ? 1 : 2));
        parcel.writeByte((byte) (callScreenSharingEnabled == null ? 0 : callScreenSharingEnabled ? 1 : 2));
        parcel.writeString(shareVideoFor);
        parcel.writeString(shareAudioFor);
        parcel.writeString(externalUserId);
        parcel.writeString(externalUser);
    }

    /**
     * Restricts status strings for lint only; it adds no run-time check.
     */
    @StringDef({STATUS_ACCEPTED, STATUS_BUSY, STATUS_CALLER, STATUS_ENDED, STATUS_NOTIFIED,
            STATUS_REJECTED, STATUS_RINGING, STATUS_TIMEOUT, STATUS_UNREACHABLE})
    public @interface ParticipantStatus {
    }

    @StringDef({ROLE_MODERATOR})
    public @interface ParticipantRole {
    }

    /**
     * Audience for a shared stream: one of none, all or moderator.
     */
    @StringDef({SHARE_STREAM_FOR_MODERATOR, SHARE_STREAM_FOR_ALL, SHARE_STREAM_FOR_NONE})
    public @interface ShareStreamFor {
    }
}
