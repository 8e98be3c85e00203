/*
 * Stores Reminder objects in the reminders table of a Room database and reads them back, including
 * one query that joins the medications table. Writes use three pieces built once in the
 * constructor: an insert adapter that binds fourteen columns in a fixed order, and two reusable
 * DELETE statements. Each write runs in its own transaction, and replaceAll wraps a delete-all and
 * a bulk insert in one outer transaction so that both commit or neither does. Reads either run on
 * the caller's thread and return a list or a single row, or return LiveData whose callable reruns
 * the same bound query each time the invalidation tracker sees a watched table change. Every read
 * maps columns by name, builds a ReminderTime from two columns, and turns stored strings into Date
 * through ChatItemConverters.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.MedicationReminder;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.ReminderTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks2.n_2;
import androidx.room.util.CursorUtil;
import q1.f_2;
import app.converters.ChatItemConverters;

/**
 * Implements the abstract ReminderDao against one RoomDatabase. All four fields are final and are
 * set only in the constructor, so every method shares the same database handle, insert adapter and
 * pair of delete statements.
 */
public final class ReminderDaoImpl extends ReminderDao {
  /**
   * The single database every statement, transaction, thread assertion and invalidation tracker in
   * this class goes through. The insert adapter and both shared statements receive this same
   * handle in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter used by insert and insertAll. Its SQL text and bind step come from the
   * anonymous subclass built in the constructor, so changing the column list means changing both
   * b() and d() together.
   */
  public final n_2<Reminder> __insertAdapterOfReminder;

  /**
   * Shared statement for deleteAll. It is acquired before each run and released afterwards, which
   * lets the compiled DELETE be reused instead of prepared again on every call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement for deleteByOwner. Its SQL tests only the id column, and the single
   * placeholder is rebound on every call before the statement runs.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByIdAndTime;

  /**
   * Only builds the adapter and the two statements. Nothing here touches the database, because the
   * SQL is compiled later when a method acquires or uses these objects.
   */
  public ReminderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReminder = new n_2<Reminder>(__db) {
      @Override
      public String b() {
        // INSERT OR REPLACE means that a row which clashes with an existing unique or primary key
        // replaces the old row instead of raising an error, so writing the same reminder twice
        // leaves the later values. The fourteen placeholders are filled by d() in exactly this
        // column order, and reminder_hour and reminder_minutes hold the embedded time.
        return "INSERT OR REPLACE INTO `reminders` (`id`,`userId`,`name`,`repetition`,`done`,`date`,`originalDate`,`unparsedDate`,`appId`,`startDate`,`finishDate`,`finishedAt`,`reminder_hour`,`reminder_minutes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the fourteen placeholders from one Reminder. Placeholder numbers start at 1 and must
      // follow the column list in b(): id is 1, userId is 2, and so on up to minutes at 14.
      @Override
      public void d(f_2 statement, Reminder entity) {
        // Each nullable string field is tested first and bound as SQL NULL when it is null. The
        // same check-then-bind pattern repeats for userId, name, repetition, unparsedDate and
        // appId.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getRepetition() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRepetition());
        }
        final int _tmp;
        // The boolean is stored as the integer 1 for true and 0 for false. The read paths treat
        // any non-zero value as true, and several queries select unfinished reminders with done =
        // 0.
        _tmp = entity.isDone() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // date and originalDate are stored as integers. The range queries below compare date
        // numerically against the long bounds they receive.
        statement.bindLong(6, entity.getDate());
        statement.bindLong(7, entity.getOriginalDate());
        if (entity.getUnparsedDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUnparsedDate());
        }
        if (entity.getAppId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAppId());
        }
        // Date fields are turned into strings by ChatItemConverters.fromDate before binding. A
        // null from the converter is bound as NULL, and every reader reverses the step with toDate
        // on the same column.
        final String _tmp_1 = ChatItemConverters.fromDate(entity.getStartDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        final String _tmp_2 = ChatItemConverters.fromDate(entity.getFinishDate());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        // finishedAt follows the same converter path as startDate and finishDate and lands in
        // placeholder 12, just before the two time columns.
        final String _tmp_3 = ChatItemConverters.fromDate(entity.getFinishedAt());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        // The embedded time fills two columns, 13 for hour and 14 for minutes. A null ReminderTime
        // writes NULL to both, which is exactly the case in which the readers map the time back to
        // null.
        final ReminderTime _tmpTime = entity.getTime();
        if (_tmpTime != null) {
          statement.bindLong(13, _tmpTime.getHour());
          statement.bindLong(14, _tmpTime.getMinutes());
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
        }
      }
    };
    // Statement with no WHERE clause, so one run empties the whole reminders table. deleteAll uses
    // it alone, and replaceAll uses it as its first step.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM reminders";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByIdAndTime = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Matches only the id column, so every row whose id equals the bound value is removed,
        // whatever its date or userId.
        final String _query = "DELETE FROM reminders WHERE id = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * Empties the table inside its own transaction. When called from replaceAll, this transaction
   * nests inside the outer one and takes effect only when the outer one commits.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block.
    // This pairing returns the shared statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // begin transaction
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marking the transaction successful before endTransaction is what commits the delete. If
      // executeUpdateDelete throws, this line is skipped and endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement goes back to the shared slot once the
      // transaction around it is closed.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Swaps the whole table contents for the given list as one unit. Afterwards the table holds
   * exactly these reminders, and an empty list leaves the table empty.
   */
  @Override
  public void replaceAll(final List<Reminder> reminders) {
    // begin transaction
    __db.assertNotMainThread();
    // The outer transaction opens first, so the inner transactions begun by deleteAll and
    // insertAll nest inside it instead of committing on their own.
    __db.beginTransaction();
    try {
      // The order matters: deleting first and inserting second keeps the new rows. Reversing the
      // two calls would insert the list and then wipe it out along with everything else.
      deleteAll();
      insertAll(reminders);
      // Nothing reaches the database until this mark and the endTransaction below. If insertAll
      // throws, the earlier delete is rolled back with it and the old rows survive.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every reminder whose id column equals the argument, using the shared id-keyed
   * statement inside a transaction of its own.
   */
  @Override
  public void deleteByOwner(final String id) {
    __db.assertNotSuspendingTransaction();
    // Unlike deleteAll, the argument is bound before the transaction begins. Binding this early is
    // fine because the statement stays held by this call until the release in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdAndTime.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL. Since id = NULL is never true in SQL, such a call deletes
    // nothing and raises no error.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // begin transaction
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is ignored, so callers cannot tell whether anything
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement in finally means that a failed delete still frees it for the next
      // deleteByOwner call, which binds its own value.
      __preparedStmtOfDeleteByIdAndTime.release(_stmt);
    }
  }

  /**
   * Reads every reminder at once on the calling thread. There is no main-thread assertion here,
   * only the suspending-transaction check below.
   */
  @Override
  public List<Reminder> getAll() {
    final String _sql = "SELECT * FROM reminders;";
    // Zero placeholders, so nothing is bound. The query object comes from a pool and goes back to
    // it through release() in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws when the current thread has a suspending transaction open that this plain call could
    // not join.
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the results into memory first, and null passes no
    // cancellation signal, so the query always runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on column order. A missing column makes getColumnIndexOrThrow throw instead of
      // silently reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
      final int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
      // The embedded time uses the prefixed names reminder_hour and reminder_minutes, matching
      // columns 13 and 14 of the insert SQL.
      final int _cursorIndexOfTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
      final int _cursorIndexOfTimeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
      // Sized from the row count so that the list never has to grow. An empty table yields an
      // empty list, never null.
      final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
      // Visits each row once in cursor order. Since the SQL has no ORDER BY, that order is
      // whatever SQLite returns.
      while (_cursor.moveToNext()) {
        final Reminder _item;
        final ReminderTime _tmpTime;
        // The time is null only when both columns are NULL. If just one is NULL, Cursor.getInt
        // reads it as 0, so an hour of 9 with NULL minutes becomes 9:00.
        if (_cursor.isNull(_cursorIndexOfTimeHour) && _cursor.isNull(_cursorIndexOfTimeMinutes)) {
          _tmpTime = null;
        } else {
          _tmpTime = new ReminderTime();
          _tmpTime.setHour(_cursor.getInt(_cursorIndexOfTimeHour));
          _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfTimeMinutes));
        }
        // A fresh Reminder is built per row and filled through its setters, so no object is shared
        // between list entries.
        _item = new Reminder();
        final String _tmpId;
        // Each text column is checked with isNull before getString, so a NULL arrives at the
        // setter as null rather than as text.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpRepetition;
        if (_cursor.isNull(_cursorIndexOfRepetition)) {
          _tmpRepetition = null;
        } else {
          _tmpRepetition = _cursor.getString(_cursorIndexOfRepetition);
        }
        _item.setRepetition(_tmpRepetition);
        final boolean _tmpDone;
        final int _tmp;
        // done has no isNull check. A NULL there reads as 0 and therefore maps to false.
        _tmp = _cursor.getInt(_cursorIndexOfDone);
        _tmpDone = _tmp != 0;
        _item.setDone(_tmpDone);
        final Long _tmpDate;
        // date and originalDate are read into boxed Longs, so a NULL column stays null instead of
        // turning into 0.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final Long _tmpOriginalDate;
        if (_cursor.isNull(_cursorIndexOfOriginalDate)) {
          _tmpOriginalDate = null;
        } else {
          _tmpOriginalDate = _cursor.getLong(_cursorIndexOfOriginalDate);
        }
        _item.setOriginalDate(_tmpOriginalDate);
        final String _tmpUnparsedDate;
        if (_cursor.isNull(_cursorIndexOfUnparsedDate)) {
          _tmpUnparsedDate = null;
        } else {
          _tmpUnparsedDate = _cursor.getString(_cursorIndexOfUnparsedDate);
        }
        _item.setUnparsedDate(_tmpUnparsedDate);
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        _item.setAppId(_tmpAppId);
        // The three Date fields are stored as text. Each one is read as a nullable String first
        // and then converted.
        final Date _tmpStartDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
        }
        // ChatItemConverters.toDate is the reverse of the fromDate call in the insert binding.
        // When the column is NULL, it receives null.
        _tmpStartDate = ChatItemConverters.toDate(_tmp_1);
        _item.setStartDate(_tmpStartDate);
        final Date _tmpFinishDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFinishDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFinishDate);
        }
        _tmpFinishDate = ChatItemConverters.toDate(_tmp_2);
        _item.setFinishDate(_tmpFinishDate);
        final Date _tmpFinishedAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
        }
        _tmpFinishedAt = ChatItemConverters.toDate(_tmp_3);
        _item.setFinishedAt(_tmpFinishedAt);
        // The time is attached last, after every other column of the current row has been read.
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      // The list is returned from inside the try block, and the finally below still runs before
      // the caller receives it.
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally also covers an exception thrown
      // during mapping.
      _cursor.close();
      // Once released, the pooled query may be handed to another caller, so this method must not
      // touch _statement afterwards.
      _statement.release();
    }
  }

  /**
   * Runs the id-filtered query on the calling thread and returns every matching row as a list.
   */
  @Override
  public List<Reminder> getRemindersByOwner(final String id) {
    // The filter is on the id column, not userId. The result is therefore the rows carrying this
    // id, and it is empty when none do.
    final String _sql = "SELECT * FROM reminders WHERE id = ?";
    // The 1 passed to acquire is the placeholder count. It must match the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, which matches no row and gives an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The check runs after binding and just before the query executes. From here on the method
    // mirrors getAll: name lookups, mapping each row, then cleanup in finally.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
      final int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
      final int _cursorIndexOfTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
      final int _cursorIndexOfTimeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
      // As in getAll, no match produces an empty list rather than null.
      final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Reminder _item;
        final ReminderTime _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTimeHour) && _cursor.isNull(_cursorIndexOfTimeMinutes)) {
          _tmpTime = null;
        } else {
          _tmpTime = new ReminderTime();
          _tmpTime.setHour(_cursor.getInt(_cursorIndexOfTimeHour));
          _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfTimeMinutes));
        }
        _item = new Reminder();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpRepetition;
        if (_cursor.isNull(_cursorIndexOfRepetition)) {
          _tmpRepetition = null;
        } else {
          _tmpRepetition = _cursor.getString(_cursorIndexOfRepetition);
        }
        _item.setRepetition(_tmpRepetition);
        final boolean _tmpDone;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDone);
        _tmpDone = _tmp != 0;
        _item.setDone(_tmpDone);
        final Long _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final Long _tmpOriginalDate;
        if (_cursor.isNull(_cursorIndexOfOriginalDate)) {
          _tmpOriginalDate = null;
        } else {
          _tmpOriginalDate = _cursor.getLong(_cursorIndexOfOriginalDate);
        }
        _item.setOriginalDate(_tmpOriginalDate);
        final String _tmpUnparsedDate;
        if (_cursor.isNull(_cursorIndexOfUnparsedDate)) {
          _tmpUnparsedDate = null;
        } else {
          _tmpUnparsedDate = _cursor.getString(_cursorIndexOfUnparsedDate);
        }
        _item.setUnparsedDate(_tmpUnparsedDate);
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        _item.setAppId(_tmpAppId);
        final Date _tmpStartDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
        }
        _tmpStartDate = ChatItemConverters.toDate(_tmp_1);
        _item.setStartDate(_tmpStartDate);
        final Date _tmpFinishDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFinishDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFinishDate);
        }
        _tmpFinishDate = ChatItemConverters.toDate(_tmp_2);
        _item.setFinishDate(_tmpFinishDate);
        final Date _tmpFinishedAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
        }
        _tmpFinishedAt = ChatItemConverters.toDate(_tmp_3);
        _item.setFinishedAt(_tmpFinishedAt);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData that holds the reminders with this id and refreshes them whenever the
   * reminders table changes.
   */
  @Override
  public LiveData<List<Reminder>> getLiveRemindersByOwner(final String id) {
    // The argument is bound once, here. The same statement is then reused on every rerun, so later
    // values always filter on this same id.
    final String _sql = "SELECT * FROM reminders WHERE id = ?";
    // This query object stays acquired for as long as the LiveData's callable lives, not just for
    // a single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null id the bound NULL matches nothing, so every emission is an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The tracker watches only reminders. Any write to that table, even to rows that do not match,
    // reruns the callable and posts a fresh list. false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reminders"}, false, new Callable<List<Reminder>>() {
      @Override
      public List<Reminder> call() throws Exception {
        // There are no thread assertions inside the callable, because Room runs it on its own
        // query executor rather than on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
          final int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
          final int _cursorIndexOfTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
          final int _cursorIndexOfTimeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
          // Each rerun builds a brand-new list, so observers never see an earlier emission change
          // after the fact.
          final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reminder _item;
            final ReminderTime _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTimeHour) && _cursor.isNull(_cursorIndexOfTimeMinutes)) {
              _tmpTime = null;
            } else {
              _tmpTime = new ReminderTime();
              _tmpTime.setHour(_cursor.getInt(_cursorIndexOfTimeHour));
              _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfTimeMinutes));
            }
            _item = new Reminder();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpRepetition;
            if (_cursor.isNull(_cursorIndexOfRepetition)) {
              _tmpRepetition = null;
            } else {
              _tmpRepetition = _cursor.getString(_cursorIndexOfRepetition);
            }
            _item.setRepetition(_tmpRepetition);
            final boolean _tmpDone;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDone);
            _tmpDone = _tmp != 0;
            _item.setDone(_tmpDone);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final Long _tmpOriginalDate;
            if (_cursor.isNull(_cursorIndexOfOriginalDate)) {
              _tmpOriginalDate = null;
            } else {
              _tmpOriginalDate = _cursor.getLong(_cursorIndexOfOriginalDate);
            }
            _item.setOriginalDate(_tmpOriginalDate);
            final String _tmpUnparsedDate;
            if (_cursor.isNull(_cursorIndexOfUnparsedDate)) {
              _tmpUnparsedDate = null;
            } else {
              _tmpUnparsedDate = _cursor.getString(_cursorIndexOfUnparsedDate);
            }
            _item.setUnparsedDate(_tmpUnparsedDate);
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            _item.setAppId(_tmpAppId);
            final Date _tmpStartDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
            }
            _tmpStartDate = ChatItemConverters.toDate(_tmp_1);
            _item.setStartDate(_tmpStartDate);
            final Date _tmpFinishDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFinishDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFinishDate);
            }
            _tmpFinishDate = ChatItemConverters.toDate(_tmp_2);
            _item.setFinishDate(_tmpFinishDate);
            final Date _tmpFinishedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = ChatItemConverters.toDate(_tmp_3);
            _item.setFinishedAt(_tmpFinishedAt);
            _item.setTime(_tmpTime);
            _result.add(_item);
          }
          // The returned list becomes the LiveData's next value.
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement stays acquired because the next
          // invalidation runs it again.
          _cursor.close();
        }
      }

      // Cleanup for the query held by this callable, tied to the callable's own lifetime.
      @Override
      public void finalize() {
        // Release waits until the garbage collector finalizes the callable, because the LiveData
        // may rerun the query any number of times before that.
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData of one user's unfinished reminders, refreshed on each change to the reminders
   * table.
   */
  @Override
  public LiveData<List<Reminder>> getLiveRemindersByRecipient(final String userId) {
    // Filters on userId and keeps only rows with done = 0. Marking a reminder done therefore drops
    // it from the next emitted list, and a NULL done value never matches.
    final String _sql = "SELECT * FROM reminders WHERE userId = ? AND done = 0";
    // One placeholder, for userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, so the LiveData then always emits an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Any write to reminders reruns this query, including writes to other users' rows, and each
    // rerun posts a new list even when nothing in this user's result changed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reminders"}, false, new Callable<List<Reminder>>() {
      @Override
      public List<Reminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
          final int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
          final int _cursorIndexOfTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
          final int _cursorIndexOfTimeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
          // Each rerun starts a new list, sized from that run's row count.
          final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reminder _item;
            final ReminderTime _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTimeHour) && _cursor.isNull(_cursorIndexOfTimeMinutes)) {
              _tmpTime = null;
            } else {
              _tmpTime = new ReminderTime();
              _tmpTime.setHour(_cursor.getInt(_cursorIndexOfTimeHour));
              _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfTimeMinutes));
            }
            _item = new Reminder();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpRepetition;
            if (_cursor.isNull(_cursorIndexOfRepetition)) {
              _tmpRepetition = null;
            } else {
              _tmpRepetition = _cursor.getString(_cursorIndexOfRepetition);
            }
            _item.setRepetition(_tmpRepetition);
            final boolean _tmpDone;
            final int _tmp;
            // Every row that passes the filter has done = 0, so this read always gives false here.
            // The mapping is still shared with the other queries.
            _tmp = _cursor.getInt(_cursorIndexOfDone);
            _tmpDone = _tmp != 0;
            _item.setDone(_tmpDone);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final Long _tmpOriginalDate;
            if (_cursor.isNull(_cursorIndexOfOriginalDate)) {
              _tmpOriginalDate = null;
            } else {
              _tmpOriginalDate = _cursor.getLong(_cursorIndexOfOriginalDate);
            }
            _item.setOriginalDate(_tmpOriginalDate);
            final String _tmpUnparsedDate;
            if (_cursor.isNull(_cursorIndexOfUnparsedDate)) {
              _tmpUnparsedDate = null;
            } else {
              _tmpUnparsedDate = _cursor.getString(_cursorIndexOfUnparsedDate);
            }
            _item.setUnparsedDate(_tmpUnparsedDate);
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            _item.setAppId(_tmpAppId);
            final Date _tmpStartDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
            }
            _tmpStartDate = ChatItemConverters.toDate(_tmp_1);
            _item.setStartDate(_tmpStartDate);
            final Date _tmpFinishDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFinishDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFinishDate);
            }
            _tmpFinishDate = ChatItemConverters.toDate(_tmp_2);
            _item.setFinishDate(_tmpFinishDate);
            final Date _tmpFinishedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = ChatItemConverters.toDate(_tmp_3);
            _item.setFinishedAt(_tmpFinishedAt);
            _item.setTime(_tmpTime);
            _result.add(_item);
          }
          // Returns this run's rows to the tracker, which posts them to observers.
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
   * Returns LiveData of the whole table, refreshed after every write to reminders.
   */
  @Override
  public LiveData<List<Reminder>> getLiveReminders() {
    // This is the same SQL as getAll, but deferred. Nothing runs until the LiveData is observed,
    // and after that it reruns on each change.
    final String _sql = "SELECT * FROM reminders;";
    // With zero placeholders nothing is bound, yet the query is still held until finalize releases
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Every emission is a complete copy of the table, so its cost grows with the row count on each
    // invalidation.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reminders"}, false, new Callable<List<Reminder>>() {
      @Override
      public List<Reminder> call() throws Exception {
        // A new cursor is opened on each run and closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
          final int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
          final int _cursorIndexOfTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
          final int _cursorIndexOfTimeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
          // An empty table emits an empty list, not null.
          final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reminder _item;
            final ReminderTime _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTimeHour) && _cursor.isNull(_cursorIndexOfTimeMinutes)) {
              _tmpTime = null;
            } else {
              _tmpTime = new ReminderTime();
              _tmpTime.setHour(_cursor.getInt(_cursorIndexOfTimeHour));
              _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfTimeMinutes));
            }
            _item = new Reminder();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpRepetition;
            if (_cursor.isNull(_cursorIndexOfRepetition)) {
              _tmpRepetition = null;
            } else {
              _tmpRepetition = _cursor.getString(_cursorIndexOfRepetition);
            }
            _item.setRepetition(_tmpRepetition);
            final boolean _tmpDone;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDone);
            _tmpDone = _tmp != 0;
            _item.setDone(_tmpDone);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final Long _tmpOriginalDate;
            if (_cursor.isNull(_cursorIndexOfOriginalDate)) {
              _tmpOriginalDate = null;
            } else {
              _tmpOriginalDate = _cursor.getLong(_cursorIndexOfOriginalDate);
            }
            _item.setOriginalDate(_tmpOriginalDate);
            final String _tmpUnparsedDate;
            if (_cursor.isNull(_cursorIndexOfUnparsedDate)) {
              _tmpUnparsedDate = null;
            } else {
              _tmpUnparsedDate = _cursor.getString(_cursorIndexOfUnparsedDate);
            }
            _item.setUnparsedDate(_tmpUnparsedDate);
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            _item.setAppId(_tmpAppId);
            final Date _tmpStartDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
            }
            _tmpStartDate = ChatItemConverters.toDate(_tmp_1);
            _item.setStartDate(_tmpStartDate);
            final Date _tmpFinishDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFinishDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFinishDate);
            }
            _tmpFinishDate = ChatItemConverters.toDate(_tmp_2);
            _item.setFinishDate(_tmpFinishDate);
            final Date _tmpFinishedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = ChatItemConverters.toDate(_tmp_3);
            _item.setFinishedAt(_tmpFinishedAt);
            _item.setTime(_tmpTime);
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
   * Returns LiveData of one user's reminders for an app, limited to reminders after a cutoff or
   * unfinished ones before it, oldest date first.
   */
  @Override
  public LiveData<List<Reminder>> getLiveRemindersInRange(final String appId, final String userId,
      final long date) {
    // With date 1000: a row at 1500 that is done is kept, a row at 500 that is not done is kept, a
    // row at 500 that is done is dropped, and a row exactly at 1000 fails both strict comparisons
    // and is dropped. Rows with a NULL appId match any appId argument.
    final String _sql = "SELECT * FROM reminders WHERE userId = ?    AND (appId = ? OR appId IS NULL)   AND  (date > ? OR (done = 0 AND date < ?)) ORDER BY date ASC";
    // Four placeholders. The binding order is userId, appId, date, date, which differs from the
    // parameter order appId, userId, date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // A null appId binds NULL, so appId = ? never holds and only rows whose appId IS NULL pass
    // that condition.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 3;
    // The same cutoff fills both date placeholders, once for the test against later dates and once
    // for the test against earlier dates.
    _statement.bindLong(_argIndex, date);
    _argIndex = 4;
    _statement.bindLong(_argIndex, date);
    // The callable reruns on any write to reminders. The bound cutoff stays fixed, so rows drift
    // into or out of the window only when the stored data changes, never when time passes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reminders"}, false, new Callable<List<Reminder>>() {
      @Override
      public List<Reminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
          final int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
          final int _cursorIndexOfTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
          final int _cursorIndexOfTimeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
          // Sized from the row count of this run only. Each rerun allocates again.
          final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reminder _item;
            final ReminderTime _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTimeHour) && _cursor.isNull(_cursorIndexOfTimeMinutes)) {
              _tmpTime = null;
            } else {
              _tmpTime = new ReminderTime();
              _tmpTime.setHour(_cursor.getInt(_cursorIndexOfTimeHour));
              _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfTimeMinutes));
            }
            _item = new Reminder();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpRepetition;
            if (_cursor.isNull(_cursorIndexOfRepetition)) {
              _tmpRepetition = null;
            } else {
              _tmpRepetition = _cursor.getString(_cursorIndexOfRepetition);
            }
            _item.setRepetition(_tmpRepetition);
            final boolean _tmpDone;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDone);
            _tmpDone = _tmp != 0;
            _item.setDone(_tmpDone);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final Long _tmpOriginalDate;
            if (_cursor.isNull(_cursorIndexOfOriginalDate)) {
              _tmpOriginalDate = null;
            } else {
              _tmpOriginalDate = _cursor.getLong(_cursorIndexOfOriginalDate);
            }
            _item.setOriginalDate(_tmpOriginalDate);
            final String _tmpUnparsedDate;
            if (_cursor.isNull(_cursorIndexOfUnparsedDate)) {
              _tmpUnparsedDate = null;
            } else {
              _tmpUnparsedDate = _cursor.getString(_cursorIndexOfUnparsedDate);
            }
            _item.setUnparsedDate(_tmpUnparsedDate);
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            _item.setAppId(_tmpAppId);
            final Date _tmpStartDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
            }
            _tmpStartDate = ChatItemConverters.toDate(_tmp_1);
            _item.setStartDate(_tmpStartDate);
            final Date _tmpFinishDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFinishDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFinishDate);
            }
            _tmpFinishDate = ChatItemConverters.toDate(_tmp_2);
            _item.setFinishDate(_tmpFinishDate);
            final Date _tmpFinishedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = ChatItemConverters.toDate(_tmp_3);
            _item.setFinishedAt(_tmpFinishedAt);
            _item.setTime(_tmpTime);
            // Rows are added in cursor order, so the ascending date order from the SQL reaches
            // observers unchanged.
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
   * Returns LiveData of reminder and medication pairs for one user, limited to a strict date
   * window and refreshed when either table changes.
   */
  @Override
  public LiveData<List<MedicationReminder>> getLiveMedicationReminders(final String owner,
      final long startTime, final long endTime) {
    // The inner join on medication.reminderID = reminder.id drops reminders without a medication
    // and medications without a matching reminder, while a reminder with two medications appears
    // twice. Every column gets a reminder_ or medication_ prefix so the tables' shared names do
    // not clash, finishDate comes from medication.finishAt, and the two time columns are not
    // selected.
    final String _sql = "SELECT reminder.id AS reminder_id,     reminder.userId AS reminder_userId,     reminder.name AS reminder_name,     reminder.repetition AS reminder_repetition,     reminder.done AS reminder_done,     reminder.date AS reminder_date,     reminder.originalDate AS reminder_originalDate,     reminder.unparsedDate AS reminder_unparsedDate,     reminder.startDate AS reminder_startDate,     reminder.appId AS reminder_appId,     reminder.finishedAt AS reminder_finishedAt,     medication.id AS medication_id,     medication.reminderID AS medication_reminderID,     medication.name AS medication_name,     medication.ownerID AS medication_ownerID,     medication.form AS medication_form,     medication.dose AS medication_dose,     medication.reminderType AS medication_reminderType,     medication.reminderFrequency AS medication_reminderFrequency,     medication.createdBy AS medication_createdBy,     medication.createdAt AS medication_createdAt,     medication.startAt AS medication_startAt,     medication.finishAt AS medication_finishAt,     medication.finishAt AS reminder_finishDate FROM medications medication JOIN reminders reminder ON medication.reminderID = reminder.id WHERE userId = ?    AND date > ?    AND date < ? ORDER BY date";
    // Three placeholders: the owner for userId, then the lower and upper date bounds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    _argIndex = 2;
    // Both bounds are strict. With startTime 100 and endTime 200, dates 101 through 199 pass,
    // while 100 and 200 do not.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    // endTime fills the last placeholder, the upper bound of the window.
    _statement.bindLong(_argIndex, endTime);
    // Both tables are watched, so a write to either medications or reminders reruns the join and
    // posts a new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"medications","reminders"}, false, new Callable<List<MedicationReminder>>() {
      @Override
      public List<MedicationReminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Lookups use the aliased names. Renaming an alias in the SQL means renaming it here
          // too, or getColumnIndexOrThrow throws on the first run.
          final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_id");
          final int _cursorIndexOfReminderUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_userId");
          final int _cursorIndexOfReminderName = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_name");
          final int _cursorIndexOfReminderRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_repetition");
          final int _cursorIndexOfReminderDone = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_done");
          final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_date");
          final int _cursorIndexOfReminderOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_originalDate");
          final int _cursorIndexOfReminderUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_unparsedDate");
          final int _cursorIndexOfReminderStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_startDate");
          final int _cursorIndexOfReminderAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_appId");
          final int _cursorIndexOfReminderFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_finishedAt");
          final int _cursorIndexOfMedicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "medication_id");
          final int _cursorIndexOfMedicationReminderID = CursorUtil.getColumnIndexOrThrow(_cursor, "medication_reminderID");
          final int _cursorIndexOfMedicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "medication_name");
          final int _cursorIndexOfMedicationOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "medication_ownerID");
          final int _cursorIndexOfMedicationForm = CursorUtil.getColumnIndexOrThrow(_cursor, "medication_form");
          final int _cursorIndexOfMedicationDose = CursorUtil.getColumnIndexOrThrow(_cursor, "medication_dose");
          final int _cursorIndexOfMedicationReminderType = CursorUtil.getColumnIndexOrThrow(_cursor, "medication_reminderType");
          final int _cursorIndexOfMedicationReminderFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "medication_reminderFrequency");
          final int _cursorIndexOfMedicationCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "medication_createdBy");
          final int _cursorIndexOfMedicationCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "medication_createdAt");
          final int _cursorIndexOfMedicationStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "medication_startAt");
          final int _cursorIndexOfMedicationFinishAt = CursorUtil.getColumnIndexOrThrow(_cursor, "medication_finishAt");
          // reminder_finishDate is the alias of medication.finishAt, even though it belongs to the
          // reminder half.
          final int _cursorIndexOfReminderFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_finishDate");
          // One entry per joined row, so a reminder tied to several medications yields several
          // entries.
          final List<MedicationReminder> _result = new ArrayList<MedicationReminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reminder _tmpReminder;
            // The Reminder half is null only when all twelve of its aliased columns are NULL. A
            // single non-NULL column builds a Reminder, and each remaining field becomes null, 0
            // or false as its type allows.
            if (_cursor.isNull(_cursorIndexOfReminderId) && _cursor.isNull(_cursorIndexOfReminderUserId) && _cursor.isNull(_cursorIndexOfReminderName) && _cursor.isNull(_cursorIndexOfReminderRepetition) && _cursor.isNull(_cursorIndexOfReminderDone) && _cursor.isNull(_cursorIndexOfReminderDate) && _cursor.isNull(_cursorIndexOfReminderOriginalDate) && _cursor.isNull(_cursorIndexOfReminderUnparsedDate) && _cursor.isNull(_cursorIndexOfReminderStartDate) && _cursor.isNull(_cursorIndexOfReminderAppId) && _cursor.isNull(_cursorIndexOfReminderFinishedAt) && _cursor.isNull(_cursorIndexOfReminderFinishDate)) {
              _tmpReminder = null;
            } else {
              // The fields are set in the same order as the aliases in the SELECT, with startDate
              // before appId, which differs from the table-wide readers.
              _tmpReminder = new Reminder();
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfReminderId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfReminderId);
              }
              _tmpReminder.setId(_tmpId);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfReminderUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfReminderUserId);
              }
              _tmpReminder.setUserId(_tmpUserId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfReminderName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfReminderName);
              }
              _tmpReminder.setName(_tmpName);
              final String _tmpRepetition;
              if (_cursor.isNull(_cursorIndexOfReminderRepetition)) {
                _tmpRepetition = null;
              } else {
                _tmpRepetition = _cursor.getString(_cursorIndexOfReminderRepetition);
              }
              _tmpReminder.setRepetition(_tmpRepetition);
              final boolean _tmpDone;
              final int _tmp;
              // As elsewhere, a NULL in done reads as 0 and maps to false.
              _tmp = _cursor.getInt(_cursorIndexOfReminderDone);
              _tmpDone = _tmp != 0;
              _tmpReminder.setDone(_tmpDone);
              final Long _tmpDate;
              if (_cursor.isNull(_cursorIndexOfReminderDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = _cursor.getLong(_cursorIndexOfReminderDate);
              }
              _tmpReminder.setDate(_tmpDate);
              final Long _tmpOriginalDate;
              if (_cursor.isNull(_cursorIndexOfReminderOriginalDate)) {
                _tmpOriginalDate = null;
              } else {
                _tmpOriginalDate = _cursor.getLong(_cursorIndexOfReminderOriginalDate);
              }
              _tmpReminder.setOriginalDate(_tmpOriginalDate);
              final String _tmpUnparsedDate;
              if (_cursor.isNull(_cursorIndexOfReminderUnparsedDate)) {
                _tmpUnparsedDate = null;
              } else {
                _tmpUnparsedDate = _cursor.getString(_cursorIndexOfReminderUnparsedDate);
              }
              _tmpReminder.setUnparsedDate(_tmpUnparsedDate);
              final Date _tmpStartDate;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfReminderStartDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfReminderStartDate);
              }
              _tmpStartDate = ChatItemConverters.toDate(_tmp_1);
              _tmpReminder.setStartDate(_tmpStartDate);
              final String _tmpAppId;
              if (_cursor.isNull(_cursorIndexOfReminderAppId)) {
                _tmpAppId = null;
              } else {
                _tmpAppId = _cursor.getString(_cursorIndexOfReminderAppId);
              }
              _tmpReminder.setAppId(_tmpAppId);
              final Date _tmpFinishedAt;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfReminderFinishedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfReminderFinishedAt);
              }
              _tmpFinishedAt = ChatItemConverters.toDate(_tmp_2);
              _tmpReminder.setFinishedAt(_tmpFinishedAt);
              // finishDate comes from medication.finishAt through the reminder_finishDate alias,
              // so it reflects the medication's end rather than the reminders column.
              final Date _tmpFinishDate;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfReminderFinishDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfReminderFinishDate);
              }
              _tmpFinishDate = ChatItemConverters.toDate(_tmp_3);
              // setTime is never called on this path because the hour and minute columns are not
              // selected, so the Reminder keeps whatever time its constructor leaves.
              _tmpReminder.setFinishDate(_tmpFinishDate);
            }
            // The medication half is built separately from the same row.
            final Medication _tmpMedication;
            // The same all-NULL rule applies here, over the twelve medication_ columns.
            if (_cursor.isNull(_cursorIndexOfMedicationId) && _cursor.isNull(_cursorIndexOfMedicationReminderID) && _cursor.isNull(_cursorIndexOfMedicationName) && _cursor.isNull(_cursorIndexOfMedicationOwnerID) && _cursor.isNull(_cursorIndexOfMedicationForm) && _cursor.isNull(_cursorIndexOfMedicationDose) && _cursor.isNull(_cursorIndexOfMedicationReminderType) && _cursor.isNull(_cursorIndexOfMedicationReminderFrequency) && _cursor.isNull(_cursorIndexOfMedicationCreatedBy) && _cursor.isNull(_cursorIndexOfMedicationCreatedAt) && _cursor.isNull(_cursorIndexOfMedicationStartAt) && _cursor.isNull(_cursorIndexOfMedicationFinishAt)) {
              _tmpMedication = null;
            } else {
              _tmpMedication = new Medication();
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfMedicationId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfMedicationId);
              }
              _tmpMedication.setId(_tmpId_1);
              final String _tmpReminderID;
              if (_cursor.isNull(_cursorIndexOfMedicationReminderID)) {
                _tmpReminderID = null;
              } else {
                _tmpReminderID = _cursor.getString(_cursorIndexOfMedicationReminderID);
              }
              _tmpMedication.setReminderID(_tmpReminderID);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfMedicationName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfMedicationName);
              }
              _tmpMedication.setName(_tmpName_1);
              final String _tmpOwnerID;
              if (_cursor.isNull(_cursorIndexOfMedicationOwnerID)) {
                _tmpOwnerID = null;
              } else {
                _tmpOwnerID = _cursor.getString(_cursorIndexOfMedicationOwnerID);
              }
              _tmpMedication.setOwnerID(_tmpOwnerID);
              final String _tmpForm;
              if (_cursor.isNull(_cursorIndexOfMedicationForm)) {
                _tmpForm = null;
              } else {
                _tmpForm = _cursor.getString(_cursorIndexOfMedicationForm);
              }
              _tmpMedication.setForm(_tmpForm);
              // dose is read with getInt without an isNull check, so a NULL dose becomes 0.
              _tmpMedication.setDose(_cursor.getInt(_cursorIndexOfMedicationDose));
              final String _tmpReminderType;
              if (_cursor.isNull(_cursorIndexOfMedicationReminderType)) {
                _tmpReminderType = null;
              } else {
                _tmpReminderType = _cursor.getString(_cursorIndexOfMedicationReminderType);
              }
              _tmpMedication.setReminderType(_tmpReminderType);
              // reminderFrequency is read the same way, so a NULL frequency becomes 0.
              _tmpMedication.setReminderFrequency(_cursor.getInt(_cursorIndexOfMedicationReminderFrequency));
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfMedicationCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfMedicationCreatedBy);
              }
              _tmpMedication.setCreatedBy(_tmpCreatedBy);
              final Date _tmpCreatedAt;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfMedicationCreatedAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfMedicationCreatedAt);
              }
              // The three medication timestamps are stored as text and use the same converter as
              // the reminder dates.
              _tmpCreatedAt = ChatItemConverters.toDate(_tmp_4);
              _tmpMedication.setCreatedAt(_tmpCreatedAt);
              final Date _tmpStartAt;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfMedicationStartAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfMedicationStartAt);
              }
              _tmpStartAt = ChatItemConverters.toDate(_tmp_5);
              _tmpMedication.setStartAt(_tmpStartAt);
              final Date _tmpFinishAt;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfMedicationFinishAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfMedicationFinishAt);
              }
              _tmpFinishAt = ChatItemConverters.toDate(_tmp_6);
              _tmpMedication.setFinishAt(_tmpFinishAt);
            }
            // Each row yields one MedicationReminder that pairs the two halves, either of which
            // may be null under the all-NULL rules above.
            final MedicationReminder _item = new MedicationReminder();
            _item.setReminder(_tmpReminder);
            _item.setMedication(_tmpMedication);
            // Entries are added in cursor order, which the SQL sets by date.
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
   * Looks up a single reminder by id on the calling thread.
   */
  @Override
  public Reminder getById(final String reminderId) {
    // Same SQL as getRemindersByOwner, but this method maps at most one row.
    final String _sql = "SELECT * FROM reminders WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reminderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reminderId);
    }
    // The same guard as the other direct reads runs after binding and before the query executes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
      final int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
      final int _cursorIndexOfTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
      final int _cursorIndexOfTimeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
      // A single Reminder is assigned on one branch or the other below, so _result is never left
      // unset.
      final Reminder _result;
      // Only the first row is mapped. Extra rows with the same id are ignored, and when nothing
      // matches the method returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        final ReminderTime _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTimeHour) && _cursor.isNull(_cursorIndexOfTimeMinutes)) {
          _tmpTime = null;
        } else {
          _tmpTime = new ReminderTime();
          _tmpTime.setHour(_cursor.getInt(_cursorIndexOfTimeHour));
          _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfTimeMinutes));
        }
        _result = new Reminder();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpRepetition;
        if (_cursor.isNull(_cursorIndexOfRepetition)) {
          _tmpRepetition = null;
        } else {
          _tmpRepetition = _cursor.getString(_cursorIndexOfRepetition);
        }
        _result.setRepetition(_tmpRepetition);
        final boolean _tmpDone;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDone);
        _tmpDone = _tmp != 0;
        _result.setDone(_tmpDone);
        final Long _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        _result.setDate(_tmpDate);
        final Long _tmpOriginalDate;
        if (_cursor.isNull(_cursorIndexOfOriginalDate)) {
          _tmpOriginalDate = null;
        } else {
          _tmpOriginalDate = _cursor.getLong(_cursorIndexOfOriginalDate);
        }
        _result.setOriginalDate(_tmpOriginalDate);
        final String _tmpUnparsedDate;
        if (_cursor.isNull(_cursorIndexOfUnparsedDate)) {
          _tmpUnparsedDate = null;
        } else {
          _tmpUnparsedDate = _cursor.getString(_cursorIndexOfUnparsedDate);
        }
        _result.setUnparsedDate(_tmpUnparsedDate);
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        _result.setAppId(_tmpAppId);
        final Date _tmpStartDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
        }
        _tmpStartDate = ChatItemConverters.toDate(_tmp_1);
        _result.setStartDate(_tmpStartDate);
        final Date _tmpFinishDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFinishDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFinishDate);
        }
        _tmpFinishDate = ChatItemConverters.toDate(_tmp_2);
        _result.setFinishDate(_tmpFinishDate);
        final Date _tmpFinishedAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
        }
        _tmpFinishedAt = ChatItemConverters.toDate(_tmp_3);
        _result.setFinishedAt(_tmpFinishedAt);
        _result.setTime(_tmpTime);
      } else {
        // No row with this id gives null, so callers must handle a missing reminder.
        _result = null;
      }
      // Returned only after the finally block has closed the cursor and released the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData of the single reminder with this id and this exact date, with finishDate
   * taken through a medication join.
   */
  @Override
  public LiveData<Reminder> getLiveByIdAndTime(final String id, final long fromTime) {
    // The left join keeps the reminder even when it has no medication, in which case the joined
    // finishDate is NULL. reminder.* already contains a finishDate column, and the join adds a
    // second column under the same name.
    final String _sql = "SELECT reminder.*,   medication.finishAt AS finishDate FROM reminders reminder    LEFT JOIN medications medication ON reminder.id = medication.reminderID WHERE reminder.id = ?    AND date = ?";
    // Two placeholders: the id, then the exact date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    // fromTime must equal the stored date exactly, because the condition is date = ? rather than a
    // range.
    _statement.bindLong(_argIndex, fromTime);
    // Both reminders and medications are watched, so editing the medication linked to this
    // reminder also reruns the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reminders","medications"}, false, new Callable<Reminder>() {
      @Override
      public Reminder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
          final int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
          final int _cursorIndexOfTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
          final int _cursorIndexOfTimeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
          // A second lookup of the finishDate name on the same cursor. It feeds the later
          // setFinishDate call below.
          final int _cursorIndexOfFinishDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final Reminder _result;
          // Only the first row is mapped. Without an ORDER BY, a reminder linked to several
          // medications produces several rows, and the one used is whichever SQLite returns first.
          if (_cursor.moveToFirst()) {
            final ReminderTime _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTimeHour) && _cursor.isNull(_cursorIndexOfTimeMinutes)) {
              _tmpTime = null;
            } else {
              _tmpTime = new ReminderTime();
              _tmpTime.setHour(_cursor.getInt(_cursorIndexOfTimeHour));
              _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfTimeMinutes));
            }
            _result = new Reminder();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpRepetition;
            if (_cursor.isNull(_cursorIndexOfRepetition)) {
              _tmpRepetition = null;
            } else {
              _tmpRepetition = _cursor.getString(_cursorIndexOfRepetition);
            }
            _result.setRepetition(_tmpRepetition);
            final boolean _tmpDone;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDone);
            _tmpDone = _tmp != 0;
            _result.setDone(_tmpDone);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            _result.setDate(_tmpDate);
            final Long _tmpOriginalDate;
            if (_cursor.isNull(_cursorIndexOfOriginalDate)) {
              _tmpOriginalDate = null;
            } else {
              _tmpOriginalDate = _cursor.getLong(_cursorIndexOfOriginalDate);
            }
            _result.setOriginalDate(_tmpOriginalDate);
            final String _tmpUnparsedDate;
            if (_cursor.isNull(_cursorIndexOfUnparsedDate)) {
              _tmpUnparsedDate = null;
            } else {
              _tmpUnparsedDate = _cursor.getString(_cursorIndexOfUnparsedDate);
            }
            _result.setUnparsedDate(_tmpUnparsedDate);
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            _result.setAppId(_tmpAppId);
            final Date _tmpStartDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
            }
            _tmpStartDate = ChatItemConverters.toDate(_tmp_1);
            _result.setStartDate(_tmpStartDate);
            final Date _tmpFinishDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFinishDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFinishDate);
            }
            _tmpFinishDate = ChatItemConverters.toDate(_tmp_2);
            // This first setFinishDate is overwritten a few steps later.
            _result.setFinishDate(_tmpFinishDate);
            final Date _tmpFinishedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = ChatItemConverters.toDate(_tmp_3);
            _result.setFinishedAt(_tmpFinishedAt);
            final Date _tmpFinishDate_1;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFinishDate_1)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfFinishDate_1);
            }
            _tmpFinishDate_1 = ChatItemConverters.toDate(_tmp_4);
            // This second setFinishDate runs after the first, so its value is the one the Reminder
            // keeps.
            _result.setFinishDate(_tmpFinishDate_1);
            _result.setTime(_tmpTime);
          } else {
            // When nothing matches, the LiveData emits null to observers rather than keeping its
            // previous value.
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
   * Returns LiveData of the reminder with this id, whatever its date, with finishDate taken
   * through the same medication join.
   */
  @Override
  public LiveData<Reminder> getLiveById(final String id) {
    // The same left join as getLiveByIdAndTime, without the date test.
    final String _sql = "SELECT reminder.*,   medication.finishAt AS finishDate FROM reminders reminder    LEFT JOIN medications medication ON reminder.id = medication.reminderID WHERE reminder.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Watching both tables means a change to either one emits a fresh Reminder object, even when
    // the visible fields stayed the same.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reminders","medications"}, false, new Callable<Reminder>() {
      @Override
      public Reminder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
          final int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
          final int _cursorIndexOfTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
          final int _cursorIndexOfTimeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
          // The second finishDate lookup again decides the final finishDate value, as in
          // getLiveByIdAndTime.
          final int _cursorIndexOfFinishDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final Reminder _result;
          // Observers get null once no row has this id, for example after deleteByOwner removes
          // it, and get a Reminder again if one is later inserted with that id.
          if (_cursor.moveToFirst()) {
            final ReminderTime _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTimeHour) && _cursor.isNull(_cursorIndexOfTimeMinutes)) {
              _tmpTime = null;
            } else {
              _tmpTime = new ReminderTime();
              _tmpTime.setHour(_cursor.getInt(_cursorIndexOfTimeHour));
              _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfTimeMinutes));
            }
            _result = new Reminder();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpRepetition;
            if (_cursor.isNull(_cursorIndexOfRepetition)) {
              _tmpRepetition = null;
            } else {
              _tmpRepetition = _cursor.getString(_cursorIndexOfRepetition);
            }
            _result.setRepetition(_tmpRepetition);
            final boolean _tmpDone;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDone);
            _tmpDone = _tmp != 0;
            _result.setDone(_tmpDone);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            _result.setDate(_tmpDate);
            final Long _tmpOriginalDate;
            if (_cursor.isNull(_cursorIndexOfOriginalDate)) {
              _tmpOriginalDate = null;
            } else {
              _tmpOriginalDate = _cursor.getLong(_cursorIndexOfOriginalDate);
            }
            _result.setOriginalDate(_tmpOriginalDate);
            final String _tmpUnparsedDate;
            if (_cursor.isNull(_cursorIndexOfUnparsedDate)) {
              _tmpUnparsedDate = null;
            } else {
              _tmpUnparsedDate = _cursor.getString(_cursorIndexOfUnparsedDate);
            }
            _result.setUnparsedDate(_tmpUnparsedDate);
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            _result.setAppId(_tmpAppId);
            final Date _tmpStartDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
            }
            _tmpStartDate = ChatItemConverters.toDate(_tmp_1);
            _result.setStartDate(_tmpStartDate);
            final Date _tmpFinishDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFinishDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFinishDate);
            }
            _tmpFinishDate = ChatItemConverters.toDate(_tmp_2);
            _result.setFinishDate(_tmpFinishDate);
            final Date _tmpFinishedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = ChatItemConverters.toDate(_tmp_3);
            _result.setFinishedAt(_tmpFinishedAt);
            final Date _tmpFinishDate_1;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFinishDate_1)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfFinishDate_1);
            }
            _tmpFinishDate_1 = ChatItemConverters.toDate(_tmp_4);
            _result.setFinishDate(_tmpFinishDate_1);
            _result.setTime(_tmpTime);
          } else {
            // An absent row maps to null, which is also what observers see before any matching
            // reminder exists.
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
   * Returns LiveData of unfinished reminders from all users whose date lies strictly inside the
   * window.
   */
  @Override
  public LiveData<List<Reminder>> getLiveRemindersBetween(final long startTime,
      final long endTime) {
    // There is no userId filter. For startTime 100 and endTime 200, an unfinished reminder at 150
    // is included and one at 200 is not, and when startTime is at or above endTime no row can
    // match.
    final String _sql = "SELECT * FROM reminders WHERE date > ?    AND date < ?   AND done = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both bounds are bound once. Later emissions keep this window even as time moves on.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // The SQL has no ORDER BY, so observers receive rows in whatever order SQLite returns them.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reminders"}, false, new Callable<List<Reminder>>() {
      @Override
      public List<Reminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfOriginalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalDate");
          final int _cursorIndexOfUnparsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unparsedDate");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
          final int _cursorIndexOfTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
          final int _cursorIndexOfTimeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
          // An empty window emits an empty list, never null.
          final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reminder _item;
            final ReminderTime _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTimeHour) && _cursor.isNull(_cursorIndexOfTimeMinutes)) {
              _tmpTime = null;
            } else {
              _tmpTime = new ReminderTime();
              _tmpTime.setHour(_cursor.getInt(_cursorIndexOfTimeHour));
              _tmpTime.setMinutes(_cursor.getInt(_cursorIndexOfTimeMinutes));
            }
            _item = new Reminder();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpRepetition;
            if (_cursor.isNull(_cursorIndexOfRepetition)) {
              _tmpRepetition = null;
            } else {
              _tmpRepetition = _cursor.getString(_cursorIndexOfRepetition);
            }
            _item.setRepetition(_tmpRepetition);
            final boolean _tmpDone;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDone);
            _tmpDone = _tmp != 0;
            // Every row here has done = 0 because of the WHERE clause, so this value is always
            // false.
            _item.setDone(_tmpDone);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final Long _tmpOriginalDate;
            if (_cursor.isNull(_cursorIndexOfOriginalDate)) {
              _tmpOriginalDate = null;
            } else {
              _tmpOriginalDate = _cursor.getLong(_cursorIndexOfOriginalDate);
            }
            _item.setOriginalDate(_tmpOriginalDate);
            final String _tmpUnparsedDate;
            if (_cursor.isNull(_cursorIndexOfUnparsedDate)) {
              _tmpUnparsedDate = null;
            } else {
              _tmpUnparsedDate = _cursor.getString(_cursorIndexOfUnparsedDate);
            }
            _item.setUnparsedDate(_tmpUnparsedDate);
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            _item.setAppId(_tmpAppId);
            final Date _tmpStartDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
            }
            _tmpStartDate = ChatItemConverters.toDate(_tmp_1);
            _item.setStartDate(_tmpStartDate);
            final Date _tmpFinishDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFinishDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFinishDate);
            }
            _tmpFinishDate = ChatItemConverters.toDate(_tmp_2);
            _item.setFinishDate(_tmpFinishDate);
            final Date _tmpFinishedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = ChatItemConverters.toDate(_tmp_3);
            _item.setFinishedAt(_tmpFinishedAt);
            _item.setTime(_tmpTime);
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
   * Writes one reminder inside its own transaction and returns the value that the adapter's
   * insertAndReturnId gives back.
   */
  @Override
  public long insert(final Reminder reminder) {
    // Unlike the direct reads, a write is guarded both by the suspending-transaction check and by
    // the main-thread assertion.
    __db.assertNotSuspendingTransaction();
    // begin transaction
    __db.assertNotMainThread();
    // When called inside replaceAll or another open transaction, this one nests and commits only
    // with the outer one.
    __db.beginTransaction();
    try {
      // The row goes through the INSERT OR REPLACE SQL, so an existing row with the same key is
      // replaced rather than causing a failure.
      final long _result = __insertAdapterOfReminder.insertAndReturnId(reminder);
      __db.setTransactionSuccessful();
      // The return runs only after finally has ended the transaction, so the caller receives the
      // value once the write is closed out.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes a whole list inside one transaction, so the rows commit together or not at all.
   */
  @Override
  public void insertAll(final List<Reminder> reminders) {
    // The same guards as insert apply, so the list can only be written off the main thread.
    __db.assertNotSuspendingTransaction();
    // begin transaction
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The whole list goes to the adapter in a single call. Each element is bound through d()
      // above, and a row whose key already exists is replaced.
      __insertAdapterOfReminder.insert(reminders);
      // If the adapter throws partway through the list, this line is skipped and endTransaction
      // discards the rows written so far.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
