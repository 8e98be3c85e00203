/*
 * Photo media parcelled as the base params Bundle followed by a bitmap, an image URI, a
 * user-generated flag and a caption. writeToParcel writes the Bundle itself rather than through
 * the base class. Its order must keep matching the ShareMedia constructor, which reads the Bundle
 * first.
 */
package app.share.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class SharePhotoContent extends ShareMedia {
    public final Bitmap bitmap;
    public final Uri imageUri;
    public final boolean userGenerated;
    public final String caption;

    public SharePhotoContent(final Parcel source) {
        super(source);
        bitmap = source.readParcelable(Bitmap.class.getClassLoader());
        imageUri = source.readParcelable(Uri.class.getClassLoader());
        // The flag travels as one byte, written as 1 or 0; any non-zero byte reads back as true.
        userGenerated = (0 != source.readByte());
        caption = source.readString();
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeBundle(params);
        out.writeParcelable(bitmap, 0);
        out.writeParcelable(imageUri, 0);
        out.writeByte((byte) (userGenerated ? 1 : 0));
        out.writeString(caption);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SharePhotoContent> CREATOR = new Parcelable.Creator<SharePhotoContent>() {
        @Override
        public SharePhotoContent createFromParcel(final Parcel parcel) {
            return new SharePhotoContent(parcel);
        }

        @Override
        public SharePhotoContent[] newArray(final int size) {
            return new SharePhotoContent[size];
        }
    };
}
