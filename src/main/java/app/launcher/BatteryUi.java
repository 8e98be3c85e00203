package app.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

/** A senior's battery as the lists show it: an icon coloured by the level, and a dialog with the level. */
public final class BatteryUi {
    private BatteryUi() {}

    /** Green from 50 %, orange from 20 %, red below; grey when the level is unknown (negative or no usage info). */
    public static Drawable getBatteryIcon(Context context, UsageInfo usageInfo) {
        double level = usageInfo == null ? -1 : usageInfo.getBattery();
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.RECTANGLE);
        float density = context.getResources().getDisplayMetrics().density;
        icon.setCornerRadius(2 * density);
        icon.setSize((int) (12 * density), (int) (20 * density));
        icon.setColor(level < 0 ? Color.GRAY : level >= 50 ? 0xFF3BA55C : level >= 20 ? 0xFFF39C12 : 0xFFD9534F);
        if (usageInfo != null && usageInfo.isCharging()) icon.setStroke((int) (2 * density), Color.WHITE);
        return icon;
    }

    /** Shows the user's battery level (with the icon) in a dialog. */
    public static void showBatteryInfo(Context context, LayoutInflater inflater, FullUser user) {
        UsageInfo usageInfo = user == null ? null : user.getUsageInfo();
        TextView text = new TextView(inflater.getContext());
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setCompoundDrawablePadding(padding / 2);
        text.setCompoundDrawablesWithIntrinsicBounds(getBatteryIcon(context, usageInfo), null, null, null);
        text.setText(usageInfo == null || usageInfo.getBattery() < 0 ? "—"
                : context.getString(R.string.percents, (int) Math.round(usageInfo.getBattery())));
        new AlertDialog.Builder(context)
                .setTitle(user == null ? null : user.getFirst() + " " + user.getLast())
                .setView(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
