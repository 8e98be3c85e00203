package debugui;

import android.graphics.Color;
import android.widget.TableRow;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.debug.DatabaseViewerActivity;
import com.lanlenex.oscar.model.Reminder;

import java.util.List;

/**
 * Fills DatabaseViewerActivity's table from a live list, like TableRowFiller: a light-gray header
 * row, then one row per item. Kind 0 phone contacts, 1 group chats, 2 reminders, 3 notifications.
 */
public final class LiveDataObserver implements Observer<List> {
    public final DatabaseViewerActivity activity;
    public final int kind;

    public LiveDataObserver(DatabaseViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(List list) {
        activity.tableLayout.removeAllViews();
        switch (kind) {
            case 0:
                row("contact id", "name", "number", "email", "type", "favourite");
                for (PhoneContact c : (List<PhoneContact>) list) {
                    row(Color.WHITE, c.getContactId(), c.getName(), c.getNumber(), c.getEmail(), c.getType(), String.valueOf(c.isFavourite()));
                }
                break;
            case 1:
                row("id", "name", "created by", "created at", "one to one");
                for (GroupChat g : (List<GroupChat>) list) {
                    row(Color.WHITE, g.getId(), g.getName(), g.getCreatedBy(), String.valueOf(g.getCreatedAt()), String.valueOf(g.isOneToOne()));
                }
                break;
            case 2:
                row("id", "name", "user id", "app id", "date", "repetition");
                for (Reminder r : (List<Reminder>) list) {
                    row(Color.WHITE, r.getId(), r.getName(), r.getUserId(), r.getAppId(), String.valueOf(r.getDate()), r.getRepetition());
                }
                break;
            default:
                row("id", "event", "from id", "from", "message", "created at");
                for (NotificationModel n : (List<NotificationModel>) list) {
                    row(activity.getHighlightColor(n.getFromId()), n.getId(), n.getEvent(), n.getFromId(), n.getFromFirstName(), n.getMessage(),
                            String.valueOf(n.getCreatedAt()));
                }
        }
    }

    private void row(String... header) {
        row(Color.LTGRAY, header);
    }

    private void row(int color, String... values) {
        TableRow row = new TableRow(activity);
        row.setBackgroundColor(Color.BLACK);
        for (String value : values) {
            activity.addCell(row, value, color);
        }
        activity.tableLayout.addView(row);
    }
}
