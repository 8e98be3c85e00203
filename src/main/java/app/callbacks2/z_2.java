package app.callbacks2;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Room's RoomSQLiteQuery under its renamed members: a() acquires, l1/C0/J0/E bind. */
public final class z_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    private z_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static z_2 a(String sql, int argumentCount) {
        return new z_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void l1(int index) { query.bindNull(index); }

    public void C0(int index, String value) { query.bindString(index, value); }

    public void J0(int index, long value) { query.bindLong(index, value); }

    public void E(int index, double value) { query.bindDouble(index, value); }

    public void release() { query.release(); }

    @Override
    public String getSql() { return query.getSql(); }

    @Override
    public void bindTo(SupportSQLiteProgram statement) { query.bindTo(statement); }

    @Override
    public int getArgCount() { return query.getArgCount(); }
}
