/*
 * Navigation direction for the global incoming call action, carrying a call hash and the callee's
 * name and avatar. The constructor fills a raw map once, and getArguments copies it into a new
 * Bundle. Typed getters read the values back, and equals, hashCode and toString all use those
 * getters.
 */
package app.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanlenex.silvertech.R;

import java.util.HashMap;

public class IncomingCallAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    public IncomingCallAction(int callHash, @NonNull String calleeName, @NonNull String calleeAvatar,
            PlaceholderArgs args) {
        // callHash is stored boxed and unboxed again by getCallHash. All three keys are always set
        // here, so the containsKey checks in getArguments() always pass.
        this.arguments.put("callHash", callHash);
        this.arguments.put("calleeName", calleeName);
        this.arguments.put("calleeAvatar", calleeAvatar);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("callHash")) {
            // The stored Integer is unboxed here; the constructor always sets this key, so it is
            // never null.
            int callHash = (int) arguments.get("callHash");
            __result.putInt("callHash", callHash);
        }
        if (arguments.containsKey("calleeName")) {
            String calleeName = (String) arguments.get("calleeName");
            // Strings go into the Bundle as given, so a null name arrives as null.
            __result.putString("calleeName", calleeName);
        }
        if (arguments.containsKey("calleeAvatar")) {
            String calleeAvatar = (String) arguments.get("calleeAvatar");
            __result.putString("calleeAvatar", calleeAvatar);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getCallHash() {
        return (int) arguments.get("callHash");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCalleeAvatar() {
        return (String) arguments.get("calleeAvatar");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCalleeName() {
        return (String) arguments.get("calleeName");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        IncomingCallAction that = (IncomingCallAction) object;
        if (arguments.containsKey("callHash") != that.arguments.containsKey("callHash")) {
            return false;
        }
        // The hashes are compared as ints, and equal instances must match on all three values.
        if (getCallHash() != that.getCallHash()) {
            return false;
        }
        if (arguments.containsKey("calleeName") != that.arguments.containsKey("calleeName")) {
            return false;
        }
        // Null on both sides counts as equal; otherwise String.equals compares the text.
        if (getCalleeName() != null ? !getCalleeName().equals(that.getCalleeName()) : that.getCalleeName() != null) {
            return false;
        }
        if (arguments.containsKey("calleeAvatar") != that.arguments.containsKey("calleeAvatar")) {
            return false;
        }
        if (getCalleeAvatar() != null ? !getCalleeAvatar().equals(that.getCalleeAvatar()) : that.getCalleeAvatar() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For callHash 5 with both strings null, result goes 36, 1116, 34596 and ends at 34596 ×
        // 31 + actionId = 1072476 + actionId; large values wrap around in int arithmetic.
        result = 31 * result + getCallHash();
        result = 31 * result + (getCalleeName() != null ? getCalleeName().hashCode() : 0);
        result = 31 * result + (getCalleeAvatar() != null ? getCalleeAvatar().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionGlobalIncomingCall(actionId=" + getActionId() + "){"
            + "callHash=" + getCallHash()
            + ", calleeName=" + getCalleeName()
            + ", calleeAvatar=" + getCalleeAvatar()
            + "}";
    }

    @Override
    public int getActionId() {
        // The same resource id for every instance, so in hashCode it only offsets the result.
        return R.id.action_global_incomingCall;
    }
}
