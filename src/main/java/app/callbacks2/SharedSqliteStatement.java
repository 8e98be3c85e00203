package app.callbacks2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSqliteStatement {

    public final AppDatabase2 database;
    public volatile q1.f_2 statement;
    /**
     * True while one caller holds the cached statement.
     */
    public final AtomicBoolean inUse = new AtomicBoolean(false);

    /**
     * Creates a new statement holder.
     *
     * @param database The database on which the statement will be run.
     */
    public SharedSqliteStatement(AppDatabase2 database) {
        this.database = database;
    }

    // Reuses the cached statement while nobody else holds it, otherwise compiles a fresh one.
    public q1.f_2 acquire() {
        // Access is checked before any compile, including on the reuse path.
        database.checkAccess();
        q1.f_2 stmt;
        if (inUse.compareAndSet(false, true)) {
            if (statement == null) {
                stmt = database.compileStatement(createQuery());
                statement = stmt;
            } else {
                stmt = statement;
            }
        } else {
            // A concurrent caller gets a separately compiled statement that is never cached.
            stmt = database.compileStatement(createQuery());
        }
        return stmt;
    }

    public void release(q1.f_2 statement) {
        // Releasing any statement other than the cached one leaves inUse untouched, so only the
        // holder of the cached statement frees it.
        if (statement == this.statement) {
            inUse.set(false);
        }
    }

    // Returns the SQL that this statement compiles.
    public abstract String createQuery();
}
