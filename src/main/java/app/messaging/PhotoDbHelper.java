package app.messaging;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PhotoDbHelper extends SQLiteOpenHelper {

  public PhotoDbHelper(Context context) {
    // Version 4: opening an older file runs onUpgrade.
    super(context, "photos.db", null, 4);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(
        "CREATE TABLE photos (photoid TEXT, fromid TEXT, toid TEXT, description TEXT, created INTEGER, url TEXT);");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Upgrades change no columns; they only set description to an empty string where it is null.
    ContentValues contentValues = new ContentValues();
    contentValues.put("description", "");
    db.update("photos", contentValues, "description IS NULL", null);
  }
}
