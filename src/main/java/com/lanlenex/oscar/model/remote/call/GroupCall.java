/*
 * Describes one call or webinar, filled by Gson from JSON (the keys id, instant and remoteUserId
 * map to renamed fields) and passed between Android components as a Parcelable. Besides plain
 * state, it derives roles from the participant list: getCaller picks the caller,
 * getTargetParticipants collects the non-callers, getMyStatus finds the current user's status, and
 * isOneToOne checks for exactly two entries. Status and type are compared to the string constants
 * at the top with equals, so incoming values must match them exactly, including case. Each of
 * those four methods reads participants directly, so the list must be set before they run.
 */
package com.lanlenex.oscar.model.remote.call;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import app.launcher.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class GroupCall implements Parcelable {
    public static final String STATUS_ACTIVE = "ACTIVE";
    public static final String STATUS_ENDED = "ENDED";
    public static final String STATUS_REJECTED = "REJECTED";
    public static final String STATUS_TIMEOUT = "TIMEOUT";
    /**
     * Values for the type field; isWebinar tests only for TYPE_WEBINAR, so any other value, null
     * included, counts as not a webinar.
     */
    public static final String TYPE_CALL = "call";
    public static final String TYPE_WEBINAR = "webinar";
    @SerializedName("id")
    private String callId;
    @CallType
    private String type;
    private CallProvider callProvider;
    @SerializedName("instant")
    private boolean isInstant;
    @SerializedName("remoteUserId")
    private String remoteSeniorId;
    /**
     * Parceling keeps this order, so each first-match lookup below gives the same participant
     * after a round trip.
     */
    private  List<CallParticipant> participants;
    private long pingInterval;
    @CallStatus
    private String status;
    private long timeout;
    private String name;

    public String getCallId() {
        return callId;
    }

    public CallProvider getCallProvider() {
        return callProvider;
    }

    /**
     * The rule depends on whether remoteSeniorId is set, not on type. When it is set, the caller
     * is the participant whose user id equals it; otherwise it is the first participant flagged as
     * caller. For example, with remoteSeniorId "u2" and participants u1 (flagged caller) and u2,
     * the result is u2. Returns null if nothing matches.
     */
    public CallParticipant getCaller() {
        boolean isWebinar = remoteSeniorId != null;
        for (CallParticipant callParticipant : participants) {
            if (isWebinar) {
                // Calling equals on remoteSeniorId, which is known to be non-null here, means a
                // participant with a null id simply does not match.
                if (remoteSeniorId.equals(callParticipant.getUserID())) {
                    return callParticipant;
                }
            } else if (callParticipant.isCaller()) {
                return callParticipant;
            }
        }
        return null;
    }

    @Nullable
    public @CallParticipant.ParticipantStatus String getMyStatus(AppPreferences prefs) {
        for (CallParticipant p : participants) {
            if (prefs.isCurrentUser(p.getUserID())) {
                return p.getStatus();
            }
        }
        return null;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public List<CallParticipant> getParticipants() {
        return participants;
    }

    public long getPingInterval() {
        return pingInterval;
    }

    @NonNull
    public String getProvider() {
        // Falls back to "opentok" both when no provider object is set and when it reports a null
        // name, so the result is never null.
        String provider = callProvider != null ? callProvider.getProvider() : null;
        return provider != null ? provider : "opentok";
    }

    @Nullable
    public String getRemoteSeniorId() {
        return remoteSeniorId;
    }

    public @CallStatus String getStatus() {
        return status;
    }

    /**
     * Builds a new list on each call, so changing the result leaves participants untouched; if no
     * entry is flagged caller, it holds every participant.
     */
    public List<CallParticipant> getTargetParticipants() {
        List<CallParticipant> r = new ArrayList<>();
        for (CallParticipant p : participants) {
            if (!p.isCaller()) {
                r.add(p);
            }
        }
        return r;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getType() {
        return type;
    }

    public boolean isActive() {
        return STATUS_ACTIVE.equals(status);
    }

    public boolean isInstant() {
        return isInstant;
    }

    public boolean isOneToOne() {
        // Counts entries only: any list of exactly two is one-to-one, whoever the caller is.
        return participants.size() == 2;
    }

    public boolean isWebinar() {
        return TYPE_WEBINAR.equals(type);
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCallProvider(CallProvider callProvider) {
        this.callProvider = callProvider;
    }

    public void setInstant(boolean instant) {
        isInstant = instant;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setParticipants(List<CallParticipant> participants) {
        this.participants = participants;
    }

    public void setPingInterval(long pingInterval) {
        this.pingInterval = pingInterval;
    }

    public void setRemoteSeniorId(@Nullable String remoteSeniorId) {
        this.remoteSeniorId = remoteSeniorId;
    }

    public void setStatus(@CallStatus String status) {
        this.status = status;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GroupCall{" +
                "callId='" + callId + '\'' +
                ", type='" + type + '\'' +
                ", callProvider=" + callProvider +
                ", isInstant=" + isInstant +
                ", remoteSeniorId='" + remoteSeniorId + '\'' +
                ", participants=" + participants +
                ", pingInterval=" + pingInterval +
                ", status='" + status + '\'' +
                ", timeout=" + timeout +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.callId);
        dest.writeString(this.type);
        dest.writeParcelable(this.callProvider, flags);
        dest.writeByte((byte) (isInstant ? 1 : 0));
        dest.writeString(this.remoteSeniorId);
        // Read back with CallParticipant.CREATOR into a new ArrayList; a null list is written as a
        // marker and comes back null.
        dest.writeTypedList(this.participants);
        dest.writeLong(this.pingInterval);
        dest.writeString(this.status);
        dest.writeLong(this.timeout);
        dest.writeString(this.name);
    }

    public GroupCall(Parcel in) {
        this.callId = in.readString();
        this.type = in.readString();
        this.callProvider = in.readParcelable(CallProvider.class.getClassLoader());
        this.isInstant = in.readByte() != 0;
        this.remoteSeniorId = in.readString();
        this.participants = in.createTypedArrayList(CallParticipant.CREATOR);
        this.pingInterval = in.readLong();
        this.status = in.readString();
        this.timeout = in.readLong();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<GroupCall> CREATOR = new Parcelable.Creator<GroupCall>() {
        @Override
        public GroupCall createFromParcel(Parcel source) {
            return new GroupCall(source);
        }

        @Override
        public GroupCall[] newArray(int size) {
            return new GroupCall[size];
        }
    };

    public @interface CallType {
    }

    /**
     * For lint checks, strings annotated with CallStatus are expected to be one of the four status
     * constants.
     */
    @StringDef({STATUS_ACTIVE, STATUS_ENDED, STATUS_REJECTED, STATUS_TIMEOUT})
    public @interface CallStatus {

    }
}
