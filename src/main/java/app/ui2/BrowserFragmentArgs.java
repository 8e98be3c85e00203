/*
 * Reads browser arguments by key from a raw HashMap, such as "url", "app_id" and
 * "bookmark_enabled". equals, hashCode and toString are all built from the same seven getters, so
 * two instances with matching maps act as equal values. equals also compares whether each key is
 * present, which hashCode does not.
 */
package app.ui2;

import java.util.HashMap;

/**
 * Typed view over a raw argument map. The String getters return null for a missing key. The int
 * getters return 0, the browser's default, for a missing key.
 */
public class BrowserFragmentArgs {
    /**
     * There are no setters, so callers fill this map directly. String keys must hold Strings and
     * int keys Integers, or the getters throw ClassCastException. An int key that is present with
     * a null value throws NullPointerException when unboxed.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public String getAppId() {
        return (String) arguments.get("app_id");
    }

    @SuppressWarnings("unchecked")
    public int getBookmarkEnabled() {
        // For example, a stored 1 returns 1 and a missing key returns 0.
        return arguments.containsKey("bookmark_enabled") ? (int) arguments.get("bookmark_enabled") : 0;
    }

    @SuppressWarnings("unchecked")
    public String getBookmarks() {
        return (String) arguments.get("bookmarks");
    }

    @SuppressWarnings("unchecked")
    public int getFixedDomain() {
        return arguments.containsKey("fixed_domain") ? (int) arguments.get("fixed_domain") : 0;
    }

    @SuppressWarnings("unchecked")
    public int getNavigationEnabled() {
        return arguments.containsKey("navigation_enabled") ? (int) arguments.get("navigation_enabled") : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && BrowserFragmentArgs.class == object.getClass()) {
            BrowserFragmentArgs that = (BrowserFragmentArgs) object;
            // Presence is checked apart from the value: a missing "url" and a "url" mapped to null
            // both give a null getUrl(), but they differ here, so the two args are unequal.
            if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
                return false;
            }
            if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
                return false;
            }
            if (arguments.containsKey("app_id") != that.arguments.containsKey("app_id")) {
                return false;
            }
            if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                return false;
            }
            if (arguments.containsKey("bookmark_enabled") != that.arguments.containsKey("bookmark_enabled")) {
                return false;
            }
            // For example, a map holding "bookmark_enabled" as 0 and a map without that key
            // already failed the presence check above, even though both getters return 0.
            if (getBookmarkEnabled() != that.getBookmarkEnabled()) {
                return false;
            }
            if (arguments.containsKey("navigation_enabled") != that.arguments.containsKey("navigation_enabled")) {
                return false;
            }
            if (getNavigationEnabled() != that.getNavigationEnabled()) {
                return false;
            }
            if (arguments.containsKey("fixed_domain") != that.arguments.containsKey("fixed_domain")) {
                return false;
            }
            if (getFixedDomain() != that.getFixedDomain()) {
                return false;
            }
            if (arguments.containsKey("bookmarks") != that.arguments.containsKey("bookmarks")) {
                return false;
            }
            if (getBookmarks() != null ? !getBookmarks().equals(that.getBookmarks()) : that.getBookmarks() != null) {
                return false;
            }
            if (arguments.containsKey("whitelist") != that.arguments.containsKey("whitelist")) {
                return false;
            }
            if (getWhitelist() != null ? !getWhitelist().equals(that.getWhitelist()) : that.getWhitelist() != null) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public String getUrl() {
        return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    public String getWhitelist() {
        return (String) arguments.get("whitelist");
    }

    @Override
    public int hashCode() {
        // Only the getter values count, not key presence. So the cases equals tells apart share a
        // hash, which still keeps equal objects on equal hashes. A map with none of the keys gives
        // 31 to the seventh power wrapped to int, 1742810335.
        int result = 1;
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
        result = 31 * result + getBookmarkEnabled();
        result = 31 * result + getNavigationEnabled();
        result = 31 * result + getFixedDomain();
        result = 31 * result + (getBookmarks() != null ? getBookmarks().hashCode() : 0);
        result = 31 * result + (getWhitelist() != null ? getWhitelist().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Getter values are shown, so a missing int key prints as 0 and a missing String key
        // prints as null.
        return "BrowserFragmentArgs{"
                + "url=" + getUrl()
                + ", appId=" + getAppId()
                + ", bookmarkEnabled=" + getBookmarkEnabled()
                + ", navigationEnabled=" + getNavigationEnabled()
                + ", fixedDomain=" + getFixedDomain()
                + ", bookmarks=" + getBookmarks()
                + ", whitelist=" + getWhitelist()
                + "}";
    }
}
