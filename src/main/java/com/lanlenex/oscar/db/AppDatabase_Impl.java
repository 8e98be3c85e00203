/*
 * Builds and serves a Room database of 19 tables at schema version 57. createOpenHelper wraps a
 * delegate that creates the tables for a new file, drops them on a destructive migration, and
 * compares each live table with an expected description. On open it also turns on foreign keys and
 * starts the invalidation tracker over the TABLES list. clearAllTables empties every table in one
 * transaction, then checkpoints and compacts the file. Sixteen getters each hand out one DAO,
 * built on first call with this database and cached in a volatile field under a lock on this.
 */
package com.lanlenex.oscar.db;

import android.content.Context;

import app.dao.ChatItemDaoImpl;
import app.dao.ConversationDao;
import app.dao.ConversationDao2;
import app.dao.ConversationDaoImpl;
import app.dao.ContactDao;
import app.dao.FavoritePhoneContactDao;
import app.dao.FavoritePhoneContactDaoImpl;
import app.dao.FriendDaoImpl;
import app.dao.GroupChatDao;
import app.dao.GroupChatDaoImpl;
import app.dao.MedicationDao;
import app.dao.MedicationDaoImpl;
import app.dao.NotificationDao;
import app.dao.NotificationDaoImpl;
import app.dao.PendingTaskDao;
import app.dao.PendingTaskDaoImpl;
import app.dao.PhoneContactDao;
import app.dao.PhoneContactDaoImpl;
import app.dao.ReminderDao;
import app.dao.ReminderDaoImpl;
import app.dao.RideDao;
import app.dao.RideDaoImpl;
import app.dao.SensorMeasurementDao;
import app.dao.SensorMeasurementDaoImpl;
import app.dao.TaxiStationDao;
import app.dao.TaxiStationDaoImpl;
import app.dao.UserActivityDao;
import app.dao.UserActivityDaoImpl;
import app.dao.UserDao;
import app.dao.UserDaoImpl;
import app.dao.UserToAppsDao;
import app.dao.UserToAppsDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


/**
 * Concrete database for 19 tables. It creates and checks their schema, clears them all in one
 * pass, and hands out one lazily created DAO per interface. The schema appears in four places that
 * must agree: the CREATE statements, the expected descriptions in the check, the table list in
 * createInvalidationTracker() and the DELETE list in clearAllTables().
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The 19 tables, in the order the invalidation tracker and dropAllTables use them.
  private static final String[] TABLES = {"user_activity","users","sensor_measurements","notifications","reminders","favorite_phone_contacts","user_to_friends","chat_items","chat_item_statuses","phone_contacts","group_chat","local_conversation","group_participants","pending_tasks","user_to_apps","rides","taxi_stations","medications","chat_image_disc_path"};

  // Cache for the SensorMeasurementDao returned by sensorMeasurementDao(). It stays null until the
  // first call and is never reset afterwards.
  public volatile SensorMeasurementDao sensorMeasurementDao;

  // Cache for the ContactDao returned by contactDao(), filled with a FriendDaoImpl.
  public volatile ContactDao contactDao;

  // Cache for the UserToAppsDao returned by userToAppsDao().
  public volatile UserToAppsDao userToAppsDao;

  // Cache for the FavoritePhoneContactDao returned by favoritePhoneContactDao().
  public volatile FavoritePhoneContactDao favoritePhoneContactDao;

  // Cache for the UserActivityDao returned by userActivityDao().
  public volatile UserActivityDao userActivityDao;

  // Cache for the UserDao returned by userDao().
  public volatile UserDao userDao;

  // Cache for the NotificationDao returned by notificationDao().
  public volatile NotificationDao notificationDao;

  // Cache for the ReminderDao returned by reminderDao(), filled with a ReminderDaoImpl.
  public volatile ReminderDao reminderDao;

  // Cache for the PhoneContactDao returned by phoneContactDao().
  public volatile PhoneContactDao phoneContactDao;

  // Cache for the TaxiStationDao returned by taxiStationDao(), filled with a TaxiStationDaoImpl
  // and null until that first call.
  public volatile TaxiStationDao taxiStationDao;

  // Cache for the PendingTaskDao returned by pendingTaskDao().
  public volatile PendingTaskDao pendingTaskDao;

  // Cache for the ConversationDao2 returned by conversationDao2(), filled with a
  // ConversationDaoImpl.
  public volatile ConversationDao2 conversationDao2;

  // Cache for the RideDao returned by rideDao(), filled with a RideDaoImpl.
  public volatile RideDao rideDao;

  // Cache for the GroupChatDao returned by groupChatDao(), filled with a GroupChatDaoImpl.
  public volatile GroupChatDao groupChatDao;

  // Cache for the MedicationDao returned by medicationDao().
  public volatile MedicationDao medicationDao;

  // Cache for the ConversationDao returned by conversationDao(), filled with a ChatItemDaoImpl.
  public volatile ConversationDao conversationDao;

  // Builds the framework open helper for this database. A RoomOpenHelper holds the schema delegate
  // and the two hash strings, and the configured factory creates the real SupportSQLiteOpenHelper
  // with that RoomOpenHelper as its callback. Create, upgrade and open events from the file
  // therefore all pass through the delegate below.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 57 is the schema version given to the delegate. A stored file at a lower version goes
    // through migration, or through dropAllTables when a destructive migration applies, and is
    // checked by onValidateSchema afterwards. Changing the schema means changing this number
    // together with the CREATE statements, the expected descriptions and the hash arguments that
    // close this call.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(57) {
      // Called for a file that holds no schema yet, and again after dropAllTables has removed the
      // old tables. Each statement uses IF NOT EXISTS, so a table or index that is already present
      // is left as it is rather than failing. The column lists here must match onValidateSchema
      // exactly, down to NOT NULL flags and primary key order, or the next check reports a
      // mismatch.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each index statement in these groups is listed after the CREATE TABLE it refers to,
        // because an index needs its table to exist. In sensor_measurements the key is
        // (measurement_id, type) even though type is declared first; the expected description
        // repeats that order through key positions.
        l1.SqlStatements.execAll(_db,
                "CREATE TABLE IF NOT EXISTS `user_activity` (`activity_id` TEXT NOT NULL, `user_id` TEXT, `detail` TEXT, `event` INTEGER NOT NULL, `timestamp` TEXT, `level` INTEGER NOT NULL, PRIMARY KEY(`activity_id`))",
                "CREATE TABLE IF NOT EXISTS `users` (`user_id` TEXT NOT NULL, `first` TEXT, `last` TEXT, `email` TEXT, `base_friend_id` TEXT, `roles` TEXT, `group_id` TEXT, `group_activated` INTEGER NOT NULL, `request_waiting` INTEGER NOT NULL, `is_friend` INTEGER NOT NULL, `is_favourite` INTEGER NOT NULL, `is_junior` INTEGER NOT NULL, `user_status` INTEGER NOT NULL, `gender` INTEGER, `birthday` TEXT, `avatar_url` TEXT, `avatar_upload_url` TEXT, `settings` TEXT, `config` TEXT, `paid_until` TEXT, `subscription_id` TEXT, `subscription_plan` TEXT, `subscription_type` TEXT, `subscription_role` TEXT, `subscription_amount` TEXT, `companion_view` INTEGER NOT NULL, `can_admin` INTEGER NOT NULL, `is_my_admin` INTEGER NOT NULL, `is_my_junior` INTEGER NOT NULL, `is_my_senior` INTEGER NOT NULL, `invitation_link` TEXT, `is_client` INTEGER NOT NULL, `change_password_needed` INTEGER, `country` TEXT, `freeRam` INTEGER, `totalRam` INTEGER, `freeMem` INTEGER, `totalMem` INTEGER, `battery` REAL, `uptime` REAL, `connection` INTEGER, `appVersion` TEXT, `lastAppUpdated` TEXT, `os` INTEGER, `osVersion` TEXT, `appName` TEXT, `device` TEXT, `resolution` TEXT, `language` TEXT, `languageCode` TEXT, `timeZone` TEXT, `uuid` TEXT, `charging` INTEGER, PRIMARY KEY(`user_id`))",
                "CREATE TABLE IF NOT EXISTS `sensor_measurements` (`type` TEXT NOT NULL, `measurement_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `date` TEXT, `time` TEXT, `value` REAL NOT NULL, `is_uploaded` INTEGER NOT NULL, PRIMARY KEY(`measurement_id`, `type`))",
                "CREATE TABLE IF NOT EXISTS `notifications` (`_id` TEXT NOT NULL, `type` TEXT NOT NULL, `requestId` TEXT, `message` TEXT, `title` TEXT, `imageUrl` TEXT, `fromAvatarUrl` TEXT, `fromFirstName` TEXT, `fromLast` TEXT, `fromId` TEXT, `fromUserStatus` TEXT, `fromGroupId` TEXT, `toId` TEXT, `toFirst` TEXT, `toLast` TEXT, `toAvatarUrl` TEXT, `receiverId` TEXT, `ownerId` TEXT, `createdAt` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `link` TEXT, `isForSenior` INTEGER NOT NULL, `showInFullscreen` INTEGER NOT NULL, `isShown` INTEGER NOT NULL, `event` TEXT, PRIMARY KEY(`_id`))");
        // reminders keys on (id, date), so one id can hold a row per date. favorite_phone_contacts
        // gets an autoincremented record_id and a unique index on (name, phone). SQLite still
        // accepts repeated pairs when either column is NULL, because NULLs count as distinct in a
        // unique index. user_to_friends is the first table with foreign keys: once onOpen enables
        // them, deleting a users row removes every friendship row that names it as owner or
        // friend.
        l1.SqlStatements.execAll(_db,
                "CREATE TABLE IF NOT EXISTS `reminders` (`id` TEXT NOT NULL, `userId` TEXT, `name` TEXT, `repetition` TEXT, `done` INTEGER NOT NULL, `date` INTEGER NOT NULL, `originalDate` INTEGER NOT NULL, `unparsedDate` TEXT, `appId` TEXT, `startDate` TEXT, `finishDate` TEXT, `finishedAt` TEXT, `reminder_hour` INTEGER, `reminder_minutes` INTEGER, PRIMARY KEY(`id`, `date`))",
                "CREATE TABLE IF NOT EXISTS `favorite_phone_contacts` (`record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_id` TEXT, `owner_id` TEXT, `name` TEXT, `phone` TEXT, `avatar` TEXT)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_phone_contacts_name_phone` ON `favorite_phone_contacts` (`name`, `phone`)",
                "CREATE TABLE IF NOT EXISTS `user_to_friends` (`owner_id` TEXT NOT NULL, `friend_id` TEXT NOT NULL, `is_favourite` INTEGER NOT NULL, PRIMARY KEY(`owner_id`, `friend_id`), FOREIGN KEY(`owner_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`friend_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // friend_id gets its own index because it is the second column of the (owner_id,
        // friend_id) key, so lookups by friend alone, such as the cascade from users, cannot use
        // the key's index. chat_items keys on (id, url), so id alone is not unique, and
        // index_chat_items_id is a plain non-unique index.
        l1.SqlStatements.execAll(_db,
                "CREATE INDEX IF NOT EXISTS `index_user_to_friends_friend_id` ON `user_to_friends` (`friend_id`)",
                "CREATE TABLE IF NOT EXISTS `chat_items` (`id` TEXT NOT NULL, `type` TEXT, `url` TEXT NOT NULL, `group_id` TEXT, `message` TEXT, `created_at` TEXT, `sender_id` TEXT, `isSent` INTEGER, `imageDiscPath` TEXT, `attachments` TEXT, `delivered` TEXT, `seen` TEXT, PRIMARY KEY(`id`, `url`))",
                "CREATE INDEX IF NOT EXISTS `index_chat_items_id` ON `chat_items` (`id`)",
                "CREATE INDEX IF NOT EXISTS `index_chat_items_group_id_sender_id_created_at` ON `chat_items` (`group_id`, `sender_id`, `created_at`)");
        // chat_item_statuses keys on (message_id, user_id), which allows one status row per user
        // for each message. phone_contacts and group_chat each use a single text key.
        l1.SqlStatements.execAll(_db,
                "CREATE INDEX IF NOT EXISTS `index_chat_items_sender_id_group_id` ON `chat_items` (`sender_id`, `group_id`)",
                "CREATE TABLE IF NOT EXISTS `chat_item_statuses` (`message_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `status` INTEGER NOT NULL, `updated_at` TEXT, PRIMARY KEY(`message_id`, `user_id`))",
                "CREATE TABLE IF NOT EXISTS `phone_contacts` (`contactId` TEXT NOT NULL, `name` TEXT, `email` TEXT, `imageUrl` TEXT, `number` TEXT, `conversationId` TEXT, `type` TEXT, `isFavourite` INTEGER NOT NULL, PRIMARY KEY(`contactId`))",
                "CREATE TABLE IF NOT EXISTS `group_chat` (`id` TEXT NOT NULL, `name` TEXT, `createdBy` TEXT, `createdAt` TEXT, `isOneToOne` INTEGER NOT NULL, `participants` TEXT, `is_fully_loaded` INTEGER, PRIMARY KEY(`id`))");
        // pending_tasks uses INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns rising ids and
        // does not reuse an id after its row is deleted. user_to_apps keys on user_id, so it holds
        // at most one row per user, and it cascades from users just as user_to_friends does.
        l1.SqlStatements.execAll(_db,
                "CREATE TABLE IF NOT EXISTS `local_conversation` (`id` TEXT NOT NULL, `type` TEXT, `lastMessage` TEXT, `updatedAt` TEXT, `name` TEXT, `avatar` TEXT, `threadId` TEXT, `groupId` TEXT, `userId` TEXT, `phoneNumber` TEXT, `unreadCount` INTEGER NOT NULL, `isOneToOne` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "CREATE TABLE IF NOT EXISTS `group_participants` (`is_admin` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `name` TEXT, `avatar_url` TEXT, PRIMARY KEY(`user_id`, `group_id`))",
                "CREATE TABLE IF NOT EXISTS `pending_tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `taskJson` TEXT, `createdAt` TEXT)",
                "CREATE TABLE IF NOT EXISTS `user_to_apps` (`user_id` TEXT NOT NULL, `user_apps` TEXT, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // rides stores passenger, origin and destination details as flattened, prefixed columns in
        // one row. taxi_stations uses a six-column key, so two rows with the same id but a
        // different address part are both allowed.
        l1.SqlStatements.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_user_to_apps_user_id` ON `user_to_apps` (`user_id`)",
                "CREATE TABLE IF NOT EXISTS `rides` (`id` TEXT NOT NULL, `driverID` TEXT, `createdBy` TEXT, `createdAt` TEXT, `currency` TEXT, `driverRating` INTEGER NOT NULL, `estimatedPrice` REAL NOT NULL, `totalPrice` REAL, `finishedAt` TEXT, `plannedStartAt` TEXT, `startedAt` TEXT, `cancelledAt` TEXT, `cancelledBy` TEXT, `durationMins` INTEGER NOT NULL, `passenger_id` TEXT, `passenger_seniorCardId` TEXT, `passenger_first` TEXT, `passenger_last` TEXT, `passenger_avatarUrl` TEXT, `passenger_email` TEXT, `passenger_remainingTaxiRides` INTEGER, `passenger_city` TEXT, `passenger_zip` TEXT, `passenger_country` TEXT, `passenger_number` TEXT, `passenger_street` TEXT, `from_id` TEXT, `from_name` TEXT, `from_city` TEXT, `from_zip` TEXT, `from_country` TEXT, `from_number` TEXT, `from_street` TEXT, `to_id` TEXT, `to_name` TEXT, `to_city` TEXT, `to_zip` TEXT, `to_country` TEXT, `to_number` TEXT, `to_street` TEXT, `start_lat` REAL, `start_lon` REAL, `start_time` TEXT, `end_lat` REAL, `end_lon` REAL, `end_time` TEXT, PRIMARY KEY(`id`))",
                "CREATE TABLE IF NOT EXISTS `taxi_stations` (`id` TEXT NOT NULL, `name` TEXT, `city` TEXT NOT NULL, `zip` TEXT NOT NULL, `country` TEXT NOT NULL, `number` TEXT NOT NULL, `street` TEXT NOT NULL, PRIMARY KEY(`id`, `city`, `zip`, `country`, `number`, `street`))",
                "CREATE TABLE IF NOT EXISTS `medications` (`id` TEXT NOT NULL, `name` TEXT, `ownerID` TEXT, `form` TEXT, `dose` INTEGER NOT NULL, `reminderType` TEXT, `reminderFrequency` INTEGER NOT NULL, `createdBy` TEXT, `createdAt` TEXT, `startAt` TEXT, `finishAt` TEXT, `reminderID` TEXT, PRIMARY KEY(`id`))");
        // chat_image_disc_path is the last of the 19 tables and has its own call; it matches the
        // final entry in TABLES.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_image_disc_path` (`chat_item_id` TEXT NOT NULL, `image_disc_path` TEXT, PRIMARY KEY(`chat_item_id`))");
        // room_master_table is Room's bookkeeping table. It is not in TABLES or in the
        // clearAllTables list, so neither dropAllTables nor clearAllTables touches it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so running createAllTables again
        // rewrites the stored hash instead of adding a row. The stored hash must equal the first
        // string passed after the delegate, because Room compares the two when it opens the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ce31556498aa0202337a0e9b529a9d5')");
      }

      // The Delegate's remaining steps, in the form Room generates them: drop the tables for a
      // destructive migration, run the callbacks, and on open hand the database to RoomDatabase
      // and start the invalidation tracker.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // SQLite drops a table's indices along with the table, so no DROP INDEX is needed. IF
        // EXISTS lets the loop run on a file where some tables were never created.
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // mCallbacks is null when no callbacks were registered, so every loop over it is guarded.
        // onDestructiveMigration fires only after the loop has dropped every table in TABLES.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            callback.onDestructiveMigration(_db);
          }
        }
      }

      // Follows createAllTables for a new file and only forwards the event to registered
      // callbacks. Any setup of initial rows therefore happens in a callback, which sees every
      // table and the master row already in place.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so the RoomDatabase base class can reach the open connection
        // during the tracker setup and the callbacks that follow.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The invalidation tracker is set up on this connection before any callback runs, so it is
        // ready by the time a callback first uses the database.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, after foreign keys are on, so changes they make are already subject
        // to the cascade rules.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            callback.onOpen(_db);
          }
        }
      }

      // Runs before migrations. The Room helper removes any sync triggers Room made for full-text
      // tables, so that a migration can alter tables without them getting in the way.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work follows a migration here; the outcome is judged by onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the 19 tables one at a time against a hand-built TableInfo and stops at the first
      // mismatch. A mismatch returns failure with a message naming the table, its entity class,
      // and the expected and found descriptions. Each block builds the columns, foreign keys and
      // indices, reads the live table with TableInfo.read and compares the two with equals.
      // Success is returned only when every table matches.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's capacity equals the column count, 6 here. Each TableInfo.Column takes the
        // name, the SQL type, the NOT NULL flag and the primary key position. A position of 0
        // means the column is not in the key, and 1, 2 and so on give its place in a composite
        // key.
        final HashMap<String, TableInfo.Column> _columnsUserActivity = new HashMap<String, TableInfo.Column>(6);
        // activity_id is NOT NULL and the only key column, at position 1, mirroring PRIMARY
        // KEY(`activity_id`).
        _columnsUserActivity.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 1, null, 1));
        _columnsUserActivity.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsUserActivity.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, 1));
        // event and level carry true because the CREATE statement declares them NOT NULL. A column
        // declared without NOT NULL there must carry false here, as user_id and detail do.
        _columnsUserActivity.put("event", new TableInfo.Column("event", "INTEGER", true, 0, null, 1));
        _columnsUserActivity.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, 1));
        _columnsUserActivity.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        // Empty sets with capacity 0: this table has no foreign keys and no indices, and the live
        // table must have none either for equals to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserActivity = new TableInfo("user_activity", _columnsUserActivity, _foreignKeysUserActivity, _indicesUserActivity);
        // TableInfo.read describes the table as it exists in the file. If the table is missing,
        // the description it returns cannot equal the expected one, so the check fails rather than
        // passing silently.
        final TableInfo _existingUserActivity = TableInfo.read(_db, "user_activity");
        if (! _infoUserActivity.equals(_existingUserActivity)) {
          // The message names the table, then in parentheses the entity class meant to hold it,
          // then both descriptions, so the log shows which column, key or index differs. The text
          // only feeds the message and plays no part in the comparison.
          return new RoomOpenHelper.ValidationResult(false, "user_activity(com.lanlenex.oscar.db.model.UserActivity).\n"
                  + " Expected:\n" + _infoUserActivity + "\n"
                  + " Found:\n" + _existingUserActivity);
        }
        // 53 columns, matching the users CREATE statement, with only user_id in the key. A column
        // added to users has to be added both to createAllTables and here, with the same type and
        // nullability, or every open of an existing file fails this block.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(53);
        _columnsUsers.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
        _columnsUsers.put("first", new TableInfo.Column("first", "TEXT", false, 0, null, 1));
        _columnsUsers.put("last", new TableInfo.Column("last", "TEXT", false, 0, null, 1));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUsers.put("base_friend_id", new TableInfo.Column("base_friend_id", "TEXT", false, 0, null, 1));
        _columnsUsers.put("roles", new TableInfo.Column("roles", "TEXT", false, 0, null, 1));
        _columnsUsers.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, 1));
        // group_activated through user_status are INTEGER NOT NULL. gender is a nullable INTEGER,
        // so the flags here have to be matched to the statement one by one rather than by type.
        _columnsUsers.put("group_activated", new TableInfo.Column("group_activated", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("request_waiting", new TableInfo.Column("request_waiting", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("is_friend", new TableInfo.Column("is_friend", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("is_favourite", new TableInfo.Column("is_favourite", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("is_junior", new TableInfo.Column("is_junior", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("user_status", new TableInfo.Column("user_status", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
        _columnsUsers.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, 1));
        _columnsUsers.put("avatar_upload_url", new TableInfo.Column("avatar_upload_url", "TEXT", false, 0, null, 1));
        _columnsUsers.put("settings", new TableInfo.Column("settings", "TEXT", false, 0, null, 1));
        _columnsUsers.put("config", new TableInfo.Column("config", "TEXT", false, 0, null, 1));
        _columnsUsers.put("paid_until", new TableInfo.Column("paid_until", "TEXT", false, 0, null, 1));
        _columnsUsers.put("subscription_id", new TableInfo.Column("subscription_id", "TEXT", false, 0, null, 1));
        _columnsUsers.put("subscription_plan", new TableInfo.Column("subscription_plan", "TEXT", false, 0, null, 1));
        _columnsUsers.put("subscription_type", new TableInfo.Column("subscription_type", "TEXT", false, 0, null, 1));
        _columnsUsers.put("subscription_role", new TableInfo.Column("subscription_role", "TEXT", false, 0, null, 1));
        _columnsUsers.put("subscription_amount", new TableInfo.Column("subscription_amount", "TEXT", false, 0, null, 1));
        _columnsUsers.put("companion_view", new TableInfo.Column("companion_view", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("can_admin", new TableInfo.Column("can_admin", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("is_my_admin", new TableInfo.Column("is_my_admin", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("is_my_junior", new TableInfo.Column("is_my_junior", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("is_my_senior", new TableInfo.Column("is_my_senior", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("invitation_link", new TableInfo.Column("invitation_link", "TEXT", false, 0, null, 1));
        _columnsUsers.put("is_client", new TableInfo.Column("is_client", "INTEGER", true, 0, null, 1));
        // change_password_needed is a nullable INTEGER, unlike the NOT NULL flags just above it,
        // so it can hold no value at all.
        _columnsUsers.put("change_password_needed", new TableInfo.Column("change_password_needed", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        // The device fields from freeRam through charging are all nullable, so a user row can
        // exist without any device report.
        _columnsUsers.put("freeRam", new TableInfo.Column("freeRam", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("totalRam", new TableInfo.Column("totalRam", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("freeMem", new TableInfo.Column("freeMem", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("totalMem", new TableInfo.Column("totalMem", "INTEGER", false, 0, null, 1));
        // battery and uptime are REAL. The type string must be written exactly as in the CREATE
        // statement, because the type is part of what equals compares.
        _columnsUsers.put("battery", new TableInfo.Column("battery", "REAL", false, 0, null, 1));
        _columnsUsers.put("uptime", new TableInfo.Column("uptime", "REAL", false, 0, null, 1));
        _columnsUsers.put("connection", new TableInfo.Column("connection", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, 1));
        _columnsUsers.put("lastAppUpdated", new TableInfo.Column("lastAppUpdated", "TEXT", false, 0, null, 1));
        _columnsUsers.put("os", new TableInfo.Column("os", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, 1));
        _columnsUsers.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
        _columnsUsers.put("device", new TableInfo.Column("device", "TEXT", false, 0, null, 1));
        _columnsUsers.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, 1));
        _columnsUsers.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsUsers.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0, null, 1));
        _columnsUsers.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0, null, 1));
        _columnsUsers.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
        _columnsUsers.put("charging", new TableInfo.Column("charging", "INTEGER", false, 0, null, 1));
        // users declares no foreign keys of its own; the foreign keys that point at users.user_id
        // belong to user_to_friends and user_to_apps.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.lanlenex.oscar.model.remote.FullUser).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // A composite key: type is declared first but has position 2, and measurement_id has
        // position 1, matching PRIMARY KEY(`measurement_id`, `type`). Swapping the two numbers
        // would make the check fail against a table built by createAllTables.
        final HashMap<String, TableInfo.Column> _columnsSensorMeasurements = new HashMap<String, TableInfo.Column>(7);
        _columnsSensorMeasurements.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
        _columnsSensorMeasurements.put("measurement_id", new TableInfo.Column("measurement_id", "TEXT", true, 1, null, 1));
        _columnsSensorMeasurements.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsSensorMeasurements.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsSensorMeasurements.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        // value is REAL NOT NULL, and created and is_uploaded are INTEGER NOT NULL, so every
        // stored measurement carries a reading, a creation value and an upload flag.
        _columnsSensorMeasurements.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
        _columnsSensorMeasurements.put("is_uploaded", new TableInfo.Column("is_uploaded", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSensorMeasurements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSensorMeasurements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSensorMeasurements = new TableInfo("sensor_measurements", _columnsSensorMeasurements, _foreignKeysSensorMeasurements, _indicesSensorMeasurements);
        final TableInfo _existingSensorMeasurements = TableInfo.read(_db, "sensor_measurements");
        if (! _infoSensorMeasurements.equals(_existingSensorMeasurements)) {
          return new RoomOpenHelper.ValidationResult(false, "sensor_measurements(com.lanlenex.oscar.db.model.SensorMeasurement).\n"
                  + " Expected:\n" + _infoSensorMeasurements + "\n"
                  + " Found:\n" + _existingSensorMeasurements);
        }
        // 25 columns keyed on _id. Besides _id, only type among the text columns is NOT NULL. The
        // NOT NULL integers are createdAt, seen, isForSenior, showInFullscreen and isShown.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(25);
        _columnsNotifications.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsNotifications.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("requestId", new TableInfo.Column("requestId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("fromAvatarUrl", new TableInfo.Column("fromAvatarUrl", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("fromFirstName", new TableInfo.Column("fromFirstName", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("fromLast", new TableInfo.Column("fromLast", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("fromId", new TableInfo.Column("fromId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("fromUserStatus", new TableInfo.Column("fromUserStatus", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("fromGroupId", new TableInfo.Column("fromGroupId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("toId", new TableInfo.Column("toId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("toFirst", new TableInfo.Column("toFirst", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("toLast", new TableInfo.Column("toLast", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("toAvatarUrl", new TableInfo.Column("toAvatarUrl", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("receiverId", new TableInfo.Column("receiverId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("isForSenior", new TableInfo.Column("isForSenior", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("showInFullscreen", new TableInfo.Column("showInFullscreen", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("isShown", new TableInfo.Column("isShown", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.lanlenex.oscar.db.model.NotificationModel).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // The key is id at position 1 and date at position 2, so the pair must be unique. For
        // example, id "r1" may appear with date 1000 and again with date 2000, but a second row
        // with "r1" and 1000 breaks the key.
        final HashMap<String, TableInfo.Column> _columnsReminders = new HashMap<String, TableInfo.Column>(14);
        _columnsReminders.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsReminders.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsReminders.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsReminders.put("repetition", new TableInfo.Column("repetition", "TEXT", false, 0, null, 1));
        _columnsReminders.put("done", new TableInfo.Column("done", "INTEGER", true, 0, null, 1));
        _columnsReminders.put("date", new TableInfo.Column("date", "INTEGER", true, 2, null, 1));
        // originalDate is a NOT NULL INTEGER beside date, but only date is part of the key.
        _columnsReminders.put("originalDate", new TableInfo.Column("originalDate", "INTEGER", true, 0, null, 1));
        _columnsReminders.put("unparsedDate", new TableInfo.Column("unparsedDate", "TEXT", false, 0, null, 1));
        _columnsReminders.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, 1));
        _columnsReminders.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
        _columnsReminders.put("finishDate", new TableInfo.Column("finishDate", "TEXT", false, 0, null, 1));
        _columnsReminders.put("finishedAt", new TableInfo.Column("finishedAt", "TEXT", false, 0, null, 1));
        // reminder_hour and reminder_minutes are nullable INTEGER columns, so a reminder row may
        // hold no time of day.
        _columnsReminders.put("reminder_hour", new TableInfo.Column("reminder_hour", "INTEGER", false, 0, null, 1));
        _columnsReminders.put("reminder_minutes", new TableInfo.Column("reminder_minutes", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReminders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReminders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReminders = new TableInfo("reminders", _columnsReminders, _foreignKeysReminders, _indicesReminders);
        final TableInfo _existingReminders = TableInfo.read(_db, "reminders");
        if (! _infoReminders.equals(_existingReminders)) {
          return new RoomOpenHelper.ValidationResult(false, "reminders(com.lanlenex.oscar.model.Reminder).\n"
                  + " Expected:\n" + _infoReminders + "\n"
                  + " Found:\n" + _existingReminders);
        }
        // record_id is INTEGER, NOT NULL and at key position 1. AUTOINCREMENT is not among the
        // things TableInfo.Column records, so only type, nullability and key position are checked
        // for it.
        final HashMap<String, TableInfo.Column> _columnsFavoritePhoneContacts = new HashMap<String, TableInfo.Column>(6);
        _columnsFavoritePhoneContacts.put("record_id", new TableInfo.Column("record_id", "INTEGER", true, 1, null, 1));
        _columnsFavoritePhoneContacts.put("contact_id", new TableInfo.Column("contact_id", "TEXT", false, 0, null, 1));
        _columnsFavoritePhoneContacts.put("owner_id", new TableInfo.Column("owner_id", "TEXT", false, 0, null, 1));
        _columnsFavoritePhoneContacts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFavoritePhoneContacts.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsFavoritePhoneContacts.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoritePhoneContacts = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1 for the single index. The live index must have the same name, be unique, and
        // cover name then phone in that order.
        final HashSet<TableInfo.Index> _indicesFavoritePhoneContacts = new HashSet<TableInfo.Index>(1);
        // true marks the index as unique; a non-unique index with the same name and columns would
        // fail this check.
        _indicesFavoritePhoneContacts.add(new TableInfo.Index("index_favorite_phone_contacts_name_phone", true, Arrays.asList("name", "phone")));
        final TableInfo _infoFavoritePhoneContacts = new TableInfo("favorite_phone_contacts", _columnsFavoritePhoneContacts, _foreignKeysFavoritePhoneContacts, _indicesFavoritePhoneContacts);
        final TableInfo _existingFavoritePhoneContacts = TableInfo.read(_db, "favorite_phone_contacts");
        if (! _infoFavoritePhoneContacts.equals(_existingFavoritePhoneContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_phone_contacts(com.lanlenex.oscar.db.model.FavoritePhoneContact).\n"
                  + " Expected:\n" + _infoFavoritePhoneContacts + "\n"
                  + " Found:\n" + _existingFavoritePhoneContacts);
        }
        // Both key columns are NOT NULL, with owner_id at position 1 and friend_id at position 2,
        // matching PRIMARY KEY(`owner_id`, `friend_id`).
        final HashMap<String, TableInfo.Column> _columnsUserToFriends = new HashMap<String, TableInfo.Column>(3);
        _columnsUserToFriends.put("owner_id", new TableInfo.Column("owner_id", "TEXT", true, 1, null, 1));
        _columnsUserToFriends.put("friend_id", new TableInfo.Column("friend_id", "TEXT", true, 2, null, 1));
        _columnsUserToFriends.put("is_favourite", new TableInfo.Column("is_favourite", "INTEGER", true, 0, null, 1));
        // Two foreign keys, one for each referencing column, both pointing at users.user_id.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserToFriends = new HashSet<TableInfo.ForeignKey>(2);
        // The arguments after the table name are the ON DELETE and ON UPDATE actions, in that
        // order. So "CASCADE", "NO ACTION" matches ON DELETE CASCADE with ON UPDATE NO ACTION in
        // the CREATE statement.
        _foreignKeysUserToFriends.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList("owner_id"), Arrays.asList("user_id")));
        _foreignKeysUserToFriends.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList("friend_id"), Arrays.asList("user_id")));
        final HashSet<TableInfo.Index> _indicesUserToFriends = new HashSet<TableInfo.Index>(1);
        // false marks this index as non-unique, since one user can appear as friend_id in many
        // rows.
        _indicesUserToFriends.add(new TableInfo.Index("index_user_to_friends_friend_id", false, Arrays.asList("friend_id")));
        final TableInfo _infoUserToFriends = new TableInfo("user_to_friends", _columnsUserToFriends, _foreignKeysUserToFriends, _indicesUserToFriends);
        final TableInfo _existingUserToFriends = TableInfo.read(_db, "user_to_friends");
        if (! _infoUserToFriends.equals(_existingUserToFriends)) {
          return new RoomOpenHelper.ValidationResult(false, "user_to_friends(com.lanlenex.oscar.db.UserToFriend).\n"
                  + " Expected:\n" + _infoUserToFriends + "\n"
                  + " Found:\n" + _existingUserToFriends);
        }
        // 12 columns keyed on (id, url). url is NOT NULL because it is part of the key, and every
        // column outside the key is nullable.
        final HashMap<String, TableInfo.Column> _columnsChatItems = new HashMap<String, TableInfo.Column>(12);
        _columnsChatItems.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsChatItems.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("url", new TableInfo.Column("url", "TEXT", true, 2, null, 1));
        _columnsChatItems.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("sender_id", new TableInfo.Column("sender_id", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("isSent", new TableInfo.Column("isSent", "INTEGER", false, 0, null, 1));
        _columnsChatItems.put("imageDiscPath", new TableInfo.Column("imageDiscPath", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("delivered", new TableInfo.Column("delivered", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("seen", new TableInfo.Column("seen", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatItems = new HashSet<TableInfo.ForeignKey>(0);
        // Three non-unique indices. The two composite ones list their columns in different orders,
        // (group_id, sender_id, created_at) and (sender_id, group_id), and the order is part of
        // the comparison, so reordering either index breaks validation.
        final HashSet<TableInfo.Index> _indicesChatItems = new HashSet<TableInfo.Index>(3);
        _indicesChatItems.add(new TableInfo.Index("index_chat_items_id", false, Arrays.asList("id")));
        _indicesChatItems.add(new TableInfo.Index("index_chat_items_group_id_sender_id_created_at", false, Arrays.asList("group_id", "sender_id", "created_at")));
        _indicesChatItems.add(new TableInfo.Index("index_chat_items_sender_id_group_id", false, Arrays.asList("sender_id", "group_id")));
        final TableInfo _infoChatItems = new TableInfo("chat_items", _columnsChatItems, _foreignKeysChatItems, _indicesChatItems);
        final TableInfo _existingChatItems = TableInfo.read(_db, "chat_items");
        if (! _infoChatItems.equals(_existingChatItems)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_items(com.lanlenex.oscar.db.model.ChatItem).\n"
                  + " Expected:\n" + _infoChatItems + "\n"
                  + " Found:\n" + _existingChatItems);
        }
        // Keyed on (message_id, user_id), with status as a NOT NULL INTEGER; updated_at is the
        // only nullable column.
        final HashMap<String, TableInfo.Column> _columnsChatItemStatuses = new HashMap<String, TableInfo.Column>(4);
        _columnsChatItemStatuses.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, 1));
        _columnsChatItemStatuses.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 2, null, 1));
        _columnsChatItemStatuses.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsChatItemStatuses.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatItemStatuses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatItemStatuses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatItemStatuses = new TableInfo("chat_item_statuses", _columnsChatItemStatuses, _foreignKeysChatItemStatuses, _indicesChatItemStatuses);
        final TableInfo _existingChatItemStatuses = TableInfo.read(_db, "chat_item_statuses");
        if (! _infoChatItemStatuses.equals(_existingChatItemStatuses)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_item_statuses(com.lanlenex.oscar.db.model.ChatItemStatus).\n"
                  + " Expected:\n" + _infoChatItemStatuses + "\n"
                  + " Found:\n" + _existingChatItemStatuses);
        }
        // Keyed on the text contactId; isFavourite is the only NOT NULL column outside the key.
        final HashMap<String, TableInfo.Column> _columnsPhoneContacts = new HashMap<String, TableInfo.Column>(8);
        _columnsPhoneContacts.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 1, null, 1));
        _columnsPhoneContacts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoneContacts = new TableInfo("phone_contacts", _columnsPhoneContacts, _foreignKeysPhoneContacts, _indicesPhoneContacts);
        final TableInfo _existingPhoneContacts = TableInfo.read(_db, "phone_contacts");
        if (! _infoPhoneContacts.equals(_existingPhoneContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "phone_contacts(com.lanlenex.oscar.db.model.PhoneContact).\n"
                  + " Expected:\n" + _infoPhoneContacts + "\n"
                  + " Found:\n" + _existingPhoneContacts);
        }
        // isOneToOne is NOT NULL, but is_fully_loaded is a nullable INTEGER, so a group row can
        // exist before its loaded state is known.
        final HashMap<String, TableInfo.Column> _columnsGroupChat = new HashMap<String, TableInfo.Column>(7);
        _columnsGroupChat.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsGroupChat.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsGroupChat.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
        _columnsGroupChat.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsGroupChat.put("isOneToOne", new TableInfo.Column("isOneToOne", "INTEGER", true, 0, null, 1));
        _columnsGroupChat.put("participants", new TableInfo.Column("participants", "TEXT", false, 0, null, 1));
        _columnsGroupChat.put("is_fully_loaded", new TableInfo.Column("is_fully_loaded", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupChat = new TableInfo("group_chat", _columnsGroupChat, _foreignKeysGroupChat, _indicesGroupChat);
        final TableInfo _existingGroupChat = TableInfo.read(_db, "group_chat");
        if (! _infoGroupChat.equals(_existingGroupChat)) {
          return new RoomOpenHelper.ValidationResult(false, "group_chat(com.lanlenex.oscar.db.model.GroupChat).\n"
                  + " Expected:\n" + _infoGroupChat + "\n"
                  + " Found:\n" + _existingGroupChat);
        }
        // unreadCount and isOneToOne are NOT NULL INTEGER columns; every other column besides the
        // id key is nullable text.
        final HashMap<String, TableInfo.Column> _columnsLocalConversation = new HashMap<String, TableInfo.Column>(12);
        _columnsLocalConversation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsLocalConversation.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("threadId", new TableInfo.Column("threadId", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
        _columnsLocalConversation.put("isOneToOne", new TableInfo.Column("isOneToOne", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalConversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalConversation = new TableInfo("local_conversation", _columnsLocalConversation, _foreignKeysLocalConversation, _indicesLocalConversation);
        final TableInfo _existingLocalConversation = TableInfo.read(_db, "local_conversation");
        if (! _infoLocalConversation.equals(_existingLocalConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "local_conversation(com.lanlenex.oscar.db.model.LocalConversation).\n"
                  + " Expected:\n" + _infoLocalConversation + "\n"
                  + " Found:\n" + _existingLocalConversation);
        }
        // is_admin is declared first but has key position 0. The key is user_id at 1 and group_id
        // at 2, so a user has at most one row per group.
        final HashMap<String, TableInfo.Column> _columnsGroupParticipants = new HashMap<String, TableInfo.Column>(7);
        _columnsGroupParticipants.put("is_admin", new TableInfo.Column("is_admin", "INTEGER", true, 0, null, 1));
        _columnsGroupParticipants.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
        _columnsGroupParticipants.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 2, null, 1));
        _columnsGroupParticipants.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
        _columnsGroupParticipants.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
        _columnsGroupParticipants.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsGroupParticipants.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupParticipants = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupParticipants = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupParticipants = new TableInfo("group_participants", _columnsGroupParticipants, _foreignKeysGroupParticipants, _indicesGroupParticipants);
        final TableInfo _existingGroupParticipants = TableInfo.read(_db, "group_participants");
        if (! _infoGroupParticipants.equals(_existingGroupParticipants)) {
          return new RoomOpenHelper.ValidationResult(false, "group_participants(com.lanlenex.oscar.model.remote.GroupParticipant).\n"
                  + " Expected:\n" + _infoGroupParticipants + "\n"
                  + " Found:\n" + _existingGroupParticipants);
        }
        // id is an INTEGER at key position 1 and NOT NULL, matching the INTEGER PRIMARY KEY
        // AUTOINCREMENT column; type, taskJson and createdAt are nullable text.
        final HashMap<String, TableInfo.Column> _columnsPendingTasks = new HashMap<String, TableInfo.Column>(4);
        _columnsPendingTasks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPendingTasks.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsPendingTasks.put("taskJson", new TableInfo.Column("taskJson", "TEXT", false, 0, null, 1));
        _columnsPendingTasks.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingTasks = new TableInfo("pending_tasks", _columnsPendingTasks, _foreignKeysPendingTasks, _indicesPendingTasks);
        final TableInfo _existingPendingTasks = TableInfo.read(_db, "pending_tasks");
        if (! _infoPendingTasks.equals(_existingPendingTasks)) {
          return new RoomOpenHelper.ValidationResult(false, "pending_tasks(com.lanlenex.oscar.db.model.PendingTask).\n"
                  + " Expected:\n" + _infoPendingTasks + "\n"
                  + " Found:\n" + _existingPendingTasks);
        }
        // user_id is both the whole key and the foreign key column, so each user has at most one
        // row here.
        final HashMap<String, TableInfo.Column> _columnsUserToApps = new HashMap<String, TableInfo.Column>(2);
        _columnsUserToApps.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
        _columnsUserToApps.put("user_apps", new TableInfo.Column("user_apps", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserToApps = new HashSet<TableInfo.ForeignKey>(1);
        // Same action order as for user_to_friends: deleting a users row deletes its user_to_apps
        // row, while an update to users.user_id is not carried over.
        _foreignKeysUserToApps.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("user_id")));
        final HashSet<TableInfo.Index> _indicesUserToApps = new HashSet<TableInfo.Index>(1);
        // The non-unique index on user_id has to exist in the live file, because createAllTables
        // creates it and this check includes it.
        _indicesUserToApps.add(new TableInfo.Index("index_user_to_apps_user_id", false, Arrays.asList("user_id")));
        final TableInfo _infoUserToApps = new TableInfo("user_to_apps", _columnsUserToApps, _foreignKeysUserToApps, _indicesUserToApps);
        final TableInfo _existingUserToApps = TableInfo.read(_db, "user_to_apps");
        if (! _infoUserToApps.equals(_existingUserToApps)) {
          return new RoomOpenHelper.ValidationResult(false, "user_to_apps(com.lanlenex.oscar.model.UserToApps).\n"
                  + " Expected:\n" + _infoUserToApps + "\n"
                  + " Found:\n" + _existingUserToApps);
        }
        // 46 columns, with only id in the key. The passenger_, from_ and to_ groups hold flattened
        // sub-objects. driverRating, estimatedPrice and durationMins are NOT NULL, while
        // totalPrice is a nullable REAL.
        final HashMap<String, TableInfo.Column> _columnsRides = new HashMap<String, TableInfo.Column>(46);
        _columnsRides.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRides.put("driverID", new TableInfo.Column("driverID", "TEXT", false, 0, null, 1));
        _columnsRides.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
        _columnsRides.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsRides.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsRides.put("driverRating", new TableInfo.Column("driverRating", "INTEGER", true, 0, null, 1));
        _columnsRides.put("estimatedPrice", new TableInfo.Column("estimatedPrice", "REAL", true, 0, null, 1));
        _columnsRides.put("totalPrice", new TableInfo.Column("totalPrice", "REAL", false, 0, null, 1));
        _columnsRides.put("finishedAt", new TableInfo.Column("finishedAt", "TEXT", false, 0, null, 1));
        _columnsRides.put("plannedStartAt", new TableInfo.Column("plannedStartAt", "TEXT", false, 0, null, 1));
        _columnsRides.put("startedAt", new TableInfo.Column("startedAt", "TEXT", false, 0, null, 1));
        _columnsRides.put("cancelledAt", new TableInfo.Column("cancelledAt", "TEXT", false, 0, null, 1));
        _columnsRides.put("cancelledBy", new TableInfo.Column("cancelledBy", "TEXT", false, 0, null, 1));
        _columnsRides.put("durationMins", new TableInfo.Column("durationMins", "INTEGER", true, 0, null, 1));
        _columnsRides.put("passenger_id", new TableInfo.Column("passenger_id", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_seniorCardId", new TableInfo.Column("passenger_seniorCardId", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_first", new TableInfo.Column("passenger_first", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_last", new TableInfo.Column("passenger_last", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_avatarUrl", new TableInfo.Column("passenger_avatarUrl", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_email", new TableInfo.Column("passenger_email", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_remainingTaxiRides", new TableInfo.Column("passenger_remainingTaxiRides", "INTEGER", false, 0, null, 1));
        _columnsRides.put("passenger_city", new TableInfo.Column("passenger_city", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_zip", new TableInfo.Column("passenger_zip", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_country", new TableInfo.Column("passenger_country", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_number", new TableInfo.Column("passenger_number", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_street", new TableInfo.Column("passenger_street", "TEXT", false, 0, null, 1));
        _columnsRides.put("from_id", new TableInfo.Column("from_id", "TEXT", false, 0, null, 1));
        _columnsRides.put("from_name", new TableInfo.Column("from_name", "TEXT", false, 0, null, 1));
        _columnsRides.put("from_city", new TableInfo.Column("from_city", "TEXT", false, 0, null, 1));
        _columnsRides.put("from_zip", new TableInfo.Column("from_zip", "TEXT", false, 0, null, 1));
        _columnsRides.put("from_country", new TableInfo.Column("from_country", "TEXT", false, 0, null, 1));
        _columnsRides.put("from_number", new TableInfo.Column("from_number", "TEXT", false, 0, null, 1));
        _columnsRides.put("from_street", new TableInfo.Column("from_street", "TEXT", false, 0, null, 1));
        _columnsRides.put("to_id", new TableInfo.Column("to_id", "TEXT", false, 0, null, 1));
        _columnsRides.put("to_name", new TableInfo.Column("to_name", "TEXT", false, 0, null, 1));
        _columnsRides.put("to_city", new TableInfo.Column("to_city", "TEXT", false, 0, null, 1));
        _columnsRides.put("to_zip", new TableInfo.Column("to_zip", "TEXT", false, 0, null, 1));
        _columnsRides.put("to_country", new TableInfo.Column("to_country", "TEXT", false, 0, null, 1));
        _columnsRides.put("to_number", new TableInfo.Column("to_number", "TEXT", false, 0, null, 1));
        _columnsRides.put("to_street", new TableInfo.Column("to_street", "TEXT", false, 0, null, 1));
        // Start and end coordinates are nullable REAL values, so a ride with no location data
        // still fits the schema.
        _columnsRides.put("start_lat", new TableInfo.Column("start_lat", "REAL", false, 0, null, 1));
        _columnsRides.put("start_lon", new TableInfo.Column("start_lon", "REAL", false, 0, null, 1));
        _columnsRides.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, 1));
        _columnsRides.put("end_lat", new TableInfo.Column("end_lat", "REAL", false, 0, null, 1));
        _columnsRides.put("end_lon", new TableInfo.Column("end_lon", "REAL", false, 0, null, 1));
        _columnsRides.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRides = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRides = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRides = new TableInfo("rides", _columnsRides, _foreignKeysRides, _indicesRides);
        final TableInfo _existingRides = TableInfo.read(_db, "rides");
        if (! _infoRides.equals(_existingRides)) {
          return new RoomOpenHelper.ValidationResult(false, "rides(com.lanlenex.oscar.model.Ride).\n"
                  + " Expected:\n" + _infoRides + "\n"
                  + " Found:\n" + _existingRides);
        }
        // A six-column key: id 1, city 2, zip 3, country 4, number 5, street 6. All six are NOT
        // NULL, and name is the only nullable column. Rows with id "s1" but different streets are
        // therefore separate keys.
        final HashMap<String, TableInfo.Column> _columnsTaxiStations = new HashMap<String, TableInfo.Column>(7);
        _columnsTaxiStations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTaxiStations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTaxiStations.put("city", new TableInfo.Column("city", "TEXT", true, 2, null, 1));
        _columnsTaxiStations.put("zip", new TableInfo.Column("zip", "TEXT", true, 3, null, 1));
        _columnsTaxiStations.put("country", new TableInfo.Column("country", "TEXT", true, 4, null, 1));
        _columnsTaxiStations.put("number", new TableInfo.Column("number", "TEXT", true, 5, null, 1));
        _columnsTaxiStations.put("street", new TableInfo.Column("street", "TEXT", true, 6, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaxiStations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaxiStations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaxiStations = new TableInfo("taxi_stations", _columnsTaxiStations, _foreignKeysTaxiStations, _indicesTaxiStations);
        final TableInfo _existingTaxiStations = TableInfo.read(_db, "taxi_stations");
        if (! _infoTaxiStations.equals(_existingTaxiStations)) {
          return new RoomOpenHelper.ValidationResult(false, "taxi_stations(com.lanlenex.oscar.model.TaxiStation).\n"
                  + " Expected:\n" + _infoTaxiStations + "\n"
                  + " Found:\n" + _existingTaxiStations);
        }
        // dose and reminderFrequency are NOT NULL INTEGER columns. reminderID is nullable text
        // with no foreign key, so the database does not tie it to the reminders table.
        final HashMap<String, TableInfo.Column> _columnsMedications = new HashMap<String, TableInfo.Column>(12);
        _columnsMedications.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMedications.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMedications.put("ownerID", new TableInfo.Column("ownerID", "TEXT", false, 0, null, 1));
        _columnsMedications.put("form", new TableInfo.Column("form", "TEXT", false, 0, null, 1));
        _columnsMedications.put("dose", new TableInfo.Column("dose", "INTEGER", true, 0, null, 1));
        _columnsMedications.put("reminderType", new TableInfo.Column("reminderType", "TEXT", false, 0, null, 1));
        _columnsMedications.put("reminderFrequency", new TableInfo.Column("reminderFrequency", "INTEGER", true, 0, null, 1));
        _columnsMedications.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
        _columnsMedications.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsMedications.put("startAt", new TableInfo.Column("startAt", "TEXT", false, 0, null, 1));
        _columnsMedications.put("finishAt", new TableInfo.Column("finishAt", "TEXT", false, 0, null, 1));
        _columnsMedications.put("reminderID", new TableInfo.Column("reminderID", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMedications = new TableInfo("medications", _columnsMedications, _foreignKeysMedications, _indicesMedications);
        final TableInfo _existingMedications = TableInfo.read(_db, "medications");
        if (! _infoMedications.equals(_existingMedications)) {
          return new RoomOpenHelper.ValidationResult(false, "medications(com.lanlenex.oscar.model.Medication).\n"
                  + " Expected:\n" + _infoMedications + "\n"
                  + " Found:\n" + _existingMedications);
        }
        // The last table checked: chat_item_id is the key and image_disc_path may be null. No
        // foreign key links this table to chat_items.
        final HashMap<String, TableInfo.Column> _columnsChatImageDiscPath = new HashMap<String, TableInfo.Column>(2);
        _columnsChatImageDiscPath.put("chat_item_id", new TableInfo.Column("chat_item_id", "TEXT", true, 1, null, 1));
        _columnsChatImageDiscPath.put("image_disc_path", new TableInfo.Column("image_disc_path", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatImageDiscPath = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatImageDiscPath = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatImageDiscPath = new TableInfo("chat_image_disc_path", _columnsChatImageDiscPath, _foreignKeysChatImageDiscPath, _indicesChatImageDiscPath);
        final TableInfo _existingChatImageDiscPath = TableInfo.read(_db, "chat_image_disc_path");
        if (! _infoChatImageDiscPath.equals(_existingChatImageDiscPath)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_image_disc_path(com.lanlenex.oscar.db.model.ChatImageDiscPath).\n"
                  + " Expected:\n" + _infoChatImageDiscPath + "\n"
                  + " Found:\n" + _existingChatImageDiscPath);
        }
        // Reached only when all 19 tables matched; a success result carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1ce31556498aa0202337a0e9b529a9d5", "10afec016ca2f7dc86ff6da2b4d94cc3");
    // Only the context and the name are taken from the configuration to build the framework
    // helper.
    final Context context = configuration.context;
    final String name = configuration.name;
    // A null context fails at once with IllegalArgumentException, before any file is opened; a
    // null name is passed on unchanged.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The helper comes from the factory in the configuration, so the SQLite implementation is
    // chosen there rather than in this class. The RoomOpenHelper callback is what routes create,
    // upgrade and open events into the delegate.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openHelper).build());
  }

  // Builds the tracker that records writes to the tables in TABLES, so observers of those tables
  // are told when their contents change.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No table is mapped to a shadow table, so notifications are raised only under each table's
    // own name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view has to be mapped to the tables beneath it.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Passing TABLES ties the tracked set to the same array dropAllTables loops over. A table
    // added to createAllTables but not to TABLES would be neither dropped nor observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Clearing touches every table and ends with VACUUM, so the call is refused on the main
    // thread, where it would block the UI.
    assertNotMainThread();
    // Takes the writable connection straight from the open helper, which opens the database first
    // if it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      assertNotMainThread();
      // All 19 deletes share one transaction, so either every table is emptied, or, after a
      // failure before setTransactionSuccessful, none is.
      beginTransaction();
      // Foreign key checks are deferred to commit, so the deletes can run in any order. users is
      // emptied before user_to_friends and user_to_apps, and by commit the referencing rows are
      // gone as well, so no violation remains.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // One DELETE per table, in TABLES order. A table added to the schema needs a line here as
      // well, or its rows survive a clear.
      _db.execSQL("DELETE FROM `user_activity`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `sensor_measurements`");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `reminders`");
      _db.execSQL("DELETE FROM `favorite_phone_contacts`");
      _db.execSQL("DELETE FROM `user_to_friends`");
      _db.execSQL("DELETE FROM `chat_items`");
      _db.execSQL("DELETE FROM `chat_item_statuses`");
      _db.execSQL("DELETE FROM `phone_contacts`");
      _db.execSQL("DELETE FROM `group_chat`");
      _db.execSQL("DELETE FROM `local_conversation`");
      _db.execSQL("DELETE FROM `group_participants`");
      _db.execSQL("DELETE FROM `pending_tasks`");
      _db.execSQL("DELETE FROM `user_to_apps`");
      _db.execSQL("DELETE FROM `rides`");
      _db.execSQL("DELETE FROM `taxi_stations`");
      _db.execSQL("DELETE FROM `medications`");
      _db.execSQL("DELETE FROM `chat_image_disc_path`");
      // Marks the transaction for commit. If any DELETE throws first, this line is skipped and
      // endTransaction rolls every delete back.
      setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so the transaction is closed even when a DELETE fails, and
      // the checkpoint and VACUUM steps after it run in both cases.
      endTransaction();
      // A full WAL checkpoint copies committed changes from the write-ahead log into the main
      // file. The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call sits inside an
      // outer transaction that is still open after endTransaction. Otherwise it rebuilds the file
      // and gives back the space the deleted rows used.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the 16 DAO interfaces to an empty list, declaring that none of them needs a type
  // converter supplied through the database builder. A DAO interface added later must appear here
  // as well.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserActivityDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    _typeConvertersMap.put(SensorMeasurementDao.class, Collections.emptyList());
    _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
    _typeConvertersMap.put(ReminderDao.class, Collections.emptyList());
    _typeConvertersMap.put(FavoritePhoneContactDao.class, Collections.emptyList());
    _typeConvertersMap.put(ContactDao.class, Collections.emptyList());
    _typeConvertersMap.put(PhoneContactDao.class, Collections.emptyList());
    _typeConvertersMap.put(ConversationDao.class, Collections.emptyList());
    _typeConvertersMap.put(ConversationDao2.class, Collections.emptyList());
    _typeConvertersMap.put(GroupChatDao.class, Collections.emptyList());
    _typeConvertersMap.put(PendingTaskDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserToAppsDao.class, Collections.emptyList());
    _typeConvertersMap.put(RideDao.class, Collections.emptyList());
    _typeConvertersMap.put(TaxiStationDao.class, Collections.emptyList());
    _typeConvertersMap.put(MedicationDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO on the fast path. Only
  // when the field is still null does the thread lock this database and check again, so two
  // threads racing on the first call build a single SensorMeasurementDaoImpl between them. The
  // volatile field lets the unlocked read see the fully built object.
  @Override
  public SensorMeasurementDao sensorMeasurementDao() {
    if (sensorMeasurementDao != null) {
      return sensorMeasurementDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have filled the field between
        // the first read and entering synchronized.
        if(sensorMeasurementDao == null) {
          sensorMeasurementDao = new SensorMeasurementDaoImpl(this);
        }
        // Returned inside the lock, so the caller gets whichever instance was stored, whether by
        // this thread or by the thread that got there first.
        return sensorMeasurementDao;
      }
    }
  }

  // Same double-checked pattern as sensorMeasurementDao(). The ContactDao handed out is a
  // FriendDaoImpl bound to this database, built once on the first call.
  @Override
  public ContactDao contactDao() {
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        if(contactDao == null) {
          contactDao = new FriendDaoImpl(this);
        }
        return contactDao;
      }
    }
  }

  // Returns the cached UserToAppsDao, creating a UserToAppsDaoImpl under the lock on this on first
  // call. Every getter locks the same object, so first calls to different DAOs from different
  // threads wait for each other briefly.
  @Override
  public UserToAppsDao userToAppsDao() {
    if (userToAppsDao != null) {
      return userToAppsDao;
    } else {
      synchronized(this) {
        if(userToAppsDao == null) {
          userToAppsDao = new UserToAppsDaoImpl(this);
        }
        return userToAppsDao;
      }
    }
  }

  // Lazy, locked creation of the FavoritePhoneContactDao. Once the field is set, later calls
  // return it without taking the lock.
  @Override
  public FavoritePhoneContactDao favoritePhoneContactDao() {
    if (favoritePhoneContactDao != null) {
      return favoritePhoneContactDao;
    } else {
      synchronized(this) {
        if(favoritePhoneContactDao == null) {
          favoritePhoneContactDao = new FavoritePhoneContactDaoImpl(this);
        }
        return favoritePhoneContactDao;
      }
    }
  }

  // UserActivityDao getter with the same unlocked read and locked second check; the
  // UserActivityDaoImpl is given this database instance when it is built.
  @Override
  public UserActivityDao userActivityDao() {
    if (userActivityDao != null) {
      return userActivityDao;
    } else {
      synchronized(this) {
        if(userActivityDao == null) {
          userActivityDao = new UserActivityDaoImpl(this);
        }
        return userActivityDao;
      }
    }
  }

  // Hands out one UserDaoImpl per database instance, created on first demand; another
  // AppDatabase_Impl object caches its own.
  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  // Returns the NotificationDao cached in notificationDao, building a NotificationDaoImpl under
  // the lock only when the field is still null.
  @Override
  public NotificationDao notificationDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  // Lazily builds and caches a ReminderDaoImpl as the ReminderDao, checking the field before and
  // after taking the lock on this.
  @Override
  public ReminderDao reminderDao() {
    if (reminderDao != null) {
      return reminderDao;
    } else {
      synchronized(this) {
        if(reminderDao == null) {
          reminderDao = new ReminderDaoImpl(this);
        }
        return reminderDao;
      }
    }
  }

  // PhoneContactDao getter following the shared double-checked pattern; the PhoneContactDaoImpl is
  // created at most once per database object.
  @Override
  public PhoneContactDao phoneContactDao() {
    if (phoneContactDao != null) {
      return phoneContactDao;
    } else {
      synchronized(this) {
        if(phoneContactDao == null) {
          phoneContactDao = new PhoneContactDaoImpl(this);
        }
        return phoneContactDao;
      }
    }
  }

  // Returns the TaxiStationDao, creating a TaxiStationDaoImpl on first call under the lock on
  // this.
  @Override
  public TaxiStationDao taxiStationDao() {
    if (taxiStationDao != null) {
      return taxiStationDao;
    } else {
      synchronized(this) {
        if(taxiStationDao == null) {
          taxiStationDao = new TaxiStationDaoImpl(this);
        }
        return taxiStationDao;
      }
    }
  }

  // Lazily creates the PendingTaskDaoImpl behind the PendingTaskDao interface, under the same
  // double-checked locking as the other getters.
  @Override
  public PendingTaskDao pendingTaskDao() {
    if (pendingTaskDao != null) {
      return pendingTaskDao;
    } else {
      synchronized(this) {
        if(pendingTaskDao == null) {
          pendingTaskDao = new PendingTaskDaoImpl(this);
        }
        return pendingTaskDao;
      }
    }
  }

  // The ConversationDao2 interface is served by a ConversationDaoImpl, created once on first call
  // under the shared lock.
  @Override
  public ConversationDao2 conversationDao2() {
    if (conversationDao2 != null) {
      return conversationDao2;
    } else {
      synchronized(this) {
        if(conversationDao2 == null) {
          conversationDao2 = new ConversationDaoImpl(this);
        }
        return conversationDao2;
      }
    }
  }

  // Returns the cached RideDao, building a RideDaoImpl under the lock when the field is still
  // null.
  @Override
  public RideDao rideDao() {
    if (rideDao != null) {
      return rideDao;
    } else {
      synchronized(this) {
        if(rideDao == null) {
          rideDao = new RideDaoImpl(this);
        }
        return rideDao;
      }
    }
  }

  // GroupChatDao getter using the same unlocked fast path and locked second check, creating a
  // GroupChatDaoImpl once.
  @Override
  public GroupChatDao groupChatDao() {
    if (groupChatDao != null) {
      return groupChatDao;
    } else {
      synchronized(this) {
        if(groupChatDao == null) {
          groupChatDao = new GroupChatDaoImpl(this);
        }
        return groupChatDao;
      }
    }
  }

  // Lazily builds the MedicationDaoImpl behind MedicationDao and returns the same instance on
  // later calls.
  @Override
  public MedicationDao medicationDao() {
    if (medicationDao != null) {
      return medicationDao;
    } else {
      synchronized(this) {
        if(medicationDao == null) {
          medicationDao = new MedicationDaoImpl(this);
        }
        return medicationDao;
      }
    }
  }

  // The ConversationDao interface is served by a ChatItemDaoImpl, not by the ConversationDaoImpl
  // that backs conversationDao2(). The two getters cache separate objects in separate fields.
  @Override
  public ConversationDao conversationDao() {
    if (conversationDao != null) {
      return conversationDao;
    } else {
      synchronized(this) {
        if(conversationDao == null) {
          conversationDao = new ChatItemDaoImpl(this);
        }
        return conversationDao;
      }
    }
  }
}
