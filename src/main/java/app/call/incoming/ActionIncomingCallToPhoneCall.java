/*
 * Navigation directions from the incoming-call screen to the phone-call screen, carrying five call
 * values. The constructor stores all five in the arguments map under fixed string keys. The typed
 * getters read them back by casting. getArguments copies each present entry into a Bundle under
 * the same key and type for the navigation framework. equals, hashCode and toString are built from
 * those getters, so they see the same values the Bundle would carry.
 */
package app.call.incoming;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.silvertech.R;

import java.util.HashMap;

/**
 * getActionId() returns the navigation action id and getArguments() packs the arguments into a Bundle.
 */
public class ActionIncomingCallToPhoneCall implements NavDirections {
    /**
     * Raw map keyed by argument name; values are boxed (String, Integer, Boolean), so each getter
     * must cast back to the type the constructor put in.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Every key is put, even when a String value is null, so containsKey is true for all five
     * after construction.
     */
    public ActionIncomingCallToPhoneCall(String number, String calleeName, String calleeAvatar, int callHash, boolean isIncoming) {
        this.arguments.put("number", number);
        this.arguments.put("calleeName", calleeName);
        this.arguments.put("calleeAvatar", calleeAvatar);
        this.arguments.put("callHash", callHash);
        this.arguments.put("isIncoming", isIncoming);
    }


    public String getNumber() {
        return (String) arguments.get("number");
    }

    @SuppressWarnings("unchecked")
    public String getCalleeName() {
        return (String) arguments.get("calleeName");
    }

    @SuppressWarnings("unchecked")
    public String getCalleeAvatar() {
        return (String) arguments.get("calleeAvatar");
    }

    @SuppressWarnings("unchecked")
    public int getCallHash() {
        // Unboxes the stored Integer, which relies on the key holding a non-null value; the
        // constructor always stores one from its int parameter.
        return (int) arguments.get("callHash");
    }

    @SuppressWarnings("unchecked")
    public boolean isIncoming() {
        return (boolean) arguments.get("isIncoming");
    }


    @Override
    public int getActionId() {
        return R.id.action_incomingCall_to_phoneCall;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        // Each key is copied only if present, with the Bundle put method that matches its type; a
        // null String is still put under its key.
        Bundle __result = new Bundle();
        if (arguments.containsKey("number")) {
            String number = (String) arguments.get("number");
            __result.putString("number", number);
        }
        if (arguments.containsKey("calleeName")) {
            String calleeName = (String) arguments.get("calleeName");
            __result.putString("calleeName", calleeName);
        }
        if (arguments.containsKey("calleeAvatar")) {
            String calleeAvatar = (String) arguments.get("calleeAvatar");
            __result.putString("calleeAvatar", calleeAvatar);
        }
        if (arguments.containsKey("callHash")) {
            int callHash = (int) arguments.get("callHash");
            __result.putInt("callHash", callHash);
        }
        if (arguments.containsKey("isIncoming")) {
            boolean isIncoming = (boolean) arguments.get("isIncoming");
            __result.putBoolean("isIncoming", isIncoming);
        }
        return __result;
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionIncomingCallToPhoneCall that = (ActionIncomingCallToPhoneCall) object;
        // Two instances are equal only if they hold the same set of keys and, key by key, equal
        // values: Strings compare null-safely, the int and boolean by value.
        if (arguments.containsKey("number") != that.arguments.containsKey("number")) {
            return false;
        }
        if (getNumber() != null ? !getNumber().equals(that.getNumber()) : that.
                getNumber() != null) {
            return false;
        }
        if (arguments.containsKey("calleeName") != that.arguments.containsKey("calleeName")) {
            return false;
        }
        if (getCalleeName() != null ? !getCalleeName().equals(that.
                getCalleeName()) : that.getCalleeName() != null) {
            return false;
        }
        if (arguments.containsKey("calleeAvatar") != that.arguments.containsKey("calleeAvatar")) {
            return false;
        }
        if (getCalleeAvatar() != null ? !getCalleeAvatar().equals(that.
                getCalleeAvatar()) : that.getCalleeAvatar() != null) {
            return false;
        }
        if (arguments.containsKey("callHash") != that.arguments.containsKey("callHash")) {
            return false;
        }
        if (getCallHash() != that.getCallHash()) {
            return false;
        }
        if (arguments.containsKey("isIncoming") != that.arguments.containsKey("isIncoming")) {
            return false;
        }
        if (isIncoming() != that.isIncoming()) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        // A fold with multiplier 31 over the fields in order. Example with all three Strings null,
        // callHash 7 and isIncoming true: 1, 31, 961, 29791, 923528, 28629369, then times 31 plus
        // the action id.
        int result = 1;
        result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
        result = 31 * result + (getCalleeName() != null ? getCalleeName().hashCode() : 0);
        result = 31 * result + (getCalleeAvatar() != null ? getCalleeAvatar().hashCode() : 0);
        result = 31 * result + getCallHash();
        result = 31 * result + (isIncoming() ? 1 : 0);
        // The action id is included here though equals does not compare it; equal objects are the
        // same class and so share it.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionIncomingCallToPhoneCall(actionId=" + getActionId() + "){" +
                "number=" + getNumber() +
                ", calleeName=" + getCalleeName() +
                ", calleeAvatar=" + getCalleeAvatar() +
                ", callHash=" + getCallHash() +
                ", isIncoming=" + isIncoming() +
                "}";
    }
}
