/*
 * Holds a conversation's id and unique name, which Gson reads from the "uuid" and "name" keys or
 * which are rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must keep the
 * same field order, id then name, or the two strings swap on the way back.
 */
package com.obrenor.clientcore.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;

public class ConversationBundle implements Serializable, Parcelable {
    /**
     * The Parcelable.Creator e.g. creator of this parcelable
     *
     * Creates Parcelable from the parcel
     */
    public static final Parcelable.Creator<ConversationBundle> CREATOR
            = new Parcelable.Creator<ConversationBundle>() {
        public ConversationBundle createFromParcel(Parcel in) {
            return new ConversationBundle(in);
        }

        public ConversationBundle[] newArray(int size) {
            return new ConversationBundle[size];
        }
    };
    /**
     * TAG to be used while logging
     */
    private static final String TAG = ConversationBundle.class.getName();
    @SerializedName("uuid")
    private final String conversationId;
    @SerializedName("name")
    private final String uniqueName;

    /**
     * Private, so only code inside this class can call it; Gson sets the fields by reflection
     * instead.
     */
    private ConversationBundle(String conversationId, String uniqueName) {
        this.conversationId = conversationId;
        this.uniqueName = uniqueName;
        Log.logDebug(TAG, this.toString());
    }

    private ConversationBundle(Parcel in) {
        this.conversationId = in.readString();
        this.uniqueName = in.readString();
        Log.logDebug(TAG, "parcel ctr: " + toString());
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    /**
     * Returns 0 because only plain strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.conversationId);
        dest.writeString(this.uniqueName);
    }
}
