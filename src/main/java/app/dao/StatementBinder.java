/*
 * Binds SQL NULL at four given positions of a statement in a single call. Positions are 1-based as
 * in SupportSQLiteStatement, and the class holds no state.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StatementBinder {

    public static void bindNulls(SupportSQLiteStatement statement,
                                 int index1,
                                 int index2,
                                 int index3,
                                 int index4) {
        statement.bindNull(index1);
        statement.bindNull(index2);
        statement.bindNull(index3);
        statement.bindNull(index4);
    }
}
