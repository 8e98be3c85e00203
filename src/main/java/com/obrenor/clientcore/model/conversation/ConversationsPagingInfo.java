/*
 * Holds one page of a conversation listing as parsed by Gson: the page size, record index, count
 * and the "_embedded" block. Gson maps that block to ConversationBundleCollection and, through it,
 * to the "conversations" list. The one constructor reads from a Parcel, so other instances come
 * from Gson reflection. writeToParcel and that constructor share one order: three ints, then the
 * nested collection.
 */
package com.obrenor.clientcore.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;

public class ConversationsPagingInfo implements Serializable, Parcelable {
    /**
     * TAG to be used while logging
     */
    private static final String TAG = ConversationsPagingInfo.class.getName();
    @SerializedName("page_size")
    private final int pageSize;
    @SerializedName("record_index")
    private final int record_index;
    @SerializedName("count")
    private final int count;
    @SerializedName("_embedded")
    private final ConversationBundleCollection conversationBundleCollection;

    private ConversationsPagingInfo(Parcel in) {
        this.pageSize = in.readInt();
        this.record_index = in.readInt();
        this.count = in.readInt();
        // readParcelable needs a class loader that can see ConversationBundleCollection; it gives
        // null back when null was written.
        this.conversationBundleCollection = in.readParcelable(ConversationBundleCollection.class.getClassLoader());
        Log.logDebug(TAG, "parcel ctr: " + toString());
    }

    public ConversationBundleCollection getConversationBundleCollection() {
        return conversationBundleCollection;
    }

    public int getCount() {
        return count;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRecord_index() {
        return record_index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints go out in the same order the constructor reads them; changing only one side
        // shifts every later value.
        dest.writeInt(this.pageSize);
        dest.writeInt(this.record_index);
        dest.writeInt(this.count);
        dest.writeParcelable(this.conversationBundleCollection, flags);
    }

    public static final Parcelable.Creator<ConversationsPagingInfo> CREATOR = new Parcelable.Creator<ConversationsPagingInfo>() {
        @Override
        public ConversationsPagingInfo createFromParcel(Parcel source) {
            return new ConversationsPagingInfo(source);
        }

        @Override
        public ConversationsPagingInfo[] newArray(int size) {
            return new ConversationsPagingInfo[size];
        }
    };
}
