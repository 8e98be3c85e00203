package app.sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

/** androidx.sqlite's SupportSQLiteStatement under the name the Room copy in app/callbacks2 uses. */
public interface SqliteStatement extends SupportSQLiteStatement {
}
