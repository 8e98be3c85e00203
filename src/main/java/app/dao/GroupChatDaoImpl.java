/*
 * Stores and reads group chats and their participants through Room, using fixed SQL text. Every
 * write asserts it is off the main thread and outside a suspending transaction, then runs between
 * beginTransaction and endTransaction, committing only if setTransactionSuccessful was reached.
 * Reads map each row the same way: nullable text through null checks, createdAt and participants
 * through ChatItemConverters, and integer flags back to booleans. observeAll, observeById and
 * findByName hand Room's invalidation tracker a callable that reruns whenever group_chat changes,
 * while getById and findGroupChat query once on the caller's thread.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.ChatItemConverters;

import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.model.remote.GroupParticipant;

import app.callbacks2.n_2;
import androidx.room.util.CursorUtil;
import q1.f_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Holds one insert adapter per table and one reusable statement per fixed delete or update, all
 * built once in the constructor against the same database and reused on every call.
 */
public final class GroupChatDaoImpl implements GroupChatDao {
    /**
     * Every statement below runs on this database, and its transaction calls bracket each write.
     */
    public final RoomDatabase database;

    /**
     * Writes whole group_chat rows; per the INSERT OR REPLACE text it returns, a conflicting row
     * is replaced rather than raising an error.
     */
    public final n_2<GroupChat> chatInsertionAdapter;

    /**
     * Writes group_participants rows, the table findGroupChat joins; in this class only
     * insertParticipants fills it.
     */
    public final n_2<GroupParticipant> participantInsertionAdapter;

    /**
     * Reusable DELETE by id; each use must acquire() it, bind, run, and release() it on every exit
     * path, which deleteById does in both its catch and its normal path.
     */
    public final SharedSQLiteStatement chatDeletionAdapter;

    public final SharedSQLiteStatement deleteAllAdapter;

    /**
     * UPDATE whose first placeholder is the flag and second the id, so updateNotify binds them in
     * that order.
     */
    public final SharedSQLiteStatement updateFullyLoadedAdapter;

    /**
     * Builds the five holders against __db so all later calls share that database and its
     * transactions.
     */
    public GroupChatDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        // b() returns the statement text and d() binds one chat's fields to its placeholders.
        this.chatInsertionAdapter = new n_2<GroupChat>(__db) {
            @Override
            public String b() {
                // Seven placeholders in this column order; d() must bind positions 1 to 7 to
                // exactly these columns, and the read mappers look up the same names.
                return "INSERT OR REPLACE INTO `group_chat` (`id`,`name`,`createdBy`,`createdAt`,`isOneToOne`,`participants`,`is_fully_loaded`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void d(final f_2 statement,
                    final GroupChat entity) {
                // Each nullable text field binds SQL NULL when absent instead of a string.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getCreatedBy() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCreatedBy());
                }
                // createdAt is stored as the converter's string form, which toDate turns back into
                // a Date when rows are read; a null converter result is stored as NULL.
                final String _tmp = ChatItemConverters.fromDate(entity.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                // The primitive flag is stored as 1 or 0; readers treat any non-zero value as
                // true.
                final int _tmp_1 = entity.isOneToOne() ? 1 : 0;
                statement.bindLong(5, _tmp_1);
                final Set<GroupParticipant> _tmp_2 = entity.getParticipants();
                // The whole participant set is packed into this row as one JSON string; these
                // objects are not written to group_participants here, so findGroupChat cannot find
                // them unless insertParticipants is also called.
                final String _tmp_3 = ChatItemConverters.gson.toJson(_tmp_2);
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_3);
                }
                // isFullyLoaded has three states: null stays NULL, true becomes 1, false becomes
                // 0, so a reader can tell an unset flag from false.
                final Integer _tmp_4;
                if (entity.isFullyLoaded() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = entity.isFullyLoaded() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_4);
                }
            }
        };
        // Same binding pattern as the chat adapter, for group_participants.
        this.participantInsertionAdapter = new n_2<GroupParticipant>(__db) {
            @Override
            public String b() {
                // is_admin comes first here, so d() binds the admin flag to position 1, the user
                // id to 2 and the group id to 3.
                return "INSERT OR REPLACE INTO `group_participants` (`is_admin`,`user_id`,`group_id`,`first_name`,`last_name`,`name`,`avatar_url`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void d(final f_2 statement,
                    final GroupParticipant entity) {
                final int _tmp = entity.isAdmin() ? 1 : 0;
                statement.bindLong(1, _tmp);
                if (entity.getUser() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUser());
                }
                // group_id is what findGroupChat matches against group_chat.id, so a participant
                // stored with a null or wrong group id is never found by it.
                if (entity.getGroupID() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getGroupID());
                }
                if (entity.getFirstName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getFirstName());
                }
                if (entity.getLastName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLastName());
                }
                if (entity.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getName());
                }
                if (entity.getAvatar() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getAvatar());
                }
            }
        };
        this.chatDeletionAdapter = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // A null id binds NULL, and id = NULL is never true in SQL, so nothing is deleted.
                // The statement names only group_chat, so participant rows with that group id are
                // left in place by it.
                final String _query = "DELETE FROM group_chat WHERE id = ?";
                return _query;
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // Clears group_chat only; this statement leaves group_participants untouched.
                final String _query = "DELETE FROM group_chat";
                return _query;
            }
        };
        this.updateFullyLoadedAdapter = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                final String _query = "UPDATE group_chat SET is_fully_loaded = ? WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Saves one chat, replacing any conflicting row. setTransactionSuccessful() is reached only
     * after the insert returns, so an insert that throws skips it, while endTransaction() in the
     * finally block always runs.
     */
    @Override
    public void insert(final GroupChat chat) {
        // Both checks run before beginTransaction, so a call from the wrong thread or context
        // fails without opening a transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.chatInsertionAdapter.insert(chat);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Saves all given participants through one insert call inside the same bracket, so
     * setTransactionSuccessful() is reached only if the whole set was written. A duplicate row
     * replaces the earlier one.
     */
    @Override
    public void insertParticipants(final Set<GroupParticipant> participants) {
        // Same check order as insert: both assertions fail before a transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.participantInsertionAdapter.insert(participants);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the chat with this id. The statement is bound before the transaction opens; if
     * executing or marking success throws, the catch ends the transaction unmarked so the delete
     * rolls back, releases the statement, and rethrows the same throwable. An unknown id deletes
     * zero rows without error.
     */
    @Override
    public void deleteById(final String id) {
        this.database.assertNotSuspendingTransaction();
        // Taken from the shared holder; from here every exit path must hand it back through
        // release().
        final SupportSQLiteStatement _stmt = this.chatDeletionAdapter.acquire();
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Returns the number of deleted rows, which this method discards.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            this.database.endTransaction();
            this.chatDeletionAdapter.release(_stmt);
            throw throwable;
        }
        // Reached only when nothing above threw, so this end keeps the delete.
        this.database.endTransaction();
        // Frees the shared statement for reuse
        this.chatDeletionAdapter.release(_stmt);
    }

    /**
     * Writes 1 or 0 into is_fully_loaded for one chat. It uses try/finally where deleteById uses
     * catch and rethrow, with the same effect: endTransaction and release always run, and the
     * write commits only when setTransactionSuccessful was reached. For example,
     * updateNotify("g1", false) runs SET is_fully_loaded = 0 WHERE id = 'g1'; an unknown or null
     * id updates no rows. Because the parameter is a primitive, this path never stores NULL,
     * unlike insert.
     */
    @Override
    public void updateNotify(final String id, final boolean isFullyLoaded) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateFullyLoadedAdapter.acquire();
        final int _tmp = isFullyLoaded ? 1 : 0;
        _stmt.bindLong(1, _tmp);
        if (id == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, id);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Frees the shared statement for reuse
            this.updateFullyLoadedAdapter.release(_stmt);
        }
    }

    /**
     * Removes all chats through the same bracket as deleteById(String), with no parameter to bind.
     */
    @Override
    public void deleteAll() {
        // Same order as deleteById: the suspending-transaction check comes before the statement is
        // acquired.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllAdapter.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            this.database.endTransaction();
            this.deleteAllAdapter.release(_stmt);
            // Rethrows the original throwable after the transaction was ended unmarked, so the
            // delete rolls back.
            throw throwable;
        }
        this.database.endTransaction();
        // Frees the shared statement for reuse
        this.deleteAllAdapter.release(_stmt);
    }

    /**
     * Emits every group_chat row as a list, then re-emits after each change to that table. The
     * query is acquired once here and reused by every rerun of call(); it is released only in the
     * callable's finalize(). Writes that touch only group_participants do not trigger a rerun,
     * because only group_chat is registered.
     */
    @Override
    public LiveData<List<GroupChat>> observeAll() {
        final String _sql = "SELECT * FROM group_chat";
        // Zero bind arguments; the query text never changes between reruns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false argument means call() is not wrapped in a transaction; the table list decides
        // which invalidations rerun it.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"group_chat"}, false, new Callable<List<GroupChat>>() {
            @Override
            public List<GroupChat> call() throws Exception {
                final Cursor _cursor = DBUtil.query(GroupChatDaoImpl.this.database, _statement, false, null);
                try {
                    // Indexes are resolved by column name on each run, so a renamed or missing
                    // column throws here instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfIsOneToOne = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneToOne");
                    final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
                    final int _cursorIndexOfIsFullyLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fully_loaded");
                    // Sized from the row count; an empty table yields an empty list, not null.
                    final List<GroupChat> _result = new ArrayList<GroupChat>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GroupChat _item;
                        // Same row mapping as observeById, getById and findGroupChat; a new column
                        // must be added to all four and to the insert adapter's d().
                        _item = new GroupChat();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpCreatedBy;
                        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                            _tmpCreatedBy = null;
                        } else {
                            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                        }
                        _item.setCreatedBy(_tmpCreatedBy);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        final Date _tmpCreatedAt;
                        // A NULL column reaches toDate as null; the converter decides the
                        // resulting Date.
                        _tmpCreatedAt = ChatItemConverters.toDate(_tmp);
                        _item.setCreatedAt(_tmpCreatedAt);
                        final boolean _tmpIsOneToOne;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneToOne);
                        // Any non-zero value maps to true, so 1 or 2 give true and 0 gives false.
                        _tmpIsOneToOne = _tmp_1 != 0;
                        _item.setOneToOne(_tmpIsOneToOne);
                        final Set<GroupParticipant> _tmpParticipants;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfParticipants)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfParticipants);
                        }
                        // A NULL column reaches toParticipants as null; the converter decides the
                        // resulting set.
                        _tmpParticipants = ChatItemConverters.toParticipants(_tmp_2);
                        _item.setParticipants(_tmpParticipants);
                        final Boolean _tmpIsFullyLoaded;
                        final Integer _tmp_3;
                        // NULL stays null, so the three states written by insert come back intact:
                        // NULL to null, 0 to false, 1 to true.
                        if (_cursor.isNull(_cursorIndexOfIsFullyLoaded)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFullyLoaded);
                        }
                        if (_tmp_3 == null) {
                            _tmpIsFullyLoaded = null;
                        } else {
                            _tmpIsFullyLoaded = _tmp_3 != 0;
                        }
                        _item.setFullyLoaded(_tmpIsFullyLoaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor on every path, including a mapping error; the query itself
                    // stays held for the next rerun.
                    _cursor.close();
                }
            }

            // Releases the shared query once the callable becomes unreachable and is finalized,
            // which ends its reuse across reruns.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Watches one chat by id. The id is bound once here, so the returned LiveData follows that id
     * for its lifetime; each rerun maps only the first matching row and emits null when none
     * exists, for example after deleteById removes it.
     */
    @Override
    public LiveData<GroupChat> observeById(final String id) {
        final String _sql = "SELECT * FROM group_chat WHERE id = ?;";
        // One bind argument, filled once below and kept for every rerun.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        return this.database.getInvalidationTracker().createLiveData(new String[] {"group_chat"}, false, new Callable<GroupChat>() {
            @Override
            public GroupChat call() throws Exception {
                // Reruns on any change to group_chat, so edits to other chats also recompute this
                // value.
                final Cursor _cursor = DBUtil.query(GroupChatDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfIsOneToOne = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneToOne");
                    final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
                    final int _cursorIndexOfIsFullyLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fully_loaded");
                    final GroupChat _result;
                    // Only the first row is mapped; with no row the emitted value is null.
                    if (_cursor.moveToFirst()) {
                        _result = new GroupChat();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final String _tmpCreatedBy;
                        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                            _tmpCreatedBy = null;
                        } else {
                            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                        }
                        _result.setCreatedBy(_tmpCreatedBy);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        final Date _tmpCreatedAt;
                        _tmpCreatedAt = ChatItemConverters.toDate(_tmp);
                        _result.setCreatedAt(_tmpCreatedAt);
                        final boolean _tmpIsOneToOne;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneToOne);
                        _tmpIsOneToOne = _tmp_1 != 0;
                        _result.setOneToOne(_tmpIsOneToOne);
                        final Set<GroupParticipant> _tmpParticipants;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfParticipants)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfParticipants);
                        }
                        _tmpParticipants = ChatItemConverters.toParticipants(_tmp_2);
                        _result.setParticipants(_tmpParticipants);
                        final Boolean _tmpIsFullyLoaded;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfIsFullyLoaded)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFullyLoaded);
                        }
                        if (_tmp_3 == null) {
                            _tmpIsFullyLoaded = null;
                        } else {
                            _tmpIsFullyLoaded = _tmp_3 != 0;
                        }
                        _result.setFullyLoaded(_tmpIsFullyLoaded);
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
     * Observed chat by name: LIKE without wildcards matches the whole name, ignoring ASCII case.
     * The first matching row is read in full through getById.
     */
    @Override
    public LiveData<GroupChat> findByName(final String name) {
        // Selects only the id column, so the cursor below reads it at index 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM group_chat WHERE name LIKE ? LIMIT 1;", 1);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        // Reruns on every group_chat change, so a rename that creates or removes a match is picked
        // up.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"group_chat"}, false, new Callable<GroupChat>() {
            @Override
            public GroupChat call() throws Exception {
                String id = null;
                final Cursor _cursor = DBUtil.query(GroupChatDaoImpl.this.database, _statement, false, null);
                try {
                    // No row, or a matched row whose id is NULL, leaves id null and the LiveData
                    // emits null.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        id = _cursor.getString(0);
                    }
                } finally {
                    _cursor.close();
                }
                // getById runs a second, separate query synchronously on the thread computing this
                // value, acquiring and releasing its own statement.
                return id == null ? null : getById(id);
            }

            @Override
            public void finalize() {
                // Releases the name query only when the callable is finalized, as in observeAll.
                _statement.release();
            }
        });
    }

    /**
     * Reads one chat on the calling thread and returns null when no row matches; a null id binds
     * NULL, which matches nothing. Because this query is used once, it is released in the same
     * finally as the cursor, unlike the observing methods that keep theirs across reruns.
     */
    @Override
    public GroupChat getById(final String id) {
        final String _sql = "SELECT * FROM group_chat WHERE id = ?;";
        // Acquired per call; the finally below releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfIsOneToOne = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneToOne");
            final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
            final int _cursorIndexOfIsFullyLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fully_loaded");
            final GroupChat _result;
            // Only the first row is mapped; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new GroupChat();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpCreatedBy;
                if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                    _tmpCreatedBy = null;
                } else {
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                }
                _result.setCreatedBy(_tmpCreatedBy);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Date _tmpCreatedAt;
                _tmpCreatedAt = ChatItemConverters.toDate(_tmp);
                _result.setCreatedAt(_tmpCreatedAt);
                final boolean _tmpIsOneToOne;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneToOne);
                _tmpIsOneToOne = _tmp_1 != 0;
                _result.setOneToOne(_tmpIsOneToOne);
                final Set<GroupParticipant> _tmpParticipants;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfParticipants)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfParticipants);
                }
                _tmpParticipants = ChatItemConverters.toParticipants(_tmp_2);
                _result.setParticipants(_tmpParticipants);
                final Boolean _tmpIsFullyLoaded;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsFullyLoaded)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsFullyLoaded);
                }
                if (_tmp_3 == null) {
                    _tmpIsFullyLoaded = null;
                } else {
                    _tmpIsFullyLoaded = _tmp_3 != 0;
                }
                _result.setFullyLoaded(_tmpIsFullyLoaded);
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
     * Finds a one-to-one chat that has a group_participants row for userId. Because the WHERE
     * tests participant.user_id, chats without a matching participant row drop out, so the LEFT
     * JOIN acts like an inner join here. Only participants saved through insertParticipants count;
     * the JSON participants column is not searched. If several chats match, the first row returned
     * is used, and the query sets no order.
     */
    @Override
    public GroupChat findGroupChat(final String userId) {
        // chat.* returns only group_chat columns, so the lookups by name below resolve as in
        // getById.
        final String _sql = "SELECT chat.* FROM group_chat chat    LEFT JOIN group_participants participant ON participant.group_id = chat.id WHERE chat.isOneToOne = 1    AND participant.user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null userId binds NULL, which matches no participant row, so the result is null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Same row mapping as getById; keep the copies in step.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfIsOneToOne = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneToOne");
            final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
            final int _cursorIndexOfIsFullyLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fully_loaded");
            final GroupChat _result;
            if (_cursor.moveToFirst()) {
                _result = new GroupChat();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpCreatedBy;
                if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                    _tmpCreatedBy = null;
                } else {
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                }
                _result.setCreatedBy(_tmpCreatedBy);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Date _tmpCreatedAt;
                _tmpCreatedAt = ChatItemConverters.toDate(_tmp);
                _result.setCreatedAt(_tmpCreatedAt);
                final boolean _tmpIsOneToOne;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneToOne);
                _tmpIsOneToOne = _tmp_1 != 0;
                _result.setOneToOne(_tmpIsOneToOne);
                final Set<GroupParticipant> _tmpParticipants;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfParticipants)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfParticipants);
                }
                _tmpParticipants = ChatItemConverters.toParticipants(_tmp_2);
                _result.setParticipants(_tmpParticipants);
                final Boolean _tmpIsFullyLoaded;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsFullyLoaded)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsFullyLoaded);
                }
                if (_tmp_3 == null) {
                    _tmpIsFullyLoaded = null;
                } else {
                    _tmpIsFullyLoaded = _tmp_3 != 0;
                }
                _result.setFullyLoaded(_tmpIsFullyLoaded);
            } else {
                // No one-to-one chat for this user gives null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released here because, as in getById, the query is used for this one call.
            _statement.release();
        }
    }
}
