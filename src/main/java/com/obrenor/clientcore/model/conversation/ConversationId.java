/*
 * Holds a single conversation id that Gson reads from the "id" key, with Parcel support so it can
 * pass between Android components. Both constructors log the instance through toString, which puts
 * the fully qualified class name before the id.
 */
package com.obrenor.clientcore.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;

public class ConversationId implements Serializable, Parcelable {
    public static final Parcelable.Creator<ConversationId> CREATOR
            = new Parcelable.Creator<ConversationId>() {
        public ConversationId createFromParcel(Parcel in) {
            return new ConversationId(in);
        }

        public ConversationId[] newArray(int size) {
            return new ConversationId[size];
        }
    };
    /**
     * TAG to be used while logging
     */
    private static final String TAG = ConversationId.class.getName();
    @SerializedName("id")
    private final String cId;

    /**
     * Private, so only code inside this class can call it; Gson fills cId by reflection.
     */
    private ConversationId(String cId) {
        this.cId = cId;
        Log.logDebug(TAG, toString());
    }

    private ConversationId(Parcel in) {
        this.cId = in.readString();
        Log.logDebug(TAG, "parcel ctr: " + toString());
    }

    public String getId() {
        return cId;
    }

    @Override
    public String toString() {
        // TAG is the fully qualified class name, so the output reads
        // "com.obrenor.clientcore.model.conversation.ConversationId{cId='x'}".
        final StringBuilder sb = new StringBuilder(TAG + "{");
        sb.append("cId='").append(cId).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes just the id; the Parcel constructor reads it back with one readString call.
        dest.writeString(this.cId);
    }
}
