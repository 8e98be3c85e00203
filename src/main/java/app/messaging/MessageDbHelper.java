/*
 * Creates and upgrades the SQLite "messages" table, now at schema version 5, keyed in practice by
 * the unique messageid. onUpgrade adds the status columns that older files lack and back-fills
 * status for files older than version 4.
 */
package app.messaging;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {

  public MessageDbHelper(Context context) {
    super(context, "messages.db", null, 5);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // The unique constraint makes a second row with an existing messageid violate the constraint.
    db.execSQL(
        "CREATE TABLE IF NOT EXISTS messages (messageid TEXT , fromid TEXT , toid TEXT, created INTEGER, status INTEGER, status_time INTEGER, content TEXT, unique (messageid));");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // IF NOT EXISTS leaves an existing table untouched and creates one only for a file that has
    // none.
    db.execSQL(
        "CREATE TABLE IF NOT EXISTS messages (messageid TEXT , fromid TEXT , toid TEXT, created INTEGER, status INTEGER, status_time INTEGER, content TEXT, unique (messageid));");
    if (oldVersion < 4) {
      db.execSQL("ALTER TABLE messages ADD COLUMN status INTEGER");
    }

    db.execSQL("ALTER TABLE messages ADD COLUMN status_time INTEGER");
    ContentValues contentValues = new ContentValues();
    // Existing rows from databases below version 4 get status 2 after an upgrade.
    contentValues.put("status", 2);
    // A null where clause updates every row in the table.
    if (oldVersion < 4) {
      db.update("messages", contentValues, null, null);
    }
  }
}
