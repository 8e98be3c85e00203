/*
 * Fills up to three activity rows from a list of UserActivity records. The adapter's
 * updateEventRows runs first with the record count, then each of the first three rows gets a level
 * colour and a time-stamped event label. The image and text view lists must hold at least three
 * entries each, because the loop reads indexes 0 to 2 whatever the record count.
 */
package app.actions;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import app.launcher.ActivityFormatter;
import app.lifecycle.ValueObserver;

import com.lanlenex.oscar.db.model.UserActivity;
import com.lanlenex.oscar.util.DateUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Observes a user's recent activity records and shows up to three of them
 * with a level color and the event time.
 */

public final class UserActivityObserver implements ValueObserver {
    public final JuniorContactsAdapter host;
    public final List textViews;
    public final List imageViews;
    public final TextView context;

    @Override
    public final void onChanged(Object value) {
        JuniorContactsAdapter host = this.host;
        List imageViews = this.imageViews;
        List textViews = this.textViews;
        TextView context = this.context;
        @SuppressWarnings("unchecked")
        List<UserActivity> records = (List<UserActivity>) value;
        // A null list is passed as a count of 0; the loop below leaves rows beyond the record
        // count untouched.
        host.updateEventRows(imageViews, textViews, context, records != null ? records.size() : 0);

        for (int i = 0; i < 3; i++) {
            ImageView imgView = (ImageView) imageViews.get(i);
            TextView txtView = (TextView) textViews.get(i);
            if (records != null && i < records.size()) {
                try {
                    UserActivity rec = records.get(i);
                    // Level 1 is red, 2 yellow and 3 green; any other value is gray.
                    switch (rec.getLevel()) {
                        case 1:
                            imgView.setBackgroundColor(Color.RED);
                            break;
                        case 2:
                            imgView.setBackgroundColor(Color.YELLOW);
                            break;
                        case 3:
                            imgView.setBackgroundColor(Color.GREEN);
                            break;
                        default:
                            imgView.setBackgroundColor(Color.GRAY);
                            break;
                    }

                    // A null timestamp leaves the date empty, so the label starts with a space. A
                    // timestamp that fails ISO 8601 UTC parsing is logged and skips the label,
                    // leaving the new colour beside the row's earlier text.
                    String dateString = "";
                    if (rec.getTimestamp() != null) {
                        Date date = DateUtils.parseIso8601Utc(rec.getTimestamp());
                        dateString = DateUtils.formatDateOrTime(date, true);
                    }

                    txtView.setText(dateString + " " + ActivityFormatter.format(String.valueOf(rec.getEvent()), host.activity));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public UserActivityObserver(JuniorContactsAdapter host, List imageViews, List textViews, TextView context) {
        this.host = host;
        this.imageViews = imageViews;
        this.textViews = textViews;
        this.context = context;
    }

}
