/*
 * Runs a shared update or delete statement for one item and returns how many rows it changed.
 * Subclasses supply bind, which fills the statement's parameters from the item before each
 * execution.
 */
package app.callbacks2;

import app.sqlite.SqliteStatement;

public abstract class IntStatementTemplate<T> extends SharedSqliteStatement {
    public IntStatementTemplate(AppDatabase2 appDatabase) {
        super(appDatabase);
    }

    public final int executeForCount(T obj) {
        SqliteStatement acquire = acquire();
        int count;
        try {
            bind(acquire, obj);
            count = acquire.executeUpdateDelete();
        } catch (Throwable e) {
            // On failure the statement is released before the exception is rethrown.
            release(acquire);
            throw e;
        }
        // hand the shared statement back for reuse
        if (acquire == cachedStatement) {
            inUse.set(false);
        }
        return count;
    }

    public abstract void bind(SqliteStatement statement, T item);
}
