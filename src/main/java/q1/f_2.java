package q1;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.sqlite.SqliteStatement;

/**
 * androidx.sqlite's SupportSQLiteStatement with its bind members also under the names of q1.d_2
 * (SupportSQLiteProgram): l1 is bindNull, C0 bindString, J0 bindLong, E bindDouble.
 */
public interface f_2 extends SqliteStatement, d_2 {
    default void l1(int index) { bindNull(index); }

    default void C0(int index, String value) { bindString(index, value); }

    default void J0(int index, long value) { bindLong(index, value); }

    default void E(int index, double value) { bindDouble(index, value); }

    @Override
    void close();

    static f_2 of(SupportSQLiteStatement statement) {
        return statement instanceof f_2 ? (f_2) statement : new Wrapper(statement);
    }

    /** The real statement behind a wrapper, so a shared statement is released by identity. */
    static SupportSQLiteStatement unwrap(SupportSQLiteStatement statement) {
        return statement instanceof Wrapper ? ((Wrapper) statement).statement : statement;
    }

    final class Wrapper implements f_2 {
        final SupportSQLiteStatement statement;

        Wrapper(SupportSQLiteStatement statement) { this.statement = statement; }

        @Override public void execute() { statement.execute(); }
        @Override public int executeUpdateDelete() { return statement.executeUpdateDelete(); }
        @Override public long executeInsert() { return statement.executeInsert(); }
        @Override public long simpleQueryForLong() { return statement.simpleQueryForLong(); }
        @Override public String simpleQueryForString() { return statement.simpleQueryForString(); }
        @Override public void bindNull(int index) { statement.bindNull(index); }
        @Override public void bindLong(int index, long value) { statement.bindLong(index, value); }
        @Override public void bindDouble(int index, double value) { statement.bindDouble(index, value); }
        @Override public void bindString(int index, String value) { statement.bindString(index, value); }
        @Override public void bindBlob(int index, byte[] value) { statement.bindBlob(index, value); }
        @Override public void clearBindings() { statement.clearBindings(); }

        @Override
        public void close() {
            try {
                statement.close();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
