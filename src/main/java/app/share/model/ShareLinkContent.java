/*
 * Link-share content that adds a title, description, image URI and quote after the base
 * ShareContent parcel fields. The parcel constructor and writeToParcel both handle the base first
 * and then these four fields in the same order. Any new field must go at the same spot in both.
 */
package app.share.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ShareLinkContent extends ShareContent<ShareLinkContent, Object> {
    @Deprecated
    public final String contentTitle;
    @Deprecated
    public final String contentDescription;
    @Deprecated
    public final Uri imageUri;
    public final String quote;

    public ShareLinkContent(final Parcel source) {
        super(source);
        contentTitle = source.readString();
        contentDescription = source.readString();
        // Uri's class loader is passed so the stored Uri can be rebuilt.
        imageUri = source.readParcelable(Uri.class.getClassLoader());
        quote = source.readString();
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        super.writeToParcel(out, flags);
        out.writeString(contentTitle);
        out.writeString(contentDescription);
        out.writeParcelable(imageUri, 0);
        out.writeString(quote);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ShareLinkContent> CREATOR = new Parcelable.Creator<ShareLinkContent>() {
        @Override
        public ShareLinkContent createFromParcel(final Parcel in) {
            return new ShareLinkContent(in);
        }

        @Override
        public ShareLinkContent[] newArray(final int size) {
            return new ShareLinkContent[size];
        }
    };
}
