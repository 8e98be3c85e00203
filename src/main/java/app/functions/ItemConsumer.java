package app.functions;

/** Takes one item. */
public interface ItemConsumer<T> {
    void accept(T item);
}
