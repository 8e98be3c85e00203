/*
 * Wraps another SqliteOpenHelper held in delegate. It forwards the database name and the
 * write-ahead-logging switch to that helper and hands the helper out through DelegateProvider.
 */
package app.callbacks2;

import java.util.Objects;

import app.sqlite.SqliteDatabase;
import app.sqlite.SqliteOpenHelper;

public final class DelegatingOpenHelper implements SqliteOpenHelper, DelegateProvider {
    public DelegatingOpenHelper.DelegatingDatabase database;
    /**
     * Must be set before getDatabaseName, setWriteAheadLoggingEnabled or any caller of getDelegate
     * uses it, since the forwarding methods dereference it directly.
     */
    public SqliteOpenHelper delegate;

    @Override
    public void close() {
        throw null;
    }

    @Override
    public String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    public SqliteDatabase getWritableDatabase() {
        Objects.requireNonNull(database);
        throw null;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean z) {
        this.delegate.setWriteAheadLoggingEnabled(z);
    }

    @Override
    public SqliteOpenHelper getDelegate() {
        return this.delegate;
    }

    public static final class DelegatingDatabase implements SqliteDatabase {
    }
}
