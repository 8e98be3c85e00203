/*
 * Runs a shared insert statement for one item or a batch, binding each item through the subclass's
 * bind before executing it. executeAll reuses one acquired statement for every item and releases
 * it in a finally block. insertAndGetId returns the row id that executeInsert yields.
 */
package app.callbacks2;

import app.sqlite.SqliteStatement;

public abstract class StatementTemplate<T> extends SharedSqliteStatement {
    public StatementTemplate(AppDatabase2 appDatabase) {
        super(appDatabase);
    }

    public final void executeAll(Iterable<? extends T> it) {
        SqliteStatement acquire = acquire();
        try {
            // An empty iterable acquires and releases the statement without executing it.
            for (T item : it) {
                bind(acquire, item);
                acquire.executeInsert();
            }
        } finally {
            release(acquire);
        }
    }

    public final void executeOne(T obj) {
        SqliteStatement acquire = acquire();
        try {
            bind(acquire, obj);
            acquire.executeInsert();
        } catch (Throwable e) {
            release(acquire);
            throw e;
        }
        // hand the shared statement back for reuse
        release(acquire);
    }

    public final long insertAndGetId(T obj) {
        SqliteStatement acquire = acquire();
        long rowId;
        try {
            bind(acquire, obj);
            rowId = acquire.executeInsert();
        } catch (Throwable e) {
            release(acquire);
            throw e;
        }
        // hand the shared statement back for reuse
        release(acquire);
        return rowId;
    }

    public abstract void bind(SqliteStatement statement, T item);
}
