package app.callbacks2;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import q1.f_2;

/** Room's RoomDatabase under the renamed members the DAOs call; each hands on to the real one. */
public abstract class v_2 extends RoomDatabase {
    // Set by createInvalidationTracker, which RoomDatabase's constructor calls.
    public r_2 e;

    public abstract r_2 e();

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return e = e();
    }

    public void a() { assertNotMainThread(); }

    public void b() { assertNotSuspendingTransaction(); }

    public void i() { beginTransaction(); }

    public void m() { setTransactionSuccessful(); }

    public void j() { endTransaction(); }

    public f_2 d(String sql) { return f_2.of(compileStatement(sql)); }
}
