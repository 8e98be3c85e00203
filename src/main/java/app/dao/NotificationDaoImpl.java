/*
 * Stores, deletes, updates and reads notification rows in the single notifications table through a
 * Room database, mapping each row to and from a NotificationModel with 25 fields. Write methods
 * check the thread and transaction state, then bind arguments to a statement. That statement is
 * either a shared reusable one or one compiled per call, and it runs inside a transaction that is
 * closed in finally. Observable reads hand a bound query plus a mapping callable to the
 * invalidation tracker, which reruns the callable when the table changes and frees the query only
 * on finalize. One-shot reads run once and free everything before returning.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import com.lanlenex.oscar.db.model.NotificationModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every field is final and set in the constructor, so one instance serves all callers. Statements
 * with a fixed SQL text are built once as fields. Those with IN lists are built per call because
 * their placeholder count follows the input length.
 */
@SuppressWarnings("unchecked")
public final class NotificationDaoImpl implements NotificationDao {
  /**
   * The one database behind every statement, query, transaction and tracker here; it is assigned
   * first in the constructor because each statement helper built afterwards is handed the same
   * instance.
   */
  public final RoomDatabase __db;

  /**
   * Insert helper typed to NotificationModel; its two overrides, set up in the constructor, supply
   * the INSERT OR REPLACE text and the binding of all 25 placeholders from one model.
   */
  public final app.callbacks2.n_2<NotificationModel> insertionAdapter;

  /**
   * Shared statement deleting by the _id column; delete() brackets each use with acquire() and
   * release().
   */
  public final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Shared statement deleting by the requestId column; deleteById is the method that runs it, so
   * that method matches request ids, not _id values.
   */
  public final SharedSQLiteStatement deleteByRequestIdStatement;

  /**
   * Shared statement with no WHERE clause and no placeholders, so nothing is bound before
   * deleteAll runs it.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Shared statement deleting rows that match both type and fromGroupId; updateStatus is the
   * method that runs it, so that call removes rows instead of changing any column.
   */
  public final SharedSQLiteStatement deleteByTypeAndGroupIdStatement;

  /**
   * Shared statement that sets seen to 1 for one _id; markSeen runs it, and no statement in this
   * class writes seen as 0 apart from a fresh insert.
   */
  public final SharedSQLiteStatement markSeenStatement;

  /**
   * Wires up every statement against the given database. A SharedSQLiteStatement compiles its
   * createQuery() text when a statement is first acquired rather than here, so construction does
   * no SQL work and the first use of each statement pays the compile cost.
   */
  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass decides what the adapter writes: b() gives the statement text and d()
    // fills its placeholders from a model, and the two must agree on column order.
    this.insertionAdapter = new app.callbacks2.n_2<NotificationModel>(__db) {
      // INSERT OR REPLACE makes SQLite delete an existing row that collides with the new one on a
      // uniqueness constraint, such as a primary key, before writing the new row. Storing the same
      // notification twice therefore leaves one row holding the later values instead of throwing.
      // The column list fixes placeholder positions: _id is 1, seen is 20, event is 25, and d()
      // binds exactly those numbers.
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `notifications` (`_id`,`type`,`requestId`,`message`,`title`,`imageUrl`,`fromAvatarUrl`,`fromFirstName`,`fromLast`,`fromId`,`fromUserStatus`,`fromGroupId`,`toId`,`toFirst`,`toLast`,`toAvatarUrl`,`receiverId`,`ownerId`,`createdAt`,`seen`,`link`,`isForSenior`,`showInFullscreen`,`isShown`,`event`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds positions 1 to 25 in the order of the column list in b(). Each String field takes
      // bindNull when null and bindString otherwise, so absent text is stored as SQL NULL. For
      // example, a model whose title and link are null binds NULL at 5 and 21 while every other
      // string binds its text. Primitive fields skip the null check.
      @Override
      public void d(q1.f_2 stmt, NotificationModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getRequestId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRequestId());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrl());
        }
        if (value.getFromAvatarUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFromAvatarUrl());
        }
        if (value.getFromFirstName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFromFirstName());
        }
        if (value.getFromLast() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFromLast());
        }
        if (value.getFromId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFromId());
        }
        if (value.getFromUserStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFromUserStatus());
        }
        if (value.getFromGroupId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFromGroupId());
        }
        if (value.getToId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getToId());
        }
        if (value.getToFirst() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getToFirst());
        }
        if (value.getToLast() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getToLast());
        }
        if (value.getToAvatarUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getToAvatarUrl());
        }
        if (value.getReceiverId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReceiverId());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOwnerId());
        }
        // createdAt is a primitive long, so it always has a value and is bound directly at 19 with
        // no null branch.
        stmt.bindLong(19, value.getCreatedAt());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // read paths turn it back with != 0, and getNotificationList filters on these exact 1 and
        // 0 values.
        _tmp = value.isSeen() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        if (value.getLink() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLink());
        }
        final int _tmp_1;
        // isForSenior, showInFullscreen and isShown follow the same 1/0 rule at positions 22, 23
        // and 24, between link at 21 and event at 25, matching their places in the column list.
        _tmp_1 = value.isForSenior() ? 1 : 0;
        stmt.bindLong(22, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isShowInFullscreen() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isShown() ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        // event is the last column, so 25 is the highest index bound; a new column would add a
        // 26th placeholder in b() and a matching bind here.
        if (value.getEvent() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getEvent());
        }
      }
    };
    // A fixed SQL text lets one compiled statement be reused across every delete() call instead of
    // recompiling; only its single placeholder changes between calls.
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM notifications WHERE _id = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
    // Same reuse pattern keyed on requestId; one run removes every row sharing that request id,
    // however many there are.
    this.deleteByRequestIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM notifications WHERE requestId = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM notifications";
        return _query;
      }
    };
    // Touches only the seen column; the other 24 columns of the matched row keep their values, and
    // a row already at 1 stays at 1.
    this.markSeenStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE notifications SET seen = 1 WHERE _id = ?";
      }
    };
    // A row goes only when both placeholders match: type at position 1 and fromGroupId at position
    // 2, the order in which updateStatus binds them.
    this.deleteByTypeAndGroupIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM notifications WHERE type = ?    AND fromGroupId = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * The write runs between assertNotMainThread() and endTransaction(). setTransactionSuccessful()
   * is reached only when insert() returns normally, while endTransaction() sits in finally and runs
   * on every path, including when insert() throws.
   */
  @Override
  public void insert(final NotificationModel value) {
    // The suspending-transaction check runs first, so that misuse fails before anything is opened.
    // The main-thread assertion follows, so a call from the main thread fails unless the database
    // was built to allow it.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The model goes to the adapter configured in the constructor, whose overrides supply the
      // SQL and bind its 25 fields; this method adds only the transaction around it.
      insertionAdapter.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose _id equals id. A null id binds NULL, and since _id = NULL is never true
   * in SQL, nothing is deleted and no error is raised. An id that isn't stored likewise affects
   * zero rows silently.
   */
  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the cached compiled statement when no other caller holds it and a fresh
    // one otherwise, so concurrent deletes don't share bindings. The release() in the finally
    // block below hands it back for the next call.
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows it removed, but the count is dropped, so callers
      // can't tell whether the id existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful was reached; if
      // executeUpdateDelete threw, the delete is rolled back, and release() still follows so the
      // statement can be reused.
      __db.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  /**
   * Removes every row of the table with no filter. Like the other single-statement deletes,
   * release() in finally runs on every path.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The whole clear is one statement in one transaction, so it either removes all rows or, on
      // failure, leaves the table as it was.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Emits every row in whatever order SQLite returns them, since the query has no ORDER BY;
   * callers needing newest-first must sort or use getNotificationList or getPagedByOwner. The
   * query takes no arguments, so acquire(_sql, 0) needs no binding before it is handed on.
   */
  @Override
  public LiveData<List<NotificationModel>> getNotifications() {
    final String _sql = "SELECT * FROM notifications";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData takes the tables to watch, false so call() runs outside a transaction, and
    // the callable. While the LiveData is active, each change to notifications reruns call() and
    // posts a new list. This one statement object is therefore executed again and again across its
    // lifetime.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<List<NotificationModel>>() {
      @Override
      public List<NotificationModel> call() throws Exception {
        // The cursor is read in place rather than copied; it is closed in finally so each rerun
        // frees it even if mapping throws partway.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop, so the column
          // order of SELECT * doesn't matter. A column missing from the table makes
          // getColumnIndexOrThrow throw instead of silently reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfFromAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAvatarUrl");
          final int _cursorIndexOfFromFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromFirstName");
          final int _cursorIndexOfFromLast = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLast");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
          final int _cursorIndexOfFromUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserStatus");
          final int _cursorIndexOfFromGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromGroupId");
          final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
          final int _cursorIndexOfToFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "toFirst");
          final int _cursorIndexOfToLast = CursorUtil.getColumnIndexOrThrow(_cursor, "toLast");
          final int _cursorIndexOfToAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toAvatarUrl");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfIsForSenior = CursorUtil.getColumnIndexOrThrow(_cursor, "isForSenior");
          final int _cursorIndexOfShowInFullscreen = CursorUtil.getColumnIndexOrThrow(_cursor, "showInFullscreen");
          final int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "isShown");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<NotificationModel> _result = new ArrayList<NotificationModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationModel _item;
            // Each row gets a new model filled through its setters, so no model is shared between
            // rows or between reruns.
            _item = new NotificationModel();
            final String _tmpId;
            // Text columns are tested with isNull before getString, so a stored NULL becomes a
            // null field rather than depending on what the cursor returns for NULL.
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
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            _item.setRequestId(_tmpRequestId);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _item.setMessage(_tmpMessage);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpFromAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfFromAvatarUrl)) {
              _tmpFromAvatarUrl = null;
            } else {
              _tmpFromAvatarUrl = _cursor.getString(_cursorIndexOfFromAvatarUrl);
            }
            _item.setFromAvatarUrl(_tmpFromAvatarUrl);
            final String _tmpFromFirstName;
            if (_cursor.isNull(_cursorIndexOfFromFirstName)) {
              _tmpFromFirstName = null;
            } else {
              _tmpFromFirstName = _cursor.getString(_cursorIndexOfFromFirstName);
            }
            _item.setFromFirstName(_tmpFromFirstName);
            final String _tmpFromLast;
            if (_cursor.isNull(_cursorIndexOfFromLast)) {
              _tmpFromLast = null;
            } else {
              _tmpFromLast = _cursor.getString(_cursorIndexOfFromLast);
            }
            _item.setFromLast(_tmpFromLast);
            final String _tmpFromId;
            if (_cursor.isNull(_cursorIndexOfFromId)) {
              _tmpFromId = null;
            } else {
              _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
            }
            _item.setFromId(_tmpFromId);
            final String _tmpFromUserStatus;
            if (_cursor.isNull(_cursorIndexOfFromUserStatus)) {
              _tmpFromUserStatus = null;
            } else {
              _tmpFromUserStatus = _cursor.getString(_cursorIndexOfFromUserStatus);
            }
            _item.setFromUserStatus(_tmpFromUserStatus);
            final String _tmpFromGroupId;
            if (_cursor.isNull(_cursorIndexOfFromGroupId)) {
              _tmpFromGroupId = null;
            } else {
              _tmpFromGroupId = _cursor.getString(_cursorIndexOfFromGroupId);
            }
            _item.setFromGroupId(_tmpFromGroupId);
            final String _tmpToId;
            if (_cursor.isNull(_cursorIndexOfToId)) {
              _tmpToId = null;
            } else {
              _tmpToId = _cursor.getString(_cursorIndexOfToId);
            }
            _item.setToId(_tmpToId);
            final String _tmpToFirst;
            if (_cursor.isNull(_cursorIndexOfToFirst)) {
              _tmpToFirst = null;
            } else {
              _tmpToFirst = _cursor.getString(_cursorIndexOfToFirst);
            }
            _item.setToFirst(_tmpToFirst);
            final String _tmpToLast;
            if (_cursor.isNull(_cursorIndexOfToLast)) {
              _tmpToLast = null;
            } else {
              _tmpToLast = _cursor.getString(_cursorIndexOfToLast);
            }
            _item.setToLast(_tmpToLast);
            final String _tmpToAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfToAvatarUrl)) {
              _tmpToAvatarUrl = null;
            } else {
              _tmpToAvatarUrl = _cursor.getString(_cursorIndexOfToAvatarUrl);
            }
            _item.setToAvatarUrl(_tmpToAvatarUrl);
            final String _tmpReceiverId;
            if (_cursor.isNull(_cursorIndexOfReceiverId)) {
              _tmpReceiverId = null;
            } else {
              _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
            }
            _item.setReceiverId(_tmpReceiverId);
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item.setOwnerId(_tmpOwnerId);
            // createdAt has no NULL test, mirroring the primitive long bound on insert.
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final boolean _tmpSeen;
            final int _tmp;
            // Flags are read as ints and any non-zero value counts as true: a stored 1 gives true,
            // 0 gives false, and even a stored 2 would read back true.
            _tmp = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp != 0;
            _item.setSeen(_tmpSeen);
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            _item.setLink(_tmpLink);
            final boolean _tmpIsForSenior;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsForSenior);
            _tmpIsForSenior = _tmp_1 != 0;
            _item.setForSenior(_tmpIsForSenior);
            final boolean _tmpShowInFullscreen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowInFullscreen);
            _tmpShowInFullscreen = _tmp_2 != 0;
            _item.setShowInFullscreen(_tmpShowInFullscreen);
            final boolean _tmpIsShown;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShown);
            _tmpIsShown = _tmp_3 != 0;
            _item.setShown(_tmpIsShown);
            final String _tmpEvent;
            if (_cursor.isNull(_cursorIndexOfEvent)) {
              _tmpEvent = null;
            } else {
              _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
            }
            _item.setEvent(_tmpEvent);
            _result.add(_item);
          }
          // A fresh list is returned on each rerun; the tracker posts it as the new value,
          // replacing the previous list rather than changing it.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize returns the query to Room's pool only when the callable is collected, because
      // call() reruns on each invalidation and needs its statement intact between runs. Releasing
      // it inside call() would let another query take and rebind it while this LiveData still uses
      // it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes rows whose type is absent from types, so the listed types are the ones kept. For types
   * a and b the SQL is DELETE FROM notifications WHERE type NOT IN (?,?) with a at 1 and b at 2.
   * An empty array gives NOT IN (), which SQLite treats as true, clearing the table. A null
   * element makes NOT IN yield NULL for every non-matching row, so nothing is deleted.
   */
  @Override
  public void deleteByIds(final String... types) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM notifications WHERE type NOT IN (");
    final int _inputSize = types.length;
    // appendPlaceholders writes one ? per element separated by commas and nothing for zero
    // elements, so the SQL text depends on the array length. That is why this statement is
    // compiled per call rather than held as a shared field.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments bind from 1 upward in array order, one per placeholder just written, so the count
    // always matches.
    for (String _item : types) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All rows outside the kept types go in one statement within one transaction, so a failure
      // leaves every row in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes rows whose type is in the array, the reverse of deleteByIds. An empty array leaves
   * type in (), which matches no row, so nothing is deleted. A null element binds NULL, which
   * never equals any stored type, so it removes nothing on its own while the other elements still
   * apply.
   */
  @Override
  public void deleteArray(final String[] types) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM notifications WHERE type in (");
    final int _inputSize = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call because the placeholder count, and so the SQL text, follows
    // types.length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : types) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // One execution removes every row of every listed type together.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up one row by both type and requestId, synchronously on the calling thread, returning
   * null when none matches. A null argument binds NULL, and = NULL is never true, so passing null
   * for either always yields null.
   */
  @Override
  public NotificationModel findOne(final String type, final String requestId) {
    final String _sql = "SELECT * FROM notifications WHERE type = ?    AND requestId = ?";
    // Two arguments are declared up front; type binds at 1 and requestId at 2, matching the order
    // of the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (requestId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestId);
    }
    __db.assertNotSuspendingTransaction();
    // Unlike the LiveData reads, this query runs right here and the result is returned directly,
    // so the method blocks until the cursor has been read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfFromAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAvatarUrl");
      final int _cursorIndexOfFromFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromFirstName");
      final int _cursorIndexOfFromLast = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLast");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
      final int _cursorIndexOfFromUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserStatus");
      final int _cursorIndexOfFromGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromGroupId");
      final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
      final int _cursorIndexOfToFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "toFirst");
      final int _cursorIndexOfToLast = CursorUtil.getColumnIndexOrThrow(_cursor, "toLast");
      final int _cursorIndexOfToAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toAvatarUrl");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfIsForSenior = CursorUtil.getColumnIndexOrThrow(_cursor, "isForSenior");
      final int _cursorIndexOfShowInFullscreen = CursorUtil.getColumnIndexOrThrow(_cursor, "showInFullscreen");
      final int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "isShown");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final NotificationModel _result;
      // moveToFirst is false on an empty result, leading to the null branch. When several rows
      // match, only the first row the cursor yields is mapped and the rest are ignored. With no
      // ORDER BY, which row comes first is up to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new NotificationModel();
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
        final String _tmpRequestId;
        if (_cursor.isNull(_cursorIndexOfRequestId)) {
          _tmpRequestId = null;
        } else {
          _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
        }
        _result.setRequestId(_tmpRequestId);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result.setMessage(_tmpMessage);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpFromAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfFromAvatarUrl)) {
          _tmpFromAvatarUrl = null;
        } else {
          _tmpFromAvatarUrl = _cursor.getString(_cursorIndexOfFromAvatarUrl);
        }
        _result.setFromAvatarUrl(_tmpFromAvatarUrl);
        final String _tmpFromFirstName;
        if (_cursor.isNull(_cursorIndexOfFromFirstName)) {
          _tmpFromFirstName = null;
        } else {
          _tmpFromFirstName = _cursor.getString(_cursorIndexOfFromFirstName);
        }
        _result.setFromFirstName(_tmpFromFirstName);
        final String _tmpFromLast;
        if (_cursor.isNull(_cursorIndexOfFromLast)) {
          _tmpFromLast = null;
        } else {
          _tmpFromLast = _cursor.getString(_cursorIndexOfFromLast);
        }
        _result.setFromLast(_tmpFromLast);
        final String _tmpFromId;
        if (_cursor.isNull(_cursorIndexOfFromId)) {
          _tmpFromId = null;
        } else {
          _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
        }
        _result.setFromId(_tmpFromId);
        final String _tmpFromUserStatus;
        if (_cursor.isNull(_cursorIndexOfFromUserStatus)) {
          _tmpFromUserStatus = null;
        } else {
          _tmpFromUserStatus = _cursor.getString(_cursorIndexOfFromUserStatus);
        }
        _result.setFromUserStatus(_tmpFromUserStatus);
        final String _tmpFromGroupId;
        if (_cursor.isNull(_cursorIndexOfFromGroupId)) {
          _tmpFromGroupId = null;
        } else {
          _tmpFromGroupId = _cursor.getString(_cursorIndexOfFromGroupId);
        }
        _result.setFromGroupId(_tmpFromGroupId);
        final String _tmpToId;
        if (_cursor.isNull(_cursorIndexOfToId)) {
          _tmpToId = null;
        } else {
          _tmpToId = _cursor.getString(_cursorIndexOfToId);
        }
        _result.setToId(_tmpToId);
        final String _tmpToFirst;
        if (_cursor.isNull(_cursorIndexOfToFirst)) {
          _tmpToFirst = null;
        } else {
          _tmpToFirst = _cursor.getString(_cursorIndexOfToFirst);
        }
        _result.setToFirst(_tmpToFirst);
        final String _tmpToLast;
        if (_cursor.isNull(_cursorIndexOfToLast)) {
          _tmpToLast = null;
        } else {
          _tmpToLast = _cursor.getString(_cursorIndexOfToLast);
        }
        _result.setToLast(_tmpToLast);
        final String _tmpToAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfToAvatarUrl)) {
          _tmpToAvatarUrl = null;
        } else {
          _tmpToAvatarUrl = _cursor.getString(_cursorIndexOfToAvatarUrl);
        }
        _result.setToAvatarUrl(_tmpToAvatarUrl);
        final String _tmpReceiverId;
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _tmpReceiverId = null;
        } else {
          _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
        }
        _result.setReceiverId(_tmpReceiverId);
        final String _tmpOwnerId;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _result.setOwnerId(_tmpOwnerId);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpSeen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSeen);
        _tmpSeen = _tmp != 0;
        _result.setSeen(_tmpSeen);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _result.setLink(_tmpLink);
        final boolean _tmpIsForSenior;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsForSenior);
        _tmpIsForSenior = _tmp_1 != 0;
        _result.setForSenior(_tmpIsForSenior);
        final boolean _tmpShowInFullscreen;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShowInFullscreen);
        _tmpShowInFullscreen = _tmp_2 != 0;
        _result.setShowInFullscreen(_tmpShowInFullscreen);
        final boolean _tmpIsShown;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShown);
        _tmpIsShown = _tmp_3 != 0;
        _result.setShown(_tmpIsShown);
        final String _tmpEvent;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmpEvent = null;
        } else {
          _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        }
        _result.setEvent(_tmpEvent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the requestId of the newest row whose type is one of types and whose fromId equals
   * fromId, or null when nothing matches. Placeholders run types first, then fromId. For types a
   * and b the SQL holds type IN (?,?) AND fromId = ?, the arg count is 3, and a, b and fromId bind
   * at 1, 2 and 3.
   */
  @Override
  public LiveData<String> observeField(final String fromId, final String... types) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT requestId FROM notifications WHERE type IN (");
    final int _inputSize = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("    AND fromId = ");
    _stringBuilder.append("?");
    // Descending createdAt with LIMIT 1 keeps just the newest match; rows with the same createdAt
    // tie, and this query doesn't decide which one wins.
    _stringBuilder.append(" ORDER BY createdAt DESC LIMIT 1 ");
    final String _sql = _stringBuilder.toString();
    // One fixed argument for fromId plus one per type; with three types this is 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Setting the index to 1 + _inputSize puts fromId right after the last type placeholder, the
    // same position the loop left it at; with no types it is 1.
    _argIndex = 1 + _inputSize;
    if (fromId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        // Only column 0, requestId, is selected, so it is read by position rather than by name.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // An empty result and a matching row whose requestId is NULL both give null, so an
          // observer can't tell no match from a match without a request id.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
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

  /**
   * Observes rows whose type and event columns both equal the arguments; ownerId plays no part in
   * the filter. A null for either binds NULL and, since = NULL is never true, the list stays
   * empty. The query has no ORDER BY, so row order is whatever SQLite returns.
   */
  @Override
  public LiveData<List<NotificationModel>> getByOwnerAndType(final String type, final String event) {
    final String _sql = "SELECT * FROM notifications WHERE type = ?    AND event = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (event == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, event);
    }
    // Both arguments are bound before this point and stay in the statement, so every rerun
    // triggered by a table change filters by the same pair.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<List<NotificationModel>>() {
      @Override
      public List<NotificationModel> call() throws Exception {
        // The same filter is rerun each time; when the table changes in a way that doesn't affect
        // this pair, the list comes back with the same contents as before.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfFromAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAvatarUrl");
          final int _cursorIndexOfFromFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromFirstName");
          final int _cursorIndexOfFromLast = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLast");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
          final int _cursorIndexOfFromUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserStatus");
          final int _cursorIndexOfFromGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromGroupId");
          final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
          final int _cursorIndexOfToFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "toFirst");
          final int _cursorIndexOfToLast = CursorUtil.getColumnIndexOrThrow(_cursor, "toLast");
          final int _cursorIndexOfToAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toAvatarUrl");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfIsForSenior = CursorUtil.getColumnIndexOrThrow(_cursor, "isForSenior");
          final int _cursorIndexOfShowInFullscreen = CursorUtil.getColumnIndexOrThrow(_cursor, "showInFullscreen");
          final int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "isShown");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          // Rerun after every change, this always produces a new list; when no row matches it is
          // empty, not null.
          final List<NotificationModel> _result = new ArrayList<NotificationModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationModel _item;
            _item = new NotificationModel();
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
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            _item.setRequestId(_tmpRequestId);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _item.setMessage(_tmpMessage);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpFromAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfFromAvatarUrl)) {
              _tmpFromAvatarUrl = null;
            } else {
              _tmpFromAvatarUrl = _cursor.getString(_cursorIndexOfFromAvatarUrl);
            }
            _item.setFromAvatarUrl(_tmpFromAvatarUrl);
            final String _tmpFromFirstName;
            if (_cursor.isNull(_cursorIndexOfFromFirstName)) {
              _tmpFromFirstName = null;
            } else {
              _tmpFromFirstName = _cursor.getString(_cursorIndexOfFromFirstName);
            }
            _item.setFromFirstName(_tmpFromFirstName);
            final String _tmpFromLast;
            if (_cursor.isNull(_cursorIndexOfFromLast)) {
              _tmpFromLast = null;
            } else {
              _tmpFromLast = _cursor.getString(_cursorIndexOfFromLast);
            }
            _item.setFromLast(_tmpFromLast);
            final String _tmpFromId;
            if (_cursor.isNull(_cursorIndexOfFromId)) {
              _tmpFromId = null;
            } else {
              _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
            }
            _item.setFromId(_tmpFromId);
            final String _tmpFromUserStatus;
            if (_cursor.isNull(_cursorIndexOfFromUserStatus)) {
              _tmpFromUserStatus = null;
            } else {
              _tmpFromUserStatus = _cursor.getString(_cursorIndexOfFromUserStatus);
            }
            _item.setFromUserStatus(_tmpFromUserStatus);
            final String _tmpFromGroupId;
            if (_cursor.isNull(_cursorIndexOfFromGroupId)) {
              _tmpFromGroupId = null;
            } else {
              _tmpFromGroupId = _cursor.getString(_cursorIndexOfFromGroupId);
            }
            _item.setFromGroupId(_tmpFromGroupId);
            final String _tmpToId;
            if (_cursor.isNull(_cursorIndexOfToId)) {
              _tmpToId = null;
            } else {
              _tmpToId = _cursor.getString(_cursorIndexOfToId);
            }
            _item.setToId(_tmpToId);
            final String _tmpToFirst;
            if (_cursor.isNull(_cursorIndexOfToFirst)) {
              _tmpToFirst = null;
            } else {
              _tmpToFirst = _cursor.getString(_cursorIndexOfToFirst);
            }
            _item.setToFirst(_tmpToFirst);
            final String _tmpToLast;
            if (_cursor.isNull(_cursorIndexOfToLast)) {
              _tmpToLast = null;
            } else {
              _tmpToLast = _cursor.getString(_cursorIndexOfToLast);
            }
            _item.setToLast(_tmpToLast);
            final String _tmpToAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfToAvatarUrl)) {
              _tmpToAvatarUrl = null;
            } else {
              _tmpToAvatarUrl = _cursor.getString(_cursorIndexOfToAvatarUrl);
            }
            _item.setToAvatarUrl(_tmpToAvatarUrl);
            final String _tmpReceiverId;
            if (_cursor.isNull(_cursorIndexOfReceiverId)) {
              _tmpReceiverId = null;
            } else {
              _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
            }
            _item.setReceiverId(_tmpReceiverId);
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item.setOwnerId(_tmpOwnerId);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final boolean _tmpSeen;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp != 0;
            _item.setSeen(_tmpSeen);
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            _item.setLink(_tmpLink);
            final boolean _tmpIsForSenior;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsForSenior);
            _tmpIsForSenior = _tmp_1 != 0;
            _item.setForSenior(_tmpIsForSenior);
            final boolean _tmpShowInFullscreen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowInFullscreen);
            _tmpShowInFullscreen = _tmp_2 != 0;
            _item.setShowInFullscreen(_tmpShowInFullscreen);
            final boolean _tmpIsShown;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShown);
            _tmpIsShown = _tmp_3 != 0;
            _item.setShown(_tmpIsShown);
            final String _tmpEvent;
            if (_cursor.isNull(_cursorIndexOfEvent)) {
              _tmpEvent = null;
            } else {
              _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
            }
            _item.setEvent(_tmpEvent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released on collection rather than after each run, for the same reason as
        // getNotifications: the tracker may call call() again at any later change.
        _statement.release();
      }
    });
  }

  /**
   * Observes rows waiting to be shown full-screen: showInFullscreen set and isShown not yet set,
   * newest first. A row leaves the list once a write stores its isShown as 1 and the tracker
   * reruns the query. New qualifying rows appear at the head because of the descending createdAt
   * order.
   */
  @Override
  public LiveData<List<NotificationModel>> getNotificationList() {
    // The flags are compared with the exact values 1 and 0 that the insert binding writes. A
    // stored 2 in showInFullscreen would read back as true in the mapping yet fail the = 1 test
    // here, and a 2 in isShown would fail = 0.
    final String _sql = "SELECT * FROM notifications WHERE showInFullscreen = 1    AND isShown = 0 ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This list is rebuilt and reposted after any write to the table, including writes that don't
    // touch these flags, since the tracker works per table rather than per row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<List<NotificationModel>>() {
      @Override
      public List<NotificationModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfFromAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAvatarUrl");
          final int _cursorIndexOfFromFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromFirstName");
          final int _cursorIndexOfFromLast = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLast");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
          final int _cursorIndexOfFromUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserStatus");
          final int _cursorIndexOfFromGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromGroupId");
          final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
          final int _cursorIndexOfToFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "toFirst");
          final int _cursorIndexOfToLast = CursorUtil.getColumnIndexOrThrow(_cursor, "toLast");
          final int _cursorIndexOfToAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toAvatarUrl");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfIsForSenior = CursorUtil.getColumnIndexOrThrow(_cursor, "isForSenior");
          final int _cursorIndexOfShowInFullscreen = CursorUtil.getColumnIndexOrThrow(_cursor, "showInFullscreen");
          final int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "isShown");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final List<NotificationModel> _result = new ArrayList<NotificationModel>(_cursor.getCount());
          // Rows arrive newest first, and the list keeps that order since each is appended as it
          // is read.
          while(_cursor.moveToNext()) {
            final NotificationModel _item;
            _item = new NotificationModel();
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
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            _item.setRequestId(_tmpRequestId);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _item.setMessage(_tmpMessage);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpFromAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfFromAvatarUrl)) {
              _tmpFromAvatarUrl = null;
            } else {
              _tmpFromAvatarUrl = _cursor.getString(_cursorIndexOfFromAvatarUrl);
            }
            _item.setFromAvatarUrl(_tmpFromAvatarUrl);
            final String _tmpFromFirstName;
            if (_cursor.isNull(_cursorIndexOfFromFirstName)) {
              _tmpFromFirstName = null;
            } else {
              _tmpFromFirstName = _cursor.getString(_cursorIndexOfFromFirstName);
            }
            _item.setFromFirstName(_tmpFromFirstName);
            final String _tmpFromLast;
            if (_cursor.isNull(_cursorIndexOfFromLast)) {
              _tmpFromLast = null;
            } else {
              _tmpFromLast = _cursor.getString(_cursorIndexOfFromLast);
            }
            _item.setFromLast(_tmpFromLast);
            final String _tmpFromId;
            if (_cursor.isNull(_cursorIndexOfFromId)) {
              _tmpFromId = null;
            } else {
              _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
            }
            _item.setFromId(_tmpFromId);
            final String _tmpFromUserStatus;
            if (_cursor.isNull(_cursorIndexOfFromUserStatus)) {
              _tmpFromUserStatus = null;
            } else {
              _tmpFromUserStatus = _cursor.getString(_cursorIndexOfFromUserStatus);
            }
            _item.setFromUserStatus(_tmpFromUserStatus);
            final String _tmpFromGroupId;
            if (_cursor.isNull(_cursorIndexOfFromGroupId)) {
              _tmpFromGroupId = null;
            } else {
              _tmpFromGroupId = _cursor.getString(_cursorIndexOfFromGroupId);
            }
            _item.setFromGroupId(_tmpFromGroupId);
            final String _tmpToId;
            if (_cursor.isNull(_cursorIndexOfToId)) {
              _tmpToId = null;
            } else {
              _tmpToId = _cursor.getString(_cursorIndexOfToId);
            }
            _item.setToId(_tmpToId);
            final String _tmpToFirst;
            if (_cursor.isNull(_cursorIndexOfToFirst)) {
              _tmpToFirst = null;
            } else {
              _tmpToFirst = _cursor.getString(_cursorIndexOfToFirst);
            }
            _item.setToFirst(_tmpToFirst);
            final String _tmpToLast;
            if (_cursor.isNull(_cursorIndexOfToLast)) {
              _tmpToLast = null;
            } else {
              _tmpToLast = _cursor.getString(_cursorIndexOfToLast);
            }
            _item.setToLast(_tmpToLast);
            final String _tmpToAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfToAvatarUrl)) {
              _tmpToAvatarUrl = null;
            } else {
              _tmpToAvatarUrl = _cursor.getString(_cursorIndexOfToAvatarUrl);
            }
            _item.setToAvatarUrl(_tmpToAvatarUrl);
            final String _tmpReceiverId;
            if (_cursor.isNull(_cursorIndexOfReceiverId)) {
              _tmpReceiverId = null;
            } else {
              _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
            }
            _item.setReceiverId(_tmpReceiverId);
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item.setOwnerId(_tmpOwnerId);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final boolean _tmpSeen;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp != 0;
            _item.setSeen(_tmpSeen);
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            _item.setLink(_tmpLink);
            final boolean _tmpIsForSenior;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsForSenior);
            _tmpIsForSenior = _tmp_1 != 0;
            _item.setForSenior(_tmpIsForSenior);
            final boolean _tmpShowInFullscreen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowInFullscreen);
            _tmpShowInFullscreen = _tmp_2 != 0;
            _item.setShowInFullscreen(_tmpShowInFullscreen);
            final boolean _tmpIsShown;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShown);
            _tmpIsShown = _tmp_3 != 0;
            _item.setShown(_tmpIsShown);
            final String _tmpEvent;
            if (_cursor.isNull(_cursorIndexOfEvent)) {
              _tmpEvent = null;
            } else {
              _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
            }
            _item.setEvent(_tmpEvent);
            _result.add(_item);
          }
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

  /**
   * Deletes every row whose _id is in ids. For three ids the SQL reads DELETE FROM notifications
   * WHERE _id in (?,?,?) with the ids bound at 1, 2 and 3 in iteration order. An empty list
   * matches no row, and a null id matches nothing. A repeated id just repeats a value in the list,
   * and the row is removed once.
   */
  @Override
  public void deleteList(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM notifications WHERE _id in (");
    // The size is read once to write the placeholders and the loop then binds each element, so the
    // list must not change between those two steps or the bound count won't match the
    // placeholders.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Iteration order decides which placeholder each id fills, but since IN only tests membership
    // the order has no effect on which rows go.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Every listed id is removed in one statement and one transaction, so either all of them go
      // or, on failure, none.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits how many rows belong to ownerId plus how many have no owner at all. The seen column
   * isn't part of the filter, so seen rows are counted as well. With a null ownerId, ownerId =
   * NULL matches nothing and only ownerless rows are counted. The tracker recounts after every
   * change to the table.
   */
  @Override
  public LiveData<Integer> observeUnreadCount(final String ownerId) {
    final String _sql = "SELECT COUNT(1) FROM notifications WHERE ownerId = ?   OR ownerId IS NULL /* for notifications created earlier */";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always yields exactly one row, so this branch is taken and the value is an
          // integer, 0 for an empty table; the null branches only cover the generic read shape.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed on each rerun; the statement itself is kept for the next one.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Removes every row whose requestId equals the argument; the _id column is not involved. Several
   * notifications sharing one request id all go in a single call, and a null argument matches
   * nothing.
   */
  @Override
  public void deleteById(final String requestId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByRequestIdStatement.acquire();
    if (requestId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, requestId);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the shared statement is back in the pool for the next
      // deleteById whether or not the delete succeeded.
      deleteByRequestIdStatement.release(_stmt);
    }
  }

  /**
   * Runs the shared statement that deletes rows whose type and fromGroupId both match, so matching
   * rows are removed rather than changed. type binds at 1 and groupId at 2. A null groupId binds
   * NULL, which matches no fromGroupId, so the call deletes nothing.
   */
  @Override
  public void updateStatus(final String type, final String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByTypeAndGroupIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, type);
    _argIndex = 2;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All rows matching the pair go in one execution inside the transaction, so none is removed
      // if it fails.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteByTypeAndGroupIdStatement.release(_stmt);
    }
  }

  /**
   * Sets seen to 1 on the row whose _id equals id. Repeating the call leaves it at 1, and an
   * unknown or null id updates no row without error. Because the tracker watches the whole table,
   * this update also reruns every active LiveData query here, including those whose results don't
   * depend on seen.
   */
  @Override
  public void markSeen(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = markSeenStatement.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Every row whose _id equals the argument is updated by this one execution.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      markSeenStatement.release(_stmt);
    }
  }

  /**
   * Deletes rows of the listed types except those whose requestId appears in requestIds, so the
   * listed ids are kept and the rest of those types go. Placeholders come in two runs: types at 1
   * to n, then request ids at n+1 to n+m. With two types and three ids the SQL holds type IN (?,?)
   * and requestId NOT IN (?,?,?), and the ids bind at 3, 4 and 5.
   */
  @Override
  public void deleteByTypesExceptRequestIds(final Collection<String> requestIds,
      final String... types) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM notifications WHERE type IN (");
    final int _inputSize = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("    AND requestId NOT IN (");
    // An empty requestIds gives NOT IN (), true for every row, so all rows of the listed types are
    // deleted; an empty types gives IN (), so nothing is. Rows whose requestId is NULL make NOT IN
    // yield NULL when the list isn't empty, so they are kept.
    final int _inputSize_1 = requestIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call because both list lengths shape the SQL text.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : types) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Restarting at 1 + _inputSize makes the first request id take the position right after the
    // last type, the same slot the first loop left the index at.
    _argIndex = 1 + _inputSize;
    // A null request id in the collection makes NOT IN evaluate to false or NULL for every row, so
    // no row passes and nothing is deleted.
    for (String _item_1 : requestIds) {
      if (_item_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Both runs of arguments are bound before this single statement executes, so the whole
      // filtered delete commits or rolls back as one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits how many rows have a type from the list, across every owner and regardless of seen. An
   * empty array leaves type IN (), which matches nothing, so the count is 0. A type listed twice
   * doesn't double-count because IN only tests membership.
   */
  @Override
  public LiveData<Integer> countByTypes(final String... types) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT COUNT(1) FROM notifications WHERE type IN (");
    final int _inputSize = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The query declares as many arguments as placeholders: no fixed ones, plus one per type, so
    // three types give 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Wired to the whole table, so even an insert of an unlisted type triggers a recount, which
    // returns the same number.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT yields one row even when nothing matches, so the first-row branch is taken and
          // the value is 0 rather than null.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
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

  /**
   * Observes the full rows whose type is in the array, in no set order; the values are matched
   * against type, not _id. An empty array yields an empty list, and the tracker rebuilds the list
   * after each table change.
   */
  @Override
  public LiveData<List<NotificationModel>> getByIds(final String[] types) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM notifications WHERE type in (");
    final int _inputSize = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // With n types the query declares n arguments and binds them at 1 to n in array order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<List<NotificationModel>>() {
      @Override
      public List<NotificationModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfFromAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAvatarUrl");
          final int _cursorIndexOfFromFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromFirstName");
          final int _cursorIndexOfFromLast = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLast");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
          final int _cursorIndexOfFromUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserStatus");
          final int _cursorIndexOfFromGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromGroupId");
          final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
          final int _cursorIndexOfToFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "toFirst");
          final int _cursorIndexOfToLast = CursorUtil.getColumnIndexOrThrow(_cursor, "toLast");
          final int _cursorIndexOfToAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toAvatarUrl");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfIsForSenior = CursorUtil.getColumnIndexOrThrow(_cursor, "isForSenior");
          final int _cursorIndexOfShowInFullscreen = CursorUtil.getColumnIndexOrThrow(_cursor, "showInFullscreen");
          final int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "isShown");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final List<NotificationModel> _result = new ArrayList<NotificationModel>(_cursor.getCount());
          // Each matching row becomes its own new model with all 25 fields set, text through a
          // NULL test and flags through != 0.
          while(_cursor.moveToNext()) {
            final NotificationModel _item_1;
            _item_1 = new NotificationModel();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item_1.setType(_tmpType);
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            _item_1.setRequestId(_tmpRequestId);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _item_1.setMessage(_tmpMessage);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item_1.setTitle(_tmpTitle);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item_1.setImageUrl(_tmpImageUrl);
            final String _tmpFromAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfFromAvatarUrl)) {
              _tmpFromAvatarUrl = null;
            } else {
              _tmpFromAvatarUrl = _cursor.getString(_cursorIndexOfFromAvatarUrl);
            }
            _item_1.setFromAvatarUrl(_tmpFromAvatarUrl);
            final String _tmpFromFirstName;
            if (_cursor.isNull(_cursorIndexOfFromFirstName)) {
              _tmpFromFirstName = null;
            } else {
              _tmpFromFirstName = _cursor.getString(_cursorIndexOfFromFirstName);
            }
            _item_1.setFromFirstName(_tmpFromFirstName);
            final String _tmpFromLast;
            if (_cursor.isNull(_cursorIndexOfFromLast)) {
              _tmpFromLast = null;
            } else {
              _tmpFromLast = _cursor.getString(_cursorIndexOfFromLast);
            }
            _item_1.setFromLast(_tmpFromLast);
            final String _tmpFromId;
            if (_cursor.isNull(_cursorIndexOfFromId)) {
              _tmpFromId = null;
            } else {
              _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
            }
            _item_1.setFromId(_tmpFromId);
            final String _tmpFromUserStatus;
            if (_cursor.isNull(_cursorIndexOfFromUserStatus)) {
              _tmpFromUserStatus = null;
            } else {
              _tmpFromUserStatus = _cursor.getString(_cursorIndexOfFromUserStatus);
            }
            _item_1.setFromUserStatus(_tmpFromUserStatus);
            final String _tmpFromGroupId;
            if (_cursor.isNull(_cursorIndexOfFromGroupId)) {
              _tmpFromGroupId = null;
            } else {
              _tmpFromGroupId = _cursor.getString(_cursorIndexOfFromGroupId);
            }
            _item_1.setFromGroupId(_tmpFromGroupId);
            final String _tmpToId;
            if (_cursor.isNull(_cursorIndexOfToId)) {
              _tmpToId = null;
            } else {
              _tmpToId = _cursor.getString(_cursorIndexOfToId);
            }
            _item_1.setToId(_tmpToId);
            final String _tmpToFirst;
            if (_cursor.isNull(_cursorIndexOfToFirst)) {
              _tmpToFirst = null;
            } else {
              _tmpToFirst = _cursor.getString(_cursorIndexOfToFirst);
            }
            _item_1.setToFirst(_tmpToFirst);
            final String _tmpToLast;
            if (_cursor.isNull(_cursorIndexOfToLast)) {
              _tmpToLast = null;
            } else {
              _tmpToLast = _cursor.getString(_cursorIndexOfToLast);
            }
            _item_1.setToLast(_tmpToLast);
            final String _tmpToAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfToAvatarUrl)) {
              _tmpToAvatarUrl = null;
            } else {
              _tmpToAvatarUrl = _cursor.getString(_cursorIndexOfToAvatarUrl);
            }
            _item_1.setToAvatarUrl(_tmpToAvatarUrl);
            final String _tmpReceiverId;
            if (_cursor.isNull(_cursorIndexOfReceiverId)) {
              _tmpReceiverId = null;
            } else {
              _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
            }
            _item_1.setReceiverId(_tmpReceiverId);
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item_1.setOwnerId(_tmpOwnerId);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item_1.setCreatedAt(_tmpCreatedAt);
            final boolean _tmpSeen;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp != 0;
            _item_1.setSeen(_tmpSeen);
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            _item_1.setLink(_tmpLink);
            final boolean _tmpIsForSenior;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsForSenior);
            _tmpIsForSenior = _tmp_1 != 0;
            _item_1.setForSenior(_tmpIsForSenior);
            final boolean _tmpShowInFullscreen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowInFullscreen);
            _tmpShowInFullscreen = _tmp_2 != 0;
            _item_1.setShowInFullscreen(_tmpShowInFullscreen);
            final boolean _tmpIsShown;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShown);
            _tmpIsShown = _tmp_3 != 0;
            _item_1.setShown(_tmpIsShown);
            final String _tmpEvent;
            if (_cursor.isNull(_cursorIndexOfEvent)) {
              _tmpEvent = null;
            } else {
              _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
            }
            _item_1.setEvent(_tmpEvent);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Held until collection because the tracker may rerun call() at any later change;
        // releasing earlier would hand a still-needed statement back to the pool.
        _statement.release();
      }
    });
  }

  /**
   * Returns the _id of each row whose type is in the array, synchronously on the calling thread,
   * in no set order. An empty array gives an empty list, and a NULL _id comes back as a null
   * element rather than being skipped.
   */
  @Override
  public List<String> getIds(final String[] types) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT _id FROM notifications WHERE type in (");
    final int _inputSize = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs at once on the calling thread, unlike the observable reads, so the returned list is a
    // snapshot that later writes won't update.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only column 0 is selected, so it is read by position; the list is presized to the row
      // count.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed in finally, since this one-shot read never
      // reruns.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages rows belonging to ownerId plus rows with no owner, newest first. The owner is bound once
   * here, so every data source this factory creates runs with the same owner; a different owner
   * needs a new factory from another call. A null ownerId matches only ownerless rows, since
   * ownerId = NULL is never true.
   */
  @Override
  public DataSource.Factory<Integer, NotificationModel> getPagedByOwner(final String ownerId) {
    final String _sql = "SELECT * FROM notifications WHERE ownerId = ?   OR ownerId IS NULL /* for notifications created earlier */   ORDER BY createdAt DESC";
    // Declared with one argument, the owner, which is bound before the factory exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return new DataSource.Factory<Integer, NotificationModel>() {
      @Override
      public DataSource<Integer, NotificationModel> create() {
        // Each create() builds a new NotificationCursorMapper from this factory, the database, the
        // one bound statement, two flags and the table name. The paging library calls create()
        // again when it needs to replace an invalidated source, and every source shares the
        // statement bound above.
        return new NotificationCursorMapper(this, __db, _statement, false, true, "notifications");
      }
    };
  }
}
