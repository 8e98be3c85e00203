package app.projects.subscription;

import app.text.StringBuilderFactory;

import java.util.HashMap;

public class AddMemberFragmentArgs {
    public final HashMap arguments = new HashMap();

    public String getUserID() {
        return (String)this.arguments.get("userID");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            // Requires the exact same class, so a subclass is never equal.
            if (object != null && AddMemberFragmentArgs.class == object.getClass()) {
                AddMemberFragmentArgs that = (AddMemberFragmentArgs)object;
                // A missing key and a key mapped to null count as different here, yet both hash
                // the same.
                if (this.arguments.containsKey("userID") != that.arguments.containsKey("userID")) {
                    return false;
                }

                if (this.getUserID() != null) {
                    if (!this.getUserID().equals(that.getUserID())) {
                        return false;
                    }
                } else if (that.getUserID() != null) {
                    return false;
                }

                return true;
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null or missing ID hashes to 31*1+0 = 31.
        result = 31 * result + (this.getUserID() != null ? this.getUserID().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("AddMemberFragmentArgs{userID=").append(this.getUserID()).append("}").toString();
    }
}
