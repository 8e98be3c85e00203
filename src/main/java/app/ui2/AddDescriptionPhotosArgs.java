/*
 * Wraps a string-keyed argument map for the add-description-photos screen and reads one
 * image-payload array back from the "imagePayloads" key. Equality, hashing and the text form each
 * go through that typed getter, so the stored value must be an ImagePayload array or absent.
 */
package app.ui2;

import app.text.StringBuilderFactory;
import com.lanlenex.oscar.model.ImagePayload;

import java.util.Arrays;
import java.util.HashMap;

public class AddDescriptionPhotosArgs {
    public final HashMap arguments = new HashMap();

    public ImagePayload[] getImagePayloads() {
        return (ImagePayload[]) this.arguments.get("imagePayloads");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && AddDescriptionPhotosArgs.class == o.getClass()) {
            AddDescriptionPhotosArgs args = (AddDescriptionPhotosArgs) o;
            // Key presence is compared first, because get returns null both for a missing key and
            // for a key mapped to null, and these two cases must not count as equal.
            if (this.arguments.containsKey("imagePayloads") != args.arguments.containsKey("imagePayloads")) {
                return false;
            }
            if (getImagePayloads() == null ? args.getImagePayloads() == null : getImagePayloads().equals(args.getImagePayloads())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode returns 0 for a null array, so a holder with no payloads hashes to 31.
        int result = 31 + Arrays.hashCode(getImagePayloads());
        return result;
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("AddDescriptionPhotosFragmentArgs{imagePayloads=").append(getImagePayloads()).append("}").toString();
    }
}
