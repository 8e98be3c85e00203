/*
 * A value container whose whole parcel form is the inherited params Bundle. It adds no fields, so
 * the parcel constructor only delegates, and CREATOR lets readParcelable rebuild it.
 */
package app.share.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShareOpenGraphAction extends ShareOpenGraphValueContainer<ShareOpenGraphAction, ShareOpenGraphValueContainer.ShareOpenGraphValueBuilder> {
    public ShareOpenGraphAction(final Parcel source) {
        super(source);
    }

    public static final Parcelable.Creator<ShareOpenGraphAction> CREATOR = new Parcelable.Creator<ShareOpenGraphAction>() {
        @Override
        public ShareOpenGraphAction createFromParcel(final Parcel in) {
            return new ShareOpenGraphAction(in);
        }

        @Override
        public ShareOpenGraphAction[] newArray(final int size) {
            return new ShareOpenGraphAction[size];
        }
    };
}
