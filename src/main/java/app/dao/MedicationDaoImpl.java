/*
 * Maps Medication objects to and from rows of the medications table through Room. Every write runs
 * inside its own transaction that commits only if the statement finishes without throwing, and the
 * deletes reuse two shared statements acquired and released around each call. Both reads return
 * LiveData whose query is re-run whenever the medications table changes, one yielding a single
 * medication by id and one a list filtered by owner id. The three date fields pass through
 * ChatItemConverters on the way in and out and sit in the table as strings.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlenex.oscar.model.Medication;

import app.converters.ChatItemConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MedicationDaoImpl implements MedicationDao {
    /**
     * Shared by all methods: writes open transactions on it, and the two reads query it and
     * observe changes through its invalidation tracker.
     */
    public final RoomDatabase database;

    /**
     * Binds the twelve parameters of the statement text returned by b from one Medication;
     * position i matches the i-th name in that column list, from id at 1 to reminderID at 12, so a
     * column added to one must be added to the other in the same place.
     */
    public final app.callbacks2.n_2<Medication> insertAdapter;

    public final SharedSQLiteStatement deleteOneStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public MedicationDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new app.callbacks2.n_2<Medication>(database) {
            @Override
            public void d(q1.f_2 stmt, Medication value) {
                // String fields use this null check: null is stored as SQL NULL via bindNull,
                // anything else via bindString.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getOwnerID() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOwnerID());
                }
                if (value.getForm() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getForm());
                }
                // dose, like reminderFrequency at position 7, is bound with bindLong and no null
                // branch; both reads take these back with getInt.
                stmt.bindLong(5, (long) value.getDose());
                if (value.getReminderType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getReminderType());
                }
                stmt.bindLong(7, (long) value.getReminderFrequency());
                if (value.getCreatedBy() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCreatedBy());
                }
                // Each date goes through ChatItemConverters.dateToString first; when that returns
                // null the column gets SQL NULL, otherwise the returned string, and the reads hand
                // the stored text back to stringToDate.
                String createdAt = ChatItemConverters.dateToString(value.getCreatedAt());
                if (createdAt == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, createdAt);
                }
                String startAt = ChatItemConverters.dateToString(value.getStartAt());
                if (startAt == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, startAt);
                }
                String finishAt = ChatItemConverters.dateToString(value.getFinishAt());
                if (finishAt == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, finishAt);
                }
                if (value.getReminderID() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getReminderID());
                }
            }

            @Override
            public String b() {
                // OR REPLACE turns a conflict into an overwrite: if the new row breaks a
                // uniqueness constraint of medications, SQLite removes the old row first, so the
                // insert replaces it instead of failing.
                return "INSERT OR REPLACE INTO `medications` (`id`,`name`,`ownerID`,`form`,`dose`,`reminderType`,`reminderFrequency`,`createdBy`,`createdAt`,`startAt`,`finishAt`,`reminderID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // Reused across calls: deleteById acquires it, binds the id at position 1, executes and
        // releases it; deleteAllStatement follows the same cycle with nothing to bind.
        this.deleteOneStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM medications WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM medications";
            }
        };
    }

    /**
     * The whole list is written inside the one transaction opened below, not one transaction per
     * item. If any item throws, setTransactionSuccessful() is skipped and control goes straight to
     * finally.
     */
    @Override
    public void insertAll(final List<Medication> medications) {
        this.database.assertNotSuspendingTransaction();
        // open a transaction
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(medications);
            this.database.setTransactionSuccessful();
        } finally {
            // Without the success mark, endTransaction rolls back every row already written for
            // earlier items, so the list is saved all or nothing.
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(Medication medication) {
        // The assertions come before beginTransaction so a call from a disallowed context fails
        // with no transaction open.
        this.database.assertNotSuspendingTransaction();
        // open a transaction
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(medication);
            // Skipped if insert throws, so endTransaction then discards the write.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(String str) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteOneStatement.acquire();
        // A null id binds SQL NULL; id = NULL never matches in SQL, so that call removes nothing.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // open a transaction
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Paired with the acquire() call that produced acquire. It runs even when execution
            // throws.
            this.deleteOneStatement.release(acquire);
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // No parameter: every medications row is removed, committed only if executeUpdateDelete
        // returns normally.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        // open a transaction
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public LiveData<Medication> getMedication(String str) {
        final String sql = "SELECT * FROM medications WHERE id = ?";
        // Acquired and bound once, outside the callable, so every re-run of call() reuses the same
        // bound id; it is released only in finalize below.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The LiveData re-runs call() whenever Room reports a change to medications, so inserting
        // or deleting this id refreshes observers; false means no wrapping transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"medications"}, false, new Callable<Medication>() {
            @Override
            public Medication call() throws Exception {
                Medication medication;
                // Starts as null and is set only when the column holds a value, so a NULL
                // reminderID yields null; being local to call(), it starts fresh on each re-run.
                String reminderId = null;
                Cursor query = DBUtil.query(database, acquire, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(query, "ownerID");
                    int formIndex = CursorUtil.getColumnIndexOrThrow(query, "form");
                    int doseIndex = CursorUtil.getColumnIndexOrThrow(query, "dose");
                    int reminderTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "reminderType");
                    int reminderFrequencyIndex = CursorUtil.getColumnIndexOrThrow(query, "reminderFrequency");
                    int createdByIndex = CursorUtil.getColumnIndexOrThrow(query, "createdBy");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int startAtIndex = CursorUtil.getColumnIndexOrThrow(query, "startAt");
                    int finishAtIndex = CursorUtil.getColumnIndexOrThrow(query, "finishAt");
                    int reminderIdIndex = CursorUtil.getColumnIndexOrThrow(query, "reminderID");
                    // Only the first row is read; with no matching row the LiveData emits null,
                    // which also happens once the medication is deleted.
                    if (query.moveToFirst()) {
                        Medication loaded = new Medication();
                        loaded.setId(query.isNull(idIndex) ? null : query.getString(idIndex));
                        loaded.setName(query.isNull(nameIndex) ? null : query.getString(nameIndex));
                        loaded.setOwnerID(query.isNull(ownerIdIndex) ? null : query.getString(ownerIdIndex));
                        loaded.setForm(query.isNull(formIndex) ? null : query.getString(formIndex));
                        loaded.setDose(query.getInt(doseIndex));
                        loaded.setReminderType(query.isNull(reminderTypeIndex) ? null : query.getString(reminderTypeIndex));
                        loaded.setReminderFrequency(query.getInt(reminderFrequencyIndex));
                        loaded.setCreatedBy(query.isNull(createdByIndex) ? null : query.getString(createdByIndex));
                        // A NULL date column hands null to stringToDate; any stored string is
                        // passed to it for parsing.
                        loaded.setCreatedAt(ChatItemConverters.stringToDate(query.isNull(createdAtIndex) ? null : query.getString(createdAtIndex)));
                        loaded.setStartAt(ChatItemConverters.stringToDate(query.isNull(startAtIndex) ? null : query.getString(startAtIndex)));
                        loaded.setFinishAt(ChatItemConverters.stringToDate(query.isNull(finishAtIndex) ? null : query.getString(finishAtIndex)));
                        if (!query.isNull(reminderIdIndex)) {
                            reminderId = query.getString(reminderIdIndex);
                        }
                        loaded.setReminderID(reminderId);
                        medication = loaded;
                    } else {
                        medication = null;
                    }
                    return medication;
                } finally {
                    // Only the cursor is closed; acquire stays live for the next refresh.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Releasing here, when the callable is finalized, returns the query once no
                // refresh can run.
                acquire.release();
            }
        });
    }

    @Override
    public LiveData<List<Medication>> getMedicationsByOwner(String str) {
        // A null owner id binds SQL NULL, and ownerID = NULL matches no row, so the LiveData then
        // emits an empty list.
        final String sql = "SELECT * FROM medications WHERE ownerID = ?";
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return this.database.getInvalidationTracker().createLiveData(new String[]{"medications"}, false, new Callable<List<Medication>>() {
            @Override
            public List<Medication> call() throws Exception {
                String reminderId;
                Cursor query = DBUtil.query(database, acquire, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(query, "ownerID");
                    int formIndex = CursorUtil.getColumnIndexOrThrow(query, "form");
                    int doseIndex = CursorUtil.getColumnIndexOrThrow(query, "dose");
                    int reminderTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "reminderType");
                    int reminderFrequencyIndex = CursorUtil.getColumnIndexOrThrow(query, "reminderFrequency");
                    int createdByIndex = CursorUtil.getColumnIndexOrThrow(query, "createdBy");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int startAtIndex = CursorUtil.getColumnIndexOrThrow(query, "startAt");
                    int finishAtIndex = CursorUtil.getColumnIndexOrThrow(query, "finishAt");
                    int reminderIdIndex = CursorUtil.getColumnIndexOrThrow(query, "reminderID");
                    // Sized to the row count; with no rows the emitted list is empty, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        Medication medication = new Medication();
                        medication.setId(query.isNull(idIndex) ? null : query.getString(idIndex));
                        medication.setName(query.isNull(nameIndex) ? null : query.getString(nameIndex));
                        medication.setOwnerID(query.isNull(ownerIdIndex) ? null : query.getString(ownerIdIndex));
                        medication.setForm(query.isNull(formIndex) ? null : query.getString(formIndex));
                        medication.setDose(query.getInt(doseIndex));
                        medication.setReminderType(query.isNull(reminderTypeIndex) ? null : query.getString(reminderTypeIndex));
                        medication.setReminderFrequency(query.getInt(reminderFrequencyIndex));
                        medication.setCreatedBy(query.isNull(createdByIndex) ? null : query.getString(createdByIndex));
                        medication.setCreatedAt(ChatItemConverters.stringToDate(query.isNull(createdAtIndex) ? null : query.getString(createdAtIndex)));
                        medication.setStartAt(ChatItemConverters.stringToDate(query.isNull(startAtIndex) ? null : query.getString(startAtIndex)));
                        medication.setFinishAt(ChatItemConverters.stringToDate(query.isNull(finishAtIndex) ? null : query.getString(finishAtIndex)));
                        // reminderId is declared outside the loop, so both branches must assign it
                        // on every row; otherwise a row with NULL reminderID would keep the
                        // previous row's value.
                        if (query.isNull(reminderIdIndex)) {
                            reminderId = null;
                        } else {
                            reminderId = query.getString(reminderIdIndex);
                        }
                        medication.setReminderID(reminderId);
                        arrayList.add(medication);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }
}
