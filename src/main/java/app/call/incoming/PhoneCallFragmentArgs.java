/*
 * Read side of the phone-call navigation arguments: an untyped map holding number, callee name and
 * avatar, call hash and the incoming flag under the keys ActionIncomingCallToPhoneCall writes.
 * Typed getters cast the entries back. equals, hashCode and toString are all computed through
 * those getters.
 */
package app.call.incoming;

import java.util.HashMap;

public class PhoneCallFragmentArgs {
    /**
     * No code here fills the map; entries must use the types the getters cast to: Strings for
     * number and the names, Integer for callHash, Boolean for isIncoming.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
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
        // Unboxing cast: callHash and, below, isIncoming must be present and non-null. hashCode
        // and toString call these getters, so they need the same.
        return (int) arguments.get("callHash");
    }

    @SuppressWarnings("unchecked")
    public boolean isIncoming() {
        return (boolean) arguments.get("isIncoming");
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PhoneCallFragmentArgs that = (PhoneCallFragmentArgs) object;
        // For each key, presence is checked before the value, so a key mapped to null differs from
        // an absent key even though both getters return null.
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
        // Same fold with multiplier 31 as the navigation action, but without an action id. For
        // example, with every String null, callHash 0 and isIncoming false, the steps are 1, 31,
        // 961, 29791, 923521, 28629151.
        int result = 1;
        result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
        result = 31 * result + (getCalleeName() != null ? getCalleeName().hashCode() : 0);
        result = 31 * result + (getCalleeAvatar() != null ? getCalleeAvatar().hashCode() : 0);
        result = 31 * result + getCallHash();
        result = 31 * result + (isIncoming() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PhoneCallFragmentArgs{" +
                "number=" + getNumber() +
                ", calleeName=" + getCalleeName() +
                ", calleeAvatar=" + getCalleeAvatar() +
                ", callHash=" + getCallHash() +
                ", isIncoming=" + isIncoming() +
                "}";
    }
}
