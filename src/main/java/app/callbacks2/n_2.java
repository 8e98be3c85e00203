package app.callbacks2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import q1.f_2;

/**
 * Room's EntityInsertionAdapter: b() gives the SQL (createQuery), d() binds an entity (bind) into
 * the renamed statement type q1.f_2, a() and c() acquire and release that statement.
 */
public abstract class n_2<T> extends EntityInsertionAdapter<T> {
    public n_2(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(f_2 statement, T entity);

    @Override
    protected String createQuery() { return b(); }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) { d(f_2.of(statement), entity); }

    public f_2 a() { return f_2.of(acquire()); }

    public void c(f_2 statement) { release(f_2.unwrap(statement)); }
}
