/*
 * Navigation direction for the global change password action, with two optional string arguments:
 * email and recovery code. Its map starts empty and nothing in this class adds to it. As a result,
 * getArguments writes both keys as null, both getters return null, and any two instances are
 * equal.
 */
package app.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanlenex.silvertech.R;

import java.util.HashMap;

public class ChangePasswordAction implements NavDirections {
    /**
     * Raw map from argument name to value; a missing key means that argument was never set.
     */
    private final HashMap arguments = new HashMap();

    public ChangePasswordAction() {
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("email")) {
            String email = (String) arguments.get("email");
            __result.putString("email", email);
        } else {
            // An absent key is still written with a null value, so the receiving screen always
            // finds both keys in the Bundle.
            __result.putString("email", null);
        }
        if (arguments.containsKey("recoveryCode")) {
            String recoveryCode = (String) arguments.get("recoveryCode");
            __result.putString("recoveryCode", recoveryCode);
        } else {
            __result.putString("recoveryCode", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEmail() {
        return (String) arguments.get("email");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRecoveryCode() {
        return (String) arguments.get("recoveryCode");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ChangePasswordAction that = (ChangePasswordAction) object;
        if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
            return false;
        }
        if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
            return false;
        }
        if (arguments.containsKey("recoveryCode") != that.arguments.containsKey("recoveryCode")) {
            return false;
        }
        if (getRecoveryCode() != null ? !getRecoveryCode().equals(that.getRecoveryCode()) : that.getRecoveryCode() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With both values null, the hash goes from 31 to 961 and then to 961 × 31 + actionId =
        // 29791 + actionId.
        result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
        result = 31 * result + (getRecoveryCode() != null ? getRecoveryCode().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionGlobalChangePassword(actionId=" + getActionId() + "){"
            + "email=" + getEmail()
            + ", recoveryCode=" + getRecoveryCode()
            + "}";
    }

    @Override
    public int getActionId() {
        // The destination id is a resource constant, the same for every instance.
        return R.id.action_global_changePassword;
    }
}
