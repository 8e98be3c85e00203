package app.support;

/** A condition on one item under the name test; it serves as a Matcher2 too. */
public interface ItemPredicate<T> extends Matcher2<T> {
    boolean test(T item);

    @Override
    default boolean matches(T item) { return test(item); }
}
