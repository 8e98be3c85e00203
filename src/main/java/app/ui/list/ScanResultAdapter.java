/*
 * Renders every row as one line of text: the SSID of a Wi-Fi scan result when scanFilter is set,
 * otherwise the item's toString.
 */
package app.ui.list;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obrenor.client.R;

import java.util.List;

import app.callbacks2.MultiplexedCallback;

public class ScanResultAdapter<T> extends BaseListAdapter<T> {
    /**
     * The layout inflated for new rows; the two-argument constructor defaults it to a checkable
     * dialog item layout.
     */
    public int layoutResId;
    public MultiplexedCallback scanFilter;

    @SuppressWarnings("WeakerAccess")
    public ScanResultAdapter(Context context, List<T> myItems) {
        this(context, com.lanlenex.silvertech.R.layout.dialog_item_checkable, myItems);
    }

    @SuppressWarnings("WeakerAccess")
    public ScanResultAdapter(Context context, int layoutResourceId, List<T> items) {
        super(context, layoutResourceId, items);
        this.layoutResId = layoutResourceId;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as is. A new one is inflated with attach false, because the
        // parent list adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(layoutResId, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.text);

        // When scanFilter is non-null, every item must be a ScanResult, or the cast below throws
        // ClassCastException.
        T item = getItem(position);
        // With a filter set, the items are Wi-Fi scan results shown by their SSID
        String text = scanFilter != null ? ((ScanResult) item).SSID : item.toString();
        textView.setText(text);

        return convertView;
    }
}
