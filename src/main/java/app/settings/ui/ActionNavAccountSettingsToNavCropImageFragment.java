/*
 * Navigation directions from account settings to the crop image screen, carrying a required image
 * Uri. The Uri sits in a map under "uri". getArguments copies it into a Bundle for the navigation
 * component. Equality compares only that Uri, while the hash also mixes in the action id.
 */
package app.settings.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lanlenex.silvertech.R;

import java.io.Serializable;
import java.util.HashMap;

public class ActionNavAccountSettingsToNavCropImageFragment implements NavDirections {
    public final HashMap values;

    public ActionNavAccountSettingsToNavCropImageFragment(Uri uri, Object arguments) {
        HashMap hashMap = new HashMap();
        this.values = hashMap;
        if (uri != null) {
            hashMap.put("uri", uri);
            return;
        }
        // A null Uri is rejected here, so every instance built by this constructor holds a
        // non-null "uri" entry.
        throw new IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_account_settings_to_nav_crop_image_fragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("uri")) {
            Uri uri = (Uri) this.values.get("uri");
            // Uri implements Parcelable, so this first branch is the one taken and the Uri is
            // stored with putParcelable.
            if (Parcelable.class.isAssignableFrom(Uri.class) || uri == null) {
                bundle.putParcelable("uri", (Parcelable) Parcelable.class.cast(uri));
            } else if (!Serializable.class.isAssignableFrom(Uri.class)) {
                throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                bundle.putSerializable("uri", (Serializable) Serializable.class.cast(uri));
            }
        }
        return bundle;
    }

    public Uri getUri() {
        return (Uri) this.values.get("uri");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionNavAccountSettingsToNavCropImageFragment actionNavAccountSettingsToNavCropImageFragment = (ActionNavAccountSettingsToNavCropImageFragment) obj;
        if (this.values.containsKey("uri") != actionNavAccountSettingsToNavCropImageFragment.values.containsKey("uri")) {
            return false;
        }
        if (getUri() == null ? actionNavAccountSettingsToNavCropImageFragment.getUri() == null : getUri().equals(actionNavAccountSettingsToNavCropImageFragment.getUri())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: for a Uri whose hashCode is 0, the result is 31 * 31 = 961 plus the action id.
        return ((getUri() != null ? getUri().hashCode() : 0) + 31) * 31 + R.id.action_nav_account_settings_to_nav_crop_image_fragment;
    }

    @Override
    public String toString() {
        StringBuilder n = new StringBuilder("ActionNavAccountSettingsToNavCropImageFragment(actionId=");
        n.append(R.id.action_nav_account_settings_to_nav_crop_image_fragment);
        n.append("){uri=");
        n.append(getUri());
        n.append("}");
        return n.toString();
    }
}
