/*
 * Holds the request-detail screen's ten arguments in a string-keyed map and exposes a typed getter
 * for each. Six are strings, three are booleans and one is an int position. Equality, hashing and
 * the text form all walk the same field order: first, last, city, id, add, url, originator,
 * invite, position, email.
 */
package app.ui2;

import app.text.StringBuilderFactory;

import java.util.HashMap;

public class RequestDetailArgs {
    /**
     * Values are stored boxed, and each getter casts without checking, so the stored type must
     * match the getter that reads it.
     */
    public final HashMap arguments = new HashMap();

    public String getCity() {
        return (String) this.arguments.get("city");
    }

    public String getFirst() {
        return (String) this.arguments.get("first");
    }

    public String getId() {
        return (String) this.arguments.get("id");
    }

    /**
     * Unboxing a missing or null "add" entry throws NullPointerException, and the same holds for
     * isEmail, isInvite and getPosition. Those four keys must therefore be present with non-null
     * values before equals, hashCode or toString is called.
     */
    public boolean isAdd() {
        return (Boolean) this.arguments.get("add");
    }

    public String getOriginator() {
        return (String) this.arguments.get("originator");
    }

    public int getPosition() {
        return (Integer) this.arguments.get("position");
    }

    public String getUrl() {
        return (String) this.arguments.get("url");
    }

    public String getLast() {
        return (String) this.arguments.get("last");
    }

    public boolean isEmail() {
        return (Boolean) this.arguments.get("email");
    }

    public boolean isInvite() {
        return (Boolean) this.arguments.get("invite");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so an instance of a subclass never equals a
        // RequestDetailArgs.
        if (obj == null || RequestDetailArgs.class != obj.getClass()) {
            return false;
        }
        RequestDetailArgs that = (RequestDetailArgs) obj;
        
        // For each field, key presence is compared before the value, so an explicit null and a
        // missing key count as different.
        if (this.arguments.containsKey("first") != that.arguments.containsKey("first")) {
            return false;
        }
        if (getFirst() == null ? that.getFirst() != null : !getFirst().equals(that.getFirst())) {
            return false;
        }
        
        if (this.arguments.containsKey("last") != that.arguments.containsKey("last")) {
            return false;
        }
        if (getLast() == null ? that.getLast() != null : !getLast().equals(that.getLast())) {
            return false;
        }
        
        if (this.arguments.containsKey("city") != that.arguments.containsKey("city")) {
            return false;
        }
        if (getCity() == null ? that.getCity() != null : !getCity().equals(that.getCity())) {
            return false;
        }
        
        if (this.arguments.containsKey("id") != that.arguments.containsKey("id")) {
            return false;
        }
        if (getId() == null ? that.getId() != null : !getId().equals(that.getId())) {
            return false;
        }
        
        if (this.arguments.containsKey("add") != that.arguments.containsKey("add")) {
            return false;
        }
        // Boolean and int fields are compared by primitive value after unboxing, not by object
        // identity.
        if (isAdd() != that.isAdd()) {
            return false;
        }
        
        if (this.arguments.containsKey("url") != that.arguments.containsKey("url")) {
            return false;
        }
        if (getUrl() == null ? that.getUrl() != null : !getUrl().equals(that.getUrl())) {
            return false;
        }
        
        if (this.arguments.containsKey("originator") != that.arguments.containsKey("originator")) {
            return false;
        }
        if (getOriginator() == null ? that.getOriginator() != null : !getOriginator().equals(that.getOriginator())) {
            return false;
        }
        
        if (this.arguments.containsKey("invite") != that.arguments.containsKey("invite")) {
            return false;
        }
        if (isInvite() != that.isInvite()) {
            return false;
        }
        
        if (this.arguments.containsKey("position") != that.arguments.containsKey("position")) {
            return false;
        }
        if (getPosition() != that.getPosition()) {
            return false;
        }
        
        if (this.arguments.containsKey("email") != that.arguments.containsKey("email")) {
            return false;
        }
        return isEmail() == that.isEmail();
    }

    @Override
    public int hashCode() {
        // The seed is 31 plus the hash of first. Each later field multiplies the running value by
        // 31 and adds its own hash, with booleans as 1 or 0 and position added as is; int overflow
        // simply wraps. For example, first "a" (hash 97) gives 128, and a null last then gives 128
        // * 31 = 3968.
        int result = (getFirst() != null ? getFirst().hashCode() : 0) + 31;
        result = 31 * result + (getLast() != null ? getLast().hashCode() : 0);
        result = 31 * result + (getCity() != null ? getCity().hashCode() : 0);
        result = 31 * result + (getId() != null ? getId().hashCode() : 0);
        result = 31 * result + (isAdd() ? 1 : 0);
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        result = 31 * result + (getOriginator() != null ? getOriginator().hashCode() : 0);
        result = 31 * result + (isInvite() ? 1 : 0);
        result = 31 * result + getPosition();
        result = 31 * result + (isEmail() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The field order here matches equals and hashCode. Because the boolean and position
        // getters unbox, printing also needs those keys present.
        return StringBuilderFactory.create("RequestDetailFragmentArgs{first=").append(getFirst())
                .append(", last=").append(getLast())
                .append(", city=").append(getCity())
                .append(", id=").append(getId())
                .append(", add=").append(isAdd())
                .append(", url=").append(getUrl())
                .append(", originator=").append(getOriginator())
                .append(", invite=").append(isInvite())
                .append(", position=").append(getPosition())
                .append(", email=").append(isEmail())
                .append("}").toString();
    }
}
