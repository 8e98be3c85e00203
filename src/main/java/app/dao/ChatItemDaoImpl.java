/*
 * Reads and writes chat messages for a Room database: rows of chat_items, their per-user rows in
 * chat_item_statuses and picture paths in chat_image_disc_path, with group_participants joined in
 * on some reads. Writes go through three replacing insert adapters and three shared statements,
 * all built in the constructor against one database. Reads map each cursor row to model objects by
 * column name, turning dates and JSON lists back through ChatItemConverters. Conversation reads
 * take two passes: one pass collects the distinct message ids, attachStatuses fills a status list
 * for each id, and a second pass builds the items. Most methods wrap their work in
 * beginTransaction, setTransactionSuccessful and endTransaction after asserting they are off the
 * main thread, and the LiveData methods rerun their query when their tables are invalidated.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.converters.ChatItemConverters;
import com.lanlenex.oscar.db.model.ChatImageDiscPath;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.ChatItemStatus;
import com.lanlenex.oscar.db.model.ConversationItem;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.db.model.SeenMessageData;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.oscar.model.remote.DeliveredInfo;
import com.lanlenex.oscar.model.remote.GroupMessageAttachment;
import com.lanlenex.oscar.model.remote.SeenInfo;
import androidx.paging.DataSource;
import app.callbacks2.n_2;
import androidx.room.util.CursorUtil;
import q1.f_2;
import androidx.collection.ArrayMap;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Overrides the data methods of ConversationDao. Every adapter and shared statement below is bound
 * to the database given to the constructor, so an instance must only be used with that one
 * database.
 */
@SuppressWarnings("unchecked")
public final  class ChatItemDaoImpl extends ConversationDao {

    /**
     * Every query, transaction bracket, assertion and invalidation tracker call in this class goes
     * through this one database.
     */
    public final RoomDatabase database;

    /**
     * Writes whole ChatItem rows into the 12 columns of chat_items. insertChatItem,
     * insertChatItems and, through insertChatItem, saveConversation all use it.
     */
    public final n_2<ChatItem> chatItemInsertionAdapter;

    /**
     * Writes ChatItemStatus rows. insertStatuses and updateStatuses both use it, so both insert or
     * replace rather than only update.
     */
    public final n_2<ChatItemStatus> chatItemStatusInsertionAdapter;

    /**
     * Writes a chat item id together with an image path. Only insertImageDiscPath uses it.
     */
    public final n_2<ChatImageDiscPath> chatImageDiscPathInsertionAdapter;

    /**
     * All six writers are created here. A shared statement takes its SQL from createQuery() only
     * when acquire() needs a compiled statement.
     */
    public ChatItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.chatItemInsertionAdapter = new n_2<ChatItem>(database) {
            @Override
            public String b() {
                // Because of OR REPLACE, a row that conflicts on a key is replaced instead of
                // making the insert fail. The column order here fixes the bind indexes in d(): 1
                // is id, 6 is created_at, 8 is isSent, 10 to 12 are the JSON lists.
                return "INSERT OR REPLACE INTO `chat_items` (`id`,`type`,`url`,`group_id`,`message`,`created_at`,`sender_id`,`isSent`,`imageDiscPath`,`attachments`,`delivered`,`seen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 statement, ChatItem value) {
                // Each nullable string field follows the same pattern. Null becomes SQL NULL
                // through bindNull, and the readers turn NULL back into null through their isNull
                // checks.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getType());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUrl());
                }
                if (value.getGroupID() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getGroupID());
                }
                if (value.getMessage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getMessage());
                }
                // created_at is stored as the string that ChatItemConverters.fromDate returns.
                // Every reader in this class decodes the column with toDate, so the two converters
                // must stay a matching pair.
                final String _tmp = ChatItemConverters.fromDate(value.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                if (value.getSenderID() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getSenderID());
                }
                // The Boolean has three states. null is stored as NULL, true as 1 and false as 0.
                // On read, NULL gives null, 0 gives false and any other integer gives true.
                final Integer _tmp_1;
                if (value.isSent() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = (value.isSent() ? 1 : 0);
                }
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_1);
                }
                if (value.getImageDiscPath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getImageDiscPath());
                }
                // The three lists are stored as JSON text written by the shared gson instance. The
                // readers decode them with toAttachments, toDeliveredInfos and toSeenInfos, so a
                // change to the element types has to match on both sides.
                final String _tmp_2 = ChatItemConverters.gson.toJson(value.getAttachments());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                final String _tmp_3 = ChatItemConverters.gson.toJson(value.getDelivered());
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }
                final String _tmp_4 = ChatItemConverters.gson.toJson(value.getSeen());
                if (_tmp_4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_4);
                }
            }
        };
        this.chatItemStatusInsertionAdapter = new n_2<ChatItemStatus>(database) {
            @Override
            public String b() {
                // This also uses OR REPLACE, so saving a status that conflicts on a key overwrites
                // the stored row.
                return "INSERT OR REPLACE INTO `chat_item_statuses` (`message_id`,`user_id`,`status`,`updated_at`) VALUES (?,?,?,?)";
            }

            @Override
            public void d(f_2 statement, ChatItemStatus value) {
                if (value.getMessageID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getMessageID());
                }
                if (value.getUserID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUserID());
                }
                // status is a primitive int, so it is bound directly with no null branch.
                statement.bindLong(3, value.getStatus());
                if (value.getUpdatedAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUpdatedAt());
                }
            }
        };
        this.chatImageDiscPathInsertionAdapter = new n_2<ChatImageDiscPath>(database) {
            @Override
            public String b() {
                // This pairs a chat item id with its image path. getChatItemCount reads this table
                // through a LEFT JOIN.
                return "INSERT OR REPLACE INTO `chat_image_disc_path` (`chat_item_id`,`image_disc_path`) VALUES (?,?)";
            }

            @Override
            public void d(f_2 statement, ChatImageDiscPath value) {
                if (value.getChatItemID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getChatItemID());
                }
                if (value.getImageDiscPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getImageDiscPath());
                }
            }
        };
        new AtomicBoolean(false);
        // This has a single parameter, the id, which deleteById binds on each call.
        this.__preparedStmtOfDeleteByID = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                final String _query = "DELETE FROM chat_items WHERE id = ?";
                return _query;
            }
        };
        // This has no parameter. It empties chat_items only, and its SQL touches no other table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                final String _query = "DELETE FROM chat_items";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateID = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // This has five parameters, bound in updateImageStatus in the order new id,
                // isSent, created_at, url, and last the current id used in the WHERE clause. The
                // SET list changes the primary value that other tables refer to by message id.
                final String _query = "UPDATE chat_items SET id = ?,    isSent = ?,     created_at = ?,     url = ? WHERE id = ? ";
                return _query;
            }
        };
    }

    /**
     * These are declared after the constructor but assigned inside it. Being final, each holds the
     * same SharedSQLiteStatement for the life of this DAO.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByID;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public final SharedSQLiteStatement __preparedStmtOfUpdateID;

    @Override
    public void deleteAll() {
        // The suspending-transaction check runs before the shared statement is acquired, and the
        // main-thread check runs before the transaction opens. Either assertion throwing leaves no
        // transaction open.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The affected-row count from executeUpdateDelete is ignored. Deleting from an already
            // empty table still marks the transaction successful.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            // On failure, _stmt goes to release(...) before the exception is rethrown. The success
            // path below clears the lock instead, and only when _stmt is the cached statement.
            database.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
            throw e;
        }
        database.endTransaction();
        // Release the shared statement
        __preparedStmtOfDeleteAll.release(_stmt);
    }

    /**
     * A null id is bound through bindNull. id = NULL is never true in SQL, so nothing is deleted.
     */
    @Override
    public void deleteById(final String id) {
        // The id is bound into the acquired shared statement before the transaction opens.
        // Binding, executing and release must stay together in this order for each call.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByID.acquire();
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // When no row has this id, zero rows change and the transaction is still marked
            // successful.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            database.endTransaction();
            __preparedStmtOfDeleteByID.release(_stmt);
            throw e;
        }
        database.endTransaction();
        // Release the shared statement
        __preparedStmtOfDeleteByID.release(_stmt);
    }

    /**
     * Returns the first row whose id matches, mapped into a new ChatItem. It returns null when no
     * row matches, which includes a null id.
     */
    @Override
    public ChatItem getChatItem(final String id) {
        final String _sql = "SELECT * FROM chat_items WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // This read is wrapped in a transaction. setTransactionSuccessful is reached only if every
        // column mapped without an exception.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The false flag is passed because this cursor is walked only once.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                // Column positions are looked up once by name before any row is read. A column
                // missing from the result makes getColumnIndexOrThrow throw before a row is read.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                final int _cursorIndexOfSenderID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
                final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
                final int _cursorIndexOfImageDiscPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDiscPath");
                final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
                final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
                final ChatItem _result;
                // Only the first row is mapped, even if more rows match the id.
                if (_cursor.moveToFirst()) {
                    _result = new ChatItem();
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    _result.setId(_tmpId);
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    _result.setType(_tmpType);
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    _result.setUrl(_tmpUrl);
                    final String _tmpGroupID;
                    if (_cursor.isNull(_cursorIndexOfGroupID)) {
                        _tmpGroupID = null;
                    } else {
                        _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
                    }
                    _result.setGroupID(_tmpGroupID);
                    final String _tmpMessage;
                    if (_cursor.isNull(_cursorIndexOfMessage)) {
                        _tmpMessage = null;
                    } else {
                        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                    }
                    _result.setMessage(_tmpMessage);
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                    }
                    final Date _tmpCreatedAt;
                    // When created_at is NULL, toDate receives null, and whatever it returns for
                    // null becomes the item's date.
                    _tmpCreatedAt = ChatItemConverters.toDate(_tmp);
                    _result.setCreatedAt(_tmpCreatedAt);
                    final String _tmpSenderID;
                    if (_cursor.isNull(_cursorIndexOfSenderID)) {
                        _tmpSenderID = null;
                    } else {
                        _tmpSenderID = _cursor.getString(_cursorIndexOfSenderID);
                    }
                    _result.setSenderID(_tmpSenderID);
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfSent)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
                    }
                    final Boolean _tmpSent;
                    if (_tmp_1 == null) {
                        _tmpSent = null;
                    } else {
                        // For example, a stored 1 gives true, a stored 0 gives false, and a NULL
                        // column never reaches this line.
                        _tmpSent = _tmp_1 != 0;
                    }
                    _result.setSent(_tmpSent);
                    final String _tmpImageDiscPath;
                    if (_cursor.isNull(_cursorIndexOfImageDiscPath)) {
                        _tmpImageDiscPath = null;
                    } else {
                        _tmpImageDiscPath = _cursor.getString(_cursorIndexOfImageDiscPath);
                    }
                    _result.setImageDiscPath(_tmpImageDiscPath);
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfAttachments)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
                    }
                    final List<GroupMessageAttachment> _tmpAttachments;
                    _tmpAttachments = ChatItemConverters.toAttachments(_tmp_2);
                    _result.setAttachments(_tmpAttachments);
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfDelivered)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfDelivered);
                    }
                    final List<DeliveredInfo> _tmpDelivered;
                    _tmpDelivered = ChatItemConverters.toDeliveredInfos(_tmp_3);
                    _result.setDelivered(_tmpDelivered);
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfSeen)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfSeen);
                    }
                    final List<SeenInfo> _tmpSeen;
                    _tmpSeen = ChatItemConverters.toSeenInfos(_tmp_4);
                    _result.setSeen(_tmpSeen);
                } else {
                    _result = null;
                }
                // The cursor is closed and the query returned to Room's pool in the inner finally,
                // so both happen before endTransaction in the outer finally.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<ConversationItem> getConversation(final String groupID) {
        final String _sql = "SELECT *FROM chat_items WHERE group_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (groupID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, groupID);
        }
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The true flag is passed because this cursor is walked twice.
            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                final int _cursorIndexOfSenderID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
                final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
                final int _cursorIndexOfImageDiscPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDiscPath");
                final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
                final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
                // In the first pass each distinct non-null id gets one empty list. Ids a, a, b
                // give the map {a: [], b: []}, so rows that share an id also share one list
                // object.
                final ArrayMap<String, ArrayList<ChatItemStatus>> _collectionStatuses = new ArrayMap<String, ArrayList<ChatItemStatus>>();
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                        ArrayList<ChatItemStatus> _tmpStatusesCollection = _collectionStatuses.get(_tmpKey);
                        if (_tmpStatusesCollection == null) {
                            _tmpStatusesCollection = new ArrayList<ChatItemStatus>();
                            _collectionStatuses.put(_tmpKey, _tmpStatusesCollection);
                        }
                    }
                }
                // This rewinds to before the first row so the second loop's moveToNext starts at
                // row 0. Without it, the second loop would see no rows.
                _cursor.moveToPosition(-1);
                // This fills the lists in the map in place, from chat_item_statuses rows whose
                // message_id is a key. It must run between the two passes so the lists are full
                // when items take them.
                attachStatuses(_collectionStatuses);
                // The list is sized from getCount, the number of rows the query returned.
                final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ChatItem _item1;
                    // Only when all twelve columns are NULL is the chat item set to null. The
                    // ConversationItem is still added, with an empty status list.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfGroupID) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfSenderID) && _cursor.isNull(_cursorIndexOfSent) && _cursor.isNull(_cursorIndexOfImageDiscPath) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfDelivered) && _cursor.isNull(_cursorIndexOfSeen)) {
                        _item1 = null;
                    } else {
                        _item1 = new ChatItem();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item1.setId(_tmpId);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item1.setType(_tmpType);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _item1.setUrl(_tmpUrl);
                        final String _tmpGroupID;
                        if (_cursor.isNull(_cursorIndexOfGroupID)) {
                            _tmpGroupID = null;
                        } else {
                            _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
                        }
                        _item1.setGroupID(_tmpGroupID);
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        _item1.setMessage(_tmpMessage);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        final Date _tmpCreatedAt;
                        _tmpCreatedAt = ChatItemConverters.toDate(_tmp);
                        _item1.setCreatedAt(_tmpCreatedAt);
                        final String _tmpSenderID;
                        if (_cursor.isNull(_cursorIndexOfSenderID)) {
                            _tmpSenderID = null;
                        } else {
                            _tmpSenderID = _cursor.getString(_cursorIndexOfSenderID);
                        }
                        _item1.setSenderID(_tmpSenderID);
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSent)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
                        }
                        final Boolean _tmpSent;
                        if (_tmp_1 == null) {
                            _tmpSent = null;
                        } else {
                            _tmpSent = _tmp_1 != 0;
                        }
                        _item1.setSent(_tmpSent);
                        final String _tmpImageDiscPath;
                        if (_cursor.isNull(_cursorIndexOfImageDiscPath)) {
                            _tmpImageDiscPath = null;
                        } else {
                            _tmpImageDiscPath = _cursor.getString(_cursorIndexOfImageDiscPath);
                        }
                        _item1.setImageDiscPath(_tmpImageDiscPath);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        final List<GroupMessageAttachment> _tmpAttachments;
                        _tmpAttachments = ChatItemConverters.toAttachments(_tmp_2);
                        _item1.setAttachments(_tmpAttachments);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDelivered)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfDelivered);
                        }
                        final List<DeliveredInfo> _tmpDelivered;
                        _tmpDelivered = ChatItemConverters.toDeliveredInfos(_tmp_3);
                        _item1.setDelivered(_tmpDelivered);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfSeen)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfSeen);
                        }
                        final List<SeenInfo> _tmpSeen;
                        _tmpSeen = ChatItemConverters.toSeenInfos(_tmp_4);
                        _item1.setSeen(_tmpSeen);
                    }
                    final ArrayList<ChatItemStatus> _tmpStatusesCollection_1;
                    // The status list is found by the row's id. A row with a NULL id gets a fresh
                    // empty list, because such ids were never put into the map.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                        _tmpStatusesCollection_1 = _collectionStatuses.get(_tmpKey_1);
                    } else {
                        _tmpStatusesCollection_1 = null;
                    }
                    ArrayList<ChatItemStatus> _tmpStatusesCollection_2 = _tmpStatusesCollection_1;
                    if (_tmpStatusesCollection_2 == null) {
                        _tmpStatusesCollection_2 = new ArrayList<ChatItemStatus>();
                    }
                    final ConversationItem _item;
                    _item = new ConversationItem();
                    _item.setChatItem(_item1);
                    _item.setStatuses(_tmpStatusesCollection_2);
                    _result.add(_item);
                }
                // setTransactionSuccessful() is reached only when every row mapped without an
                // exception. endTransaction() in the finally runs on every path.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }


    @Override
    public LiveData<List<ConversationItem>> observeConversations(final String senderID) {
        // The WHERE tests on status columns drop items with no joined status row. The rest keeps
        // rows whose status user is the bound id, whose status is not 2, and whose sender is
        // someone else. Rows come newest first by created_at, and each joined row yields one
        // ConversationItem.
        final String _sql = "SELECT *FROM chat_items chat_item LEFT JOIN chat_item_statuses status ON chat_item.id = status.message_id WHERE status.user_id = ?    AND status.status <> 2   AND chat_item.sender_id <> ? ORDER BY created_at DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (senderID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, senderID);
        }
        // Both placeholders take the same senderID: the first is tested against status.user_id and
        // the second against chat_item.sender_id.
        if (senderID == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, senderID);
        }
        // The true flag is Room's inTransaction argument, and the Callable also opens its own
        // transaction. The bound query is released only in finalize, not in call, because every
        // rerun uses the same RoomSQLiteQuery.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"chat_item_statuses", "chat_items"}, true, new Callable<List<ConversationItem>>() {
            @Override
            public List<ConversationItem> call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // SELECT * returns the status columns as well, but only chat_items columns are
                    // mapped from this cursor. The statuses are fetched again through
                    // attachStatuses, so each item carries all status rows for its id, not just
                    // the joined one.
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                        final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                        final int _cursorIndexOfSenderID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
                        final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
                        final int _cursorIndexOfImageDiscPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDiscPath");
                        final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                        final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
                        final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
                        final ArrayMap<String, ArrayList<ChatItemStatus>> _collectionStatuses = new ArrayMap<String, ArrayList<ChatItemStatus>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                                ArrayList<ChatItemStatus> _tmpStatusesCollection = _collectionStatuses.get(_tmpKey);
                                if (_tmpStatusesCollection == null) {
                                    _tmpStatusesCollection = new ArrayList<ChatItemStatus>();
                                    _collectionStatuses.put(_tmpKey, _tmpStatusesCollection);
                                }
                            }
                        }
                        // This rewinds to before the first row so the building pass starts at row
                        // 0.
                        _cursor.moveToPosition(-1);
                        // This must run before the second pass, because items take their lists
                        // straight from the map.
                        attachStatuses(_collectionStatuses);
                        final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ChatItem _item1;
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfGroupID) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfSenderID) && _cursor.isNull(_cursorIndexOfSent) && _cursor.isNull(_cursorIndexOfImageDiscPath) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfDelivered) && _cursor.isNull(_cursorIndexOfSeen)) {
                                _item1 = null;
                            } else {
                                _item1 = new ChatItem();
                                final String _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                _item1.setId(_tmpId);
                                final String _tmpType;
                                if (_cursor.isNull(_cursorIndexOfType)) {
                                    _tmpType = null;
                                } else {
                                    _tmpType = _cursor.getString(_cursorIndexOfType);
                                }
                                _item1.setType(_tmpType);
                                final String _tmpUrl;
                                if (_cursor.isNull(_cursorIndexOfUrl)) {
                                    _tmpUrl = null;
                                } else {
                                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                                }
                                _item1.setUrl(_tmpUrl);
                                final String _tmpGroupID;
                                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                                    _tmpGroupID = null;
                                } else {
                                    _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
                                }
                                _item1.setGroupID(_tmpGroupID);
                                final String _tmpMessage;
                                if (_cursor.isNull(_cursorIndexOfMessage)) {
                                    _tmpMessage = null;
                                } else {
                                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                                }
                                _item1.setMessage(_tmpMessage);
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                                }
                                final Date _tmpCreatedAt;
                                _tmpCreatedAt = ChatItemConverters.toDate(_tmp);
                                _item1.setCreatedAt(_tmpCreatedAt);
                                final String _tmpSenderID;
                                if (_cursor.isNull(_cursorIndexOfSenderID)) {
                                    _tmpSenderID = null;
                                } else {
                                    _tmpSenderID = _cursor.getString(_cursorIndexOfSenderID);
                                }
                                _item1.setSenderID(_tmpSenderID);
                                final Integer _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfSent)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
                                }
                                final Boolean _tmpSent;
                                if (_tmp_1 == null) {
                                    _tmpSent = null;
                                } else {
                                    _tmpSent = _tmp_1 != 0;
                                }
                                _item1.setSent(_tmpSent);
                                final String _tmpImageDiscPath;
                                if (_cursor.isNull(_cursorIndexOfImageDiscPath)) {
                                    _tmpImageDiscPath = null;
                                } else {
                                    _tmpImageDiscPath = _cursor.getString(_cursorIndexOfImageDiscPath);
                                }
                                _item1.setImageDiscPath(_tmpImageDiscPath);
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
                                }
                                final List<GroupMessageAttachment> _tmpAttachments;
                                _tmpAttachments = ChatItemConverters.toAttachments(_tmp_2);
                                _item1.setAttachments(_tmpAttachments);
                                final String _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfDelivered)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getString(_cursorIndexOfDelivered);
                                }
                                final List<DeliveredInfo> _tmpDelivered;
                                _tmpDelivered = ChatItemConverters.toDeliveredInfos(_tmp_3);
                                _item1.setDelivered(_tmpDelivered);
                                final String _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfSeen)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getString(_cursorIndexOfSeen);
                                }
                                final List<SeenInfo> _tmpSeen;
                                _tmpSeen = ChatItemConverters.toSeenInfos(_tmp_4);
                                _item1.setSeen(_tmpSeen);
                            }
                            final ArrayList<ChatItemStatus> _tmpStatusesCollection_1;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                                _tmpStatusesCollection_1 = _collectionStatuses.get(_tmpKey_1);
                            } else {
                                _tmpStatusesCollection_1 = null;
                            }
                            ArrayList<ChatItemStatus> _tmpStatusesCollection_2 = _tmpStatusesCollection_1;
                            if (_tmpStatusesCollection_2 == null) {
                                _tmpStatusesCollection_2 = new ArrayList<ChatItemStatus>();
                            }
                            final ConversationItem _item;
                            _item = new ConversationItem();
                            _item.setChatItem(_item1);
                            _item.setStatuses(_tmpStatusesCollection_2);
                            _result.add(_item);
                        }
                        // Success is marked only after the whole list is built. Any exception
                        // skips this line, and the finally still ends the transaction.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }



    @Override
    public LiveData<ConversationItem> observeConversation(final String id) {
        final String _sql = "SELECT * FROM chat_items WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        return this.database.getInvalidationTracker().createLiveData(new String[]{"chat_item_statuses", "chat_items"}, true, new Callable<ConversationItem>() {
            @Override
            public ConversationItem call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                        final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                        final int _cursorIndexOfSenderID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
                        final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
                        final int _cursorIndexOfImageDiscPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDiscPath");
                        final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                        final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
                        final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
                        final ArrayMap<String, ArrayList<ChatItemStatus>> _collectionStatuses = new ArrayMap<String, ArrayList<ChatItemStatus>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                                ArrayList<ChatItemStatus> _tmpStatusesCollection = _collectionStatuses.get(_tmpKey);
                                if (_tmpStatusesCollection == null) {
                                    _tmpStatusesCollection = new ArrayList<ChatItemStatus>();
                                    _collectionStatuses.put(_tmpKey, _tmpStatusesCollection);
                                }
                            }
                        }
                        // The map is filled for every row, but only the row at position 0 is
                        // turned into a result below.
                        _cursor.moveToPosition(-1);
                        attachStatuses(_collectionStatuses);
                        final ConversationItem _result;
                        // moveToFirst is used directly after the rewind, so any rows after the
                        // first are ignored.
                        if (_cursor.moveToFirst()) {
                            final ChatItem _item1;
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfGroupID) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfSenderID) && _cursor.isNull(_cursorIndexOfSent) && _cursor.isNull(_cursorIndexOfImageDiscPath) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfDelivered) && _cursor.isNull(_cursorIndexOfSeen)) {
                                _item1 = null;
                            } else {
                                _item1 = new ChatItem();
                                final String _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                _item1.setId(_tmpId);
                                final String _tmpType;
                                if (_cursor.isNull(_cursorIndexOfType)) {
                                    _tmpType = null;
                                } else {
                                    _tmpType = _cursor.getString(_cursorIndexOfType);
                                }
                                _item1.setType(_tmpType);
                                final String _tmpUrl;
                                if (_cursor.isNull(_cursorIndexOfUrl)) {
                                    _tmpUrl = null;
                                } else {
                                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                                }
                                _item1.setUrl(_tmpUrl);
                                final String _tmpGroupID;
                                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                                    _tmpGroupID = null;
                                } else {
                                    _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
                                }
                                _item1.setGroupID(_tmpGroupID);
                                final String _tmpMessage;
                                if (_cursor.isNull(_cursorIndexOfMessage)) {
                                    _tmpMessage = null;
                                } else {
                                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                                }
                                _item1.setMessage(_tmpMessage);
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                                }
                                final Date _tmpCreatedAt;
                                _tmpCreatedAt = ChatItemConverters.toDate(_tmp);
                                _item1.setCreatedAt(_tmpCreatedAt);
                                final String _tmpSenderID;
                                if (_cursor.isNull(_cursorIndexOfSenderID)) {
                                    _tmpSenderID = null;
                                } else {
                                    _tmpSenderID = _cursor.getString(_cursorIndexOfSenderID);
                                }
                                _item1.setSenderID(_tmpSenderID);
                                final Integer _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfSent)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
                                }
                                final Boolean _tmpSent;
                                if (_tmp_1 == null) {
                                    _tmpSent = null;
                                } else {
                                    _tmpSent = _tmp_1 != 0;
                                }
                                _item1.setSent(_tmpSent);
                                final String _tmpImageDiscPath;
                                if (_cursor.isNull(_cursorIndexOfImageDiscPath)) {
                                    _tmpImageDiscPath = null;
                                } else {
                                    _tmpImageDiscPath = _cursor.getString(_cursorIndexOfImageDiscPath);
                                }
                                _item1.setImageDiscPath(_tmpImageDiscPath);
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
                                }
                                final List<GroupMessageAttachment> _tmpAttachments;
                                _tmpAttachments = ChatItemConverters.toAttachments(_tmp_2);
                                _item1.setAttachments(_tmpAttachments);
                                final String _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfDelivered)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getString(_cursorIndexOfDelivered);
                                }
                                final List<DeliveredInfo> _tmpDelivered;
                                _tmpDelivered = ChatItemConverters.toDeliveredInfos(_tmp_3);
                                _item1.setDelivered(_tmpDelivered);
                                final String _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfSeen)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getString(_cursorIndexOfSeen);
                                }
                                final List<SeenInfo> _tmpSeen;
                                _tmpSeen = ChatItemConverters.toSeenInfos(_tmp_4);
                                _item1.setSeen(_tmpSeen);
                            }
                            final ArrayList<ChatItemStatus> _tmpStatusesCollection_1;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                                _tmpStatusesCollection_1 = _collectionStatuses.get(_tmpKey_1);
                            } else {
                                _tmpStatusesCollection_1 = null;
                            }
                            ArrayList<ChatItemStatus> _tmpStatusesCollection_2 = _tmpStatusesCollection_1;
                            if (_tmpStatusesCollection_2 == null) {
                                _tmpStatusesCollection_2 = new ArrayList<ChatItemStatus>();
                            }
                            _result = new ConversationItem();
                            _result.setChatItem(_item1);
                            _result.setStatuses(_tmpStatusesCollection_2);
                        } else {
                            _result = null;
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }



    @Override
    public DataSource.Factory<Integer, ConversationItem> getConversationsPaged(final String groupID) {
        // For each item, the subquery finds the earliest item in the same group with the same
        // sender and the same minute bucket. The bucket is the epoch seconds divided by 60 in
        // integer math, so 125 and 179 both give 2 while 180 gives 3. isFirstInMinsGroup is 1 only
        // when that earliest item has this item's id and url; a NULL url on either side makes the
        // comparison fail and gives 0. The sender fields come from a LEFT JOIN and are NULL when
        // no participant row matches.
        final String _sql = "SELECT entity.*,        (SELECT CASE                     WHEN grouped_entities.id = entity.id                       AND  grouped_entities.url = entity.url                     THEN 1                     ELSE 0                END         FROM chat_items grouped_entities         WHERE group_id = ?            AND strftime('%s', datetime(grouped_entities.created_at)) / 60 = strftime('%s', datetime(entity.created_at)) / 60            AND grouped_entities.sender_id = entity.sender_id         ORDER BY grouped_entities.created_at         LIMIT 1) isFirstInMinsGroup,        sender_participant.user_id as senderID,        sender_participant.first_name as senderFirstName,        sender_participant.avatar_url as senderAvatar FROM chat_items entity        LEFT JOIN group_participants sender_participant            ON entity.sender_id = sender_participant.user_id AND entity.group_id = sender_participant.group_id WHERE entity.group_id = ? ORDER BY entity.created_at DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (groupID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, groupID);
        }
        // The first placeholder belongs to the subquery and the second to the outer WHERE, and
        // both take groupID.
        if (groupID == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, groupID);
        }
        return new DataSource.Factory<Integer, ConversationItem>() {
            @Override
            public DataSource<Integer, ConversationItem> create() {
                return new ConversationItemCursorMapper(ChatItemDaoImpl.this, database, _statement, true, true, "chat_item_statuses", "chat_items", "group_participants");
            }
        };
    }

    @Override
    public List<ChatItem> getChatItems() {
        // Selects picture items whose imageDiscPath column is NULL, oldest first by created_at.
        // The query has no parameters, so its argument count is 0.
        final String _sql = "SELECT image.* FROM chat_items image WHERE type = 'picture'    AND imageDiscPath IS NULL ORDER BY created_at ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // Unlike getChatItem, this read opens no transaction and walks the cursor once, so the
        // copy flag is false.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfSenderID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
            final int _cursorIndexOfImageDiscPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDiscPath");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
            final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
            final List<ChatItem> _result = new ArrayList<ChatItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatItem _item;
                // Every row becomes a ChatItem. There is no all-columns-NULL test here, because
                // this query reads only chat_items.
                _item = new ChatItem();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpGroupID;
                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                    _tmpGroupID = null;
                } else {
                    _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
                }
                _item.setGroupID(_tmpGroupID);
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                _item.setMessage(_tmpMessage);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Date _tmpCreatedAt;
                _tmpCreatedAt = ChatItemConverters.toDate(_tmp);
                _item.setCreatedAt(_tmpCreatedAt);
                final String _tmpSenderID;
                if (_cursor.isNull(_cursorIndexOfSenderID)) {
                    _tmpSenderID = null;
                } else {
                    _tmpSenderID = _cursor.getString(_cursorIndexOfSenderID);
                }
                _item.setSenderID(_tmpSenderID);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSent)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
                }
                final Boolean _tmpSent;
                if (_tmp_1 == null) {
                    _tmpSent = null;
                } else {
                    _tmpSent = _tmp_1 != 0;
                }
                _item.setSent(_tmpSent);
                final String _tmpImageDiscPath;
                if (_cursor.isNull(_cursorIndexOfImageDiscPath)) {
                    _tmpImageDiscPath = null;
                } else {
                    _tmpImageDiscPath = _cursor.getString(_cursorIndexOfImageDiscPath);
                }
                _item.setImageDiscPath(_tmpImageDiscPath);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
                }
                final List<GroupMessageAttachment> _tmpAttachments;
                _tmpAttachments = ChatItemConverters.toAttachments(_tmp_2);
                _item.setAttachments(_tmpAttachments);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDelivered)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfDelivered);
                }
                final List<DeliveredInfo> _tmpDelivered;
                _tmpDelivered = ChatItemConverters.toDeliveredInfos(_tmp_3);
                _item.setDelivered(_tmpDelivered);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfSeen)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfSeen);
                }
                final List<SeenInfo> _tmpSeen;
                _tmpSeen = ChatItemConverters.toSeenInfos(_tmp_4);
                _item.setSeen(_tmpSeen);
                _result.add(_item);
            }
            // When nothing matches, the result is an empty list, never null.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getChatItemCount() {
        // Counts picture items with no chat_image_disc_path row, or whose joined row has a NULL
        // path. The imageDiscPath column on chat_items is not consulted here.
        final String _sql = "SELECT COUNT(1) FROM chat_items image LEFT JOIN chat_image_disc_path disc_path ON disc_path.chat_item_id = image.id WHERE type = 'picture'    AND disc_path.image_disc_path IS NULL ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // COUNT returns one row even when nothing matches, giving 0. The else branch covers
            // only a cursor with no row at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public LiveData<Image> observeImage(final String fromUserID) {
        // Starts from the participant rows of the user given by fromUserID, joins picture items
        // from those groups and keeps only the newest one. The image.type test in WHERE drops
        // participants whose group has no picture, so the result can be no row.
        final String _sql = "SELECT image.id AS imageID,   image.url AS url,   image.sender_id AS fromUserID,   image.message AS description,    image.created_at AS createdAt FROM group_participants participant    LEFT JOIN chat_items image ON image.group_id = participant.group_id WHERE participant.user_id = ?   AND image.type = 'picture' ORDER BY image.created_at DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (fromUserID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fromUserID);
        }
        // Here the inTransaction flag is false and the Callable opens no transaction, unlike the
        // other LiveData methods in this class. It reruns when group_participants or chat_items
        // changes.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"group_participants", "chat_items"}, false, new Callable<Image>() {
            @Override
            public Image call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfImageID = CursorUtil.getColumnIndexOrThrow(_cursor, "imageID");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfFromUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserID");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final Image _result;
                    if (_cursor.moveToFirst()) {
                        _result = new Image();
                        final String _tmpImageID;
                        if (_cursor.isNull(_cursorIndexOfImageID)) {
                            _tmpImageID = null;
                        } else {
                            _tmpImageID = _cursor.getString(_cursorIndexOfImageID);
                        }
                        _result.setImageID(_tmpImageID);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _result.setUrl(_tmpUrl);
                        final String _tmpFromUserID;
                        if (_cursor.isNull(_cursorIndexOfFromUserID)) {
                            _tmpFromUserID = null;
                        } else {
                            _tmpFromUserID = _cursor.getString(_cursorIndexOfFromUserID);
                        }
                        _result.setFromUserID(_tmpFromUserID);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _result.setDescription(_tmpDescription);
                        final long _tmpCreatedAt;
                        // The createdAt alias is read with getLong straight from the cursor, not
                        // through ChatItemConverters.toDate as the Date fields elsewhere are.
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        _result.setCreatedAt(_tmpCreatedAt);
                    } else {
                        _result = null;
                    }
                    // The result is null when no picture matched, which LiveData observers receive
                    // as an empty value.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }


    @Override
    public List<DeviceImage> getDeviceImages(final String groupID) {
        // Lists every picture in the group, oldest first, projected onto three aliased columns
        // that DeviceImage takes through its constructor.
        final String _sql = "SELECT image.url AS url,   image.created_at AS createdAt,    image.message AS description FROM chat_items image WHERE group_id = ?    AND type = 'picture' ORDER BY created_at ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (groupID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, groupID);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final List<DeviceImage> _result = new ArrayList<DeviceImage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceImage _item;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final Date _tmpCreatedAt;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                // The date goes through the same toDate converter as the ChatItem readers use, so
                // it follows how created_at was written by fromDate.
                _tmpCreatedAt = ChatItemConverters.toDate(_tmp);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item = new DeviceImage(_tmpUrl, _tmpCreatedAt, _tmpDescription);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<SeenMessageData>> observeSeenMessages(final String groupID,
                                                               final String senderID) {
        // The CTE lists each message in the group that a participant other than the bound sender
        // has a status 2 row for, tagged with a row_id of user id and message id. The outer query
        // keeps, for each user, only the row of their newest such message, then joins their first
        // names with ', ' for each message. If users A and B both have m3 as their newest such
        // message, the result is one row for m3 naming both.
        final String _sql = "WITH participant2message_statuses AS                (SELECT participant.user_id || message.id AS row_id,                        participant.user_id,                        participant.first_name,                        message.id AS message_id,                        message.created_at AS message_created_at                 FROM group_participants participant                        JOIN chat_items message                            ON message.group_id = participant.group_id                        JOIN chat_item_statuses status                            ON status.message_id = message.id AND status.user_id = participant.user_id                 WHERE participant.user_id <> ?                   AND participant.group_id = ?                    AND status.status = 2)            SELECT message_id,                    group_concat(first_name, ', ') AS seen_by_users             FROM participant2message_statuses participant2status             WHERE participant2status.row_id = (SELECT row_id                                                FROM participant2message_statuses                                                WHERE user_id = participant2status.user_id                                                ORDER BY message_created_at DESC                                                LIMIT 1)             GROUP BY message_id ";
        // The placeholder order follows the SQL, not the method signature: slot 1 takes senderID
        // and slot 2 takes groupID.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (senderID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, senderID);
        }
        if (groupID == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, groupID);
        }
        // The query reruns when any of the three tables it reads changes.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"group_participants", "chat_items", "chat_item_statuses"}, true, new Callable<List<SeenMessageData>>() {
            @Override
            public List<SeenMessageData> call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // Each cursor row maps to one SeenMessageData holding a message id and the
                    // joined names. seen_by_users is null only if the column is NULL.
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfMessageID = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
                        final int _cursorIndexOfSeenByUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_by_users");
                        final List<SeenMessageData> _result = new ArrayList<SeenMessageData>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final SeenMessageData _item;
                            _item = new SeenMessageData();
                            final String _tmpMessageID;
                            if (_cursor.isNull(_cursorIndexOfMessageID)) {
                                _tmpMessageID = null;
                            } else {
                                _tmpMessageID = _cursor.getString(_cursorIndexOfMessageID);
                            }
                            _item.setMessageID(_tmpMessageID);
                            final String _tmpSeenByUsers;
                            if (_cursor.isNull(_cursorIndexOfSeenByUsers)) {
                                _tmpSeenByUsers = null;
                            } else {
                                _tmpSeenByUsers = _cursor.getString(_cursorIndexOfSeenByUsers);
                            }
                            _item.setSeenByUsers(_tmpSeenByUsers);
                            _result.add(_item);
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<SeenMessageData>> observeSeenStatuses(final String groupID,
                                                               final String senderID) {
        // Gives the same shape of result as observeSeenMessages, but through a derived table and
        // an inline correlated subquery. That subquery repeats the joins and restricts the group
        // again, so groupID is needed a second time.
        final String _sql = "SELECT message_id,           group_concat(first_name, ', ') AS seen_by_users    FROM      (SELECT participant.user_id || message.id AS row_id,              participant.user_id,              participant.first_name,              message.id AS message_id,              message.created_at AS message_created_at       FROM group_participants participant       JOIN chat_items message ON message.group_id = participant.group_id       JOIN chat_item_statuses status ON status.message_id = message.id       AND status.user_id = participant.user_id       WHERE participant.user_id <> ?         AND participant.group_id = ?         AND status.status = 2) participant2status    WHERE participant2status.row_id =        (SELECT participant.user_id || message.id         FROM group_participants participant         JOIN chat_items message ON message.group_id = participant.group_id         JOIN chat_item_statuses status ON status.message_id = message.id         AND status.user_id = participant.user_id         WHERE participant.user_id = participant2status.user_id           AND participant.group_id = ?           AND status.status = 2         ORDER BY message.created_at DESC         LIMIT 1)    GROUP BY message_id";
        // The three slots take senderID, then groupID for the outer derived table, then groupID
        // for the correlated subquery.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (senderID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, senderID);
        }
        if (groupID == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, groupID);
        }
        if (groupID == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, groupID);
        }
        // The query is tied to the same three tables as observeSeenMessages, so it reruns on the
        // same changes.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"group_participants", "chat_items", "chat_item_statuses"}, true, new Callable<List<SeenMessageData>>() {
            @Override
            public List<SeenMessageData> call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfMessageID = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
                        final int _cursorIndexOfSeenByUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_by_users");
                        final List<SeenMessageData> _result = new ArrayList<SeenMessageData>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final SeenMessageData _item;
                            _item = new SeenMessageData();
                            final String _tmpMessageID;
                            if (_cursor.isNull(_cursorIndexOfMessageID)) {
                                _tmpMessageID = null;
                            } else {
                                _tmpMessageID = _cursor.getString(_cursorIndexOfMessageID);
                            }
                            _item.setMessageID(_tmpMessageID);
                            final String _tmpSeenByUsers;
                            if (_cursor.isNull(_cursorIndexOfSeenByUsers)) {
                                _tmpSeenByUsers = null;
                            } else {
                                _tmpSeenByUsers = _cursor.getString(_cursorIndexOfSeenByUsers);
                            }
                            _item.setSeenByUsers(_tmpSeenByUsers);
                            _result.add(_item);
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * A single chat item goes through the replacing adapter between one beginTransaction() and
     * endTransaction() pair.
     */
    @Override
    public void insertChatItem(final ChatItem chatItem) {
        // Both assertions run before beginTransaction, so a call on the main thread throws without
        // opening a transaction.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The ChatItem goes through d(), which binds all twelve columns, then the INSERT OR
            // REPLACE runs.
            chatItemInsertionAdapter.insert(chatItem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }



    /**
     * Writes the chat item and then its statuses between one beginTransaction() and
     * endTransaction() pair. setTransactionSuccessful() is reached only if both inserts return
     * normally; an exception in either goes straight to endTransaction(). The nested insert methods
     * open their own transaction brackets inside this one.
     */
    @Override
    public void saveConversation(final ConversationItem conversation) {
        // This method skips assertNotSuspendingTransaction, but insertChatItem and insertStatuses
        // each make that check when called below.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The chat item is written before its statuses. Both writes sit inside this outer
            // transaction, so an exception in either leaves the outer transaction unmarked.
            insertChatItem(conversation.getChatItem());
            insertStatuses(conversation.getStatuses());
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }



    /**
     * All items go through the replacing adapter in one beginTransaction() to endTransaction()
     * span, so setTransactionSuccessful() is reached only if every insert returned.
     */
    @Override
    public void insertChatItems( List<ChatItem> chatItems) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The whole list goes to the adapter in one call, inside one transaction.
            chatItemInsertionAdapter.insert(chatItems);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }



    /**
     * The whole list is written through the replacing adapter in one beginTransaction() to
     * endTransaction() span.
     */
    @Override
    public void insertStatuses( List<ChatItemStatus> statuses) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Each status goes through the status adapter's d(), which binds message id, user id,
            // status and updated_at.
            chatItemStatusInsertionAdapter.insert(statuses);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }



    @Override
    public void updateImageStatus(final String messageID, final String newID, final String createdAt,
                                  final String url, final boolean isSent) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateID.acquire();
        if (newID == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, newID);
        }
        // The index steps from 2 to 5 to follow the SET list, then the WHERE id.
        int _argIndex = 2;
        // isSent is a primitive here: true binds 1 and false binds 0, the same encoding the chat
        // item adapter uses.
        _stmt.bindLong(_argIndex, isSent ? 1 : 0);
        _argIndex = 3;
        if (createdAt == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, createdAt);
        }
        _argIndex = 4;
        if (url == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, url);
        }
        _argIndex = 5;
        if (messageID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageID);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // The shared statement is released in this finally, so it is given back on both
            // success and failure, after endTransaction.
            database.endTransaction();
            // Release the shared statement
            __preparedStmtOfUpdateID.release(_stmt);
        }
    }



    @Override
    public void insertImageDiscPath(final ChatImageDiscPath dbItem) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            chatImageDiscPathInsertionAdapter.insert(dbItem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }



    @Override
    public void updateStatuses( List<ChatItemStatus> statuses) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            chatItemStatusInsertionAdapter.insert(statuses);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
    /**
     * Fills the status lists held in map, in place, by message id. Keys with no status rows keep
     * their empty lists, and status rows for ids not in the map are skipped. It opens no
     * transaction; the conversation readers call it inside their own.
     */
    public final void attachStatuses(final ArrayMap<String, ArrayList<ChatItemStatus>> map) {
        Set<String> __mapKeySet = map.keySet();
        final Set<String> keySet = __mapKeySet;
        // An empty map returns at once, before any SQL is built.
        if (keySet.isEmpty()) {
            return;
        }
        // Large maps are processed in chunks of at most 999 keys
        if (map.size() > 999) {
            // Each recursive call gets an inner map of at most 999 entries, and the remainder is
            // flushed after the loop. With map.size() at 2,500, the calls carry 999, 999 and 502
            // entries. A chunk of exactly 999 is not above the threshold, so the recursion never
            // goes more than one level deep.
            ArrayMap<String, ArrayList<ChatItemStatus>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_mapIndex < map.size()) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    attachStatuses(_tmpInnerMap);
                    _tmpIndex = 0;
                    _tmpInnerMap = new ArrayMap<>(999);
                }
            }
            if (_tmpIndex > 0) {
                attachStatuses(_tmpInnerMap);
            }
            return;
        }
        // Builds one IN list with a placeholder per key. For three keys, appendPlaceholders yields
        // IN (?,?,?), and the chunking above keeps the count at 999 or fewer.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `message_id`,`user_id`,`status`,`updated_at` FROM `chat_item_statuses` WHERE `message_id` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound from 1 upward in key set order. The count matches _argCount, because each
        // key takes exactly one slot.
        for (String _item : keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The false flag is passed because this cursor is walked only once.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "message_id");
            // A -1 from getColumnIndex ends the method early, and every list in map stays as it was.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfMessageID = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            // Each status row is appended to the list for its message_id in the order SQLite
            // returns rows. No sorting is applied.
            while(_cursor.moveToNext()) {
                final String _tmpKey;
                if (!_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    final ArrayList<ChatItemStatus> _tmpRelation = map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final ChatItemStatus _item_1;
                        _item_1 = new ChatItemStatus();
                        final String _tmpMessageID;
                        if (_cursor.isNull(_cursorIndexOfMessageID)) {
                            _tmpMessageID = null;
                        } else {
                            _tmpMessageID = _cursor.getString(_cursorIndexOfMessageID);
                        }
                        _item_1.setMessageID(_tmpMessageID);
                        final String _tmpUserID;
                        if (_cursor.isNull(_cursorIndexOfUserID)) {
                            _tmpUserID = null;
                        } else {
                            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                        }
                        _item_1.setUserID(_tmpUserID);
                        final int _tmpStatus;
                        // status is read with getInt and has no null branch, matching the
                        // primitive int bound by the status adapter.
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item_1.setStatus(_tmpStatus);
                        final String _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        _item_1.setUpdatedAt(_tmpUpdatedAt);
                        // The list is the same object held in the caller's map, so
                        // ConversationItems built from that map afterwards see this status.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
