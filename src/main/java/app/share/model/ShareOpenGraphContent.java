/*
 * A value container made either from a parcel holding its params Bundle or from a
 * ShareOpenGraphBuilder, whose params the base class clones. The nested builder only fixes the
 * generic types and adds nothing, so callers fill its params Bundle directly before building.
 */
package app.share.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShareOpenGraphContent extends ShareOpenGraphValueContainer<ShareOpenGraphContent, ShareOpenGraphContent.ShareOpenGraphBuilder> {
    public ShareOpenGraphContent(final Parcel source) {
        super(source);
    }

    public static final Parcelable.Creator<ShareOpenGraphContent> CREATOR = new Parcelable.Creator<ShareOpenGraphContent>() {
        @Override
        public ShareOpenGraphContent createFromParcel(final Parcel in) {
            return new ShareOpenGraphContent(in);
        }

        @Override
        public ShareOpenGraphContent[] newArray(final int size) {
            return new ShareOpenGraphContent[size];
        }
    };

    public ShareOpenGraphContent(final ShareOpenGraphBuilder builder) {
        super(builder);
    }

    public static final class ShareOpenGraphBuilder extends ShareOpenGraphValueBuilder<ShareOpenGraphContent, ShareOpenGraphBuilder>
    {
    }
}
