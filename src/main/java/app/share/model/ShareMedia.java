/*
 * Base for media shares: the parcel starts with a params Bundle, and subclasses read their own
 * fields after it.
 */
package app.share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ShareMedia implements Parcelable {
    public final Bundle params;

    public ShareMedia(final Parcel in) {
        params = in.readBundle();
    }
}
