package b1;

/** androidx.lifecycle.Observer under its renamed name. */
public interface n_2<T> extends androidx.lifecycle.Observer<T> {
}
