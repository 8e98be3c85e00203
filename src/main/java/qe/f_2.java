package qe;

/** io.reactivex.functions.Consumer under its renamed name: a(value) is accept(value). */
public interface f_2<T> extends io.reactivex.functions.Consumer<T> {
    void a(T value) throws Exception;

    @Override
    default void accept(T value) throws Exception { a(value); }
}
