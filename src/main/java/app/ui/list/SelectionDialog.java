/*
 * Shows a Material alert dialog that lists items and toggles each tapped item in or out of
 * checkedItems. show builds a default text adapter when none was set beforehand and points
 * adapter.items at checkedItems, so the rows and the click handler share one list. With no rows,
 * the list is replaced by messageResId. The positive button hands off to DialogButtonListener. One
 * constructor takes a multi-choice callback and a singleChoice flag; the other takes a
 * single-value callback.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.DialogCancelListeners;
import app.support.ValueCallback;
import app.ui.DialogButtonListener;

public class SelectionDialog<T> {

    /**
     * Shared by reference with adapter.items and changed only by row taps. show never clears it,
     * so selections carry over when the same dialog is shown again.
     */
    public List<T> checkedItems = new ArrayList<>();
    public List<T> items;
    public ValueCallback<List<T>> multiChoiceListener;
    public ValueCallback<T> positiveListener;
    public BaseListAdapter<T> adapter;
    public int titleResId;
    public int positiveButtonResId;
    public int negativeButtonResId;
    /**
     * Neither constructor sets this, so it stays 0 unless assigned before show; it is used only
     * when the list has no rows.
     */
    public int messageResId;
    public boolean singleChoice;

    public SelectionDialog(int titleResId, int positiveButtonResId, int negativeButtonResId,
                           List<T> items, ValueCallback<List<T>> multiChoiceListener,
                           boolean singleChoice) {
        this.titleResId = titleResId;
        this.positiveButtonResId = positiveButtonResId;
        this.negativeButtonResId = negativeButtonResId;
        this.items = items;
        this.multiChoiceListener = multiChoiceListener;
        this.singleChoice = singleChoice;
    }

    /**
     * Leaves multiChoiceListener null and singleChoice false.
     */
    public SelectionDialog(int titleResId, int positiveButtonResId, int negativeButtonResId,
                           List<T> items, ValueCallback<T> callback) {
        this.titleResId = titleResId;
        this.positiveButtonResId = positiveButtonResId;
        this.negativeButtonResId = negativeButtonResId;
        this.items = items;
        this.positiveListener = callback;
    }

    public void show(Context context) {
        // A caller may assign an adapter such as UserListAdapter first. Otherwise the default text
        // adapter, with scanFilter null, labels rows by toString.
        if (adapter == null) {
            adapter = new ScanResultAdapter<>(context, items);
            ((ScanResultAdapter<T>) adapter).scanFilter = null;
        }
        // Done before the dialog is built, so the adapter reads the same list that the click
        // listener below changes.
        adapter.items = checkedItems;

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                .setTitle(titleResId)
                .setNegativeButton(negativeButtonResId, DialogCancelListeners.NEGATIVE_CLICK);

        // With zero rows there is no positive button and no list, only the message.
        if (adapter.getCount() > 0) {
            // The adapter gets a null click listener here; row taps are handled by the listener
            // set on the dialog's ListView after show.
            builder.setPositiveButton(positiveButtonResId, new DialogButtonListener(this))
                    .setAdapter(adapter, null);
        } else {
            builder.setMessage(messageResId);
        }

        AlertDialog dialog = builder.show();

        if (adapter.getCount() > 0) {
            ListView listView = dialog.getListView();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public View lastCheckedView;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Assumes the adapter's rows follow the order of items, which holds for the
                    // default adapter built from items.
                    T item = items.get(position);

                    // contains and remove compare with equals, so two equal items toggle as one,
                    // and remove drops the first equal entry.
                    if (checkedItems.contains(item)) {
                        view.findViewById(R.id.check).setVisibility(View.INVISIBLE);
                        checkedItems.remove(item);
                    } else {
                        checkedItems.add(item);
                        view.findViewById(R.id.check).setVisibility(View.VISIBLE);

                        // Without the flag, only the latest clicked row shows its check mark
                        if (!singleChoice) {
                            // Hiding the previous row's mark leaves that item in checkedItems;
                            // only the visible mark moves to the new row.
                            if (lastCheckedView != null) {
                                lastCheckedView.findViewById(R.id.check)
                                        .setVisibility(View.INVISIBLE);
                            }
                            lastCheckedView = view;
                        }
                    }
                }
            });
        }
    }

}
