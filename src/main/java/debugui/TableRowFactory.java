/*
 * Creates a TableRow for a DatabaseViewerActivity with the given background color, used for the
 * user table's data rows.
 */
package debugui;

import android.widget.TableRow;

import com.lanlenex.oscar.debug.DatabaseViewerActivity;

public final class TableRowFactory {
    public static TableRow createRow(DatabaseViewerActivity activity, int color) {
        TableRow row = new TableRow(activity);
        row.setBackgroundColor(color);
        return row;
    }
}
