package qe;

/** io.reactivex.functions.Function under its renamed name. */
public interface n_2<T, R> extends io.reactivex.functions.Function<T, R> {
}
