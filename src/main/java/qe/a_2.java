package qe;

/** io.reactivex.functions.Action under its renamed name. */
public interface a_2 extends io.reactivex.functions.Action {
}
