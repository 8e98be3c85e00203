/*
 * Keeps the change-password screen's arguments in a map under "isAfterLogin", "email" and
 * "recoveryCode". It compares, hashes and prints them field by field through the three getters.
 */
package app.ui2;

import app.text.StringBuilderFactory;

import java.util.HashMap;

public class ChangePasswordFragmentArgs {
    public final HashMap arguments = new HashMap();

    public String getEmail() {
        return (String) this.arguments.get("email");
    }

    public boolean isAfterLogin() {
        // Unboxes the stored Boolean, so "isAfterLogin" must be mapped to a non-null value.
        // Otherwise this throws NullPointerException, and so do equals, hashCode and toString,
        // which all call it.
        return ((Boolean) this.arguments.get("isAfterLogin")).booleanValue();
    }

    public String getRecoveryCode() {
        return (String) this.arguments.get("recoveryCode");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ChangePasswordFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ChangePasswordFragmentArgs fragmentArgs = (ChangePasswordFragmentArgs) obj;
        // Compares fields in the order isAfterLogin, email, recoveryCode and stops at the first
        // difference; a null email or code equals only null.
        if (this.arguments.containsKey("isAfterLogin") != fragmentArgs.arguments.containsKey("isAfterLogin")) {
            return false;
        }
        if (isAfterLogin() != fragmentArgs.isAfterLogin()) {
            return false;
        }
        if (this.arguments.containsKey("email") != fragmentArgs.arguments.containsKey("email")) {
            return false;
        }
        if (getEmail() != null) {
            if (!getEmail().equals(fragmentArgs.getEmail())) {
                return false;
            }
        } else if (fragmentArgs.getEmail() != null) {
            return false;
        }
        if (this.arguments.containsKey("recoveryCode") != fragmentArgs.arguments.containsKey("recoveryCode")) {
            return false;
        }
        if (getRecoveryCode() != null) {
            if (!getRecoveryCode().equals(fragmentArgs.getRecoveryCode())) {
                return false;
            }
            return true;
        } else if (fragmentArgs.getRecoveryCode() != null) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Starts from 1 or 0 for isAfterLogin, then folds in the email and then the recoveryCode,
        // multiplying by 31 at each step and counting nulls as 0. True with both strings null
        // gives (32 * 31) * 31 = 30752.
        return (((((isAfterLogin() ? 1 : 0) + 31) * 31) + (getEmail() != null ? getEmail().hashCode() : 0)) * 31) + (getRecoveryCode() != null ? getRecoveryCode().hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = StringBuilderFactory.create("ChangePasswordFragmentArgs{isAfterLogin=");
        sb.append(isAfterLogin());
        sb.append(", email=");
        sb.append(getEmail());
        sb.append(", recoveryCode=");
        sb.append(getRecoveryCode());
        sb.append("}");
        return sb.toString();
    }
}
