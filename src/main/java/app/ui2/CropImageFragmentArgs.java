/*
 * Holds the uri argument for the crop image screen in a map and gives it value semantics. Equality
 * requires the same key presence and an equal uri, and the hash and text forms derive from the uri
 * alone.
 */
package app.ui2;

import android.net.Uri;

import java.util.HashMap;

/**
 * Args for navigating to CropImageFragment.
 */
public class CropImageFragmentArgs {
    public final HashMap arguments = new HashMap();

    public Uri getUri() {
        // Returns null when the uri key is absent or was stored as null.
        return (Uri) arguments.get("uri");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || CropImageFragmentArgs.class != object.getClass()) {
            return false;
        }
        CropImageFragmentArgs that = (CropImageFragmentArgs) object;
        // An absent key and a key stored with null count as different.
        if (arguments.containsKey("uri") != that.arguments.containsKey("uri")) {
            return false;
        }
        if (getUri() != null ? !getUri().equals(that.getUri()) : that.getUri() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null uri hashes to 31; otherwise the result is 31 + uri.hashCode().
        result = 31 * result + (getUri() != null ? getUri().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CropImageFragmentArgs{"
                + "uri=" + getUri()
                + "}";
    }

}
