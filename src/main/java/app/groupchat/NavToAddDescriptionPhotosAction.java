/*
 * Navigation direction from the group chat screen to the add description photos screen, carrying a
 * non-null ImagePayload array. getArguments copies that array into a Bundle as a parcelable array.
 * equals, hashCode and toString work from the same entry plus the fixed action id.
 */
package app.groupchat;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.format.StringFormatter;

import com.lanlenex.oscar.model.ImagePayload;
import com.lanlenex.silvertech.R;

import java.util.Arrays;
import java.util.HashMap;

public class NavToAddDescriptionPhotosAction implements NavDirections {
    public final HashMap arguments;

    /**
     * A null array throws IllegalArgumentException, so every instance holds a non-null array under
     * imagePayloads.
     */
    public NavToAddDescriptionPhotosAction(ImagePayload[] imagePayloadArr, DefaultArgsMarker marker) {
        this.arguments = new HashMap();
        if (imagePayloadArr != null) {
            this.arguments.put("imagePayloads", imagePayloadArr);
            return;
        }
        throw new IllegalArgumentException("Argument \"imagePayloads\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        // getActionId() gives the navigation action id and getArguments() gives the argument bundle for it.
        return R.id.action_nav_group_chat_to_nav_add_description_photos;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The Bundle uses the same imagePayloads key as the map, so the destination reads the
        // array under that name.
        if (this.arguments.containsKey("imagePayloads")) {
            bundle.putParcelableArray("imagePayloads", (ImagePayload[]) this.arguments.get("imagePayloads"));
        }
        return bundle;
    }

    public ImagePayload[] getImagePayloads() {
        return (ImagePayload[]) this.arguments.get("imagePayloads");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NavToAddDescriptionPhotosAction.class != obj.getClass()) {
            return false;
        }
        NavToAddDescriptionPhotosAction navToAddDescriptionPhotosAction = (NavToAddDescriptionPhotosAction) obj;
        // Key presence is compared before the arrays themselves.
        if (this.arguments.containsKey("imagePayloads") != navToAddDescriptionPhotosAction.arguments.containsKey("imagePayloads")) {
            return false;
        }
        return getImagePayloads() != null ? getImagePayloads().equals(navToAddDescriptionPhotosAction.getImagePayloads()) : navToAddDescriptionPhotosAction.getImagePayloads() == null;
    }

    @Override
    public int hashCode() {
        // Example: for an array whose Arrays.hashCode is h, the result is (h + 31) * 31 + the
        // action id, in wrapping int arithmetic. A null array gives 31 * 31 + the action id, since
        // Arrays.hashCode(null) is 0.
        return ((Arrays.hashCode(getImagePayloads()) + 31) * 31) + R.id.action_nav_group_chat_to_nav_add_description_photos;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringFormatter.concat("ActionNavGroupChatToNavAddDescriptionPhotos(actionId=",
                R.id.action_nav_group_chat_to_nav_add_description_photos, "){imagePayloads=");
        builder.append(getImagePayloads());
        builder.append("}");
        return builder.toString();
    }
}
