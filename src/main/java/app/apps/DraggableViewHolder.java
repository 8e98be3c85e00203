package app.apps;

/** A row that shows when it is picked up for dragging and when it is put down again. */
public interface DraggableViewHolder {
    void onItemSelected();

    void onItemClear();
}
