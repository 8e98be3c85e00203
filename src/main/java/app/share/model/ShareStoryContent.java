/*
 * Story content that adds an open-graph background and a sticker id after the base ShareContent
 * parcel fields. Reading rebuilds the background through a fresh ShareOpenGraphBuilder, so
 * backgroundContent is never null: an absent background becomes one with empty params. Writing
 * appends both fields in the same order.
 */
package app.share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ShareStoryContent extends ShareContent<ShareStoryContent, Object> {
    public final ShareOpenGraphContent backgroundContent;
    public final String stickerId;

    public ShareStoryContent(final Parcel source) {
        super(source);
        ShareOpenGraphContent.ShareOpenGraphBuilder shareOpenGraphBuilder = new ShareOpenGraphContent.ShareOpenGraphBuilder();
        ShareOpenGraphContent shareOpenGraphContent = (ShareOpenGraphContent) source.readParcelable(ShareOpenGraphContent.class.getClassLoader());
        if (shareOpenGraphContent != null) {
            // Params are cloned into the builder, which the container constructor clones again.
            // The "og:type" entry is then put again as a String.
            shareOpenGraphBuilder.params.putAll((Bundle) shareOpenGraphContent.params.clone());
            shareOpenGraphBuilder.params.putString("og:type", shareOpenGraphContent.params.getString("og:type"));
        }
        backgroundContent = new ShareOpenGraphContent(shareOpenGraphBuilder);
        stickerId = source.readString();
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(backgroundContent, 0);
        out.writeString(stickerId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ShareStoryContent> CREATOR = new Parcelable.Creator<ShareStoryContent>() {
        @Override
        public ShareStoryContent createFromParcel(final Parcel in) {
            return new ShareStoryContent(in);
        }

        @Override
        public ShareStoryContent[] newArray(final int size) {
            return new ShareStoryContent[size];
        }
    };
}
