/*
 * Carries the five arguments of the global phone-call navigation action under fixed string keys
 * and gives them to the navigation library as a Bundle. The getters read the same map and unbox
 * the int and boolean entries. equals compares every value, and hashCode also mixes in the action
 * id, so two instances built with the same arguments are equal and hash alike.
 */
package app.ui;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanlenex.silvertech.R;

import java.util.HashMap;

/**
 * Navigation arguments for the global phone-call action. The constructor always puts all five
 * keys, so every containsKey check in getArguments() and equals() is true for instances built here.
 */
public class PhoneCallDirections implements NavDirections {
    /**
     * Untyped map from key to value; callHash and isIncoming are autoboxed to Integer and Boolean
     * when the constructor stores them.
     */
    public final HashMap arguments = new HashMap();

    public PhoneCallDirections(@NonNull String number, @NonNull String calleeName, @NonNull String calleeAvatar, int callHash, boolean isIncoming) {
        arguments.put("number", number);
        arguments.put("calleeName", calleeName);
        arguments.put("calleeAvatar", calleeAvatar);
        arguments.put("callHash", callHash);
        arguments.put("isIncoming", isIncoming);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        // A new Bundle is built on each call, so changing it does not touch the map.
        Bundle bundle = new Bundle();
        if (arguments.containsKey("number")) {
            bundle.putString("number", (String) arguments.get("number"));
        }
        if (arguments.containsKey("calleeName")) {
            bundle.putString("calleeName", (String) arguments.get("calleeName"));
        }
        if (arguments.containsKey("calleeAvatar")) {
            bundle.putString("calleeAvatar", (String) arguments.get("calleeAvatar"));
        }
        if (arguments.containsKey("callHash")) {
            bundle.putInt("callHash", ((Integer) arguments.get("callHash")).intValue());
        }
        if (arguments.containsKey("isIncoming")) {
            bundle.putBoolean("isIncoming", ((Boolean) arguments.get("isIncoming")).booleanValue());
        }
        return bundle;
    }

    @Override
    @IdRes
    public int getActionId() {
        // Identical for every instance, so equals needs no check of it, while hashCode still adds
        // it.
        return R.id.action_global_phoneCall;
    }

    public int getCallHash() {
        return ((Integer) arguments.get("callHash")).intValue();
    }

    @NonNull
    public String getCalleeAvatar() {
        return (String) arguments.get("calleeAvatar");
    }

    @NonNull
    public String getCalleeName() {
        return (String) arguments.get("calleeName");
    }

    public boolean equals(Object obj) {
        // For each key, compares whether both maps hold it and then compares the values; strings
        // use a null-safe equals, and the int and boolean compare directly.
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PhoneCallDirections actionGlobalPhoneCall = (PhoneCallDirections) obj;
        if (arguments.containsKey("number") != actionGlobalPhoneCall.arguments.containsKey("number")) {
            return false;
        }
        if (getNumber() == null ? actionGlobalPhoneCall.getNumber() != null : !getNumber().equals(actionGlobalPhoneCall.getNumber())) {
            return false;
        }
        if (arguments.containsKey("calleeName") != actionGlobalPhoneCall.arguments.containsKey("calleeName")) {
            return false;
        }
        if (getCalleeName() == null ? actionGlobalPhoneCall.getCalleeName() != null : !getCalleeName().equals(actionGlobalPhoneCall.getCalleeName())) {
            return false;
        }
        if (arguments.containsKey("calleeAvatar") != actionGlobalPhoneCall.arguments.containsKey("calleeAvatar")) {
            return false;
        }
        if (getCalleeAvatar() == null ? actionGlobalPhoneCall.getCalleeAvatar() != null : !getCalleeAvatar().equals(actionGlobalPhoneCall.getCalleeAvatar())) {
            return false;
        }
        if (arguments.containsKey("callHash") != actionGlobalPhoneCall.arguments.containsKey("callHash") || getCallHash() != actionGlobalPhoneCall.getCallHash() || arguments.containsKey("isIncoming") != actionGlobalPhoneCall.arguments.containsKey("isIncoming") || isIncoming() != actionGlobalPhoneCall.isIncoming()) {
            return false;
        }
        return true;
    }

    public boolean isIncoming() {
        return ((Boolean) arguments.get("isIncoming")).booleanValue();
    }

    @NonNull
    public String getNumber() {
        return (String) arguments.get("number");
    }

    public int hashCode() {
        // Folds in each field with multiplier 31, starting from the number's hash plus 31 and
        // adding the action id last; null strings count 0 and isIncoming counts 1 or 0. Example:
        // all three strings null, callHash 0 and not incoming gives 31*31 = 961, then four more
        // times 31 = 887503681, plus the action id, wrapping on int overflow.
        return ((((((((((((getNumber() != null ? getNumber().hashCode() : 0) + 31) * 31) + (getCalleeName() != null ? getCalleeName().hashCode() : 0)) * 31) + (getCalleeAvatar() != null ? getCalleeAvatar().hashCode() : 0)) * 31) + getCallHash()) * 31) + (isIncoming() ? 1 : 0)) * 31) + getActionId());
    }

    public String toString() {
        // Labels the text ActionGlobalPhoneCall with the action id and all five values, printing
        // null strings as "null".
        return "ActionGlobalPhoneCall(actionId=" + getActionId() + "){number=" + getNumber() + ", calleeName=" + getCalleeName() + ", calleeAvatar=" + getCalleeAvatar() + ", callHash=" + getCallHash() + ", isIncoming=" + isIncoming() + "}";
    }
}
