/*
 * Wraps fragment arguments in a raw map and exposes only the callResponse entry, with equality and
 * hashing based on that entry.
 */
package app.calls2;

import com.lanlenex.oscar.model.remote.call.CallResponse;

import java.util.HashMap;

public class IncomingCallFragmentArgs {

    public final HashMap arguments = new HashMap();

    public CallResponse getCallResponse() {
        return (CallResponse) arguments.get("callResponse") ;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || IncomingCallFragmentArgs.class != object.getClass()) {
            return false;
        }
        IncomingCallFragmentArgs that = (IncomingCallFragmentArgs) object;
        // A key mapped to null and a missing key both read back as null, so presence is compared
        // first to keep those two cases unequal.
        if (arguments.containsKey("callResponse") != that.arguments.containsKey("callResponse")) {
            return false;
        }
        return getCallResponse() != null ? getCallResponse().equals(that.getCallResponse()) : that.getCallResponse() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Key presence is not hashed, so the missing-key and null-value cases both give 31 * 1 + 0
        // = 31. That is allowed, because only equal objects must share a hash.
        result = 31 * result + (getCallResponse() != null ? getCallResponse().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "IncomingCallFragmentArgs{" +
                "callResponse=" + getCallResponse() +
                "}";
    }
}
