/*
 * Adapts Wi-Fi scan results for the network chooser dialog, using the dialog_item_wifi row layout
 * and the SCAN_RESULT filter. getView lets the base class build each row, then sets a lock icon
 * for secured networks and a plain one for open networks.
 */
package app.wifi.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlenex.silvertech.R;

import java.util.List;

import app.filters.ItemFilters;
import app.ui.list.ScanResultAdapter;
import app.wifi.connect.WifiConnector;

public class WifiScanAdapter extends ScanResultAdapter<ScanResult> {

    public WifiScanAdapter(Context context, List<ScanResult> results) {
        super(context, R.layout.dialog_item_wifi, results);
        scanFilter = ItemFilters.SCAN_RESULT;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The base class builds the rest of the row; a null item returns the row without an icon
        // change.
        View itemView = super.getView(position, view, parent);
        ScanResult result = getItem(position);

        if (result == null) {
            return itemView;
        }

        ImageView imageView = itemView.findViewById(R.id.ivWifiType);
        // For example, capabilities containing "WPA2" give the lock icon, while "[ESS]" alone
        // gives the plain icon.
        final int drawableId = WifiConnector.isSecured(result) ? R.drawable.ic_wifi_lock_black : R.drawable.ic_wifi_black;
        final Drawable drawable = itemView.getContext().getResources().getDrawable(drawableId);
        imageView.setImageDrawable(drawable);

        return itemView;
    }
}
