/*
 * Models a conversation member as an immutable record. Gson fills it from the annotated keys, the
 * two convenience constructors build it from a user or a member event, and Android rebuilds it
 * from a Parcel. Both convenience constructors delegate to the fourteen-argument one, which logs
 * the finished member, while the Parcel constructor logs on its own. Equality, hashing, toString
 * and parceling each cover all fourteen instance fields, and the three timestamp getters read
 * through the nested timestamp object.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

public class Member implements Serializable, Parcelable {

    private static final String TAG = Member.class.getName();

    @SerializedName("member_id")
    private final String id;

    @SerializedName("user_id")
    private final String userId;

    @SerializedName("name")
    private final String name;

    @SerializedName("display_name")
    private final String displayName;

    @SerializedName("image_url")
    private final String imageUrl;

    @SerializedName("state")
    private final String state;

    @SerializedName("timestamp")
    private final MemberTimeStamp timestamp;

    /**
     * Filled from the JSON key "from", and exposed through getActionBy; both convenience
     * constructors leave it null.
     */
    @SerializedName("from")
    private final String actionBy;

    @SerializedName("id")
    private final String eventId;

    /**
     * With no SerializedName annotation, Gson maps this field by its own name under the default
     * naming policy; both convenience constructors leave it null.
     */
    private final String eventTimestamp;

    @SerializedName("cid")
    private final String conversationId;

    @SerializedName("media")
    private final Media media;

    @SerializedName("channel")
    private final Channel channel;

    /**
     * The member-event constructor passes null here, so code reading getInitiator must allow a
     * null map.
     */
    @SerializedName("initiator")
    private final HashMap<String, Initiator> initiator;

    /**
     * Stores each argument exactly as given, with no null checks and no copy of the map, then
     * writes the full toString to the debug log.
     */
    public Member(String memberId,
                  String userId,
                  String name,
                  String displayName,
                  String imageUrl,
                  String state,
                  MemberTimeStamp timestamp,
                  String actionBy,
                  String eventId,
                  String eventTimestamp,
                  String conversationId,
                  Media media,
                  Channel channel,
                  HashMap<String, Initiator> initiator) {
        this.id = memberId;
        this.userId = userId;
        this.name = name;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        this.state = state;
        this.timestamp = timestamp;
        this.actionBy = actionBy;
        this.eventId = eventId;
        this.eventTimestamp = eventTimestamp;
        this.conversationId = conversationId;
        this.media = media;
        this.channel = channel;
        this.initiator = initiator;
        Log.d(TAG, toString());
    }

    public Member(String memberId,
                  User user,
                  String state,
                  MemberTimeStamp timestamp,
                  String conversationId,
                  Media media,
                  Channel channel,
                  HashMap<String, Initiator> initiator) {
        // The user must be non-null because its getters are called here; actionBy, eventId and
        // eventTimestamp are set to null.
        this(memberId, user.getId(), user.getName(), user.getDisplayName(), user.getImageUrl(), state, timestamp, null,
                null, null, conversationId, media, channel, initiator);
    }

    public Member(MemberEvent memberEvent) {
        // The event, its user and its state must all be non-null; the state is stored as the state
        // object's id string, and actionBy, eventId, eventTimestamp and initiator are all null.
        this(memberEvent.getMemberId(),
                memberEvent.getUser().getId(),
                memberEvent.getUser().getName(),
                memberEvent.getUser().getDisplayName(),
                memberEvent.getUser().getImageUrl(),
                memberEvent.getState().getId(),
                memberEvent.getMemberTimeStamp(),
                null,
                null,
                null,
                memberEvent.getConversationId(),
                memberEvent.getMedia(),
                memberEvent.getChannel(),
                null);
    }

    /**
     * Requires exactly the same class, so an instance of a subclass never equals a Member, then
     * compares all fourteen fields with the null-safe Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Member member = (Member) o;
        return Objects.equals(id, member.id) &&
                Objects.equals(userId, member.userId) &&
                Objects.equals(name, member.name) &&
                Objects.equals(displayName, member.displayName) &&
                Objects.equals(imageUrl, member.imageUrl) &&
                Objects.equals(state, member.state) &&
                Objects.equals(timestamp, member.timestamp) &&
                Objects.equals(actionBy, member.actionBy) &&
                Objects.equals(eventId, member.eventId) &&
                Objects.equals(eventTimestamp, member.eventTimestamp) &&
                Objects.equals(conversationId, member.conversationId) &&
                Objects.equals(media, member.media) &&
                Objects.equals(channel, member.channel) &&
                Objects.equals(initiator, member.initiator);
    }

    public String getActionBy() {
        return actionBy;
    }

    public Channel getChannel() {
        return channel;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventTimestamp() {
        return eventTimestamp;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Dereferences timestamp, so this getter and the next two throw a NullPointerException when
     * the member was built with a null timestamp.
     */
    public String getInvitedTimestamp() {
        return timestamp.getInvitedTimestamp();
    }

    public String getJoinedTimestamp() {
        return timestamp.getJoinedTimestamp();
    }

    public String getLeftTimestamp() {
        return timestamp.getLeftTimestamp();
    }

    public Media getMedia() {
        return media;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public MemberTimeStamp getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the stored map itself rather than a copy, so any change a caller makes shows up in
     * this member and in its equals and hashCode.
     */
    public HashMap<String, Initiator> getInitiator() {
        return initiator;
    }

    @Override
    public int hashCode() {
        // Runs the same multiply-by-31 chain over the same fourteen fields that equals compares,
        // in declaration order, with a null field counting as 0; two equal members therefore
        // always hash alike.
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (actionBy != null ? actionBy.hashCode() : 0);
        result = 31 * result + (eventId != null ? eventId.hashCode() : 0);
        result = 31 * result + (eventTimestamp != null ? eventTimestamp.hashCode() : 0);
        result = 31 * result + (conversationId != null ? conversationId.hashCode() : 0);
        result = 31 * result + (media != null ? media.hashCode() : 0);
        result = 31 * result + (channel != null ? channel.hashCode() : 0);
        result = 31 * result + (initiator != null ? initiator.hashCode() : 0);
        return result;
    }

    /**
     * The constructors pass this string to the debug log, and nested objects appear through their
     * own toString.
     */
    @Override
    public String toString() {
        return "Member{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", state='" + state + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", actionBy='" + actionBy + '\'' +
                ", eventId='" + eventId + '\'' +
                ", eventTimestamp='" + eventTimestamp + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", media='" + media + '\'' +
                ", channel='" + channel + '\'' +
                ", initiator='" + initiator + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order that the Parcel constructor reads back one for one.
        // Adding, removing or reordering a field here needs the same change there, or every later
        // field is read into the wrong slot. Nested objects go through writeParcelable with the
        // same flags, and the initiator map goes through writeMap.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(imageUrl);
        dest.writeString(state);
        dest.writeParcelable(timestamp, flags);
        dest.writeString(actionBy);
        dest.writeString(eventId);
        dest.writeString(eventTimestamp);
        dest.writeString(conversationId);
        dest.writeParcelable(media, flags);
        dest.writeParcelable(channel, flags);
        dest.writeMap(initiator);
    }

    private Member(Parcel in) {
        // Reads in exactly the order writeToParcel writes, and each nested Parcelable is read with
        // its own class's loader.
        id = in.readString();
        userId = in.readString();
        name = in.readString();
        displayName = in.readString();
        imageUrl = in.readString();
        state = in.readString();
        timestamp = in.readParcelable(MemberTimeStamp.class.getClassLoader());
        actionBy = in.readString();
        eventId = in.readString();
        eventTimestamp = in.readString();
        conversationId = in.readString();
        media = in.readParcelable(Media.class.getClassLoader());
        channel = in.readParcelable(Channel.class.getClassLoader());
        // written with writeMap, so it is read back as a map
        initiator = in.readHashMap(Initiator.class.getClassLoader());
        Log.d(TAG, "parcel ctr: " +  toString());
    }

    /**
     * Android looks up this public static field to rebuild members from a Parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<Member> CREATOR = new Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel source) {
            return new Member(source);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };
}
