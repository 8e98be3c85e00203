package app.support;

/** Tells whether an item (a call participant) is the one the matcher was made for. */
public interface ItemMatcher {
    boolean isSameOwner(Object item);
}
