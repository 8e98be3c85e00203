/*
 * ArrayAdapter base that adds a separate items list, empty until assigned; UserListAdapter reads
 * it as the set of checked rows.
 */
package app.ui.list;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Collections;
import java.util.List;

public abstract class BaseListAdapter<T> extends ArrayAdapter<T> {
    public List<T> items = Collections.emptyList();

    public BaseListAdapter(Context context, int layoutResourceId, List<T> items) {
        super(context, layoutResourceId, items);
    }
}
