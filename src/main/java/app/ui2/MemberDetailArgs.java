/*
 * Holds the member-detail screen's arguments in a map and reads the "user" entry back as a
 * FullUser. For two holders to be equal, both must agree on whether the key is present. Their
 * users are then compared with FullUser.equals, and two nulls count as equal.
 */
package app.ui2;

import app.text.StringBuilderFactory;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.HashMap;

public class MemberDetailArgs {
    public final HashMap arguments = new HashMap();

    public FullUser getUser() {
        return (FullUser) this.arguments.get("user");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && MemberDetailArgs.class == object.getClass()) {
            MemberDetailArgs other = (MemberDetailArgs) object;
            if (this.arguments.containsKey("user") != other.arguments.containsKey("user")) {
                return false;
            }
            if (this.getUser() != null ? !this.getUser().equals(other.getUser()) : other.getUser() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int userHash = 0;
        if (this.getUser() != null) {
            userHash = this.getUser().hashCode();
        }
        // An absent or null user hashes to 31; otherwise the result is 31 plus the user's own
        // hash.
        return 31 + userHash;
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("MemberDetailFragmentArgs{user=").append(this.getUser()).append("}").toString();
    }
}
