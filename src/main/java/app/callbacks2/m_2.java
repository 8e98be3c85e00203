package app.callbacks2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import q1.f_2;

/**
 * Room's EntityDeletionOrUpdateAdapter: b() gives the SQL (createQuery), d() binds an entity (bind)
 * into the renamed statement type q1.f_2.
 */
public abstract class m_2<T> extends EntityDeletionOrUpdateAdapter<T> {
    public m_2(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(f_2 statement, T entity);

    @Override
    protected String createQuery() { return b(); }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) { d(f_2.of(statement), entity); }
}
