/*
 * Base Parcelable for shared content, holding a URI, people ids, place, page and ref strings, and
 * a hashtag. The parcel constructor and writeToParcel use the same field order, and subclasses add
 * their own fields after these in both. An empty people list reads back as null. The hashtag is
 * rebuilt through a builder, so it is non-null even when none was written.
 */
package app.share.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ShareContent<P extends ShareContent, E> implements Parcelable {
    public final Uri uri;
    public final List<String> peopleIds;
    public final String placeId;
    public final String pageId;
    public final String ref;
    public final ShareHashtag hashtag;

    public ShareContent(final Parcel input) {
        uri = input.readParcelable(Uri.class.getClassLoader());
        ArrayList<String> peopleIds = new ArrayList<String>();
        input.readStringList(peopleIds);
        this.peopleIds = (0 == peopleIds.size() ? null : Collections.unmodifiableList(peopleIds));
        placeId = input.readString();
        pageId = input.readString();
        ref = input.readString();
        ShareHashtag.ShareHashtagBuilder shareHashtagBuilder = new ShareHashtag.ShareHashtagBuilder();
        ShareHashtag shareHashtag = (ShareHashtag) input.readParcelable(ShareHashtag.class.getClassLoader());
        if (shareHashtag != null) {
            // Only the text is copied, so a null hashtag that was written reads back as a
            // ShareHashtag holding null.
            shareHashtagBuilder.hashtag = shareHashtag.hashtag;
        }
        hashtag = new ShareHashtag(shareHashtagBuilder);
    }

    /**
     * Implementation for parcelable.
     *
     * @param out   Parcel to write to.
     * @param flags Followed the parcelable definition.
     */
    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeParcelable(uri, 0);
        out.writeStringList(peopleIds);
        out.writeString(placeId);
        out.writeString(pageId);
        out.writeString(ref);
        out.writeParcelable(hashtag, 0);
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
}
