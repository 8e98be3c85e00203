package debugui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * A long press on a table cell copies the cell's text.
 */
public final class CellLongClickListener implements View.OnLongClickListener {
    public final Context context;
    public final String value;

    public CellLongClickListener(Context context, String value) {
        this.context = context;
        this.value = value;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("value", value));
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
        return true;
    }
}
