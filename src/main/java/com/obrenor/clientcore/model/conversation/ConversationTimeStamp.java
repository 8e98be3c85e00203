/*
 * Wraps a conversation's creation time string, which Gson reads from "created". Equality and
 * hashing both rest on that one string. Null counts as equal to null and hashes to 0, so two
 * stamps with the same text, or both null, compare equal inside Conversation.equals.
 */
package com.obrenor.clientcore.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class ConversationTimeStamp implements Serializable, Parcelable {
    public static final Parcelable.Creator<ConversationTimeStamp> CREATOR
            = new Parcelable.Creator<ConversationTimeStamp>() {
        public ConversationTimeStamp createFromParcel(Parcel in) {
            return new ConversationTimeStamp(in);
        }

        public ConversationTimeStamp[] newArray(int size) {
            return new ConversationTimeStamp[size];
        }
    };
    /**
     * TAG to be used while logging
     */
    private static final String TAG = ConversationTimeStamp.class.getName();
    @SerializedName("created")
    private final String creationDate;

    /**
     * Stores the string exactly as given, with no parsing or format check, so any text or null is
     * accepted.
     */
    public ConversationTimeStamp(String creationDate) {
        this.creationDate = creationDate;
        Log.logDebug(TAG, this.toString());
    }

    private ConversationTimeStamp(Parcel in) {
        this.creationDate = in.readString();
        Log.logDebug(TAG, "parcel ctr: " + toString());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(o instanceof ConversationTimeStamp)) {
            return false;
        }

        ConversationTimeStamp other = (ConversationTimeStamp) o;

        return Objects.equals(this.creationDate, other.creationDate);
    }

    public String getCreationDate() {
        return creationDate;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal strings give equal hashes, and a null date gives 0. For
        // example, two stamps with null dates are equal and both hash to 0.
        return this.creationDate != null ? this.creationDate.hashCode() : 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ConversationTimeStamp{");
        sb.append("creationDate='").append(creationDate).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.creationDate);
    }
}
