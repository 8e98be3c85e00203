/*
 * Stores and reads PendingTask rows of the pending_tasks table. Writes use statements built once
 * in the constructor: an insertion adapter for insert, and two shared delete statements that each
 * delete method acquires, runs and releases. Each read acquires a RoomSQLiteQuery, binds its
 * arguments, and wraps a Callable in LiveData from the invalidation tracker. The Callable maps
 * cursor rows to PendingTask objects by column name, and the query is released in the Callable's
 * finalize.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.PendingTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Backs pending_tasks with RoomDatabase. Writes run in a transaction and are asserted off the main
 * thread. Reads return LiveData that re-queries when the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingTaskDaoImpl implements PendingTaskDao {
  // The database every statement and query runs against; transactions and thread checks also go
  // through it.
  private final RoomDatabase db;

  // Built once and reused for every insert; it supplies the SQL and binds one PendingTask per
  // execution.
  private final EntityInsertionAdapter<PendingTask> __insertionAdapterOfPendingTask;

  // Shared statements are compiled once and handed out by acquire. Every acquire must be matched
  // by a release, which both delete methods do even when the delete throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PendingTaskDaoImpl(RoomDatabase database) {
    this.db = database;
    this.__insertionAdapterOfPendingTask = new EntityInsertionAdapter<PendingTask>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new task still holding id 0 is written
        // with NULL in place of 0 rather than as key 0. An id such as 5 is written as 5 and,
        // through OR REPLACE, overwrites any row it conflicts with.
        return "INSERT OR REPLACE INTO `pending_tasks` (`id`,`type`,`taskJson`,`createdAt`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PendingTask entity) {
        // Parameters are 1-based and follow the column list of the INSERT: 1 is id, 2 is type, 3
        // is taskJson and 4 is createdAt. The id is a primitive and is always bound.
        statement.bindLong(1, entity.getId());
        // bindString does not take null, so each nullable string is bound as SQL NULL when it is
        // absent.
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getTaskJson() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTaskJson());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(4);
        } else {
          // createdAt is a String here and is written as text.
          statement.bindString(4, entity.getCreatedAt());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pending_tasks WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pending_tasks";
        return _query;
      }
    };
  }

  // The insert commits only if it reaches setTransactionSuccessful. If the adapter throws,
  // endTransaction in the finally block rolls the insert back and the exception propagates.
  @Override
  public void insert(PendingTask task) {
    this.db.assertNotSuspendingTransaction();
    db.assertNotMainThread();
    db.beginTransaction();
    try {
      __insertionAdapterOfPendingTask.insert(task);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // The id is bound before the transaction starts. Deleting an id that has no row changes nothing
  // and raises no error.
  @Override
  public void deleteById(int id) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    db.assertNotMainThread();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Free the shared statement for the next caller
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Same effect as a finally block. On failure, the catch ends the transaction and releases the
  // statement before rethrowing; on success, both happen after the try.
  @Override
  public void deleteAll() {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.assertNotMainThread();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } catch (Throwable e) {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
      throw e;
    }
    db.endTransaction();
    // Free the shared statement for the next caller
    __preparedStmtOfDeleteAll.release(_stmt);
  }

  // The query takes no arguments. The LiveData re-runs the Callable when pending_tasks changes,
  // reusing the same query object each time, and the false argument means the read is not wrapped
  // in a transaction.
  @Override
  public LiveData<List<PendingTask>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pending_tasks", 0);
    return this.db.getInvalidationTracker().createLiveData(new String[] {"pending_tasks"}, false, new Callable<List<PendingTask>>() {
      @Override
      public List<PendingTask> call() throws Exception {
        // DBUtil.query is called with false and null, so the query runs without copying the cursor
        // and without a cancellation signal. The finally block closes the cursor on every path.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfTaskJson = CursorUtil.getColumnIndex(_cursor, "taskJson");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
          // The list is pre-sized to the row count. Rows come back in whatever order SQLite
          // returns them, since this query has no ORDER BY.
          final List<PendingTask> _result = new ArrayList<PendingTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PendingTask _item;
            _item = new PendingTask();
            final int _tmpId;
            // id is read as an int with no null check, matching the primitive id that insert
            // always binds.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpTaskJson;
            if (_cursor.isNull(_cursorIndexOfTaskJson)) {
              _tmpTaskJson = null;
            } else {
              _tmpTaskJson = _cursor.getString(_cursorIndexOfTaskJson);
            }
            _item.setTaskJson(_tmpTaskJson);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query back to Room's pool once the Callable is garbage collected, so the
      // query stays usable for every re-run until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PendingTask>> getByType(String type) {
    // Returns rows of the given type, newest first as SQLite orders the stored createdAt values. A
    // null type is bound as NULL, and because type = NULL is never true in SQL, getByType(null)
    // yields an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pending_tasks WHERE type = ? ORDER BY createdAt DESC", 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return this.db.getInvalidationTracker().createLiveData(new String[] {"pending_tasks"}, false, new Callable<List<PendingTask>>() {
      @Override
      public List<PendingTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfTaskJson = CursorUtil.getColumnIndex(_cursor, "taskJson");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
          final List<PendingTask> _result = new ArrayList<PendingTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PendingTask _item;
            _item = new PendingTask();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpTaskJson;
            if (_cursor.isNull(_cursorIndexOfTaskJson)) {
              _tmpTaskJson = null;
            } else {
              _tmpTaskJson = _cursor.getString(_cursorIndexOfTaskJson);
            }
            _item.setTaskJson(_tmpTaskJson);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<PendingTask> getByTaskJson(String taskJson) {
    // Matches on the full JSON text with exact equality, so the same task serialized with
    // different spacing or key order will not match. A null taskJson matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pending_tasks WHERE taskJson = ?", 1);
    int _argIndex = 1;
    if (taskJson == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskJson);
    }
    return this.db.getInvalidationTracker().createLiveData(new String[] {"pending_tasks"}, false, new Callable<PendingTask>() {
      @Override
      public PendingTask call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfTaskJson = CursorUtil.getColumnIndex(_cursor, "taskJson");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
          final PendingTask _result;
          // Only the first matching row is used. With no match the LiveData receives null, so
          // observers must handle a null task.
          if (_cursor.moveToFirst()) {
            _result = new PendingTask();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final String _tmpTaskJson;
            if (_cursor.isNull(_cursorIndexOfTaskJson)) {
              _tmpTaskJson = null;
            } else {
              _tmpTaskJson = _cursor.getString(_cursorIndexOfTaskJson);
            }
            _result.setTaskJson(_tmpTaskJson);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _result.setCreatedAt(_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
