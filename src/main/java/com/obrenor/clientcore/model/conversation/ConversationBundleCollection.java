/*
 * Wraps the list of ConversationBundle objects found under the "conversations" key and passes it
 * through Android Parcels as a typed list. writeToParcel writes each element through its own
 * writeToParcel. The Parcel constructor fills a fresh ArrayList through
 * ConversationBundle.CREATOR, so element order survives the round trip.
 */
package com.obrenor.clientcore.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConversationBundleCollection implements Serializable, Parcelable {
    /**
     * The Parcelable.Creator e.g. creator of this parcelable
     * <p>
     * Creates Parcelable from the parcel
     */
    public static final Parcelable.Creator<ConversationBundleCollection> CREATOR
            = new Parcelable.Creator<ConversationBundleCollection>() {
        public ConversationBundleCollection createFromParcel(Parcel in) {
            return new ConversationBundleCollection(in);
        }

        public ConversationBundleCollection[] newArray(int size) {
            return new ConversationBundleCollection[size];
        }
    };
    /**
     * TAG to be used while logging
     */
    private static final String TAG = ConversationBundleCollection.class.getName();
    @SerializedName("conversations")
    private final List<ConversationBundle> conversationBundles;

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes show through
     * getConversationBundles.
     */
    public ConversationBundleCollection(List<ConversationBundle> conversationBundles) {
        this.conversationBundles = conversationBundles;
        Log.logDebug(TAG, this.toString());
    }

    private ConversationBundleCollection(Parcel in) {
        // The list must exist before readTypedList runs, because that call fills the given list
        // instead of returning a new one.
        this.conversationBundles = new ArrayList<ConversationBundle>();
        in.readTypedList(this.conversationBundles, ConversationBundle.CREATOR);
        Log.logDebug(TAG, "parcel ctr: " + toString());
    }

    public List<ConversationBundle> getConversationBundles() {
        return conversationBundles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.conversationBundles);
    }
}
