package app.callbacks2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import q1.f_2;

/** Room's EntityInsertionAdapter: b() gives the SQL, d() binds an entity, f/e/g insert. */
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

    public void f(T entity) { insert(entity); }

    public void e(Iterable<? extends T> entities) { insert(entities); }

    public long g(T entity) { return insertAndReturnId(entity); }
}
