/*
 * Generic base holding a Bundle of parameters for value containers; its parcel form is that single
 * Bundle.
 */
package app.share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("rawtypes")
public abstract class ShareOpenGraphValueContainer<P extends ShareOpenGraphValueContainer, E extends ShareOpenGraphValueContainer.ShareOpenGraphValueBuilder> implements Parcelable {
    public final Bundle params;

    public ShareOpenGraphValueContainer(final ShareOpenGraphValueBuilder<P, E> builder) {
        // The builder's Bundle is cloned shallowly, so later puts on the builder don't change the
        // container, though mutable values inside are shared.
        params = (Bundle) builder.params.clone();
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeBundle(params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ShareOpenGraphValueContainer(final Parcel source) {
        // Reading with the builder class's loader lets Bundle values of app classes be
        // unparcelled.
        params = source.readBundle(ShareOpenGraphValueBuilder.class.getClassLoader());
    }

    public abstract static class ShareOpenGraphValueBuilder<P extends ShareOpenGraphValueContainer, E extends ShareOpenGraphValueBuilder> {
        public Bundle params = new Bundle();
    }
}
