package app.callbacks2;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Executor;

import q1.f_2;

/**
 * Room's RoomDatabase under the names the Room copy in app/callbacks2 uses: its executors as
 * fields, checkAccess, and compileStatement giving the renamed statement type.
 */
public abstract class AppDatabase2 extends RoomDatabase {
    public Executor queryExecutor;
    public Executor transactionExecutor;

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        queryExecutor = getQueryExecutor();
        transactionExecutor = getTransactionExecutor();
    }

    public void checkAccess() {
        assertNotMainThread();
    }

    @Override
    public f_2 compileStatement(String sql) {
        return f_2.of(super.compileStatement(sql));
    }

    /** Receives a user's app list. */
    public interface Client {
        void setApps(String userId, List apps);
    }

    public abstract static class Migration extends androidx.room.migration.Migration {
        public Migration(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }
    }

    public static class MigrationContainer extends RoomDatabase.MigrationContainer {
    }
}
