/*
 * Declares the Room database of the app: abstract DAO getters plus a set of static Migration
 * objects, each moving the SQLite schema one version forward between versions 1 and 57. The steps
 * with a body first check that the database handle is open; if it is not, they write a line to the
 * Crashlytics log and return without running any statement. Most steps are plain DDL, but some
 * also move data. migration1To2 builds users rows from shared preferences reached through the
 * static session field, migration5To6 copies rows out of two legacy SQLite databases, and
 * migration9To10 derives friend links from users rows. Later steps depend on tables created by
 * earlier ones, so the steps must run in ascending version order.
 */
package com.lanlenex.oscar.db;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.model.remote.FullUser;
import app.dao.ConversationDao2;
import app.dao.ContactDao;
import app.dao.ConversationDao;
import app.dao.FavoritePhoneContactDao;
import app.dao.GroupChatDao;
import app.dao.PhoneContactDao;
import app.dao.UserActivityDao;
import app.dao.MedicationDao;
import app.dao.NotificationDao;
import app.dao.PendingTaskDao;
import app.dao.ReminderDao;
import app.dao.RideDao;
import app.dao.SensorMeasurementDao;
import app.dao.TaxiStationDao;
import app.dao.UserDao;
import app.dao.UserToAppsDao;
import java.util.Calendar;
import app.json.JsonParser;
import app.messaging.MessageDbHelper;
import app.messaging.PhotoDbHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.launcher.AppPreferences;

/**
 * Abstract so that Room can generate the concrete subclass. A Migration below is applied only when
 * it is handed to the Room database builder. Each one covers the single step from its startVersion
 * to its endVersion.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Room generates the bodies of these abstract DAO getters. Each one gives access to one group
     * of tables.
     */
    // The sixteen DAOs that AppDatabase_Impl builds and app/di2/DaoProvider reads, under the names
    // DaoProvider calls (the first commit's list here named three DAO types that exist nowhere).
    public abstract UserDao userDao();
    public abstract UserActivityDao userActivityDao();
    public abstract ReminderDao reminderDao();
    public abstract GroupChatDao groupChatDao();
    public abstract RideDao rideDao();
    public abstract TaxiStationDao taxiStationDao();
    public abstract ConversationDao conversationDao();
    public abstract ConversationDao2 conversationDao2();
    public abstract SensorMeasurementDao sensorMeasurementDao();
    public abstract NotificationDao notificationDao();
    public abstract MedicationDao medicationDao();
    public abstract ContactDao contactDao();
    public abstract FavoritePhoneContactDao favoritePhoneContactDao();
    public abstract UserToAppsDao userToAppsDao();
    public abstract PendingTaskDao pendingTaskDao();
    public abstract PhoneContactDao phoneContactDao();
    /**
     * Mutable static handle to the app's preference wrapper, shared with the migrations.
     * migration1To2 reads its userPrefs field and migration9To10 calls getUserId on it. It must
     * therefore be assigned before Room upgrades a database older than version 10; while it is
     * null, those two steps fail with a NullPointerException.
     */
    public static AppPreferences session;

    /**
     * Creates the Room-managed messages and images tables and fills them from two legacy helper
     * databases, then creates reminders. Any exception during a legacy read closes the cursor and
     * the legacy database, attaches close failures as suppressed exceptions, and is rethrown out
     * of migrate. The step then does not complete.
     */
    public static Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            // An unopened handle skips the whole step. Only the Crashlytics breadcrumb records
            // that nothing ran, and no exception reaches Room.
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 5-6 : Database is not open");
                return;
            }
            // messageID is the primary key. The new column names are camel case, unlike the
            // lower-case legacy names that are read below.
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `messages` (           `messageID` TEXT NOT NULL,            `fromUserID` TEXT,            `toUserID` TEXT,            `createdAt` INTEGER NOT NULL,            `content` TEXT,            `status` INTEGER NOT NULL,            `statusTime` INTEGER NOT NULL,           PRIMARY KEY(`messageID`))");

            // Copy the messages from the legacy messages database
            MessageDbHelper messageDbHelper = new MessageDbHelper(AppContext.application);
            // The same variable is later reassigned to the photos database, so this handle must be
            // closed before that happens. Both the normal path and the error path close it.
            SQLiteDatabase sQLiteDatabase = messageDbHelper.getReadableDatabase();
            try {
                // SELECT * lets each column be located by name. getColumnIndexOrThrow makes a
                // missing or renamed legacy column throw IllegalArgumentException, which aborts
                // the migration through the handlers below.
                Cursor cursor = sQLiteDatabase.rawQuery("SELECT * FROM messages", null);
                try {
                    // moveToFirst returns false for an empty legacy table, so the do-while body
                    // never runs and the new table stays empty.
                    if (cursor.moveToFirst())
                        do {
                            String msgId = cursor.getString(cursor.getColumnIndexOrThrow("messageid"));
                            String msgSenderId = cursor.getString(cursor.getColumnIndexOrThrow("fromid"));
                            String msgReceiverId = cursor.getString(cursor.getColumnIndexOrThrow("toid"));
                            long msgCreated = cursor.getInt(cursor.getColumnIndexOrThrow("created"));
                            String msgContent = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                            int msgStatus = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                            long msgStatusTime = cursor.getInt(cursor.getColumnIndexOrThrow("status_time"));

                            // Maps legacy names to new ones: messageid to messageID, fromid to
                            // fromUserID, toid to toUserID, created to createdAt, and status_time
                            // to statusTime. content and status keep their names.
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("messageID", msgId);
                            contentValues.put("fromUserID", msgSenderId);
                            contentValues.put("toUserID", msgReceiverId);
                            contentValues.put("createdAt", msgCreated);
                            contentValues.put("content", msgContent);
                            contentValues.put("status", msgStatus);
                            contentValues.put("statusTime", msgStatusTime);
                            // Conflict algorithm 4 is SQLiteDatabase.CONFLICT_IGNORE. A row whose
                            // messageID is already in the new table is skipped instead of failing
                            // the step, so two legacy rows with id m1 leave one row, the first one
                            // read.
                            paramSupportSQLiteDatabase.insert("messages", 4, contentValues);
                        } while (cursor.moveToNext());
                    // On the normal path the cursor is closed here and the legacy database right
                    // after, so neither is still open when the photos database is opened.
                    cursor.close();
                } catch (Throwable throwable1) {
                    if (cursor != null)
                        try {
                            cursor.close();
                        } catch (Throwable throwable2) {
                            throwable1.addSuppressed(throwable2);
                        }
                    throw throwable1;
                }
                if (sQLiteDatabase != null)
                    sQLiteDatabase.close();
            } catch (Throwable throwable1) {
                if (sQLiteDatabase != null)
                    try {
                        sQLiteDatabase.close();
                    } catch (Throwable throwable2) {
                        throwable1.addSuppressed(throwable2);
                    }
                throw throwable1;
            }

            // imageID is the primary key. It receives the legacy photoid; the legacy url, fromid,
            // toid, description and created map to url, fromUserID, toUserID, description and
            // createdAt.
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `images` (           `imageID` TEXT NOT NULL,            `url` TEXT,            `fromUserID` TEXT,            `toUserID` TEXT,            `description` TEXT,            `createdAt` INTEGER NOT NULL,          PRIMARY KEY(`imageID`))");

            // Copy the photos from the legacy photos database
            PhotoDbHelper photoDbHelper = new PhotoDbHelper(AppContext.application);
            // Reuses the handle variable from the messages copy; that database was closed on every
            // path that reaches this line.
            sQLiteDatabase = photoDbHelper.getReadableDatabase();
            try {
                // Same pattern as the messages copy: each column is looked up by name, an empty
                // table inserts nothing, and any failure closes the cursor and the database before
                // being rethrown.
                Cursor cursor = sQLiteDatabase.rawQuery("SELECT * FROM photos", null);
                try {
                    if (cursor.moveToFirst())
                        do {
                            String imageId = cursor.getString(cursor.getColumnIndexOrThrow("photoid"));
                            String imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                            String imageSenderId = cursor.getString(cursor.getColumnIndexOrThrow("fromid"));
                            String imageReceiverId = cursor.getString(cursor.getColumnIndexOrThrow("toid"));
                            String imageDescription = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                            long imageCreated = cursor.getInt(cursor.getColumnIndexOrThrow("created"));

                            ContentValues contentValues = new ContentValues();
                            contentValues.put("imageID", imageId);
                            contentValues.put("url", imageUrl);
                            contentValues.put("fromUserID", imageSenderId);
                            contentValues.put("toUserID", imageReceiverId);
                            contentValues.put("description", imageDescription);
                            contentValues.put("createdAt", imageCreated);
                            // 4 is CONFLICT_IGNORE again. A repeated photo id keeps only the first
                            // row inserted.
                            paramSupportSQLiteDatabase.insert("images", 4, contentValues);
                        } while (cursor.moveToNext());
                    cursor.close();
                } catch (Throwable throwable1) {
                    if (cursor != null)
                        try {
                            cursor.close();
                        } catch (Throwable throwable2) {
                            throwable1.addSuppressed(throwable2);
                        }
                    throw throwable1;
                }
                if (sQLiteDatabase != null)
                    sQLiteDatabase.close();
            } catch (Throwable throwable1) {
                if (sQLiteDatabase != null)
                    try {
                        sQLiteDatabase.close();
                    } catch (Throwable throwable2) {
                        throwable1.addSuppressed(throwable2);
                    }
                throw throwable1;
            }

            // The composite key (id, date) lets one reminder id own several rows that differ only
            // in date. Inserting the same id and date twice violates the key.
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS reminders (           `id` TEXT NOT NULL,            `userId` TEXT,            `name` TEXT ,            `repetition` TEXT,            `done` INTEGER NOT NULL,            `date` INTEGER NOT NULL,            `originalDate` INTEGER NOT NULL ,            `unparsedDate` TEXT ,           PRIMARY KEY(`id`,`date`))");
        }
    };

    /**
     * Adds a nullable ownerId to notifications, so every row that exists before this step holds
     * NULL there.
     */
    public static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 4-5 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE notifications ADD column ownerId TEXT");
        }
    };

    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 3-4 : Database is not open");
                return;
            }
            // _id is a TEXT primary key declared NOT NULL, and type is the only other required
            // column. Every other field may be left NULL by an insert.
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS notifications ( " +
                    "_id TEXT NOT NULL PRIMARY KEY , " +
                    " type TEXT NOT NULL , " +
                    " requestId TEXT, " +
                    " message TEXT, " +
                    " fromAvatarUrl TEXT, " +
                    " fromFirstName TEXT, " +
                    " fromLast TEXT, " +
                    " fromId TEXT, " +
                    " fromUserStatus TEXT, " +
                    " fromGroupId TEXT, " +
                    " toFirst TEXT, " +
                    " toLast TEXT, " +
                    " receiverId TEXT, " +
                    " imageUrl TEXT )");
        }
    };

    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 2-3 : Database is not open");
                return;
            }
            // The key (measurement_id, type) lets one measurement id appear once per type. value
            // is REAL and is_uploaded INTEGER, both NOT NULL with no default, so every insert must
            // supply them.
            paramSupportSQLiteDatabase.execSQL(
                    "CREATE TABLE IF NOT EXISTS `sensor_measurements` "
                            + "(`type` TEXT NOT NULL, "
                            + "`measurement_id` TEXT NOT NULL, "
                            + "`created` INTEGER NOT NULL, "
                            + "`date` TEXT, "
                            + "`time` TEXT, "
                            + "`value` REAL NOT NULL, "
                            + "`is_uploaded` INTEGER NOT NULL, "
                            + "PRIMARY KEY(`measurement_id`, `type`))");
        }
    };


    /**
     * Creates users and seeds it from shared preferences. It writes first one row for the
     * signed-in user, then one row per friend found in the stored response JSON. It reads the
     * static session directly.
     */
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 1-2 : Database is not open");
                return;
            }
            // The INTEGER NOT NULL columns have no defaults, so each insert below supplies every
            // one of them explicitly.
            paramSupportSQLiteDatabase
                    .execSQL("CREATE TABLE IF NOT EXISTS `users` "
                            + "(`user_id` TEXT NOT NULL, "
                            + "`first` TEXT, "
                            + "`last` TEXT, "
                            + "`email` TEXT, "
                            + "`base_friend_id` TEXT, "
                            + "`roles` TEXT, "
                            + "`group_id` TEXT, "
                            + "`group_activated` INTEGER NOT NULL, "
                            + "`request_waiting` INTEGER NOT NULL, "
                            + "`is_friend` INTEGER NOT NULL, "
                            + "`is_favourite` INTEGER NOT NULL, "
                            + "`is_junior` INTEGER NOT NULL, "
                            + "`user_status` INTEGER NOT NULL, "
                            + "`gender` INTEGER, "
                            + "`birthday` TEXT, "
                            + "`avatar_url` TEXT, "
                            + "`avatar_upload_url` TEXT, "
                            + "`settings` TEXT, "
                            + "`config` TEXT, "
                            + "`paid_until` TEXT, "
                            + "`subscription_id` TEXT, "
                            + "`subscription_plan` TEXT, "
                            + "`subscription_type` TEXT, "
                            + "`subscription_role` TEXT, "
                            + "`subscription_amount` TEXT, "
                            + "`companion_view` INTEGER NOT NULL, "
                            + "`can_admin` INTEGER NOT NULL, "
                            + "`is_my_admin` INTEGER NOT NULL, "
                            + "`is_my_junior` INTEGER NOT NULL, "
                            + "`is_my_senior` INTEGER NOT NULL, "
                            + "`invitation_link` TEXT, "
                            + "PRIMARY KEY(`user_id`))");

            SharedPreferences userPrefs = session.userPrefs;
            String userID = userPrefs.getString("id", null);
            String groupId = userPrefs.getString("groupId", null);
            // Falls back to the user's own id as group id. With id u1 and no groupId stored,
            // group_id becomes u1.
            groupId = groupId != null ? groupId : userID;

            // The value -1 marks a missing gender and is turned into null, so the nullable gender
            // column stays NULL, while a stored 2 is written as 2. The boxed Integer is what
            // allows the null.
            Integer gender = userPrefs.getInt("gender", -1);
            gender = gender != -1 ? gender : null;
            String setting = userPrefs.getString("settings", null);
            // Preference booleans become 0 or 1 because the matching columns are INTEGER NOT NULL.
            // A missing key reads as false, which gives 0.
            int companionView = userPrefs.getBoolean("companionView", false) ? 1 : 0;
            int groupActivated = userPrefs.getBoolean("activated", false) ? 1 : 0;
            int isJunior = userPrefs.getBoolean("isJunior", false) ? 1 : 0;

            ContentValues contentValues = new ContentValues();
            // Missing values fall back to the string {} for config and to empty strings for first,
            // last and avatar_url. birthday, settings, paid_until and the subscription fields stay
            // NULL when absent.
            contentValues.put("config", userPrefs.getString("config", "{}"));
            contentValues.put("user_id", userID);
            contentValues.put("group_id", groupId);
            contentValues.put("first", userPrefs.getString("first", ""));
            contentValues.put("last", userPrefs.getString("last", ""));
            contentValues.put("avatar_url", userPrefs.getString("avatarUrl", ""));

            // user_status and all relationship columns are fixed to 0 for the user's own row,
            // since the preferences hold no values for them.
            contentValues.put("gender", gender);
            contentValues.put("is_junior", isJunior);
            contentValues.put("user_status", 0);
            contentValues.put("birthday", userPrefs.getString("birthday", null));
            contentValues.put("settings", setting);
            contentValues.put("group_activated", groupActivated);
            contentValues.put("paid_until", userPrefs.getString("paidUntil", null));
            contentValues.put("subscription_id", userPrefs.getString("subscriptionId", null));
            contentValues.put("subscription_plan", userPrefs.getString("subscriptionPlan", null));
            contentValues.put("companion_view", companionView);
            contentValues.put("request_waiting", 0);
            contentValues.put("is_friend", 0);
            contentValues.put("is_favourite", 0);
            contentValues.put("can_admin", 0);
            contentValues.put("is_my_admin", 0);
            contentValues.put("is_my_junior", 0);
            contentValues.put("is_my_senior", 0);

            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE. A later insert with the
            // same user_id, such as a friend entry carrying the own id, replaces this row instead
            // of failing.
            paramSupportSQLiteDatabase.insert("users", 5, contentValues);

            // The friends are migrated inside their own try. A JSONException anywhere in this
            // block stops the remaining friend rows but keeps the own row and any friend rows
            // already inserted.
            try {
                userPrefs = session.userPrefs;
                String response = userPrefs.getString("response", "{}");
                // getJSONArray throws JSONException when friends is missing or is not an array.
                // With the default {} response that always happens, so no friends are migrated.
                JSONArray jsonArray = new JSONObject(response).getJSONArray("friends");
                // Only the keys of this object are used: a friend counts as a favourite when its
                // user ID is one of the keys.
                JSONObject jsonfavorites = new JSONObject(userPrefs.getString("favoriteContacts", "{}"));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    FullUser friend = JsonParser.parseObject(jsonObject, FullUser.class);

                    // A friend stored separately in the preferences replaces the one from the response
                    String jsonstring = userPrefs.getString(friend.getUserID(), null);
                    // JSON stored under the friend's user ID wins over the entry from the
                    // response. It is decoded through the gson instance instead of parseObject,
                    // and its values fill every column below.
                    if (jsonstring != null) {
                        jsonObject = new JSONObject(jsonstring);
                        friend = JsonParser.gson.fromJson(jsonObject.toString(), FullUser.class);
                    }
                    // settings is stored as the string form of the friend's settings object, or
                    // NULL when the friend has none.
                    setting = (friend.getSettings() != null) ?
                            friend.getSettings().toString() : null;
                    isJunior = friend.getJunior() ? 1 : 0;
                    // With favoriteContacts holding a key u7, friend u7 gets is_favourite 1 and
                    // every other friend gets 0.
                    int isFavourite = jsonfavorites.has(friend.getUserID()) ? 1 : 0;

                    contentValues = new ContentValues();
                    contentValues.put("user_id", friend.getUserID());
                    contentValues.put("group_id", friend.getGroupId());
                    contentValues.put("first", friend.getFirst());
                    contentValues.put("last", friend.getLast());
                    contentValues.put("avatar_url", friend.getAvatarUrl());
                    contentValues.put("gender", friend.getGender());
                    contentValues.put("is_junior", isJunior);
                    contentValues.put("user_status", friend.getUserStatus());
                    contentValues.put("birthday", friend.getBirthday());
                    contentValues.put("settings", setting);
                    contentValues.put("group_activated", friend.getGroupActivated() ? 1 : 0);
                    contentValues.put("paid_until", friend.getPaidUntil());
                    contentValues.put("subscription_id", friend.getSubscriptionID());
                    contentValues.put("subscription_plan", friend.getSubscriptionPlan());
                    contentValues.put("companion_view", friend.getCompanionView() ? 1 : 0);
                    contentValues.put("request_waiting", friend.isRequestWaiting() ? 1 : 0);
                    contentValues.put("is_favourite", isFavourite);
                    contentValues.put("can_admin", friend.isCanAdmin() ? 1 : 0);
                    contentValues.put("is_my_admin", friend.isMyAdmin() ? 1 : 0);
                    contentValues.put("is_my_junior", friend.isMyJunior() ? 1 : 0);
                    contentValues.put("is_my_senior", friend.isMySenior() ? 1 : 0);
                    // CONFLICT_REPLACE again: when two entries share a user ID, the later one
                    // overwrites the earlier row.
                    paramSupportSQLiteDatabase.insert("users", 5, contentValues);
                }
            } catch (JSONException jSONException) {
                // Invalid stored JSON leaves the friends unmigrated
            }
        }
    };

    /**
     * The 6 to 7 step has an empty body, so no statement runs and no open check is made.
     */
    public static Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
        }
    };

    /**
     * Creates user_to_friends, the owner and friend link table, and fills it from users in two
     * passes. Both foreign keys reference users.user_id with ON DELETE CASCADE. Where SQLite
     * enforces foreign keys, deleting either user therefore removes the link row.
     */
    public static Migration migration9To10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 9-10 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `user_to_friends` ( "
                    + "`owner_id` TEXT NOT NULL, "
                    + "`friend_id` TEXT NOT NULL, "
                    + "`is_favourite` INTEGER NOT NULL, "
                    + "PRIMARY KEY(`owner_id`, `friend_id`), "
                    + "FOREIGN KEY(`owner_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE, "
                    + "FOREIGN KEY(`friend_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE "
                    + ")");
            // Indexes owner_id under the name index_user_to_friend_owner_id, which migration10To11
            // drops again.
            paramSupportSQLiteDatabase.execSQL("CREATE  INDEX `index_user_to_friend_owner_id` ON `user_to_friends` (`owner_id`)");

            // First pass: each row with is_friend = 1 becomes a link owned by the signed-in user
            // and keeps its is_favourite. With signed-in id u1 and a friend row u2 whose
            // is_favourite is 1, the pair (u1, u2, 1) is inserted.
            insertFriendRows(paramSupportSQLiteDatabase, "SELECT '" + session.getUserId() + "' as owner_id," +
                    "    user_id as friend_id," +
                    "    is_favourite" +
                    " FROM users WHERE is_friend = 1");

            // Second pass links each user to its base_friend_id with is_favourite 0. A comparison
            // with NULL is never true in SQL, so a row is selected only when base_friend_id is
            // non-null and differs from the signed-in id. For example, a row u3 with
            // base_friend_id u4 adds (u4, u3, 0).
            insertFriendRows(paramSupportSQLiteDatabase, "SELECT base_friend_id as owner_id," +
                    "    user_id as friend_id," +
                    "    0 as is_favourite" +
                    " FROM users WHERE base_friend_id <> '" + session.getUserId() + "' " + "  AND (base_friend_id IS NOT NULL " +
                    "      OR user_id = '" + session.getUserId() + "')");

        }

        // Inserts every owner/friend row selected by the query into user_to_friends
        public final void insertFriendRows(SupportSQLiteDatabase paramSupportSQLiteDatabase, String sql) {
            // Runs the given query on the same database and copies its owner_id, friend_id and
            // is_favourite columns into user_to_friends with a bound INSERT, so the query must
            // alias its columns to exactly those names. A pair that already exists violates the
            // (owner_id, friend_id) primary key. The resulting exception closes the cursor and
            // propagates out of migrate.
            Cursor cursor = paramSupportSQLiteDatabase.query(sql);
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String owner_id = cursor.getString(cursor.getColumnIndex("owner_id"));
                        String friend_id = cursor.getString(cursor.getColumnIndex("friend_id"));
                        int is_favourite = cursor.getInt(cursor.getColumnIndex("is_favourite"));
                        paramSupportSQLiteDatabase.execSQL("INSERT INTO user_to_friends" +
                                "(owner_id, friend_id, is_favourite)" +
                                " VALUES (?,?,?)", new Object[]{
                                owner_id, friend_id, is_favourite
                        });
                    } while (cursor.moveToNext());
                }
            } catch (Throwable throwable1) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable throwable2) {
                        throwable1.addSuppressed(throwable2);
                    }
                }
                throw throwable1;
            }
            // On the normal path the cursor is closed only after every selected row has been
            // inserted.
            cursor.close();

        }
    };
    /**
     * record_id is AUTOINCREMENT, so SQLite hands out increasing ids and does not reuse those of
     * deleted rows. Contact data has no uniqueness rule until migration43To44.
     */
    public static Migration migration8To9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 8-9 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `favorite_phone_contacts` (           `record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,            `contact_id` TEXT,           `owner_id` TEXT,           `name` TEXT,           `phone` TEXT,           `avatar` TEXT)");
        }
    };

    /**
     * Drops both spellings of the owner_id index with IF EXISTS, so the step works whichever one
     * the database holds, and then indexes friend_id. Lookups by owner_id can still use the index
     * SQLite builds for the (owner_id, friend_id) primary key, whose leading column is owner_id.
     */
    public static Migration migration10To11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 10-11 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("DROP INDEX IF EXISTS `index_user_to_friend_owner_id`");
            paramSupportSQLiteDatabase.execSQL("DROP INDEX IF EXISTS `index_user_to_friends_owner_id`");
            paramSupportSQLiteDatabase.execSQL("CREATE  INDEX `index_user_to_friends_friend_id` ON `user_to_friends` (`friend_id`)");

        }

    };

    /**
     * Adds device-status columns to users. All of them are nullable, so existing rows hold NULL in
     * each. SQLite's ALTER TABLE adds one column per statement, hence the separate calls.
     */
    public static Migration migration11To12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 11-12 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN `freeRam` INTEGER");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN `totalRam` INTEGER");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN `freeMem` INTEGER");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `totalMem` INTEGER");

            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `battery` INTEGER");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `uptime` INTEGER");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `connection` INTEGER");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `appVersion` TEXT");


            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `lastAppUpdated` TEXT");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `os` INTEGER");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `osVersion` TEXT");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `device` TEXT");

            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `resolution` TEXT");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `language` TEXT");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `uuid` TEXT");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN  `charging` INTEGER");

        }

    };

    /**
     * SQLite lets a NOT NULL column be added only with a non-null default, so existing rows read
     * is_client 0.
     */
    public static Migration migration12To13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 12-13 : Database is not open");
                return;
            }

            paramSupportSQLiteDatabase.execSQL("ALTER TABLE users " +
                    "   ADD COLUMN `is_client` INTEGER NOT NULL DEFAULT 0");
        }

    };

    /**
     * Sets status 2 on every message created before a fixed local-time moment, which is built from
     * the calendar fields set below.
     */
    public static final Migration migration13To14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 13-14 : Database is not open");
                return;
            }

            // Calendar.getInstance starts from the current time in the default time zone. Only
            // year, month, day, hour and minute are overwritten; seconds and milliseconds keep the
            // values of the moment the step runs.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, 2019);
            cal.set(Calendar.MONTH, Calendar.JANUARY);
            cal.set(Calendar.DAY_OF_MONTH, 6);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            // createdAt is multiplied by 1000 before it is compared with getTimeInMillis, so it is
            // treated as seconds. For example, createdAt 86400 is compared as 86400000 ms.
            paramSupportSQLiteDatabase.execSQL("UPDATE messages SET status = 2 " +
                    "WHERE (createdAt * 1000) < " + cal.getTimeInMillis());
        }

    };

    /**
     * Empties notifications before the columns are added, so no existing row receives the
     * defaults. createdAt is NOT NULL with default 0 and seen is NOT NULL with default 1, while
     * link and event are nullable.
     */
    public static final Migration migration14To15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 14-15 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("DELETE FROM notifications");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `createdAt` INTEGER NOT NULL DEFAULT 0");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `seen` INTEGER NOT NULL DEFAULT 1");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `link` TEXT");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `event` TEXT");

        }

    };

    /**
     * Adds nullable toId and toAvatarUrl and a NOT NULL isForSenior with default 0. Any existing
     * notification reads NULL, NULL and 0.
     */
    public static final Migration migration15To16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 15-16 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `toId` TEXT");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `toAvatarUrl` TEXT");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `isForSenior` INTEGER NOT NULL DEFAULT 0");

        }

    };

    /**
     * Creates phone_contacts keyed by contactId; every other column is nullable text. The leading
     * empty string in the concatenation does not change the SQL.
     */
    public static final Migration migration16To17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 16-17 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("" + "CREATE TABLE IF NOT EXISTS `phone_contacts` ( " +
                    "`contactId` TEXT NOT NULL PRIMARY KEY, " +
                    "`name` TEXT , " +
                    "`email` TEXT , " +
                    "`imageUrl` TEXT , " +
                    "`conversationId` TEXT , " +
                    "`number` TEXT );");

        }

    };


    /**
     * Creates three chat tables: chat_items keyed by id, chat_item_statuses holding one status per
     * (message_id, user_id) pair, and group_chat keyed by id with its participants kept in one
     * TEXT column.
     */
    public static final Migration migration17To18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 17-18 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL(
                    "" + "CREATE TABLE IF NOT EXISTS `chat_items` " +
                            "(`id` TEXT PRIMARY KEY NOT NULL, " +
                            "`type` TEXT, " +
                            "`url` TEXT, " +
                            "`group_id` TEXT, " +
                            "`message` TEXT, " +
                            "`created_at` INTEGER, " +
                            "attachments TEXT," +
                            "delivered TEXT," +
                            "seen TEXT," +
                            "`sender_id` TEXT)");
            // This CREATE INDEX has no IF NOT EXISTS, so an index already named
            // index_chat_items_id would make the step throw.
            paramSupportSQLiteDatabase.execSQL("CREATE  INDEX `index_chat_items_id` ON `chat_items` (`id`)");
            paramSupportSQLiteDatabase.execSQL(
                    "CREATE TABLE IF NOT EXISTS" +
                            " `chat_item_statuses` (`message_id`" +
                            " TEXT NOT NULL, `user_id` TEXT NOT NULL," +
                            " `status` INTEGER NOT NULL," +
                            " PRIMARY KEY(`message_id`, `user_id`))");
            paramSupportSQLiteDatabase.execSQL(
                    "CREATE TABLE IF NOT EXISTS group_chat" +
                            "(id TEXT PRIMARY KEY NOT NULL," +
                            "createdAt TEXT," +
                            "createdBy TEXT," +
                            "participants TEXT," +
                            "name TEXT);"
            );
        }

    };

    /**
     * Rebuilds chat_items from scratch, so every stored chat item is discarded. The new key (id,
     * url) lets one id appear once per url, url becomes NOT NULL, and created_at changes from
     * INTEGER to TEXT.
     */
    public static final Migration migration18To19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 18-19 : Database is not open");
                return;
            }
            // The index names are dropped before the table, each with IF EXISTS. This clears
            // index_chat_items_id so that the CREATE INDEX below, which lacks IF NOT EXISTS,
            // cannot collide with an old index.
            paramSupportSQLiteDatabase.execSQL("DROP INDEX IF EXISTS `index_chat_items_message_id`");
            paramSupportSQLiteDatabase.execSQL("DROP INDEX IF EXISTS `index_chat_items_id`");
            paramSupportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `chat_items`");
            paramSupportSQLiteDatabase.execSQL(
                    "" +
                            "CREATE TABLE IF NOT EXISTS `chat_items` " +
                            "(`id` TEXT NOT NULL, " +
                            "`type` TEXT, " +
                            "`url` TEXT NOT NULL, " +
                            "`group_id` TEXT, " +
                            "`message` TEXT, " +
                            "`created_at` TEXT, " +
                            "attachments TEXT," +
                            "delivered TEXT," +
                            "seen TEXT," +
                            "`sender_id` TEXT, " +
                            "PRIMARY KEY(`id`, `url`))"
            );
            paramSupportSQLiteDatabase.execSQL("CREATE  INDEX `index_chat_items_id` ON `chat_items` (`id`)");
        }

    };

    /**
     * Creates local_conversation keyed by id. unreadCount is NOT NULL with no default, so every
     * insert must supply it.
     */
    public static final Migration migration19To20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 19-20 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `local_conversation` " +
                    "(`id` TEXT NOT NULL PRIMARY KEY, " +
                    "`type` TEXT, " +
                    "`lastMessage` TEXT, " +
                    "`updatedAt` TEXT, " +
                    "`name` TEXT, " +
                    "avatar TEXT," +
                    "threadId TEXT," +
                    "groupId TEXT," +
                    "phoneNumber TEXT," +
                    "unreadCount INTEGER NOT NULL," +
                    "`userId` TEXT )");
        }

    };
    /**
     * Existing phone contacts get type NULL and isFavourite 0, and existing statuses get
     * updated_at NULL. group_participants holds one row per (user_id, group_id) pair and requires
     * is_admin.
     */
    public static final Migration migration20To21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 20-21 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE phone_contacts " +
                    "   ADD COLUMN `type` TEXT;");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE phone_contacts " +
                    "   ADD COLUMN `isFavourite` INTEGER NOT NULL DEFAULT 0;");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE chat_item_statuses " +
                    "ADD COLUMN `updated_at` TEXT");
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `group_participants` (`is_admin` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `name` TEXT, `avatar_url` TEXT, PRIMARY KEY(`user_id`, `group_id`))");
        }

    };

    /**
     * Adds two composite indexes and two nullable columns. The first index uses IF NOT EXISTS and
     * the second does not, so an existing index_chat_items_sender_id_group_id makes this step
     * throw.
     */
    public static final Migration migration21To22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 21-22 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL(
                    "" +
                            "CREATE  INDEX IF NOT EXISTS" +
                            " `index_chat_items_group_id_sender_id_created_at`" +
                            " ON `chat_items` (`group_id`, `sender_id`, `created_at`)");
            paramSupportSQLiteDatabase.execSQL("CREATE  INDEX `index_chat_items_sender_id_group_id` ON `chat_items` (`sender_id`, `group_id`)");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE group_chat " +
                    "ADD COLUMN `is_fully_loaded` INTEGER");
            // is_fully_loaded is added as nullable, so existing group chats are set to 0
            // explicitly. The isSent column added next is left NULL here.
            paramSupportSQLiteDatabase.execSQL("UPDATE group_chat SET is_fully_loaded = 0"
                    );
                    paramSupportSQLiteDatabase.execSQL("ALTER TABLE chat_items ADD COLUMN `isSent` INTEGER");
        }

    };

    /**
     * Marks every chat item present at this point as sent, including the rows left with NULL
     * isSent by the previous step.
     */
    public static final Migration migration22To23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 22-23 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("UPDATE chat_items SET isSent = 1");

        }

    };

    /**
     * id is an INTEGER PRIMARY KEY, which SQLite treats as an alias of the rowid. taskJson and
     * createdAt are plain TEXT.
     */
    public static final Migration migration23To24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 23-24 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " +
                    "`pending_tasks` " +
                    "(`id` INTEGER NOT NULL PRIMARY KEY , " +
                    "`type` TEXT, " +
                    "`taskJson` TEXT, " +
                    "`createdAt` TEXT); ");

        }

    };
    /**
     * Adds a nullable imageDiscPath column, so existing chat items hold NULL.
     */
    public static final Migration migration24To25 = new Migration(24, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 24-25 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE chat_items ADD COLUMN `imageDiscPath` TEXT");
        }

    };

    /**
     * Both tables get isOneToOne NOT NULL DEFAULT 0, so every existing group chat and local
     * conversation reads 0.
     */
    public static final Migration migration25To26 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 25-26 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE group_chat ADD COLUMN `isOneToOne` INTEGER NOT NULL DEFAULT 0");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE local_conversation ADD COLUMN `isOneToOne` INTEGER NOT NULL DEFAULT 0");
        }

    };

    /**
     * Creates user_apps keyed by id alone, with a nullable user_id that references users.user_id
     * and takes no action on delete.
     */
    public static final Migration migration26To27 = new Migration(26, 27) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 26-27 : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `user_apps` (`user_id` TEXT, `id` TEXT NOT NULL, `color` TEXT, `title` TEXT, `iconUrl` TEXT, `url` TEXT, `isDefault` INTEGER, `reorderingDisabled` INTEGER, `disabledOffline` INTEGER, `disabledRemotely` INTEGER, `dashboardHidden` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");

        }

    };

    public static final Migration migration27To28 = new Migration(27, 28) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration 27-28 : Database is not open");
                return;
            }

            // Errors from execSQL surface as android.database.SQLException, of which
            // SQLiteException is a subclass. For example, if notAvailable already exists, the step
            // still finishes and the table keeps the columns it had.
            try {
                paramSupportSQLiteDatabase.execSQL("ALTER TABLE `user_apps` ADD COLUMN `notAvailable` TEXT ");
            } catch (SQLException sqlException) {
                // A failing ALTER is ignored
            }
        }

    };
    /**
     * From this step on, the log text is built from the inherited startVersion and endVersion
     * fields. Here it reads Migration 28-29 : Database is not open.
     */
    public static final Migration migration28To29 = new Migration(28, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            // rides is keyed by id. distanceMeters, durationMins and estimatedPrice are NOT NULL
            // with no default, so inserts must supply them.
            paramSupportSQLiteDatabase.execSQL(
                    "CREATE TABLE IF NOT EXISTS" +
                            " `rides` (`id`" +
                            " TEXT NOT NULL, `fromStationID`" +
                            " TEXT, `toStationID`" +
                            " TEXT, `passengerID`" +
                            " TEXT, `passengerFirstname`" +
                            " TEXT, `passengerLastname`" +
                            " TEXT, `passengerAvatar`" +
                            " TEXT, `passengerPhone`" +
                            " TEXT, `driverID`" +
                            " TEXT, `orderedDate` " +
                            "TEXT, `startRideAt` " +
                            "TEXT, `finishRideAt` " +
                            "TEXT, `distanceMeters` " +
                            "REAL NOT NULL, `durationMins` " +
                            "INTEGER NOT NULL, `estimatedPrice` " +
                            "REAL NOT NULL, `totalPrice` " +
                            "REAL, `status` " +
                            "TEXT, " +
                            "PRIMARY KEY(`id`))"
            );

            // taxi_stations is keyed by id, with latitude and longitude NOT NULL.
            paramSupportSQLiteDatabase.execSQL(
                    "CREATE TABLE IF NOT EXISTS `taxi_stations` " +
                            "(`id` TEXT NOT NULL, " +
                            "`name` TEXT, " +
                            "`latitude` REAL NOT NULL, " +
                            "`longitude` " +
                            "REAL NOT NULL, " +
                            "`address` TEXT, " +
                            "PRIMARY KEY(`id`))"
            );
        }

    };

    /**
     * Replaces user_apps and discards all app rows. user_id becomes NOT NULL and the key becomes
     * (id, user_id), so the same app id can exist once per user. notAvailable is now part of the
     * table definition.
     */
    public static final Migration migration29To30 = new Migration(29, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `user_apps`");
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `user_apps` (`user_id` TEXT NOT NULL, `id` TEXT NOT NULL, `color` TEXT, `title` TEXT, `iconUrl` TEXT, `url` TEXT, `isDefault` INTEGER, `reorderingDisabled` INTEGER, `disabledOffline` INTEGER, `disabledRemotely` INTEGER, `dashboardHidden` INTEGER, `notAvailable` TEXT, PRIMARY KEY(`id`, `user_id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");

        }

    };

    /**
     * Same rebuild as the previous step, again discarding rows. The only change is ON DELETE
     * CASCADE: where foreign keys are enforced, deleting a user removes its app rows.
     */
    public static final Migration migration30To31 = new Migration(30, 31) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `user_apps`");
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `user_apps` (`user_id` TEXT NOT NULL, `id` TEXT NOT NULL, `color` TEXT, `title` TEXT, `iconUrl` TEXT, `url` TEXT, `isDefault` INTEGER, `reorderingDisabled` INTEGER, `disabledOffline` INTEGER, `disabledRemotely` INTEGER, `dashboardHidden` INTEGER, `notAvailable` TEXT, PRIMARY KEY(`id`, `user_id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");

        }

    };


    /**
     * Drops rides, losing every stored ride, and recreates it with a new column set. passengerID,
     * driverRating, currency and the created fields appear, while distance, status and the older
     * ride time columns are gone.
     */
    public static final Migration migration31To32 = new Migration(31, 32) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `rides`");
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `rides` (`id` TEXT NOT NULL, `passengerID` TEXT, `driverID` TEXT, `createdBy` TEXT, `createdAt` TEXT, `currency` TEXT, `fromStationID` TEXT, `toStationID` TEXT, `driverRating` INTEGER NOT NULL, `estimatedPrice` REAL NOT NULL, `totalPrice` REAL, `finishedAt` TEXT, `plannedStartAt` TEXT, `startedAt` TEXT, `passengerFirstname` TEXT, `passengerLastname` TEXT, `passengerAvatar` TEXT, `passengerPhone` TEXT, `durationMins` INTEGER NOT NULL, PRIMARY KEY(`id`))");


        }

    };

    /**
     * Rebuilds rides once more and discards its rows. passengerID and the passenger name columns
     * are replaced by passenger_-prefixed columns. taxi_stations is reduced to id and name, which
     * also discards its rows.
     */
    public static final Migration migration32To33 = new Migration(32, 33) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `rides`");
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `rides` (`id` TEXT NOT NULL, `driverID` TEXT, `createdBy` TEXT, `createdAt` TEXT, `currency` TEXT, `fromStationID` TEXT, `toStationID` TEXT, `driverRating` INTEGER NOT NULL, `estimatedPrice` REAL NOT NULL, `totalPrice` REAL, `finishedAt` TEXT, `plannedStartAt` TEXT, `startedAt` TEXT, `durationMins` INTEGER NOT NULL, `passenger_id` TEXT, `passenger_first` TEXT, `passenger_last` TEXT, `passenger_avatarUrl` TEXT, `passenger_email` TEXT, PRIMARY KEY(`id`))");
            paramSupportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `taxi_stations`");
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `taxi_stations` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");


        }

    };

    /**
     * Adds nullable cancelledAt and cancelledBy to rides, so existing rides hold NULL in both.
     */
    public static final Migration migration33To34 = new Migration(33, 34) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }

            paramSupportSQLiteDatabase.execSQL("ALTER table `rides` ADD COLUMN `cancelledAt` TEXT");
            paramSupportSQLiteDatabase.execSQL("ALTER table `rides` ADD COLUMN `cancelledBy` TEXT");


        }

    };

    /**
     * Adds a nullable passenger_seniorCardId, so existing rides hold NULL.
     */
    public static final Migration migration34To35 = new Migration(34, 35) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {


            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("ALTER table `rides` ADD COLUMN `passenger_seniorCardId` TEXT");


        }

    };

    /**
     * Discards both tables again. taxi_stations is keyed on id plus five address parts, so one id
     * may appear with several addresses. rides drops fromStationID and toStationID in favour of
     * from_ and to_ column groups that hold a station id, name and address. It also gains
     * passenger address columns and now declares cancelledAt, cancelledBy and
     * passenger_seniorCardId itself.
     */
    public static final Migration migration35To36 = new Migration(35, 36) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {


            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `taxi_stations`");
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `taxi_stations` (`id` TEXT NOT NULL, `name` TEXT, `city` TEXT, `zip` TEXT, `country` TEXT, `number` TEXT, `street` TEXT, PRIMARY KEY(`id`, `city`, `zip`, `country`, `number`, `street`))");
            paramSupportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `rides`");
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `rides` (`id` TEXT NOT NULL, `driverID` TEXT, `createdBy` TEXT, `createdAt` TEXT, `currency` TEXT, `driverRating` INTEGER NOT NULL, `estimatedPrice` REAL NOT NULL, `totalPrice` REAL, `finishedAt` TEXT, `plannedStartAt` TEXT, `startedAt` TEXT, `cancelledAt` TEXT, `cancelledBy` TEXT, `durationMins` INTEGER NOT NULL, `passenger_id` TEXT, `passenger_seniorCardId` TEXT, `passenger_first` TEXT, `passenger_last` TEXT, `passenger_avatarUrl` TEXT, `passenger_email` TEXT, `passenger_city` TEXT, `passenger_zip` TEXT, `passenger_country` TEXT, `passenger_number` TEXT, `passenger_street` TEXT, `from_id` TEXT, `from_name` TEXT, `from_city` TEXT, `from_zip` TEXT, `from_country` TEXT, `from_number` TEXT, `from_street` TEXT, `to_id` TEXT, `to_name` TEXT, `to_city` TEXT, `to_zip` TEXT, `to_country` TEXT, `to_number` TEXT, `to_street` TEXT, PRIMARY KEY(`id`))"
            );
        }

    };

    /**
     * Keeps the same taxi_stations key but declares the address columns NOT NULL, and discards
     * existing stations. SQLite accepts NULL in primary key columns of an ordinary table unless
     * they are declared NOT NULL, so a NULL address part is now rejected.
     */
    public static final Migration migration36To37 = new Migration(36, 37) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }

                    paramSupportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `taxi_stations`");
                    paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `taxi_stations` (`id` TEXT NOT NULL, `name` TEXT, `city` TEXT NOT NULL, `zip` TEXT NOT NULL, `country` TEXT NOT NULL, `number` TEXT NOT NULL, `street` TEXT NOT NULL, PRIMARY KEY(`id`, `city`, `zip`, `country`, `number`, `street`))");
        }

    };

    /**
     * Indexes user_apps.user_id. The (id, user_id) primary key index cannot serve lookups by
     * user_id alone, because user_id is its second column.
     */
    public static final Migration migration37To38 = new Migration(37, 38) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("CREATE  INDEX `index_user_apps_user_id` ON `user_apps` (`user_id`)");
        }

    };

    /**
     * Replaces per-app rows with one row per user. user_to_apps is keyed by user_id and keeps all
     * of that user's apps in the single user_apps TEXT column. Dropping user_apps also removes its
     * index, and every app row is lost.
     */
    public static final Migration migration38To39 = new Migration(38, 39) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `user_apps`");
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `user_to_apps` (`user_id` TEXT NOT NULL, `user_apps` TEXT, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            paramSupportSQLiteDatabase.execSQL("CREATE  INDEX `index_user_to_apps_user_id` ON `user_to_apps` (`user_id`)");
        }

    };

    /**
     * Adds a nullable appId to reminders, so existing reminders hold NULL.
     */
    public static final Migration migration39To40 = new Migration(39, 40) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE `reminders` ADD COLUMN `appId` TEXT");
        }

    };

    /**
     * Recreates user_to_apps with ON DELETE CASCADE instead of NO ACTION and discards its rows.
     * The index is dropped first, so the CREATE INDEX below, which has no IF NOT EXISTS, can reuse
     * the name.
     */
    public static final Migration migration40To41 = new Migration(40, 41) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("DROP INDEX IF EXISTS `index_user_to_apps_user_id`");
            paramSupportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `user_to_apps`");
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `user_to_apps` (`user_id` TEXT NOT NULL, `user_apps` TEXT, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            paramSupportSQLiteDatabase.execSQL("CREATE  INDEX `index_user_to_apps_user_id` ON `user_to_apps` (`user_id`)");
        }

    };

    /**
     * Adds start and end coordinates as nullable REAL and start and end times as nullable TEXT to
     * rides; existing rides hold NULL in all six.
     */
    public static final Migration migration41To42 = new Migration(41, 42) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE `rides` ADD COLUMN `start_lat` REAL");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE `rides` ADD COLUMN `start_lon` REAL");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE `rides` ADD COLUMN `start_time` TEXT");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE `rides` ADD COLUMN `end_lat` REAL");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE `rides` ADD COLUMN `end_lon` REAL");
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE `rides` ADD COLUMN `end_time` TEXT");
        }

    };

    /**
     * Deletes every local_conversation row while keeping the table and its columns.
     */
    public static final Migration migration42To43 = new Migration(42, 43) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }

            paramSupportSQLiteDatabase.execSQL("" +
                    "DELETE FROM `local_conversation`");

        }

    };

    /**
     * Adds a unique index over (name, phone). If stored favourites already contain the same name
     * and phone twice, index creation fails with a constraint error and the step throws.
     * Afterwards, inserting such a duplicate violates the index.
     */
    public static final Migration migration43To44 = new Migration(43, 44) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("" +
                    "CREATE UNIQUE INDEX IF NOT EXISTS" +
                    " `index_favorite_phone_contacts_name_phone` ON" +
                    " `favorite_phone_contacts` (`name`, `phone`)");

        }

    };

    /**
     * Creates medications keyed by id, with dose and reminderFrequency NOT NULL and no default. It
     * also adds nullable startDate and finishDate to reminders.
     */
    public static final Migration migration44To45 = new Migration(44, 45) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("" +
                    "CREATE TABLE IF NOT EXISTS `medications`" +
                    " (`id` TEXT NOT NULL, `name`" +
                    " TEXT, `ownerID` TEXT," +
                    " `form` TEXT, `dose`" +
                    " INTEGER NOT NULL, `reminderType`" +
                    " TEXT, `reminderFrequency`" +
                    " INTEGER NOT NULL," +
                    " `createdBy` TEXT, " +
                    "`createdAt` TEXT, `startAt` " +
                    "TEXT, `finishAt` TEXT, " +
                    "`reminderID` TEXT, " +
                    " PRIMARY KEY(`id`))");

            paramSupportSQLiteDatabase.execSQL("" +
                    "ALTER TABLE `reminders` " +
                    "ADD COLUMN `startDate` TEXT");
            paramSupportSQLiteDatabase.execSQL("" +
                    "ALTER TABLE `reminders` " +
                    "ADD COLUMN `finishDate` TEXT");

        }

    };

    /**
     * Drops the images and messages tables that migration5To6 created. Neither statement uses IF
     * EXISTS, so a database lacking either table makes the step throw.
     */
    public static final Migration migration45To46 = new Migration(45, 46) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("" +
                    "DROP TABLE images");
            paramSupportSQLiteDatabase.execSQL("" +
                    "DROP TABLE messages");

        }

    };

    /**
     * Adds a nullable finishedAt to reminders, so existing reminders hold NULL.
     */
    public static final Migration migration46To47 = new Migration(46, 47) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("" +
                    "ALTER  TABLE reminders ADD COLUMN `finishedAt` TEXT");
        }

    };

    /**
     * Rebuilds users through a new table that is then renamed back: create, copy, drop, rename.
     * battery and uptime are declared REAL here, where migration11To12 added them as INTEGER.
     * Under REAL affinity, integers copied into them are stored as floating-point values.
     */
    public static final Migration migration47To48 = new Migration(47, 48) {
        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {

            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }

            // Rebuilds the users table with the current schema and copies the existing rows over
            SupportSQLiteStatement pragmaOff = paramSupportSQLiteDatabase.compileStatement("PRAGMA foreign_keys=off;");
            // A failure while closing the compiled statement is recorded to Crashlytics, not
            // thrown, so the rebuild continues.
            try {
                pragmaOff.close();
            } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
            }

            // users_new combines the original users columns with each column added by
            // migration11To12 and migration12To13 in one definition. is_client is NOT NULL with no
            // default.
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `users_new`" +
                    " (`user_id` TEXT NOT NULL," +
                    " `first` TEXT, `last` TEXT," +
                    " `email` TEXT, `base_friend_id` TEXT, " +
                    "`roles` TEXT, `group_id` TEXT, " +
                    "`group_activated` INTEGER NOT NULL, " +
                    "`request_waiting` INTEGER NOT NULL, " +
                    "`is_friend` INTEGER NOT NULL, " +
                    "`is_favourite` INTEGER NOT NULL, " +
                    "`is_junior` INTEGER NOT NULL, " +
                    "`user_status` INTEGER NOT NULL, " +
                    "`gender` INTEGER, `birthday` TEXT, " +
                    "`avatar_url` TEXT, `avatar_upload_url` TEXT, " +
                    "`settings` TEXT, `config` TEXT, " +
                    "`paid_until` TEXT, `subscription_id` TEXT, `subscription_plan` TEXT, " +
                    "`subscription_type` TEXT, `subscription_role` TEXT, " +
                    "`subscription_amount` TEXT, `companion_view` INTEGER NOT NULL, " +
                    "`can_admin` INTEGER NOT NULL, `is_my_admin` INTEGER NOT NULL, " +
                    "`is_my_junior` INTEGER NOT NULL, `is_my_senior` INTEGER NOT NULL, " +
                    "`invitation_link` TEXT, " +
                    "`is_client` INTEGER NOT NULL, " +
                    "`freeRam` INTEGER, " +
                    "`totalRam` INTEGER, " +
                    "`freeMem` INTEGER, " +
                    "`totalMem` INTEGER, " +
                    "`battery` REAL, " +
                    "`uptime` REAL, " +
                    "`connection` INTEGER, " +
                    "`appVersion` TEXT, " +
                    "`lastAppUpdated` TEXT, " +
                    "`os` INTEGER, " +
                    "`osVersion` TEXT, " +
                    "`device` TEXT, " +
                    "`resolution` TEXT, " +
                    "`language` TEXT, " +
                    "`uuid` TEXT, " +
                    "`charging` INTEGER," +
                    " PRIMARY KEY(`user_id`))");

            // Both column lists are in the same order, so each value lands in the same-named
            // column. If the copy throws, the error is only recorded and the lines below still
            // drop users, leaving the renamed table empty.
            try {
                paramSupportSQLiteDatabase.execSQL("INSERT INTO users_new" +
                        "(`user_id`, `first`, `last`, `email`, `base_friend_id`, `roles`, `group_id`, `group_activated`, `request_waiting`, `is_friend`, `is_favourite`, `is_junior`, `user_status`, `gender`, `birthday`, `avatar_url`, `avatar_upload_url`, `settings`, `config`, `paid_until`, `subscription_id`, `subscription_plan`," +
                        " `subscription_type`, `subscription_role`, `subscription_amount`, `companion_view`, `can_admin`, `is_my_admin`, `is_my_junior`, `is_my_senior`, `invitation_link`, " +
                        "`is_client`, `freeRam`, `totalRam`, `freeMem`, `totalMem`, `battery`, `uptime`, `connection`, `appVersion`, `lastAppUpdated`, `os`, `osVersion`, `device`, `resolution`," +
                        " `language`, `uuid`, `charging`)" +
                        " SELECT `user_id`, `first`, `last`, `email`, `base_friend_id`, `roles`, `group_id`, `group_activated`, `request_waiting`, `is_friend`, `is_favourite`, `is_junior`, `user_status`, `gender`, `birthday`, `avatar_url`, `avatar_upload_url`, `settings`, `config`, `paid_until`, `subscription_id`, " +
                        "`subscription_plan`, `subscription_type`, `subscription_role`, `subscription_amount`, `companion_view`, `can_admin`, `is_my_admin`, `is_my_junior`, " +
                        "`is_my_senior`, `invitation_link`," +
                        " `is_client`, `freeRam`, `totalRam`, `freeMem`, `totalMem`, `battery`, `uptime`, `connection`, `appVersion`, `lastAppUpdated`, `os`, `osVersion`, `device`, `resolution`," +
                        " `language`, `uuid`, `charging` FROM users");
            } catch (Throwable throwable1) {
                FirebaseCrashlytics.getInstance().recordException(throwable1);
            }
            // users_new takes over the name users, so later steps such as migration49To50 find the
            // table under that name.
            paramSupportSQLiteDatabase.execSQL("" +
                    "DROP TABLE users");
            paramSupportSQLiteDatabase.execSQL("" +
                    "ALTER TABLE users_new RENAME TO users");

            SupportSQLiteStatement pragmaOn = paramSupportSQLiteDatabase.compileStatement("" +
                    "PRAGMA foreign_keys=on;");
            try {
                pragmaOn.close();
            } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
            }

        }

    };

    /**
     * Creates chat_image_disc_path, which holds at most one optional path per chat_item_id.
     */
    public static final Migration migration48To49 = new Migration(48, 49) {

        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `chat_image_disc_path` (`chat_item_id` TEXT NOT NULL, `image_disc_path` TEXT, PRIMARY KEY(`chat_item_id`))");

        }
    };

    /**
     * Adds a nullable change_password_needed to users, so existing rows hold NULL.
     */
    public static final Migration migration49To50 = new Migration(49, 50) {

        @Override
        public void migrate(SupportSQLiteDatabase paramSupportSQLiteDatabase) {
            if (!paramSupportSQLiteDatabase.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            paramSupportSQLiteDatabase.execSQL("ALTER TABLE `users` ADD COLUMN `change_password_needed` INTEGER");

        }
    };

    /**
     * Adds a nullable title to notifications, so existing notifications hold NULL.
     */
    public static final Migration migration50To51 = new Migration(50, 51) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!database.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            database.execSQL("ALTER TABLE `notifications` ADD COLUMN `title` TEXT");

        }
    };

    /**
     * Adds a nullable passenger_remainingTaxiRides INTEGER to rides.
     */
    public static final Migration migration51To52 = new Migration(51, 52) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!database.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            database.execSQL("ALTER table `rides` ADD COLUMN `passenger_remainingTaxiRides` INTEGER");
        }
    };

    /**
     * Adds a nullable country TEXT to users.
     */
    public static final Migration migration52To53 = new Migration(52, 53) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!database.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            database.execSQL("ALTER table `users` ADD COLUMN `country` TEXT");
        }
    };

    /**
     * showInFullscreen is NOT NULL, so SQLite requires the default, and existing notifications
     * read 0.
     */
    public static final Migration migration53To54 = new Migration(53, 54) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!database.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            database.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `showInFullscreen` INTEGER NOT NULL DEFAULT 0");

        }
    };

    /**
     * isShown is added the same way, NOT NULL with default 0, so existing notifications read 0.
     */
    public static final Migration migration54To55 = new Migration(54, 55) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!database.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            database.execSQL("ALTER TABLE notifications " +
                    "   ADD COLUMN `isShown` INTEGER NOT NULL DEFAULT 0");

        }
    };

    /**
     * Adds three nullable TEXT columns, one ALTER each because SQLite adds one column per
     * statement. Existing users hold NULL in all three.
     */
    public static final Migration migration55To56 = new Migration(55, 56) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!database.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            database.execSQL("" +
                    "ALTER TABLE users " +
                    "   ADD COLUMN `appName` TEXT");

            database.execSQL("" + "ALTER TABLE users " +
                    "   ADD COLUMN `languageCode` TEXT");

            database.execSQL("" +
                    "ALTER TABLE users " +
                    "   ADD COLUMN `timeZone` TEXT");

        }
    };

    /**
     * Adds nullable reminder_hour and reminder_minutes INTEGER columns to reminders, so existing
     * reminders hold NULL in both.
     */
    public static final Migration migration56To57 = new Migration(56, 57) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (!database.isOpen()) {
                FirebaseCrashlytics.getInstance().log("Migration " + startVersion + "-" +
                        endVersion + " : Database is not open");
                return;
            }
            database.execSQL("" +
                    "ALTER TABLE reminders " +
                    "   ADD COLUMN `reminder_hour` INTEGER");

            database.execSQL("" + "ALTER TABLE reminders " +
                    "   ADD COLUMN `reminder_minutes` INTEGER");
        }
    };
}
