package app.functions;

/** Takes one item. */
public interface ItemConsumer<T> extends io.reactivex.functions.Consumer<T> {
    void accept(T item);
}
