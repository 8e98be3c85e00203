package com.obrenor.clientcore.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Built by Gson from JSON or rebuilt from a Parcel. Equality covers every field, including
 * members.
 */
public class Conversation implements Serializable, Parcelable {

    public static final Parcelable.Creator<Conversation> CREATOR = new Parcelable.Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel source) {
            return new Conversation(source);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
    /**
     * TAG to be used while logging
     */
    private static final String TAG = Conversation.class.getName();
    /**
     * Accepts either "uuid" or "id" as the key for the id.
     */
    @SerializedName(value="uuid", alternate = "id")
    private final String id;
    @SerializedName("name")
    private final String name;
    @SerializedName("display_name")
    private final String displayName;
    @SerializedName("image_url")
    private final String imageUrl;
    @SerializedName("timestamp")
    private final ConversationTimeStamp timeStamp;
    /**
     * The JSON "sequence_number" is kept as a string named lastEventId.
     */
    @SerializedName("sequence_number")
    private final String lastEventId;

    /**
     * The only non-final field, so that setMembers can replace the list after construction.
     */
    @SerializedName("members")
    private List<Member> members;

    public Conversation(String id, String name, String displayName, String imageUrl, ConversationTimeStamp timeStamp, String lastEventId, List<Member> members) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        this.timeStamp = timeStamp;
        this.lastEventId = lastEventId;
        this.members = members;
        // Logs the full toString, members included, on every construction.
        Log.logDebug(TAG, this.toString());
    }

    private Conversation(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.displayName = in.readString();
        this.imageUrl = in.readString();
        // Read order must match writeToParcel: four strings, the timestamp, lastEventId, then
        // members.
        this.timeStamp = in.readParcelable(ConversationTimeStamp.class.getClassLoader());
        this.lastEventId = in.readString();
        // After unparcelling, members is always a non-null list filled by Member.CREATOR.
        this.members = new ArrayList<Member>();
        in.readTypedList(members, Member.CREATOR);
        Log.logDebug(TAG, "parcel ctr: " + toString());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Conversation)) {
            return false;
        }

        Conversation other = (Conversation) o;

        if (!Objects.equals(this.displayName, other.displayName)) {
            return false;
        }

        if (!Objects.equals(this.id, other.id)) {
            return false;
        }

        if (!Objects.equals(this.imageUrl, other.imageUrl)) {
            return false;
        }

        if (!Objects.equals(this.lastEventId, other.lastEventId)) {
            return false;
        }

        if (!Objects.equals(this.name, other.name)) {
            return false;
        }

        if (!Objects.equals(this.timeStamp, other.timeStamp)) {
            return false;
        }

        // List.equals needs the same members in the same order, so reordered members make two
        // conversations unequal.
        return Objects.equals(this.members, other.members);
    }

    public String getCreationDate() {
        // Throws if timeStamp is null, as when the JSON has no "timestamp".
        return this.timeStamp.getCreationDate();
    }

    /**
     * A friendly name for a conversation
     *
     * @return a string which contains The name for this conversation
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Will return a {@link String} the unique id of this conversation
     *
     * @return the {@link String} UUID of this conversation
     */
    public String getId() {
        return id;
    }

    /**
     * will return a {@link String} of the image url for this conversation
     *
     * @return the image url for this conversation
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The id of the last event that occurred in this conversation.
     *
     * @return the id of the last event that occurred in the conversation
     */
    public String getLastEventId() {
        return lastEventId;
    }

    /**
     * Will return a {@link List} of {@link Member} which contains the list of the conversation
     * members
     *
     * @return the members of this conversation
     */
    public List<Member> getMembers() {
        return members;
    }

    /**
     * Useful to get a human readable conversation unique name
     *
     * @return the name of the conversation
     */
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal conversations always hash equally.
        int result = displayName != null ? displayName.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (lastEventId != null ? lastEventId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (timeStamp != null ? timeStamp.hashCode() : 0);
        result = 31 * result + (members != null ? members.hashCode(): 0);
        return result;
    }

    /**
     * Replacing the list changes equals and hashCode, so avoid this while the object is a hash
     * key.
     */
    public void setMembers(List<Member> members) {
        this.members = members;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Conversation{");
        sb.append("id='").append(id).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", displayName='").append(displayName).append('\'');
        sb.append(", imageUrl='").append(imageUrl).append('\'');
        sb.append(", timeStamp='").append(timeStamp).append('\'');
        sb.append(", lastEventId='").append(lastEventId).append('\'');
        sb.append(", members=").append(members);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with Conversation(Parcel). Change both together or fields
        // shift.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeString(this.imageUrl);
        dest.writeParcelable(this.timeStamp, flags);
        dest.writeString(this.lastEventId);
        dest.writeTypedList(this.members);
    }

}
