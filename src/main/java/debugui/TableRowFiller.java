/*
 * Renders lists loaded from storage into DatabaseViewerActivity's table, as one header row
 * followed by one row per item. invoke picks the entity type by kind: 0 for pending tasks, 1 for
 * local conversations, and any other value for rides. onResult always renders users, whatever the
 * kind. Every row has a black background; header cells are light gray and data cells white, except
 * some ID cells whose colour comes from the activity's getHighlightColor. Rows are only appended
 * to tableLayout; nothing here removes rows that are already there.
 */
package debugui;

import android.graphics.Color;
import android.widget.TableRow;

import app.executor.ExecutorHolder;
import app.support.ValueCallback;

import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.db.model.PendingTask;
import com.lanlenex.oscar.debug.DatabaseViewerActivity;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.DateUtils;

import java.util.List;
import java.util.Objects;

public final class TableRowFiller implements ValueCallback, ExecutorHolder.ResultCallback {
    /**
     * Chooses the table that invoke builds: 0 for pending tasks, 1 for conversations, anything
     * else for rides. onResult does not read it.
     */
    public final int kind;
    /**
     * Owns tableLayout, which receives the rows, and the addCell and getHighlightColor helpers
     * that every branch calls.
     */
    public final DatabaseViewerActivity activity;

    public TableRowFiller(DatabaseViewerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Casts obj to a List, and its items to the type chosen by kind, without checking. A list of
     * another element type fails with ClassCastException when the loop reads its first item. An
     * empty list still produces the header row alone. A null list throws only after the header has
     * already been added.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                DatabaseViewerActivity activity2 = this.activity;
                List list = (List) obj;
                // Fails with a NullPointerException before any row is built if the activity is
                // null; each branch repeats this check.
                Objects.requireNonNull(activity2);
                // The four header labels follow the same order as the four data cells added in the
                // loop below, so the columns line up only while both lists change together.
                TableRow row = new TableRow(activity2);
                row.setBackgroundColor(Color.BLACK);
                activity2.addCell(row, "id", Color.LTGRAY);
                activity2.addCell(row, "type", Color.LTGRAY);
                activity2.addCell(row, "createdAt", Color.LTGRAY);
                activity2.addCell(row, "json", Color.LTGRAY);
                // The header is added before the loop, so it is the first row of this section,
                // above its data rows.
                activity2.tableLayout.addView(row);
                for (PendingTask pendingTask : (List<PendingTask>) list) {
                    TableRow dataRow = new TableRow(activity2);
                    dataRow.setBackgroundColor(Color.BLACK);
                    // The id is turned into text with String.valueOf, so an id of 42 shows as
                    // "42"; the other three fields are passed to addCell as they are.
                    activity2.addCell(dataRow, String.valueOf(pendingTask.getId()), Color.WHITE);
                    activity2.addCell(dataRow, pendingTask.getType(), Color.WHITE);
                    activity2.addCell(dataRow, pendingTask.getCreatedAt(), Color.WHITE);
                    activity2.addCell(dataRow, pendingTask.getTaskJson(), Color.WHITE);
                    activity2.tableLayout.addView(dataRow);
                }
                return;
            }
            case 1: {
                DatabaseViewerActivity activity2 = this.activity;
                List list = (List) obj;
                Objects.requireNonNull(activity2);
                TableRow row = new TableRow(activity2);
                row.setBackgroundColor(Color.BLACK);
                // Eleven header labels, matching the eleven cells each conversation row adds, in
                // the same order.
                activity2.addCell(row, "name", Color.LTGRAY);
                activity2.addCell(row, "id", Color.LTGRAY);
                activity2.addCell(row, "group id", Color.LTGRAY);
                activity2.addCell(row, "type", Color.LTGRAY);
                activity2.addCell(row, "avatar", Color.LTGRAY);
                activity2.addCell(row, "last message", Color.LTGRAY);
                activity2.addCell(row, "updated at", Color.LTGRAY);
                activity2.addCell(row, "user id", Color.LTGRAY);
                activity2.addCell(row, "thread id", Color.LTGRAY);
                activity2.addCell(row, "phone number", Color.LTGRAY);
                activity2.addCell(row, "unread count", Color.LTGRAY);
                activity2.tableLayout.addView(row);
                for (LocalConversation conversation : (List<LocalConversation>) list) {
                    TableRow dataRow = new TableRow(activity2);
                    dataRow.setBackgroundColor(Color.BLACK);
                    activity2.addCell(dataRow, conversation.getName(), Color.WHITE);
                    activity2.addCell(dataRow, conversation.getId(), Color.WHITE);
                    activity2.addCell(dataRow, conversation.getGroupId(), Color.WHITE);
                    activity2.addCell(dataRow, conversation.getType(), Color.WHITE);
                    activity2.addCell(dataRow, conversation.getAvatar(), Color.WHITE);
                    activity2.addCell(dataRow, conversation.getLastMessage(), Color.WHITE);
                    activity2.addCell(dataRow, conversation.getUpdatedAt(), Color.WHITE);
                    activity2.addCell(dataRow, conversation.getUserId(), Color.WHITE);
                    activity2.addCell(dataRow, conversation.getThreadId(), Color.WHITE);
                    activity2.addCell(dataRow, conversation.getPhoneNumber(), Color.WHITE);
                    // The unread count goes through String.valueOf, so a count of 3 shows as "3".
                    activity2.addCell(dataRow, String.valueOf(conversation.getUnreadCount()), Color.WHITE);
                    activity2.tableLayout.addView(dataRow);
                }
                return;
            }
            default: {
                DatabaseViewerActivity activity2 = this.activity;
                List list = (List) obj;
                Objects.requireNonNull(activity2);
                TableRow row = new TableRow(activity2);
                row.setBackgroundColor(Color.BLACK);
                // Twenty-three header labels; each ride row below adds twenty-three cells in the
                // same order.
                activity2.addCell(row, "id", Color.LTGRAY);
                activity2.addCell(row, "passenger id", Color.LTGRAY);
                activity2.addCell(row, "driver id", Color.LTGRAY);
                activity2.addCell(row, "created by", Color.LTGRAY);
                activity2.addCell(row, "created at", Color.LTGRAY);
                activity2.addCell(row, "currency", Color.LTGRAY);
                activity2.addCell(row, "from station id", Color.LTGRAY);
                activity2.addCell(row, "from station name", Color.LTGRAY);
                activity2.addCell(row, "from station address", Color.LTGRAY);
                activity2.addCell(row, "to station id", Color.LTGRAY);
                activity2.addCell(row, "to station name", Color.LTGRAY);
                activity2.addCell(row, "to station address", Color.LTGRAY);
                activity2.addCell(row, "driver rating", Color.LTGRAY);
                activity2.addCell(row, "estimated price", Color.LTGRAY);
                activity2.addCell(row, "total price", Color.LTGRAY);
                activity2.addCell(row, "finished at", Color.LTGRAY);
                activity2.addCell(row, "planned start at", Color.LTGRAY);
                activity2.addCell(row, "started at", Color.LTGRAY);
                activity2.addCell(row, "passenger firstname", Color.LTGRAY);
                activity2.addCell(row, "passenger lastname", Color.LTGRAY);
                activity2.addCell(row, "passenger avatar", Color.LTGRAY);
                activity2.addCell(row, "passenger email", Color.LTGRAY);
                activity2.addCell(row, "duration mins", Color.LTGRAY);
                activity2.tableLayout.addView(row);
                for (Ride ride : (List<Ride>) list) {
                    TableRow dataRow = new TableRow(activity2);
                    dataRow.setBackgroundColor(Color.BLACK);
                    activity2.addCell(dataRow, ride.getId(), Color.WHITE);
                    // Passenger, driver and creator IDs are coloured by passing the ID itself to
                    // getHighlightColor, unlike the plain white cells. The passenger must be
                    // non-null here and for the four passenger cells further down.
                    activity2.addCell(dataRow, ride.getPassenger().getId(), activity2.getHighlightColor(ride.getPassenger().getId()));
                    activity2.addCell(dataRow, ride.getDriverID(), activity2.getHighlightColor(ride.getDriverID()));
                    activity2.addCell(dataRow, ride.getCreatedBy(), activity2.getHighlightColor(ride.getCreatedBy()));
                    // The created time is passed straight to formatDateWithOptionalYear, with
                    // false as the second argument, the same call the three later timestamps use.
                    activity2.addCell(dataRow, DateUtils.formatDateWithOptionalYear(ride.getCreatedAt(), false), Color.WHITE);
                    activity2.addCell(dataRow, ride.getCurrency(), Color.WHITE);
                    // Both stations and their addresses are dereferenced without checks, and each
                    // address is shown through its toString.
                    activity2.addCell(dataRow, ride.getFromStation().getId(), Color.WHITE);
                    activity2.addCell(dataRow, ride.getFromStation().getName(), Color.WHITE);
                    activity2.addCell(dataRow, ride.getFromStation().getAddress().toString(), Color.WHITE);
                    activity2.addCell(dataRow, ride.getToStation().getId(), Color.WHITE);
                    activity2.addCell(dataRow, ride.getToStation().getName(), Color.WHITE);
                    activity2.addCell(dataRow, ride.getToStation().getAddress().toString(), Color.WHITE);
                    activity2.addCell(dataRow, String.valueOf(ride.getDriverRating()), Color.WHITE);
                    activity2.addCell(dataRow, String.valueOf(ride.getEstimatedPrice()), Color.WHITE);
                    activity2.addCell(dataRow, String.valueOf(ride.getTotalPrice()), Color.WHITE);
                    // Finish, planned-start and start times are null-checked; a null value becomes
                    // an empty cell instead of being formatted.
                    activity2.addCell(dataRow, ride.getFinishedAt() == null ? "" : DateUtils.formatDateWithOptionalYear(ride.getFinishedAt(), false), Color.WHITE);
                    activity2.addCell(dataRow, ride.getPlannedStartAt() == null ? "" : DateUtils.formatDateWithOptionalYear(ride.getPlannedStartAt(), false), Color.WHITE);
                    activity2.addCell(dataRow, ride.getStartedAt() == null ? "" : DateUtils.formatDateWithOptionalYear(ride.getStartedAt(), false), Color.WHITE);
                    activity2.addCell(dataRow, ride.getPassenger().getFirst(), Color.WHITE);
                    activity2.addCell(dataRow, ride.getPassenger().getLast(), Color.WHITE);
                    activity2.addCell(dataRow, ride.getPassenger().getAvatarUrl(), Color.WHITE);
                    activity2.addCell(dataRow, ride.getPassenger().getEmail(), Color.WHITE);
                    activity2.addCell(dataRow, String.valueOf(ride.getDurationMins()), Color.WHITE);
                    activity2.tableLayout.addView(dataRow);
                }
                return;
            }
        }
    }

    /**
     * Callback from ExecutorHolder.ResultCallback. It renders a list of FullUser as eleven
     * columns, the same way invoke does for the other entities, with the same unchecked casts, and
     * it never looks at kind.
     */
    @Override
    public void onResult(Object obj) {
        DatabaseViewerActivity activity2 = this.activity;
        List list = (List) obj;
        Objects.requireNonNull(activity2);
        TableRow row = new TableRow(activity2);
        row.setBackgroundColor(Color.BLACK);
        activity2.addCell(row, "user id", Color.LTGRAY);
        activity2.addCell(row, "first", Color.LTGRAY);
        activity2.addCell(row, "last", Color.LTGRAY);
        activity2.addCell(row, "avatar url", Color.LTGRAY);
        activity2.addCell(row, "is friend", Color.LTGRAY);
        activity2.addCell(row, "payed until", Color.LTGRAY);
        activity2.addCell(row, "subscription type", Color.LTGRAY);
        activity2.addCell(row, "subscription role", Color.LTGRAY);
        activity2.addCell(row, "subscription plan", Color.LTGRAY);
        activity2.addCell(row, "subscription amount", Color.LTGRAY);
        activity2.addCell(row, "subscription id", Color.LTGRAY);
        activity2.tableLayout.addView(row);
        for (FullUser item : (List<FullUser>) list) {
            // TableRowFactory.createRow builds the same black-background row that the invoke
            // branches create inline.
            TableRow dataRow = TableRowFactory.createRow(activity2, Color.BLACK);
            // Only the user id cell is coloured through getHighlightColor. The friend flag goes
            // through String.valueOf, so a boolean shows as "true" or "false".
            activity2.addCell(dataRow, item.getUserID(), activity2.getHighlightColor(item.getUserID()));
            activity2.addCell(dataRow, item.getFirst(), Color.WHITE);
            activity2.addCell(dataRow, item.getLast(), Color.WHITE);
            activity2.addCell(dataRow, item.getAvatarUrl(), Color.WHITE);
            activity2.addCell(dataRow, String.valueOf(item.isFriend()), Color.WHITE);
            activity2.addCell(dataRow, item.getPaidUntil(), Color.WHITE);
            activity2.addCell(dataRow, item.getSubscriptionType(), Color.WHITE);
            activity2.addCell(dataRow, item.getSubscriptionRole(), Color.WHITE);
            activity2.addCell(dataRow, item.getSubscriptionPlan(), Color.WHITE);
            activity2.addCell(dataRow, item.getSubscriptionAmount(), Color.WHITE);
            activity2.addCell(dataRow, item.getSubscriptionID(), Color.WHITE);
            activity2.tableLayout.addView(dataRow);
        }
    }
}
