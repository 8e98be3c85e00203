package app.apps;

/** An adapter whose items the user can drag into another order (AppsReorderCallback works on it). */
public interface Reorderable {
    /** True for a position whose item must stay where it is. */
    boolean isPositionLocked(int position);
}
