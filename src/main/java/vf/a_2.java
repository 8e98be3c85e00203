package vf;

/** The injection provider under its renamed name: get() hands out the instance it provides. */
public interface a_2<T> extends javax.inject.Provider<T> {
}
