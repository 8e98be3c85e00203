/*
 * Read-only view over the incoming-call screen's arguments, held in an untyped map keyed by name.
 * The getters cast each entry back to its type. equals, hashCode and toString are derived from
 * those getters, so two instances match only when they hold the same keys with equal values.
 */
package app.call.incoming;

import java.util.HashMap;

public class IncomingCallFragmentArgs {
    /**
     * Nothing here fills the map; whatever does must put callHash as an Integer and the two names
     * as Strings to match the getters' casts.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public int getCallHash() {
        // Unboxes the stored Integer, so callHash must be present with a non-null value before
        // this, hashCode or toString is called.
        return (int) arguments.get("callHash");
    }

    @SuppressWarnings("unchecked")
    public String getCalleeName() {
        return (String) arguments.get("calleeName");
    }

    @SuppressWarnings("unchecked")
    public String getCalleeAvatar() {
        return (String) arguments.get("calleeAvatar");
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        IncomingCallFragmentArgs that = (IncomingCallFragmentArgs) object;
        if (arguments.containsKey("callHash") != that.arguments.containsKey("callHash")) {
            return false;
        }
        if (getCallHash() != that.getCallHash()) {
            return false;
        }
        // Key presence is compared before the value, so an absent key and a key mapped to null are
        // told apart although both getters return null.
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
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getCallHash();
        result = 31 * result + (getCalleeName() != null ? getCalleeName().hashCode() : 0);
        result = 31 * result + (getCalleeAvatar() != null ? getCalleeAvatar().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "IncomingCallFragmentArgs{" +
                "callHash=" + getCallHash() +
                ", calleeName=" + getCalleeName() +
                ", calleeAvatar=" + getCalleeAvatar() +
                "}";
    }
}
