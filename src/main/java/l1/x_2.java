package l1;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Runs several SQL statements on one database, in order. */
public final class x_2 {
    public static void a(SupportSQLiteDatabase db, String... statements) {
        for (String sql : statements) {
            db.execSQL(sql);
        }
    }
}
