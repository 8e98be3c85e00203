/*
 * Holds the settings a database is opened with: its name, context, open callback, version,
 * migrations, executors and flags, all fixed at construction in public final fields. Readers take
 * the values straight from the fields. isMigrationRequired combines the stored requireMigration
 * flag with two version numbers to answer whether a migration is needed.
 */
package app.callbacks2;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.sqlite.SqliteOpenHelper;

public class DatabaseConfiguration {
    public final SqliteOpenHelper.Callback callback;
    public final Context context;
    public final boolean multiInstanceInvalidation;
    public final String name;
    public final AppDatabase2.MigrationContainer migrationContainer;
    public final List<AppDatabase2.Migration> migrations;
    public final Executor queryExecutor;
    public final boolean requireMigration;
    public final List<Object> typeConverters;
    public final Executor transactionExecutor;
    /**
     * Schema version as passed to the constructor, with no range check.
     */
    public final int version;

    public DatabaseConfiguration(Context context, String name, SqliteOpenHelper.Callback callback,
                                 AppDatabase2.MigrationContainer migrationContainer, List<AppDatabase2.Migration> migrations,
                                 boolean ignoredOption,
                                 int version, Executor queryExecutor,
                                 Executor transactionExecutor, boolean multiInstanceInvalidationServiceIntent,
                                 boolean multiInstanceInvalidation, boolean requireMigration, Set migrationNotRequiredFrom,
                                 String copyFromAssetPath, File copyFromFile,
                                 Callable copyFromInputStream, List<Object> typeConverters) {
        this.callback = callback;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        this.migrations = migrations;
        this.version = version;
        // Both executors are stored as given, and nothing here checks them for null or requires
        // them to differ.
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
        this.requireMigration = requireMigration;
        // A null list becomes an immutable empty list, so readers can iterate typeConverters
        // without a null check, but adding to it then throws UnsupportedOperationException.
        this.typeConverters = typeConverters == null ? Collections.<Object>emptyList() : typeConverters;
    }

    /**
     * Returns false only when moving from a higher to a lower version with requireMigration set;
     * otherwise it returns requireMigration. For example, 3→2 with requireMigration true
     * gives false, while 2→3 gives requireMigration.
     */
    public boolean isMigrationRequired(int n, int n2) {
        // When requireMigration is false the version order does not matter, because both paths
        // return false; for example, 2→3 and 3→2 both give false.
        if (n > n2 && this.requireMigration) {
            return false;
        }
        return this.requireMigration;
    }
}
