package adapter;

/** An item of a list whose row layout is chosen by its type (the RecyclerView view type). */
public interface TypedItem {
    int getType();
}
