package app.callbacks2;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/** Room's InvalidationTracker; b() is createLiveData. */
public class r_2 extends InvalidationTracker {
    public r_2(RoomDatabase database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTables, viewTables, tableNames);
    }

    public <T> LiveData<T> b(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        return createLiveData(tableNames, inTransaction, computeFunction);
    }
}
