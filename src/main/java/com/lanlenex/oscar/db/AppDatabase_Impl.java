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
import dao.GroupChatDao2_Impl;
import app.dao.MedicationDao;
import app.dao.MedicationDaoImpl;
import app.dao.NotificationDao;
import app.dao.NotificationDaoImpl;
import app.dao.PendingTaskDao;
import app.dao.PendingTaskDaoImpl;
import app.dao.PhoneContactDao;
import app.dao.PhoneContactDaoImpl;
import app.dao.ReminderDao;
import dao.ReminderDao2_Impl;
import app.dao.RideDao;
import dao.RideDao2_Impl;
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

import app.callbacks2.k_2;
import app.callbacks2.r_2;
import app.callbacks2.y_2;

import o1.g_2;

/**
 * Concrete database for 19 tables. It creates and checks their schema, clears them all in one
 * pass, and hands out one lazily created DAO per interface. The schema appears in four places that
 * must agree: the CREATE statements, the expected descriptions in the check, the table list in e()
 * and the DELETE list in c().
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache for the SensorMeasurementDao returned by imageDao(). It stays null until the first call
  // and is never reset afterwards.
  public volatile SensorMeasurementDao notificationDao;

  // Cache for the ContactDao returned by groupChatDao(), filled with a FriendDaoImpl.
  public volatile ContactDao groupDao;

  // Cache for the UserToAppsDao returned by chatItemDao().
  public volatile UserToAppsDao chatImageDiscPathDao;

  // Cache for the FavoritePhoneContactDao returned by contactDao().
  public volatile FavoritePhoneContactDao favoritePhoneContactDao;

  // Cache for the UserActivityDao returned by userDao().
  public volatile UserActivityDao userDao;

  // Cache for the UserDao returned by conversationDao().
  public volatile UserDao userActivityDao;

  // Cache for the NotificationDao returned by reminderDao().
  public volatile NotificationDao reminderDao;

  // Cache for the ReminderDao returned by participantDao(), filled with a ReminderDao2_Impl.
  public volatile ReminderDao userToAppsDao;

  // Cache for the PhoneContactDao returned by pendingTaskDao().
  public volatile PhoneContactDao sensorMeasurementDao;

  // Cache for the TaxiStationDao returned by taxiStationDao().
  public volatile TaxiStationDao rideDao;

  // Cache for the PendingTaskDao returned by medicationDao().
  public volatile PendingTaskDao taxiStationDao;

  // Cache for the ConversationDao2 returned by stationDao(), filled with a ConversationDaoImpl.
  public volatile ConversationDao2 medicationDao;

  // Cache for the RideDao returned by friendDao(), filled with a RideDao2_Impl.
  public volatile RideDao phoneContactDao;

  // Cache for the GroupChatDao returned by rideDao(), filled with a GroupChatDao2_Impl.
  public volatile GroupChatDao chatItemDao;

  // Cache for the MedicationDao returned by notificationDao().
  public volatile MedicationDao pendingTaskDao;

  // Cache for the ConversationDao returned by appDao(), filled with a ChatItemDaoImpl.
  public volatile ConversationDao localConversationDao;

  @Override
  public q1.c_2 f(k_2 configuration) {
    final y_2 _openHelper = new y_2(configuration, new y_2.a_2(57) {
      @Override
      public void a(q1.a_2 _db) {
        // Tables without a composite key use a single-column TEXT primary key. The one exception
        // is the AUTOINCREMENT integer keys of favorite_phone_contacts and pending_tasks.
        l1.x_2.a(_db,
                "CREATE TABLE IF NOT EXISTS `user_activity` (`activity_id` TEXT NOT NULL, `user_id` TEXT, `detail` TEXT, `event` INTEGER NOT NULL, `timestamp` TEXT, `level` INTEGER NOT NULL, PRIMARY KEY(`activity_id`))",
                "CREATE TABLE IF NOT EXISTS `users` (`user_id` TEXT NOT NULL, `first` TEXT, `last` TEXT, `email` TEXT, `base_friend_id` TEXT, `roles` TEXT, `group_id` TEXT, `group_activated` INTEGER NOT NULL, `request_waiting` INTEGER NOT NULL, `is_friend` INTEGER NOT NULL, `is_favourite` INTEGER NOT NULL, `is_junior` INTEGER NOT NULL, `user_status` INTEGER NOT NULL, `gender` INTEGER, `birthday` TEXT, `avatar_url` TEXT, `avatar_upload_url` TEXT, `settings` TEXT, `config` TEXT, `paid_until` TEXT, `subscription_id` TEXT, `subscription_plan` TEXT, `subscription_type` TEXT, `subscription_role` TEXT, `subscription_amount` TEXT, `companion_view` INTEGER NOT NULL, `can_admin` INTEGER NOT NULL, `is_my_admin` INTEGER NOT NULL, `is_my_junior` INTEGER NOT NULL, `is_my_senior` INTEGER NOT NULL, `invitation_link` TEXT, `is_client` INTEGER NOT NULL, `change_password_needed` INTEGER, `country` TEXT, `freeRam` INTEGER, `totalRam` INTEGER, `freeMem` INTEGER, `totalMem` INTEGER, `battery` REAL, `uptime` REAL, `connection` INTEGER, `appVersion` TEXT, `lastAppUpdated` TEXT, `os` INTEGER, `osVersion` TEXT, `appName` TEXT, `device` TEXT, `resolution` TEXT, `language` TEXT, `languageCode` TEXT, `timeZone` TEXT, `uuid` TEXT, `charging` INTEGER, PRIMARY KEY(`user_id`))",
                "CREATE TABLE IF NOT EXISTS `sensor_measurements` (`type` TEXT NOT NULL, `measurement_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `date` TEXT, `time` TEXT, `value` REAL NOT NULL, `is_uploaded` INTEGER NOT NULL, PRIMARY KEY(`measurement_id`, `type`))",
                "CREATE TABLE IF NOT EXISTS `notifications` (`_id` TEXT NOT NULL, `type` TEXT NOT NULL, `requestId` TEXT, `message` TEXT, `title` TEXT, `imageUrl` TEXT, `fromAvatarUrl` TEXT, `fromFirstName` TEXT, `fromLast` TEXT, `fromId` TEXT, `fromUserStatus` TEXT, `fromGroupId` TEXT, `toId` TEXT, `toFirst` TEXT, `toLast` TEXT, `toAvatarUrl` TEXT, `receiverId` TEXT, `ownerId` TEXT, `createdAt` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `link` TEXT, `isForSenior` INTEGER NOT NULL, `showInFullscreen` INTEGER NOT NULL, `isShown` INTEGER NOT NULL, `event` TEXT, PRIMARY KEY(`_id`))");
        // Reminders are keyed by (id, date). The same reminder id can therefore hold one row per
        // date, and two rows collide only when both id and date match.
        l1.x_2.a(_db,
                "CREATE TABLE IF NOT EXISTS `reminders` (`id` TEXT NOT NULL, `userId` TEXT, `name` TEXT, `repetition` TEXT, `done` INTEGER NOT NULL, `date` INTEGER NOT NULL, `originalDate` INTEGER NOT NULL, `unparsedDate` TEXT, `appId` TEXT, `startDate` TEXT, `finishDate` TEXT, `finishedAt` TEXT, `reminder_hour` INTEGER, `reminder_minutes` INTEGER, PRIMARY KEY(`id`, `date`))",
                "CREATE TABLE IF NOT EXISTS `favorite_phone_contacts` (`record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_id` TEXT, `owner_id` TEXT, `name` TEXT, `phone` TEXT, `avatar` TEXT)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_phone_contacts_name_phone` ON `favorite_phone_contacts` (`name`, `phone`)",
                "CREATE TABLE IF NOT EXISTS `user_to_friends` (`owner_id` TEXT NOT NULL, `friend_id` TEXT NOT NULL, `is_favourite` INTEGER NOT NULL, PRIMARY KEY(`owner_id`, `friend_id`), FOREIGN KEY(`owner_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`friend_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        l1.x_2.a(_db,
                "CREATE INDEX IF NOT EXISTS `index_user_to_friends_friend_id` ON `user_to_friends` (`friend_id`)",
                "CREATE TABLE IF NOT EXISTS `chat_items` (`id` TEXT NOT NULL, `type` TEXT, `url` TEXT NOT NULL, `group_id` TEXT, `message` TEXT, `created_at` TEXT, `sender_id` TEXT, `isSent` INTEGER, `imageDiscPath` TEXT, `attachments` TEXT, `delivered` TEXT, `seen` TEXT, PRIMARY KEY(`id`, `url`))",
                "CREATE INDEX IF NOT EXISTS `index_chat_items_id` ON `chat_items` (`id`)",
                "CREATE INDEX IF NOT EXISTS `index_chat_items_group_id_sender_id_created_at` ON `chat_items` (`group_id`, `sender_id`, `created_at`)");
        l1.x_2.a(_db,
                "CREATE INDEX IF NOT EXISTS `index_chat_items_sender_id_group_id` ON `chat_items` (`sender_id`, `group_id`)",
                "CREATE TABLE IF NOT EXISTS `chat_item_statuses` (`message_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `status` INTEGER NOT NULL, `updated_at` TEXT, PRIMARY KEY(`message_id`, `user_id`))",
                "CREATE TABLE IF NOT EXISTS `phone_contacts` (`contactId` TEXT NOT NULL, `name` TEXT, `email` TEXT, `imageUrl` TEXT, `number` TEXT, `conversationId` TEXT, `type` TEXT, `isFavourite` INTEGER NOT NULL, PRIMARY KEY(`contactId`))",
                "CREATE TABLE IF NOT EXISTS `group_chat` (`id` TEXT NOT NULL, `name` TEXT, `createdBy` TEXT, `createdAt` TEXT, `isOneToOne` INTEGER NOT NULL, `participants` TEXT, `is_fully_loaded` INTEGER, PRIMARY KEY(`id`))");
        l1.x_2.a(_db,
                "CREATE TABLE IF NOT EXISTS `local_conversation` (`id` TEXT NOT NULL, `type` TEXT, `lastMessage` TEXT, `updatedAt` TEXT, `name` TEXT, `avatar` TEXT, `threadId` TEXT, `groupId` TEXT, `userId` TEXT, `phoneNumber` TEXT, `unreadCount` INTEGER NOT NULL, `isOneToOne` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "CREATE TABLE IF NOT EXISTS `group_participants` (`is_admin` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `name` TEXT, `avatar_url` TEXT, PRIMARY KEY(`user_id`, `group_id`))",
                "CREATE TABLE IF NOT EXISTS `pending_tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `taskJson` TEXT, `createdAt` TEXT)",
                "CREATE TABLE IF NOT EXISTS `user_to_apps` (`user_id` TEXT NOT NULL, `user_apps` TEXT, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        l1.x_2.a(_db, "CREATE INDEX IF NOT EXISTS `index_user_to_apps_user_id` ON `user_to_apps` (`user_id`)",
                "CREATE TABLE IF NOT EXISTS `rides` (`id` TEXT NOT NULL, `driverID` TEXT, `createdBy` TEXT, `createdAt` TEXT, `currency` TEXT, `driverRating` INTEGER NOT NULL, `estimatedPrice` REAL NOT NULL, `totalPrice` REAL, `finishedAt` TEXT, `plannedStartAt` TEXT, `startedAt` TEXT, `cancelledAt` TEXT, `cancelledBy` TEXT, `durationMins` INTEGER NOT NULL, `passenger_id` TEXT, `passenger_seniorCardId` TEXT, `passenger_first` TEXT, `passenger_last` TEXT, `passenger_avatarUrl` TEXT, `passenger_email` TEXT, `passenger_remainingTaxiRides` INTEGER, `passenger_city` TEXT, `passenger_zip` TEXT, `passenger_country` TEXT, `passenger_number` TEXT, `passenger_street` TEXT, `from_id` TEXT, `from_name` TEXT, `from_city` TEXT, `from_zip` TEXT, `from_country` TEXT, `from_number` TEXT, `from_street` TEXT, `to_id` TEXT, `to_name` TEXT, `to_city` TEXT, `to_zip` TEXT, `to_country` TEXT, `to_number` TEXT, `to_street` TEXT, `start_lat` REAL, `start_lon` REAL, `start_time` TEXT, `end_lat` REAL, `end_lon` REAL, `end_time` TEXT, PRIMARY KEY(`id`))",
                "CREATE TABLE IF NOT EXISTS `taxi_stations` (`id` TEXT NOT NULL, `name` TEXT, `city` TEXT NOT NULL, `zip` TEXT NOT NULL, `country` TEXT NOT NULL, `number` TEXT NOT NULL, `street` TEXT NOT NULL, PRIMARY KEY(`id`, `city`, `zip`, `country`, `number`, `street`))",
                "CREATE TABLE IF NOT EXISTS `medications` (`id` TEXT NOT NULL, `name` TEXT, `ownerID` TEXT, `form` TEXT, `dose` INTEGER NOT NULL, `reminderType` TEXT, `reminderFrequency` INTEGER NOT NULL, `createdBy` TEXT, `createdAt` TEXT, `startAt` TEXT, `finishAt` TEXT, `reminderID` TEXT, PRIMARY KEY(`id`))");
        _db.u("CREATE TABLE IF NOT EXISTS `chat_image_disc_path` (`chat_item_id` TEXT NOT NULL, `image_disc_path` TEXT, PRIMARY KEY(`chat_item_id`))");
        // INSERT OR REPLACE keeps a single row at the fixed id, so a repeat run overwrites the
        // stored hash instead of adding a row.
        _db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal is the same as the first string passed after the callback below.
        // Changing one without the other makes them differ.
        _db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ce31556498aa0202337a0e9b529a9d5')");
      }

      @Override
      public y_2.b_2 b(q1.a_2 _db) {
        // Each column entry holds: name, declared type, whether it is NOT NULL, and its 1-based
        // position in the primary key (0 when the column is not part of the key). The map is a
        // HashMap keyed by column name, so the order of the put calls carries no meaning. The
        // initial capacity equals the column count, for example 6 here and 53 for users, but it
        // does not limit the size.
        final HashMap<String, g_2.a_2> _columnsUserActivity = new HashMap<String, g_2.a_2>(6);
        _columnsUserActivity.put("activity_id", new g_2.a_2("activity_id", "TEXT", true, 1, null, 1));
        _columnsUserActivity.put("user_id", new g_2.a_2("user_id", "TEXT", false, 0, null, 1));
        _columnsUserActivity.put("detail", new g_2.a_2("detail", "TEXT", false, 0, null, 1));
        _columnsUserActivity.put("event", new g_2.a_2("event", "INTEGER", true, 0, null, 1));
        _columnsUserActivity.put("timestamp", new g_2.a_2("timestamp", "TEXT", false, 0, null, 1));
        _columnsUserActivity.put("level", new g_2.a_2("level", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysUserActivity = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesUserActivity = new HashSet<g_2.d_2>(0);
        final g_2 _infoUserActivity = new g_2("user_activity", _columnsUserActivity, _foreignKeysUserActivity, _indicesUserActivity);
        // Reads the description of the same table name from the open database. The expected
        // description must equal it in columns, foreign keys and indices.
        final g_2 _existingUserActivity = g_2.a(_db, "user_activity");
        if (! _infoUserActivity.equals(_existingUserActivity)) {
          // The message names the table and its model class, then prints both descriptions. Its
          // shape is "user_activity(...).\n Expected:\n<expected>\n Found:\n<found>".
          return new y_2.b_2(false, "user_activity(com.lanlenex.oscar.db.model.UserActivity).\n"
                  + " Expected:\n" + _infoUserActivity + "\n"
                  + " Found:\n" + _existingUserActivity);
        }
        final HashMap<String, g_2.a_2> _columnsUsers = new HashMap<String, g_2.a_2>(53);
        // For a single-column primary key the key column gets position 1 and every other column
        // gets 0.
        _columnsUsers.put("user_id", new g_2.a_2("user_id", "TEXT", true, 1, null, 1));
        _columnsUsers.put("first", new g_2.a_2("first", "TEXT", false, 0, null, 1));
        _columnsUsers.put("last", new g_2.a_2("last", "TEXT", false, 0, null, 1));
        _columnsUsers.put("email", new g_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsUsers.put("base_friend_id", new g_2.a_2("base_friend_id", "TEXT", false, 0, null, 1));
        _columnsUsers.put("roles", new g_2.a_2("roles", "TEXT", false, 0, null, 1));
        _columnsUsers.put("group_id", new g_2.a_2("group_id", "TEXT", false, 0, null, 1));
        _columnsUsers.put("group_activated", new g_2.a_2("group_activated", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("request_waiting", new g_2.a_2("request_waiting", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("is_friend", new g_2.a_2("is_friend", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("is_favourite", new g_2.a_2("is_favourite", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("is_junior", new g_2.a_2("is_junior", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("user_status", new g_2.a_2("user_status", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("gender", new g_2.a_2("gender", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("birthday", new g_2.a_2("birthday", "TEXT", false, 0, null, 1));
        _columnsUsers.put("avatar_url", new g_2.a_2("avatar_url", "TEXT", false, 0, null, 1));
        _columnsUsers.put("avatar_upload_url", new g_2.a_2("avatar_upload_url", "TEXT", false, 0, null, 1));
        _columnsUsers.put("settings", new g_2.a_2("settings", "TEXT", false, 0, null, 1));
        _columnsUsers.put("config", new g_2.a_2("config", "TEXT", false, 0, null, 1));
        _columnsUsers.put("paid_until", new g_2.a_2("paid_until", "TEXT", false, 0, null, 1));
        _columnsUsers.put("subscription_id", new g_2.a_2("subscription_id", "TEXT", false, 0, null, 1));
        _columnsUsers.put("subscription_plan", new g_2.a_2("subscription_plan", "TEXT", false, 0, null, 1));
        _columnsUsers.put("subscription_type", new g_2.a_2("subscription_type", "TEXT", false, 0, null, 1));
        _columnsUsers.put("subscription_role", new g_2.a_2("subscription_role", "TEXT", false, 0, null, 1));
        _columnsUsers.put("subscription_amount", new g_2.a_2("subscription_amount", "TEXT", false, 0, null, 1));
        _columnsUsers.put("companion_view", new g_2.a_2("companion_view", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("can_admin", new g_2.a_2("can_admin", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("is_my_admin", new g_2.a_2("is_my_admin", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("is_my_junior", new g_2.a_2("is_my_junior", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("is_my_senior", new g_2.a_2("is_my_senior", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("invitation_link", new g_2.a_2("invitation_link", "TEXT", false, 0, null, 1));
        _columnsUsers.put("is_client", new g_2.a_2("is_client", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("change_password_needed", new g_2.a_2("change_password_needed", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("country", new g_2.a_2("country", "TEXT", false, 0, null, 1));
        _columnsUsers.put("freeRam", new g_2.a_2("freeRam", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("totalRam", new g_2.a_2("totalRam", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("freeMem", new g_2.a_2("freeMem", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("totalMem", new g_2.a_2("totalMem", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("battery", new g_2.a_2("battery", "REAL", false, 0, null, 1));
        _columnsUsers.put("uptime", new g_2.a_2("uptime", "REAL", false, 0, null, 1));
        _columnsUsers.put("connection", new g_2.a_2("connection", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("appVersion", new g_2.a_2("appVersion", "TEXT", false, 0, null, 1));
        _columnsUsers.put("lastAppUpdated", new g_2.a_2("lastAppUpdated", "TEXT", false, 0, null, 1));
        _columnsUsers.put("os", new g_2.a_2("os", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("osVersion", new g_2.a_2("osVersion", "TEXT", false, 0, null, 1));
        _columnsUsers.put("appName", new g_2.a_2("appName", "TEXT", false, 0, null, 1));
        _columnsUsers.put("device", new g_2.a_2("device", "TEXT", false, 0, null, 1));
        _columnsUsers.put("resolution", new g_2.a_2("resolution", "TEXT", false, 0, null, 1));
        _columnsUsers.put("language", new g_2.a_2("language", "TEXT", false, 0, null, 1));
        _columnsUsers.put("languageCode", new g_2.a_2("languageCode", "TEXT", false, 0, null, 1));
        _columnsUsers.put("timeZone", new g_2.a_2("timeZone", "TEXT", false, 0, null, 1));
        _columnsUsers.put("uuid", new g_2.a_2("uuid", "TEXT", false, 0, null, 1));
        _columnsUsers.put("charging", new g_2.a_2("charging", "INTEGER", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysUsers = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesUsers = new HashSet<g_2.d_2>(0);
        final g_2 _infoUsers = new g_2("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final g_2 _existingUsers = g_2.a(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          return new y_2.b_2(false, "users(com.lanlenex.oscar.model.remote.FullUser).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, g_2.a_2> _columnsSensorMeasurements = new HashMap<String, g_2.a_2>(7);
        // Key positions follow the order in PRIMARY KEY(`measurement_id`, `type`), not column
        // order. measurement_id is 1 and type is 2, even though type is declared first.
        _columnsSensorMeasurements.put("type", new g_2.a_2("type", "TEXT", true, 2, null, 1));
        _columnsSensorMeasurements.put("measurement_id", new g_2.a_2("measurement_id", "TEXT", true, 1, null, 1));
        _columnsSensorMeasurements.put("created", new g_2.a_2("created", "INTEGER", true, 0, null, 1));
        _columnsSensorMeasurements.put("date", new g_2.a_2("date", "TEXT", false, 0, null, 1));
        _columnsSensorMeasurements.put("time", new g_2.a_2("time", "TEXT", false, 0, null, 1));
        _columnsSensorMeasurements.put("value", new g_2.a_2("value", "REAL", true, 0, null, 1));
        _columnsSensorMeasurements.put("is_uploaded", new g_2.a_2("is_uploaded", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysSensorMeasurements = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesSensorMeasurements = new HashSet<g_2.d_2>(0);
        final g_2 _infoSensorMeasurements = new g_2("sensor_measurements", _columnsSensorMeasurements, _foreignKeysSensorMeasurements, _indicesSensorMeasurements);
        final g_2 _existingSensorMeasurements = g_2.a(_db, "sensor_measurements");
        if (! _infoSensorMeasurements.equals(_existingSensorMeasurements)) {
          return new y_2.b_2(false, "sensor_measurements(com.lanlenex.oscar.db.model.SensorMeasurement).\n"
                  + " Expected:\n" + _infoSensorMeasurements + "\n"
                  + " Found:\n" + _existingSensorMeasurements);
        }
        final HashMap<String, g_2.a_2> _columnsNotifications = new HashMap<String, g_2.a_2>(25);
        _columnsNotifications.put("_id", new g_2.a_2("_id", "TEXT", true, 1, null, 1));
        _columnsNotifications.put("type", new g_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("requestId", new g_2.a_2("requestId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("message", new g_2.a_2("message", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("title", new g_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("imageUrl", new g_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("fromAvatarUrl", new g_2.a_2("fromAvatarUrl", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("fromFirstName", new g_2.a_2("fromFirstName", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("fromLast", new g_2.a_2("fromLast", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("fromId", new g_2.a_2("fromId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("fromUserStatus", new g_2.a_2("fromUserStatus", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("fromGroupId", new g_2.a_2("fromGroupId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("toId", new g_2.a_2("toId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("toFirst", new g_2.a_2("toFirst", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("toLast", new g_2.a_2("toLast", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("toAvatarUrl", new g_2.a_2("toAvatarUrl", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("receiverId", new g_2.a_2("receiverId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("ownerId", new g_2.a_2("ownerId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("createdAt", new g_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("seen", new g_2.a_2("seen", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("link", new g_2.a_2("link", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("isForSenior", new g_2.a_2("isForSenior", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("showInFullscreen", new g_2.a_2("showInFullscreen", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("isShown", new g_2.a_2("isShown", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("event", new g_2.a_2("event", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysNotifications = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesNotifications = new HashSet<g_2.d_2>(0);
        final g_2 _infoNotifications = new g_2("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final g_2 _existingNotifications = g_2.a(_db, "notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new y_2.b_2(false, "notifications(com.lanlenex.oscar.db.model.NotificationModel).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        final HashMap<String, g_2.a_2> _columnsReminders = new HashMap<String, g_2.a_2>(14);
        _columnsReminders.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsReminders.put("userId", new g_2.a_2("userId", "TEXT", false, 0, null, 1));
        _columnsReminders.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsReminders.put("repetition", new g_2.a_2("repetition", "TEXT", false, 0, null, 1));
        _columnsReminders.put("done", new g_2.a_2("done", "INTEGER", true, 0, null, 1));
        // date is the second part of the reminders key, so it is INTEGER NOT NULL with position 2.
        // originalDate is outside the key and gets 0.
        _columnsReminders.put("date", new g_2.a_2("date", "INTEGER", true, 2, null, 1));
        _columnsReminders.put("originalDate", new g_2.a_2("originalDate", "INTEGER", true, 0, null, 1));
        _columnsReminders.put("unparsedDate", new g_2.a_2("unparsedDate", "TEXT", false, 0, null, 1));
        _columnsReminders.put("appId", new g_2.a_2("appId", "TEXT", false, 0, null, 1));
        _columnsReminders.put("startDate", new g_2.a_2("startDate", "TEXT", false, 0, null, 1));
        _columnsReminders.put("finishDate", new g_2.a_2("finishDate", "TEXT", false, 0, null, 1));
        _columnsReminders.put("finishedAt", new g_2.a_2("finishedAt", "TEXT", false, 0, null, 1));
        _columnsReminders.put("reminder_hour", new g_2.a_2("reminder_hour", "INTEGER", false, 0, null, 1));
        _columnsReminders.put("reminder_minutes", new g_2.a_2("reminder_minutes", "INTEGER", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysReminders = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesReminders = new HashSet<g_2.d_2>(0);
        final g_2 _infoReminders = new g_2("reminders", _columnsReminders, _foreignKeysReminders, _indicesReminders);
        final g_2 _existingReminders = g_2.a(_db, "reminders");
        if (! _infoReminders.equals(_existingReminders)) {
          return new y_2.b_2(false, "reminders(com.lanlenex.oscar.model.Reminder).\n"
                  + " Expected:\n" + _infoReminders + "\n"
                  + " Found:\n" + _existingReminders);
        }
        final HashMap<String, g_2.a_2> _columnsFavoritePhoneContacts = new HashMap<String, g_2.a_2>(6);
        // The AUTOINCREMENT key is described as a plain INTEGER column, NOT NULL, at key position
        // 1.
        _columnsFavoritePhoneContacts.put("record_id", new g_2.a_2("record_id", "INTEGER", true, 1, null, 1));
        _columnsFavoritePhoneContacts.put("contact_id", new g_2.a_2("contact_id", "TEXT", false, 0, null, 1));
        _columnsFavoritePhoneContacts.put("owner_id", new g_2.a_2("owner_id", "TEXT", false, 0, null, 1));
        _columnsFavoritePhoneContacts.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsFavoritePhoneContacts.put("phone", new g_2.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsFavoritePhoneContacts.put("avatar", new g_2.a_2("avatar", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysFavoritePhoneContacts = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesFavoritePhoneContacts = new HashSet<g_2.d_2>(1);
        // An index entry holds its name, whether it is unique, and its columns in order. true here
        // matches CREATE UNIQUE INDEX over (name, phone).
        _indicesFavoritePhoneContacts.add(new g_2.d_2("index_favorite_phone_contacts_name_phone", true, Arrays.asList("name", "phone")));
        final g_2 _infoFavoritePhoneContacts = new g_2("favorite_phone_contacts", _columnsFavoritePhoneContacts, _foreignKeysFavoritePhoneContacts, _indicesFavoritePhoneContacts);
        final g_2 _existingFavoritePhoneContacts = g_2.a(_db, "favorite_phone_contacts");
        if (! _infoFavoritePhoneContacts.equals(_existingFavoritePhoneContacts)) {
          return new y_2.b_2(false, "favorite_phone_contacts(com.lanlenex.oscar.db.model.FavoritePhoneContact).\n"
                  + " Expected:\n" + _infoFavoritePhoneContacts + "\n"
                  + " Found:\n" + _existingFavoritePhoneContacts);
        }
        final HashMap<String, g_2.a_2> _columnsUserToFriends = new HashMap<String, g_2.a_2>(3);
        _columnsUserToFriends.put("owner_id", new g_2.a_2("owner_id", "TEXT", true, 1, null, 1));
        _columnsUserToFriends.put("friend_id", new g_2.a_2("friend_id", "TEXT", true, 2, null, 1));
        _columnsUserToFriends.put("is_favourite", new g_2.a_2("is_favourite", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysUserToFriends = new HashSet<g_2.b_2>(2);
        // A foreign key entry holds: referenced table, on-delete action, on-update action, local
        // columns, referenced columns. The CASCADE/NO ACTION order is the reverse of the ON UPDATE
        // … ON DELETE order in the CREATE statement.
        _foreignKeysUserToFriends.add(new g_2.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("owner_id"), Arrays.asList("user_id")));
        _foreignKeysUserToFriends.add(new g_2.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("friend_id"), Arrays.asList("user_id")));
        final HashSet<g_2.d_2> _indicesUserToFriends = new HashSet<g_2.d_2>(1);
        _indicesUserToFriends.add(new g_2.d_2("index_user_to_friends_friend_id", false, Arrays.asList("friend_id")));
        final g_2 _infoUserToFriends = new g_2("user_to_friends", _columnsUserToFriends, _foreignKeysUserToFriends, _indicesUserToFriends);
        final g_2 _existingUserToFriends = g_2.a(_db, "user_to_friends");
        if (! _infoUserToFriends.equals(_existingUserToFriends)) {
          return new y_2.b_2(false, "user_to_friends(com.lanlenex.oscar.db.UserToFriend).\n"
                  + " Expected:\n" + _infoUserToFriends + "\n"
                  + " Found:\n" + _existingUserToFriends);
        }
        final HashMap<String, g_2.a_2> _columnsChatItems = new HashMap<String, g_2.a_2>(12);
        _columnsChatItems.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsChatItems.put("type", new g_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("url", new g_2.a_2("url", "TEXT", true, 2, null, 1));
        _columnsChatItems.put("group_id", new g_2.a_2("group_id", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("message", new g_2.a_2("message", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("created_at", new g_2.a_2("created_at", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("sender_id", new g_2.a_2("sender_id", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("isSent", new g_2.a_2("isSent", "INTEGER", false, 0, null, 1));
        _columnsChatItems.put("imageDiscPath", new g_2.a_2("imageDiscPath", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("attachments", new g_2.a_2("attachments", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("delivered", new g_2.a_2("delivered", "TEXT", false, 0, null, 1));
        _columnsChatItems.put("seen", new g_2.a_2("seen", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysChatItems = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesChatItems = new HashSet<g_2.d_2>(3);
        // All three chat_items indices are non-unique and must match by name and column order.
        // (group_id, sender_id, created_at) and (sender_id, group_id) count as different indices.
        _indicesChatItems.add(new g_2.d_2("index_chat_items_id", false, Arrays.asList("id")));
        _indicesChatItems.add(new g_2.d_2("index_chat_items_group_id_sender_id_created_at", false, Arrays.asList("group_id", "sender_id", "created_at")));
        _indicesChatItems.add(new g_2.d_2("index_chat_items_sender_id_group_id", false, Arrays.asList("sender_id", "group_id")));
        final g_2 _infoChatItems = new g_2("chat_items", _columnsChatItems, _foreignKeysChatItems, _indicesChatItems);
        final g_2 _existingChatItems = g_2.a(_db, "chat_items");
        if (! _infoChatItems.equals(_existingChatItems)) {
          return new y_2.b_2(false, "chat_items(com.lanlenex.oscar.db.model.ChatItem).\n"
                  + " Expected:\n" + _infoChatItems + "\n"
                  + " Found:\n" + _existingChatItems);
        }
        final HashMap<String, g_2.a_2> _columnsChatItemStatuses = new HashMap<String, g_2.a_2>(4);
        _columnsChatItemStatuses.put("message_id", new g_2.a_2("message_id", "TEXT", true, 1, null, 1));
        _columnsChatItemStatuses.put("user_id", new g_2.a_2("user_id", "TEXT", true, 2, null, 1));
        _columnsChatItemStatuses.put("status", new g_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsChatItemStatuses.put("updated_at", new g_2.a_2("updated_at", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysChatItemStatuses = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesChatItemStatuses = new HashSet<g_2.d_2>(0);
        final g_2 _infoChatItemStatuses = new g_2("chat_item_statuses", _columnsChatItemStatuses, _foreignKeysChatItemStatuses, _indicesChatItemStatuses);
        final g_2 _existingChatItemStatuses = g_2.a(_db, "chat_item_statuses");
        if (! _infoChatItemStatuses.equals(_existingChatItemStatuses)) {
          return new y_2.b_2(false, "chat_item_statuses(com.lanlenex.oscar.db.model.ChatItemStatus).\n"
                  + " Expected:\n" + _infoChatItemStatuses + "\n"
                  + " Found:\n" + _existingChatItemStatuses);
        }
        final HashMap<String, g_2.a_2> _columnsPhoneContacts = new HashMap<String, g_2.a_2>(8);
        _columnsPhoneContacts.put("contactId", new g_2.a_2("contactId", "TEXT", true, 1, null, 1));
        _columnsPhoneContacts.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("email", new g_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("imageUrl", new g_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("number", new g_2.a_2("number", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("conversationId", new g_2.a_2("conversationId", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("type", new g_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsPhoneContacts.put("isFavourite", new g_2.a_2("isFavourite", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysPhoneContacts = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPhoneContacts = new HashSet<g_2.d_2>(0);
        final g_2 _infoPhoneContacts = new g_2("phone_contacts", _columnsPhoneContacts, _foreignKeysPhoneContacts, _indicesPhoneContacts);
        final g_2 _existingPhoneContacts = g_2.a(_db, "phone_contacts");
        if (! _infoPhoneContacts.equals(_existingPhoneContacts)) {
          return new y_2.b_2(false, "phone_contacts(com.lanlenex.oscar.db.model.PhoneContact).\n"
                  + " Expected:\n" + _infoPhoneContacts + "\n"
                  + " Found:\n" + _existingPhoneContacts);
        }
        final HashMap<String, g_2.a_2> _columnsGroupChat = new HashMap<String, g_2.a_2>(7);
        _columnsGroupChat.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsGroupChat.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsGroupChat.put("createdBy", new g_2.a_2("createdBy", "TEXT", false, 0, null, 1));
        _columnsGroupChat.put("createdAt", new g_2.a_2("createdAt", "TEXT", false, 0, null, 1));
        _columnsGroupChat.put("isOneToOne", new g_2.a_2("isOneToOne", "INTEGER", true, 0, null, 1));
        _columnsGroupChat.put("participants", new g_2.a_2("participants", "TEXT", false, 0, null, 1));
        _columnsGroupChat.put("is_fully_loaded", new g_2.a_2("is_fully_loaded", "INTEGER", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysGroupChat = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesGroupChat = new HashSet<g_2.d_2>(0);
        final g_2 _infoGroupChat = new g_2("group_chat", _columnsGroupChat, _foreignKeysGroupChat, _indicesGroupChat);
        final g_2 _existingGroupChat = g_2.a(_db, "group_chat");
        if (! _infoGroupChat.equals(_existingGroupChat)) {
          return new y_2.b_2(false, "group_chat(com.lanlenex.oscar.db.model.GroupChat).\n"
                  + " Expected:\n" + _infoGroupChat + "\n"
                  + " Found:\n" + _existingGroupChat);
        }
        final HashMap<String, g_2.a_2> _columnsLocalConversation = new HashMap<String, g_2.a_2>(12);
        _columnsLocalConversation.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsLocalConversation.put("type", new g_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("lastMessage", new g_2.a_2("lastMessage", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("updatedAt", new g_2.a_2("updatedAt", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("avatar", new g_2.a_2("avatar", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("threadId", new g_2.a_2("threadId", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("groupId", new g_2.a_2("groupId", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("userId", new g_2.a_2("userId", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("phoneNumber", new g_2.a_2("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsLocalConversation.put("unreadCount", new g_2.a_2("unreadCount", "INTEGER", true, 0, null, 1));
        _columnsLocalConversation.put("isOneToOne", new g_2.a_2("isOneToOne", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysLocalConversation = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesLocalConversation = new HashSet<g_2.d_2>(0);
        final g_2 _infoLocalConversation = new g_2("local_conversation", _columnsLocalConversation, _foreignKeysLocalConversation, _indicesLocalConversation);
        final g_2 _existingLocalConversation = g_2.a(_db, "local_conversation");
        if (! _infoLocalConversation.equals(_existingLocalConversation)) {
          return new y_2.b_2(false, "local_conversation(com.lanlenex.oscar.db.model.LocalConversation).\n"
                  + " Expected:\n" + _infoLocalConversation + "\n"
                  + " Found:\n" + _existingLocalConversation);
        }
        final HashMap<String, g_2.a_2> _columnsGroupParticipants = new HashMap<String, g_2.a_2>(7);
        _columnsGroupParticipants.put("is_admin", new g_2.a_2("is_admin", "INTEGER", true, 0, null, 1));
        // is_admin is declared first but is outside the key. The key runs (user_id, group_id), so
        // those two columns get positions 1 and 2.
        _columnsGroupParticipants.put("user_id", new g_2.a_2("user_id", "TEXT", true, 1, null, 1));
        _columnsGroupParticipants.put("group_id", new g_2.a_2("group_id", "TEXT", true, 2, null, 1));
        _columnsGroupParticipants.put("first_name", new g_2.a_2("first_name", "TEXT", false, 0, null, 1));
        _columnsGroupParticipants.put("last_name", new g_2.a_2("last_name", "TEXT", false, 0, null, 1));
        _columnsGroupParticipants.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsGroupParticipants.put("avatar_url", new g_2.a_2("avatar_url", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysGroupParticipants = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesGroupParticipants = new HashSet<g_2.d_2>(0);
        final g_2 _infoGroupParticipants = new g_2("group_participants", _columnsGroupParticipants, _foreignKeysGroupParticipants, _indicesGroupParticipants);
        final g_2 _existingGroupParticipants = g_2.a(_db, "group_participants");
        if (! _infoGroupParticipants.equals(_existingGroupParticipants)) {
          return new y_2.b_2(false, "group_participants(com.lanlenex.oscar.model.remote.GroupParticipant).\n"
                  + " Expected:\n" + _infoGroupParticipants + "\n"
                  + " Found:\n" + _existingGroupParticipants);
        }
        final HashMap<String, g_2.a_2> _columnsPendingTasks = new HashMap<String, g_2.a_2>(4);
        _columnsPendingTasks.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPendingTasks.put("type", new g_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsPendingTasks.put("taskJson", new g_2.a_2("taskJson", "TEXT", false, 0, null, 1));
        _columnsPendingTasks.put("createdAt", new g_2.a_2("createdAt", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysPendingTasks = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPendingTasks = new HashSet<g_2.d_2>(0);
        final g_2 _infoPendingTasks = new g_2("pending_tasks", _columnsPendingTasks, _foreignKeysPendingTasks, _indicesPendingTasks);
        final g_2 _existingPendingTasks = g_2.a(_db, "pending_tasks");
        if (! _infoPendingTasks.equals(_existingPendingTasks)) {
          return new y_2.b_2(false, "pending_tasks(com.lanlenex.oscar.db.model.PendingTask).\n"
                  + " Expected:\n" + _infoPendingTasks + "\n"
                  + " Found:\n" + _existingPendingTasks);
        }
        final HashMap<String, g_2.a_2> _columnsUserToApps = new HashMap<String, g_2.a_2>(2);
        _columnsUserToApps.put("user_id", new g_2.a_2("user_id", "TEXT", true, 1, null, 1));
        _columnsUserToApps.put("user_apps", new g_2.a_2("user_apps", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysUserToApps = new HashSet<g_2.b_2>(1);
        // This matches the single CASCADE reference from user_to_apps.user_id to users.user_id.
        _foreignKeysUserToApps.add(new g_2.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("user_id")));
        final HashSet<g_2.d_2> _indicesUserToApps = new HashSet<g_2.d_2>(1);
        _indicesUserToApps.add(new g_2.d_2("index_user_to_apps_user_id", false, Arrays.asList("user_id")));
        final g_2 _infoUserToApps = new g_2("user_to_apps", _columnsUserToApps, _foreignKeysUserToApps, _indicesUserToApps);
        final g_2 _existingUserToApps = g_2.a(_db, "user_to_apps");
        if (! _infoUserToApps.equals(_existingUserToApps)) {
          return new y_2.b_2(false, "user_to_apps(com.lanlenex.oscar.model.UserToApps).\n"
                  + " Expected:\n" + _infoUserToApps + "\n"
                  + " Found:\n" + _existingUserToApps);
        }
        final HashMap<String, g_2.a_2> _columnsRides = new HashMap<String, g_2.a_2>(46);
        _columnsRides.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsRides.put("driverID", new g_2.a_2("driverID", "TEXT", false, 0, null, 1));
        _columnsRides.put("createdBy", new g_2.a_2("createdBy", "TEXT", false, 0, null, 1));
        _columnsRides.put("createdAt", new g_2.a_2("createdAt", "TEXT", false, 0, null, 1));
        _columnsRides.put("currency", new g_2.a_2("currency", "TEXT", false, 0, null, 1));
        _columnsRides.put("driverRating", new g_2.a_2("driverRating", "INTEGER", true, 0, null, 1));
        _columnsRides.put("estimatedPrice", new g_2.a_2("estimatedPrice", "REAL", true, 0, null, 1));
        _columnsRides.put("totalPrice", new g_2.a_2("totalPrice", "REAL", false, 0, null, 1));
        _columnsRides.put("finishedAt", new g_2.a_2("finishedAt", "TEXT", false, 0, null, 1));
        _columnsRides.put("plannedStartAt", new g_2.a_2("plannedStartAt", "TEXT", false, 0, null, 1));
        _columnsRides.put("startedAt", new g_2.a_2("startedAt", "TEXT", false, 0, null, 1));
        _columnsRides.put("cancelledAt", new g_2.a_2("cancelledAt", "TEXT", false, 0, null, 1));
        _columnsRides.put("cancelledBy", new g_2.a_2("cancelledBy", "TEXT", false, 0, null, 1));
        _columnsRides.put("durationMins", new g_2.a_2("durationMins", "INTEGER", true, 0, null, 1));
        _columnsRides.put("passenger_id", new g_2.a_2("passenger_id", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_seniorCardId", new g_2.a_2("passenger_seniorCardId", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_first", new g_2.a_2("passenger_first", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_last", new g_2.a_2("passenger_last", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_avatarUrl", new g_2.a_2("passenger_avatarUrl", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_email", new g_2.a_2("passenger_email", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_remainingTaxiRides", new g_2.a_2("passenger_remainingTaxiRides", "INTEGER", false, 0, null, 1));
        _columnsRides.put("passenger_city", new g_2.a_2("passenger_city", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_zip", new g_2.a_2("passenger_zip", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_country", new g_2.a_2("passenger_country", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_number", new g_2.a_2("passenger_number", "TEXT", false, 0, null, 1));
        _columnsRides.put("passenger_street", new g_2.a_2("passenger_street", "TEXT", false, 0, null, 1));
        _columnsRides.put("from_id", new g_2.a_2("from_id", "TEXT", false, 0, null, 1));
        _columnsRides.put("from_name", new g_2.a_2("from_name", "TEXT", false, 0, null, 1));
        _columnsRides.put("from_city", new g_2.a_2("from_city", "TEXT", false, 0, null, 1));
        _columnsRides.put("from_zip", new g_2.a_2("from_zip", "TEXT", false, 0, null, 1));
        _columnsRides.put("from_country", new g_2.a_2("from_country", "TEXT", false, 0, null, 1));
        _columnsRides.put("from_number", new g_2.a_2("from_number", "TEXT", false, 0, null, 1));
        _columnsRides.put("from_street", new g_2.a_2("from_street", "TEXT", false, 0, null, 1));
        _columnsRides.put("to_id", new g_2.a_2("to_id", "TEXT", false, 0, null, 1));
        _columnsRides.put("to_name", new g_2.a_2("to_name", "TEXT", false, 0, null, 1));
        _columnsRides.put("to_city", new g_2.a_2("to_city", "TEXT", false, 0, null, 1));
        _columnsRides.put("to_zip", new g_2.a_2("to_zip", "TEXT", false, 0, null, 1));
        _columnsRides.put("to_country", new g_2.a_2("to_country", "TEXT", false, 0, null, 1));
        _columnsRides.put("to_number", new g_2.a_2("to_number", "TEXT", false, 0, null, 1));
        _columnsRides.put("to_street", new g_2.a_2("to_street", "TEXT", false, 0, null, 1));
        _columnsRides.put("start_lat", new g_2.a_2("start_lat", "REAL", false, 0, null, 1));
        _columnsRides.put("start_lon", new g_2.a_2("start_lon", "REAL", false, 0, null, 1));
        _columnsRides.put("start_time", new g_2.a_2("start_time", "TEXT", false, 0, null, 1));
        _columnsRides.put("end_lat", new g_2.a_2("end_lat", "REAL", false, 0, null, 1));
        _columnsRides.put("end_lon", new g_2.a_2("end_lon", "REAL", false, 0, null, 1));
        _columnsRides.put("end_time", new g_2.a_2("end_time", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysRides = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesRides = new HashSet<g_2.d_2>(0);
        final g_2 _infoRides = new g_2("rides", _columnsRides, _foreignKeysRides, _indicesRides);
        final g_2 _existingRides = g_2.a(_db, "rides");
        if (! _infoRides.equals(_existingRides)) {
          return new y_2.b_2(false, "rides(com.lanlenex.oscar.model.Ride).\n"
                  + " Expected:\n" + _infoRides + "\n"
                  + " Found:\n" + _existingRides);
        }
        // All six taxi_stations key columns carry positions 1 to 6 in PRIMARY KEY order. A seventh
        // key column would need position 7 here and in the CREATE statement.
        final HashMap<String, g_2.a_2> _columnsTaxiStations = new HashMap<String, g_2.a_2>(7);
        _columnsTaxiStations.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTaxiStations.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTaxiStations.put("city", new g_2.a_2("city", "TEXT", true, 2, null, 1));
        _columnsTaxiStations.put("zip", new g_2.a_2("zip", "TEXT", true, 3, null, 1));
        _columnsTaxiStations.put("country", new g_2.a_2("country", "TEXT", true, 4, null, 1));
        _columnsTaxiStations.put("number", new g_2.a_2("number", "TEXT", true, 5, null, 1));
        _columnsTaxiStations.put("street", new g_2.a_2("street", "TEXT", true, 6, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTaxiStations = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTaxiStations = new HashSet<g_2.d_2>(0);
        final g_2 _infoTaxiStations = new g_2("taxi_stations", _columnsTaxiStations, _foreignKeysTaxiStations, _indicesTaxiStations);
        final g_2 _existingTaxiStations = g_2.a(_db, "taxi_stations");
        if (! _infoTaxiStations.equals(_existingTaxiStations)) {
          return new y_2.b_2(false, "taxi_stations(com.lanlenex.oscar.model.TaxiStation).\n"
                  + " Expected:\n" + _infoTaxiStations + "\n"
                  + " Found:\n" + _existingTaxiStations);
        }
        final HashMap<String, g_2.a_2> _columnsMedications = new HashMap<String, g_2.a_2>(12);
        _columnsMedications.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsMedications.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsMedications.put("ownerID", new g_2.a_2("ownerID", "TEXT", false, 0, null, 1));
        _columnsMedications.put("form", new g_2.a_2("form", "TEXT", false, 0, null, 1));
        _columnsMedications.put("dose", new g_2.a_2("dose", "INTEGER", true, 0, null, 1));
        _columnsMedications.put("reminderType", new g_2.a_2("reminderType", "TEXT", false, 0, null, 1));
        _columnsMedications.put("reminderFrequency", new g_2.a_2("reminderFrequency", "INTEGER", true, 0, null, 1));
        _columnsMedications.put("createdBy", new g_2.a_2("createdBy", "TEXT", false, 0, null, 1));
        _columnsMedications.put("createdAt", new g_2.a_2("createdAt", "TEXT", false, 0, null, 1));
        _columnsMedications.put("startAt", new g_2.a_2("startAt", "TEXT", false, 0, null, 1));
        _columnsMedications.put("finishAt", new g_2.a_2("finishAt", "TEXT", false, 0, null, 1));
        _columnsMedications.put("reminderID", new g_2.a_2("reminderID", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysMedications = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesMedications = new HashSet<g_2.d_2>(0);
        final g_2 _infoMedications = new g_2("medications", _columnsMedications, _foreignKeysMedications, _indicesMedications);
        final g_2 _existingMedications = g_2.a(_db, "medications");
        if (! _infoMedications.equals(_existingMedications)) {
          return new y_2.b_2(false, "medications(com.lanlenex.oscar.model.Medication).\n"
                  + " Expected:\n" + _infoMedications + "\n"
                  + " Found:\n" + _existingMedications);
        }
        final HashMap<String, g_2.a_2> _columnsChatImageDiscPath = new HashMap<String, g_2.a_2>(2);
        _columnsChatImageDiscPath.put("chat_item_id", new g_2.a_2("chat_item_id", "TEXT", true, 1, null, 1));
        _columnsChatImageDiscPath.put("image_disc_path", new g_2.a_2("image_disc_path", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysChatImageDiscPath = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesChatImageDiscPath = new HashSet<g_2.d_2>(0);
        final g_2 _infoChatImageDiscPath = new g_2("chat_image_disc_path", _columnsChatImageDiscPath, _foreignKeysChatImageDiscPath, _indicesChatImageDiscPath);
        final g_2 _existingChatImageDiscPath = g_2.a(_db, "chat_image_disc_path");
        if (! _infoChatImageDiscPath.equals(_existingChatImageDiscPath)) {
          return new y_2.b_2(false, "chat_image_disc_path(com.lanlenex.oscar.db.model.ChatImageDiscPath).\n"
                  + " Expected:\n" + _infoChatImageDiscPath + "\n"
                  + " Found:\n" + _existingChatImageDiscPath);
        }
        // Reached only after all 19 tables matched.
        return new y_2.b_2(true, null);
      }
    }, "1ce31556498aa0202337a0e9b529a9d5", "10afec016ca2f7dc86ff6da2b4d94cc3");
    final Context context = configuration.b;
    final String name = configuration.c;
    // A null context is rejected before the helper is wrapped. The name is not checked here, so a
    // null name passes through unchanged.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new r1.b_2(context, name, _openHelper, false);
  }

  @Override
  public r_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new r_2(this, _shadowTablesMap, _viewTables, "user_activity","users","sensor_measurements","notifications","reminders","favorite_phone_contacts","user_to_friends","chat_items","chat_item_statuses","phone_contacts","group_chat","local_conversation","group_participants","pending_tasks","user_to_apps","rides","taxi_stations","medications","chat_image_disc_path");
  }

  @Override
  public void c() {
    a();
    final q1.a_2 _db = d.R0();
    try {
      a();
      i();
      _db.u("PRAGMA defer_foreign_keys = TRUE");
      // A new table must be added to this list, or its rows survive the clear.
      _db.u("DELETE FROM `user_activity`");
      _db.u("DELETE FROM `users`");
      _db.u("DELETE FROM `sensor_measurements`");
      _db.u("DELETE FROM `notifications`");
      _db.u("DELETE FROM `reminders`");
      _db.u("DELETE FROM `favorite_phone_contacts`");
      _db.u("DELETE FROM `user_to_friends`");
      _db.u("DELETE FROM `chat_items`");
      _db.u("DELETE FROM `chat_item_statuses`");
      _db.u("DELETE FROM `phone_contacts`");
      _db.u("DELETE FROM `group_chat`");
      _db.u("DELETE FROM `local_conversation`");
      _db.u("DELETE FROM `group_participants`");
      _db.u("DELETE FROM `pending_tasks`");
      _db.u("DELETE FROM `user_to_apps`");
      _db.u("DELETE FROM `rides`");
      _db.u("DELETE FROM `taxi_stations`");
      _db.u("DELETE FROM `medications`");
      _db.u("DELETE FROM `chat_image_disc_path`");
      m();
    } finally {
      j();
      // A full WAL checkpoint copies logged pages back into the main database file. The returned
      // result is closed at once because only that side effect is wanted.
      _db.T0("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside an open transaction, so VACUUM is tried only when s1()
      // returns false. VACUUM is what shrinks the file after the mass delete.
      if (!_db.s1()) {
        _db.u("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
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

  @Override
  public SensorMeasurementDao imageDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new SensorMeasurementDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  @Override
  public ContactDao groupChatDao() {
    if (groupDao != null) {
      return groupDao;
    } else {
      synchronized(this) {
        if(groupDao == null) {
          groupDao = new FriendDaoImpl(this);
        }
        return groupDao;
      }
    }
  }

  @Override
  public UserToAppsDao chatItemDao() {
    if (chatImageDiscPathDao != null) {
      return chatImageDiscPathDao;
    } else {
      synchronized(this) {
        if(chatImageDiscPathDao == null) {
          chatImageDiscPathDao = new UserToAppsDaoImpl(this);
        }
        return chatImageDiscPathDao;
      }
    }
  }

  @Override
  public FavoritePhoneContactDao contactDao() {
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

  @Override
  public UserActivityDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserActivityDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public UserDao conversationDao() {
    if (userActivityDao != null) {
      return userActivityDao;
    } else {
      synchronized(this) {
        if(userActivityDao == null) {
          userActivityDao = new UserDaoImpl(this);
        }
        return userActivityDao;
      }
    }
  }

  @Override
  public NotificationDao reminderDao() {
    if (reminderDao != null) {
      return reminderDao;
    } else {
      synchronized(this) {
        if(reminderDao == null) {
          reminderDao = new NotificationDaoImpl(this);
        }
        return reminderDao;
      }
    }
  }

  @Override
  public ReminderDao participantDao() {
    if (userToAppsDao != null) {
      return userToAppsDao;
    } else {
      synchronized(this) {
        if(userToAppsDao == null) {
          userToAppsDao = new ReminderDao2_Impl(this);
        }
        return userToAppsDao;
      }
    }
  }

  @Override
  public PhoneContactDao pendingTaskDao() {
    if (sensorMeasurementDao != null) {
      return sensorMeasurementDao;
    } else {
      synchronized(this) {
        if(sensorMeasurementDao == null) {
          sensorMeasurementDao = new PhoneContactDaoImpl(this);
        }
        return sensorMeasurementDao;
      }
    }
  }

  @Override
  public TaxiStationDao taxiStationDao() {
    if (rideDao != null) {
      return rideDao;
    } else {
      synchronized(this) {
        if(rideDao == null) {
          rideDao = new TaxiStationDaoImpl(this);
        }
        return rideDao;
      }
    }
  }

  @Override
  public PendingTaskDao medicationDao() {
    if (taxiStationDao != null) {
      return taxiStationDao;
    } else {
      synchronized(this) {
        if(taxiStationDao == null) {
          taxiStationDao = new PendingTaskDaoImpl(this);
        }
        return taxiStationDao;
      }
    }
  }

  @Override
  public ConversationDao2 stationDao() {
    if (medicationDao != null) {
      return medicationDao;
    } else {
      synchronized(this) {
        if(medicationDao == null) {
          medicationDao = new ConversationDaoImpl(this);
        }
        return medicationDao;
      }
    }
  }

  @Override
  public RideDao friendDao() {
    if (phoneContactDao != null) {
      return phoneContactDao;
    } else {
      synchronized(this) {
        if(phoneContactDao == null) {
          phoneContactDao = new RideDao2_Impl(this);
        }
        return phoneContactDao;
      }
    }
  }

  @Override
  public GroupChatDao rideDao() {
    if (chatItemDao != null) {
      return chatItemDao;
    } else {
      synchronized(this) {
        if(chatItemDao == null) {
          chatItemDao = new GroupChatDao2_Impl(this);
        }
        return chatItemDao;
      }
    }
  }

  @Override
  public MedicationDao notificationDao() {
    if (pendingTaskDao != null) {
      return pendingTaskDao;
    } else {
      synchronized(this) {
        if(pendingTaskDao == null) {
          pendingTaskDao = new MedicationDaoImpl(this);
        }
        return pendingTaskDao;
      }
    }
  }

  @Override
  public ConversationDao appDao() {
    if (localConversationDao != null) {
      return localConversationDao;
    } else {
      synchronized(this) {
        if(localConversationDao == null) {
          localConversationDao = new ChatItemDaoImpl(this);
        }
        return localConversationDao;
      }
    }
  }
}
