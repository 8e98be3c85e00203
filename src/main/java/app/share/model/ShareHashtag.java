/*
 * A Parcelable wrapper around one hashtag string, built either from a ShareHashtagBuilder or from
 * a parcel. The parcel form is just that string, so writeToParcel and the parcel constructor must
 * stay in step. CREATOR is what readParcelable uses to rebuild it.
 */
package app.share.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareHashtag implements Parcelable {
    public final String hashtag;

    public ShareHashtag(final ShareHashtagBuilder builder) {
        hashtag = builder.hashtag;
    }

    /**
     * Implementation for parcelable.
     *
     * @param out   Parcel to write to.
     * @param flags Followed the parcelable definition.
     */
    @Override
    public void writeToParcel(Parcel out, final int flags) {
        out.writeString(hashtag);
    }

    /**
     * Implementation for parcelable.
     *
     * @return See Parcelable definition.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public ShareHashtag(final Parcel source) {
        hashtag = source.readString();
    }

    public static final Parcelable.Creator<ShareHashtag> CREATOR = new Parcelable.Creator<ShareHashtag>() {
        @Override
        public ShareHashtag createFromParcel(final Parcel in) {
            return new ShareHashtag(in);
        }

        @Override
        public ShareHashtag[] newArray(final int size) {
            return new ShareHashtag[size];
        }
    };

    public static class ShareHashtagBuilder {
        /**
         * A mutable holder read once by the constructor; later changes do not reach a hashtag
         * already built.
         */
        public String hashtag;
    }
}
