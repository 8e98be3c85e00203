/*
 * Turns one page of a conversation query into ConversationItem objects for Room's limit/offset
 * paging. convertRows reads the cursor twice. The first pass gathers the distinct chat item ids
 * into a map of empty status lists, and that map goes to dao.attachStatuses. The second pass
 * builds each item and takes its status list from the same map. The cursor must therefore be
 * rewindable, and the statuses seen on the items are whatever attachStatuses leaves in those
 * lists.
 */
package app.dao;

import android.database.Cursor;

import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.ChatItemStatus;
import com.lanlenex.oscar.db.model.ConversationItem;

import app.converters.ChatItemConverters;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

public class ConversationItemCursorMapper extends LimitOffsetDataSource<ConversationItem> {

  /**
   * Held only so convertRows can pass the id-to-status map to its attachStatuses method.
   */
  public final ChatItemDaoImpl dao;

  public ConversationItemCursorMapper(ChatItemDaoImpl dao, RoomDatabase database,
      RoomSQLiteQuery query, boolean inTransaction, boolean useExclusiveTransaction,
      String... tableNames) {
    // The query, transaction flags and table names go unchanged to LimitOffsetDataSource, which
    // runs the limit/offset query and hands each page's cursor to convertRows.
    super(database, query, inTransaction, useExclusiveTransaction, tableNames);
    this.dao = dao;
  }

  @Override
  public List<ConversationItem> convertRows(Cursor cursor) {
    // Column indexes are resolved once per page, before either pass. getColumnIndexOrThrow throws
    // if the query result lacks any of these sixteen names, so renaming a column in the query
    // breaks paging at the first load.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
    final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
    final int _cursorIndexOfSenderID = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
    final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(cursor, "isSent");
    final int _cursorIndexOfImageDiscPath = CursorUtil.getColumnIndexOrThrow(cursor, "imageDiscPath");
    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
    final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(cursor, "delivered");
    final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(cursor, "seen");
    final int _cursorIndexOfIsFirstInMinsGroup = CursorUtil.getColumnIndexOrThrow(cursor, "isFirstInMinsGroup");
    // senderID is a separate result column from sender_id: sender_id fills the ChatItem, while
    // senderID fills the ConversationItem itself.
    final int _cursorIndexOfSenderID_1 = CursorUtil.getColumnIndexOrThrow(cursor, "senderID");
    final int _cursorIndexOfSenderFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "senderFirstName");
    final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "senderAvatar");
    // First pass: collect every chat item id so the statuses can be loaded in one go.
    final androidx.collection.ArrayMap<String, ArrayList<ChatItemStatus>> _collectionDeliveredStatus = new androidx.collection.ArrayMap<String, ArrayList<ChatItemStatus>>();
    // A row with a null id adds nothing, and a repeated id reuses the list already stored, so two
    // rows with id m1 share one list.
    while (cursor.moveToNext()) {
      if (!cursor.isNull(_cursorIndexOfId)) {
        final String _tmpKey = cursor.getString(_cursorIndexOfId);
        ArrayList<ChatItemStatus> _tmpDeliveredStatuses = _collectionDeliveredStatus.get(_tmpKey);
        if (_tmpDeliveredStatuses == null) {
          _tmpDeliveredStatuses = new ArrayList<ChatItemStatus>();
          _collectionDeliveredStatus.put(_tmpKey, _tmpDeliveredStatuses);
        }
      }
    }
    // Position -1 is before the first row, so the next moveToNext in the second loop lands on row
    // 0 again; without it the second loop would see no rows.
    cursor.moveToPosition(-1);
    // Runs between the passes so the lists are filled before any item picks one up.
    dao.attachStatuses(_collectionDeliveredStatus);
    // Capacity is the page's row count, since every row yields exactly one ConversationItem.
    final List<ConversationItem> _result = new ArrayList<ConversationItem>(cursor.getCount());
    while (cursor.moveToNext()) {
      final ConversationItem _item;
      final ChatItem _tmpChatItem;
      // The ChatItem is built unless all twelve chat item columns are NULL. A row with only the
      // sender columns set gives an item whose chat item is null but whose sender fields are
      // filled. One non-null column, such as message alone, is enough to build it, with the rest
      // left null.
      if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfUrl) && cursor.isNull(_cursorIndexOfGroupID) && cursor.isNull(_cursorIndexOfMessage) && cursor.isNull(_cursorIndexOfCreatedAt) && cursor.isNull(_cursorIndexOfSenderID) && cursor.isNull(_cursorIndexOfSent) && cursor.isNull(_cursorIndexOfImageDiscPath) && cursor.isNull(_cursorIndexOfAttachments) && cursor.isNull(_cursorIndexOfDelivered) && cursor.isNull(_cursorIndexOfSeen))) {
        _tmpChatItem = new ChatItem();
        final String _tmpId;
        if (cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = cursor.getString(_cursorIndexOfId);
        }
        _tmpChatItem.setId(_tmpId);
        final String _tmpType;
        if (cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = cursor.getString(_cursorIndexOfType);
        }
        _tmpChatItem.setType(_tmpType);
        final String _tmpUrl;
        if (cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = cursor.getString(_cursorIndexOfUrl);
        }
        _tmpChatItem.setUrl(_tmpUrl);
        final String _tmpGroupID;
        if (cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = cursor.getString(_cursorIndexOfGroupID);
        }
        _tmpChatItem.setGroupID(_tmpGroupID);
        final String _tmpMessage;
        if (cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = cursor.getString(_cursorIndexOfMessage);
        }
        _tmpChatItem.setMessage(_tmpMessage);
        final String _tmp;
        if (cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = cursor.getString(_cursorIndexOfCreatedAt);
        }
        // created_at, attachments, delivered and seen are stored as strings and turned into their
        // field types by ChatItemConverters; a NULL column passes null to the parser.
        _tmpChatItem.setCreatedAt(ChatItemConverters.parseCreatedAt(_tmp));
        final String _tmpSenderID;
        if (cursor.isNull(_cursorIndexOfSenderID)) {
          _tmpSenderID = null;
        } else {
          _tmpSenderID = cursor.getString(_cursorIndexOfSenderID);
        }
        _tmpChatItem.setSenderID(_tmpSenderID);
        final Boolean _tmpSent;
        final Integer _tmp_1;
        // isSent is read as an integer: NULL gives null, 0 gives false, and any other value, such
        // as 1 or 2, gives true. isFirstInMinsGroup below uses the same rule.
        if (cursor.isNull(_cursorIndexOfSent)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = cursor.getInt(_cursorIndexOfSent);
        }
        if (_tmp_1 == null) {
          _tmpSent = null;
        } else {
          _tmpSent = _tmp_1 != 0;
        }
        _tmpChatItem.setSent(_tmpSent);
        final String _tmpImageDiscPath;
        if (cursor.isNull(_cursorIndexOfImageDiscPath)) {
          _tmpImageDiscPath = null;
        } else {
          _tmpImageDiscPath = cursor.getString(_cursorIndexOfImageDiscPath);
        }
        _tmpChatItem.setImageDiscPath(_tmpImageDiscPath);
        final String _tmp_2;
        if (cursor.isNull(_cursorIndexOfAttachments)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = cursor.getString(_cursorIndexOfAttachments);
        }
        _tmpChatItem.setAttachments(ChatItemConverters.parseAttachments(_tmp_2));
        final String _tmp_3;
        if (cursor.isNull(_cursorIndexOfDelivered)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = cursor.getString(_cursorIndexOfDelivered);
        }
        _tmpChatItem.setDelivered(ChatItemConverters.parseDelivered(_tmp_3));
        final String _tmp_4;
        if (cursor.isNull(_cursorIndexOfSeen)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = cursor.getString(_cursorIndexOfSeen);
        }
        _tmpChatItem.setSeen(ChatItemConverters.parseSeen(_tmp_4));
      } else {
        _tmpChatItem = null;
      }
      ArrayList<ChatItemStatus> _tmpDeliveredStatusesCollection = null;
      // The lookup uses the same id as the first pass, so items with equal ids get the same list
      // object. A null id, or an id missing from the map, falls back to a new empty list, so the
      // statuses set on an item are never null.
      if (!cursor.isNull(_cursorIndexOfId)) {
        final String _tmpKey_1 = cursor.getString(_cursorIndexOfId);
        _tmpDeliveredStatusesCollection = _collectionDeliveredStatus.get(_tmpKey_1);
      }
      final ArrayList<ChatItemStatus> _tmpDeliveredStatuses_1;
      if (_tmpDeliveredStatusesCollection == null) {
        _tmpDeliveredStatuses_1 = new ArrayList<ChatItemStatus>();
      } else {
        _tmpDeliveredStatuses_1 = _tmpDeliveredStatusesCollection;
      }
      // The ConversationItem is created for every row, including rows whose chat item is null.
      _item = new ConversationItem();
      final Boolean _tmpIsFirstInMinsGroup;
      final Integer _tmp_5;
      if (cursor.isNull(_cursorIndexOfIsFirstInMinsGroup)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getInt(_cursorIndexOfIsFirstInMinsGroup);
      }
      if (_tmp_5 == null) {
        _tmpIsFirstInMinsGroup = null;
      } else {
        _tmpIsFirstInMinsGroup = _tmp_5 != 0;
      }
      _item.setFirstInMinsGroup(_tmpIsFirstInMinsGroup);
      final String _tmpSenderID_1;
      if (cursor.isNull(_cursorIndexOfSenderID_1)) {
        _tmpSenderID_1 = null;
      } else {
        _tmpSenderID_1 = cursor.getString(_cursorIndexOfSenderID_1);
      }
      _item.setSenderID(_tmpSenderID_1);
      final String _tmpSenderFirstName;
      if (cursor.isNull(_cursorIndexOfSenderFirstName)) {
        _tmpSenderFirstName = null;
      } else {
        _tmpSenderFirstName = cursor.getString(_cursorIndexOfSenderFirstName);
      }
      _item.setSenderFirstName(_tmpSenderFirstName);
      final String _tmpSenderAvatar;
      if (cursor.isNull(_cursorIndexOfSenderAvatar)) {
        _tmpSenderAvatar = null;
      } else {
        _tmpSenderAvatar = cursor.getString(_cursorIndexOfSenderAvatar);
      }
      _item.setSenderAvatar(_tmpSenderAvatar);
      _item.setChatItem(_tmpChatItem);
      _item.setStatuses(_tmpDeliveredStatuses_1);
      _result.add(_item);
    }
    return _result;
  }
}
