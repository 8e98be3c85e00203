package app.support;

/** A condition on one item, as the list helpers in CollectionUtils take it. */
public interface Matcher2<T> {
    boolean matches(T item);
}
