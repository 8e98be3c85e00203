package app.lists;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/** A list adapter over paged items (androidx.paging's PagedListAdapter): submitList(PagedList), getItem(position). */
public abstract class DiffItemAdapter<T, VH extends RecyclerView.ViewHolder> extends PagedListAdapter<T, VH> {
    protected DiffItemAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }
}
