package app.callbacks2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import q1.f_2;

/** Room's SharedSQLiteStatement: b() gives the SQL, a() acquires the statement, c() releases it. */
public abstract class b0_2 extends SharedSQLiteStatement {
    public b0_2(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    @Override
    protected String createQuery() { return b(); }

    public f_2 a() { return f_2.of(acquire()); }

    public void c(f_2 statement) { release(f_2.unwrap(statement)); }
}
