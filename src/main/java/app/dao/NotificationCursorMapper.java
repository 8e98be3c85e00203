/*
 * Turns pages of a notification query into NotificationModel objects for paging. The
 * LimitOffsetDataSource superclass runs the query with a limit and offset for each page and passes
 * the resulting cursor to convertRows. convertRows resolves every column index by name once, then
 * walks the rows and fills one model per row through its setters. Text columns keep SQL NULL as
 * Java null, createdAt is read as a long, and the four flag columns are read as integers and
 * turned into booleans.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.paging.DataSource;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.lanlenex.oscar.db.model.NotificationModel;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;

public class NotificationCursorMapper extends LimitOffsetDataSource<NotificationModel> {

    /**
     * The database, query, something1, something2 and table names go unchanged to the superclass.
     * The superclass watches the listed tables so the paged data can be invalidated when they
     * change.
     */
    public NotificationCursorMapper(
            DataSource.Factory<Integer, NotificationModel> dbFactory,
            RoomDatabase db,
            SupportSQLiteQuery query,
            boolean something1,
            boolean something2,
            String... tables
    ) {
        super(db, query, something1, something2, tables);

    }

    /**
     * The loop starts with moveToNext, so the cursor must sit before the first row it should read.
     * A cursor with no rows yields an empty list, and the returned list keeps the cursor's row
     * order.
     */
    @Override
    public List<NotificationModel> convertRows(Cursor cursor) {
        // Indices are looked up by column name rather than by position, so the query may list its
        // columns in any order or include extra ones. Doing the lookup once here keeps the per-row
        // loop to plain integer reads.
        final int colId = CursorUtil.getColumnIndex(cursor, "_id");
        final int colType = CursorUtil.getColumnIndex(cursor, "type");
        final int colRequestId = CursorUtil.getColumnIndex(cursor, "requestId");
        final int colMessage = CursorUtil.getColumnIndex(cursor, "message");
        final int colTitle = CursorUtil.getColumnIndex(cursor, "title");
        final int colImageUrl = CursorUtil.getColumnIndex(cursor, "imageUrl");
        final int colFromAvatarUrl = CursorUtil.getColumnIndex(cursor, "fromAvatarUrl");
        final int colFromFirstName = CursorUtil.getColumnIndex(cursor, "fromFirstName");
        final int colFromLast = CursorUtil.getColumnIndex(cursor, "fromLast");
        final int colFromId = CursorUtil.getColumnIndex(cursor, "fromId");
        final int colFromUserStatus = CursorUtil.getColumnIndex(cursor, "fromUserStatus");
        final int colFromGroupId = CursorUtil.getColumnIndex(cursor, "fromGroupId");
        final int colToId = CursorUtil.getColumnIndex(cursor, "toId");
        final int colToFirst = CursorUtil.getColumnIndex(cursor, "toFirst");
        final int colToLast = CursorUtil.getColumnIndex(cursor, "toLast");
        final int colToAvatarUrl = CursorUtil.getColumnIndex(cursor, "toAvatarUrl");
        final int colReceiverId = CursorUtil.getColumnIndex(cursor, "receiverId");
        final int colOwnerId = CursorUtil.getColumnIndex(cursor, "ownerId");
        final int colCreatedAt = CursorUtil.getColumnIndex(cursor, "createdAt");
        final int colSeen = CursorUtil.getColumnIndex(cursor, "seen");
        final int colLink = CursorUtil.getColumnIndex(cursor, "link");
        final int colIsForSenior = CursorUtil.getColumnIndex(cursor, "isForSenior");
        final int colShowInFullscreen = CursorUtil.getColumnIndex(cursor, "showInFullscreen");
        final int colIsShown = CursorUtil.getColumnIndex(cursor, "isShown");
        final int colEvent = CursorUtil.getColumnIndex(cursor, "event");

        // Sized from getCount, so a page of, say, 20 rows fills the list without it having to
        // grow.
        final ArrayList<NotificationModel> _result = new ArrayList<NotificationModel>(cursor.getCount());
        // moveToNext returns false after the last row, which ends the loop. The method never
        // closes the cursor; that stays with whoever supplied it.
        while (cursor.moveToNext()) {
            final NotificationModel _item;
            // A new model is built for each row, so entries in the returned list never share
            // state.
            _item = new NotificationModel();

            // Every text field follows this pattern: isNull is checked first and null is stored
            // explicitly. That way an absent value stays null in the model instead of depending on
            // what getString returns for SQL NULL.
            final String _tmpId;
            if (cursor.isNull(colId)) {
                _tmpId = null;
            } else {
                _tmpId = cursor.getString(colId);
            }
            _item.setId(_tmpId);
            final String _tmpType;
            if (cursor.isNull(colType)) {
                _tmpType = null;
            } else {
                _tmpType = cursor.getString(colType);
            }
            _item.setType(_tmpType);
            final String _tmpRequestId;
            if (cursor.isNull(colRequestId)) {
                _tmpRequestId = null;
            } else {
                _tmpRequestId = cursor.getString(colRequestId);
            }
            _item.setRequestId(_tmpRequestId);
            final String _tmpMessage;
            if (cursor.isNull(colMessage)) {
                _tmpMessage = null;
            } else {
                _tmpMessage = cursor.getString(colMessage);
            }
            _item.setMessage(_tmpMessage);
            final String _tmpTitle;
            if (cursor.isNull(colTitle)) {
                _tmpTitle = null;
            } else {
                _tmpTitle = cursor.getString(colTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpImageUrl;
            if (cursor.isNull(colImageUrl)) {
                _tmpImageUrl = null;
            } else {
                _tmpImageUrl = cursor.getString(colImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpFromAvatarUrl;
            if (cursor.isNull(colFromAvatarUrl)) {
                _tmpFromAvatarUrl = null;
            } else {
                _tmpFromAvatarUrl = cursor.getString(colFromAvatarUrl);
            }
            _item.setFromAvatarUrl(_tmpFromAvatarUrl);
            final String _tmpFromFirstName;
            if (cursor.isNull(colFromFirstName)) {
                _tmpFromFirstName = null;
            } else {
                _tmpFromFirstName = cursor.getString(colFromFirstName);
            }
            _item.setFromFirstName(_tmpFromFirstName);
            final String _tmpFromLast;
            if (cursor.isNull(colFromLast)) {
                _tmpFromLast = null;
            } else {
                _tmpFromLast = cursor.getString(colFromLast);
            }
            _item.setFromLast(_tmpFromLast);
            final String _tmpFromId;
            if (cursor.isNull(colFromId)) {
                _tmpFromId = null;
            } else {
                _tmpFromId = cursor.getString(colFromId);
            }
            _item.setFromId(_tmpFromId);
            final String _tmpFromUserStatus;
            if (cursor.isNull(colFromUserStatus)) {
                _tmpFromUserStatus = null;
            } else {
                _tmpFromUserStatus = cursor.getString(colFromUserStatus);
            }
            _item.setFromUserStatus(_tmpFromUserStatus);
            final String _tmpFromGroupId;
            if (cursor.isNull(colFromGroupId)) {
                _tmpFromGroupId = null;
            } else {
                _tmpFromGroupId = cursor.getString(colFromGroupId);
            }
            _item.setFromGroupId(_tmpFromGroupId);
            final String _tmpToId;
            if (cursor.isNull(colToId)) {
                _tmpToId = null;
            } else {
                _tmpToId = cursor.getString(colToId);
            }
            _item.setToId(_tmpToId);
            final String _tmpToFirst;
            if (cursor.isNull(colToFirst)) {
                _tmpToFirst = null;
            } else {
                _tmpToFirst = cursor.getString(colToFirst);
            }
            _item.setToFirst(_tmpToFirst);
            final String _tmpToLast;
            if (cursor.isNull(colToLast)) {
                _tmpToLast = null;
            } else {
                _tmpToLast = cursor.getString(colToLast);
            }
            _item.setToLast(_tmpToLast);
            final String _tmpToAvatarUrl;
            if (cursor.isNull(colToAvatarUrl)) {
                _tmpToAvatarUrl = null;
            } else {
                _tmpToAvatarUrl = cursor.getString(colToAvatarUrl);
            }
            _item.setToAvatarUrl(_tmpToAvatarUrl);
            final String _tmpReceiverId;
            if (cursor.isNull(colReceiverId)) {
                _tmpReceiverId = null;
            } else {
                _tmpReceiverId = cursor.getString(colReceiverId);
            }
            _item.setReceiverId(_tmpReceiverId);
            final String _tmpOwnerId;
            if (cursor.isNull(colOwnerId)) {
                _tmpOwnerId = null;
            } else {
                _tmpOwnerId = cursor.getString(colOwnerId);
            }
            _item.setOwnerId(_tmpOwnerId);
            // createdAt has no null check and is read straight as a long, so the column is
            // expected to hold a number in every row.
            final long _tmpCreatedAt;
            _tmpCreatedAt = cursor.getLong(colCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            // Flags are stored as integers, and any nonzero value counts as true: 1 gives true, 0
            // gives false, and 2 would also give true.
            final boolean _tmpSeen;
            final int _tmp;
            _tmp = cursor.getInt(colSeen);
            _tmpSeen = _tmp != 0;

            _item.setSeen(_tmpSeen);
            final String _tmpLink;
            if (cursor.isNull(colLink)) {
                _tmpLink = null;
            } else {
                _tmpLink = cursor.getString(colLink);
            }
            _item.setLink(_tmpLink);
            // The same nonzero test applies to the three remaining flags, so each one reads true
            // for any value other than 0.
            final boolean _tmpIsForSenior;
            final int _tmp_1;
            _tmp_1 = cursor.getInt(colIsForSenior);
            _tmpIsForSenior = _tmp_1 != 0;
            _item.setForSenior(_tmpIsForSenior);
            final boolean _tmpShowInFullscreen;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(colShowInFullscreen);
            _tmpShowInFullscreen = _tmp_2 != 0;
            _item.setShowInFullscreen(_tmpShowInFullscreen);
            final boolean _tmpIsShown;
            final int _tmp_3;
            _tmp_3 = cursor.getInt(colIsShown);
            _tmpIsShown = _tmp_3 != 0;
            _item.setShown(_tmpIsShown);
            // event is the last column read and keeps null the same way as the other text columns.
            final String _tmpEvent;
            if (cursor.isNull(colEvent)) {
                _tmpEvent = null;
            } else {
                _tmpEvent = cursor.getString(colEvent);
            }
            _item.setEvent(_tmpEvent);
            // The item is added only after all its fields are set, so the list never holds a
            // half-filled model.
            _result.add(_item);
        }
        return _result;
    }
}
