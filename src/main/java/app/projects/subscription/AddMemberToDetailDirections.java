package app.projects.subscription;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import app.format.StringFormatter;
import app.text.TypeMessageBuilder;
import app.util.HashUtils;

import java.io.Serializable;
import java.util.HashMap;

public class AddMemberToDetailDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * The user must not be null and is rejected with IllegalArgumentException. The marker is not
     * stored.
     */
    public AddMemberToDetailDirections(FullUser user, Object marker) {
        if (user == null) {
            throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("user", user);
        }
    }

    @Override
    public int hashCode() {
        // The hash mixes the user's hash with the action ID, so two equal users give the same
        // value.
        return HashUtils.combineHash(this.getUser() != null ? this.getUser().hashCode() : 0, 31, 31, R.id.nav_add_member_fragment_to_nav_member_detail_fragment);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("user")) {
            FullUser user = (FullUser)this.arguments.get("user");
            // Parcelable is tried first. A FullUser that is neither Parcelable nor Serializable
            // throws here, at bundle time, not at construction.
            if (!Parcelable.class.isAssignableFrom(FullUser.class) && user != null) {
                if (!Serializable.class.isAssignableFrom(FullUser.class)) {
                    throw new UnsupportedOperationException(TypeMessageBuilder.build(FullUser.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                __result.putSerializable("user", (Serializable)Serializable.class.cast(user));
            } else {
                __result.putParcelable("user", (Parcelable)Parcelable.class.cast(user));
            }
        }

        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.nav_add_member_fragment_to_nav_member_detail_fragment;
    }

    public FullUser getUser() {
        return (FullUser)this.arguments.get("user");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null && AddMemberToDetailDirections.class == object.getClass()) {
                AddMemberToDetailDirections that = (AddMemberToDetailDirections)object;
                // Equality compares the user only. The action ID is fixed for this class.
                if (this.arguments.containsKey("user") != that.arguments.containsKey("user")) {
                    return false;
                }

                if (this.getUser() != null) {
                    if (!this.getUser().equals(that.getUser())) {
                        return false;
                    }
                } else if (that.getUser() != null) {
                    return false;
                }

                return true;
            }

            return false;
        }
    }

    @Override
    public String toString() {
        return StringFormatter.concat("NavAddMemberFragmentToNavMemberDetailFragment(actionId=", R.id.nav_add_member_fragment_to_nav_member_detail_fragment, "){user=").append(this.getUser()).append("}").toString();
    }
}
