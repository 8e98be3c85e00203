package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stands in for the device's contacts provider (authority {@code com.android.contacts}), which
 * Robolectric's host lacks; TestApp registers it as the device has it. It keeps raw contacts and
 * their data rows (name, phone, e-mail) in an SQLite database of its own, one contact per raw
 * contact, and answers the calls the app makes: inserts of raw contacts and data rows (a batch's
 * back references resolved by ContentProvider.applyBatch), updates of data rows, and queries of
 * data, phones and e-mails with the contact's display name and has_phone_number joined in.
 */
public class ContactsProvider extends ContentProvider {
    static final String NAME = "vnd.android.cursor.item/name", PHONE = "vnd.android.cursor.item/phone_v2",
            EMAIL = "vnd.android.cursor.item/email_v2";
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT, account_name TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL, mimetype TEXT,"
                + " data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT)");
        db.execSQL("CREATE VIEW view_data AS SELECT d.*, d.raw_contact_id AS contact_id,"
                + " (SELECT n.data1 FROM data n WHERE n.raw_contact_id = d.raw_contact_id AND n.mimetype = '" + NAME + "') AS display_name,"
                + " EXISTS (SELECT 1 FROM data p WHERE p.raw_contact_id = d.raw_contact_id AND p.mimetype = '" + PHONE + "') AS has_phone_number,"
                + " NULL AS photo_thumb_uri FROM data d");
        return true;
    }

    /** The table a uri writes to: raw_contacts or data. */
    static String table(Uri uri) {
        String first = uri.getPathSegments().get(0);
        if (first.equals("raw_contacts") || first.equals("data")) return first;
        throw new IllegalArgumentException("Unknown uri " + uri);
    }

    /** data/phones and data/emails are the data rows of one kind. */
    static String kind(Uri uri, String selection) {
        String kind = uri.getPathSegments().size() < 2 ? null
                : uri.getLastPathSegment().equals("phones") ? PHONE : uri.getLastPathSegment().equals("emails") ? EMAIL : null;
        if (kind == null) return selection;
        return "mimetype = '" + kind + "'" + (selection == null ? "" : " AND (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!uri.getPathSegments().get(0).equals("data")) throw new IllegalArgumentException("Unknown uri " + uri);
        return db.query("view_data", projection, kind(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The selection may name the view's columns (contact_id), so rows are picked through it.
        String where = "_id IN (SELECT _id FROM view_data" + (selection == null ? "" : " WHERE " + selection) + ")";
        return db.update(table(uri), values, where, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app deletes no contacts");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
