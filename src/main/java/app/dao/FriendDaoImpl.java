/*
 * Stores and reads links between an owner and a friend in the user_to_friends table (owner_id,
 * friend_id, is_favourite), and reads rows of the users table, optionally joined through those
 * links. Writes go through three reusable prepared statements built once in the constructor. Each
 * write runs inside its own database transaction and must be called off the main thread. Reads
 * take a pooled query, bind parameters, walk the cursor and map columns by name into UserToFriend,
 * FullUser (with an optional embedded UsageInfo) or ContactItem. The observe methods wrap that
 * same mapping in a Callable registered with the invalidation tracker, so the returned LiveData
 * re-runs the query whenever a listed table changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.messaging.UserToFriend;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.telemetry.RoleListConverter;
import app.viewmodel.HelperUtils;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every field is final and set during construction. All statements, queries and cursors here come
 * from the single RoomDatabase passed in, so one instance serves every caller of ContactDao that
 * shares that database.
 */
public final class FriendDaoImpl implements ContactDao {
    /**
     * Each method checks its thread and transaction state against this database, and every cursor
     * and transaction is opened on it. The anonymous Callables reach it through the outer
     * instance.
     */
    public final RoomDatabase database;
    /**
     * Reusable delete-by-owner statement; only clearContacts acquires it, and each acquire is
     * paired with a release on both the success and failure paths.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Reusable delete of one owner/friend link; only deleteContact acquires it, and each acquire
     * is paired with a release whether the delete succeeds or throws.
     */
    public final SharedSQLiteStatement deleteFriendStatement;
    /**
     * Holds the insert SQL and the per-entity binding; insertEntry and insertEntries both route
     * through it, so any column change must be made in both createQuery and bind below.
     */
    public final EntityInsertionAdapter<UserToFriend> insertAdapter;
    /**
     * One converter instance is shared by every FullUser reader, including the LiveData Callables
     * that run on the invalidation tracker's background thread. It turns the stored roles text, or
     * null, into the value passed to setRoles.
     */
    public final RoleListConverter roleConverter = new RoleListConverter(1);

    /**
     * Only builds the statement helpers; nothing is executed against the database here. Room
     * compiles each helper's SQL when that helper is first acquired, so a bad query string
     * surfaces on first use rather than at construction.
     */
    public FriendDaoImpl(RoomDatabase appDatabase2) {
        this.database = appDatabase2;
        this.insertAdapter = new EntityInsertionAdapter<UserToFriend>(appDatabase2) {
            // Supplies the SQL that the adapter prepares; the three placeholders are filled by
            // bind in column order.
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that violates a uniqueness constraint on the table
                // replaces the existing row instead of failing. If (owner_id, friend_id) is such a
                // key, inserting (A, B, false) and then (A, B, true) leaves one row whose flag is
                // true.
                return "INSERT OR REPLACE INTO `user_to_friends` (`owner_id`,`friend_id`,`is_favourite`) VALUES (?,?,?)";
            }

            // Called by the adapter once per entity, on a statement it has already cleared;
            // positions 1, 2 and 3 must stay in the same order as the column list in createQuery.
            @Override
            public void bind(SupportSQLiteStatement statement, UserToFriend userToFriend) {
                String str = userToFriend.ownerID;
                // bindString does not accept a null value, so a missing id is written as SQL NULL
                // through bindNull instead.
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                // Same null handling as the owner id, applied to the second placeholder.
                String str2 = userToFriend.friendID;
                if (str2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str2);
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0; every reader here
                // turns it back with getInt != 0, so any non-zero value reads as true.
                statement.bindLong(3, userToFriend.isFavourite ? 1L : 0L);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // The SQL is supplied lazily; acquire hands out a cached statement when it is free, or a
        // fresh one when another caller already holds it.
        this.deleteFriendStatement = new SharedSQLiteStatement(appDatabase2) {
            @Override
            public String createQuery() {
                // The extra spaces inside the string change nothing. Because SQL equality never
                // matches NULL, binding a null for either id makes this delete match no rows.
                return "DELETE FROM user_to_friends WHERE owner_id = ?    AND friend_id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(appDatabase2) {
            @Override
            public String createQuery() {
                // Removes every link owned by one owner in a single statement. A null owner
                // matches no row, since owner_id = NULL is never true.
                return "DELETE FROM user_to_friends WHERE owner_id = ?";
            }
        };
    }

    /**
     * Saves one link atomically. Both assertions run before the transaction opens, so a call from
     * the main thread or from inside a suspending transaction fails without touching the database.
     */
    @Override
    public void insertEntry(UserToFriend userToFriend) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        // setTransactionSuccessful is reached only if the insert returns normally; the finally
        // block then ends the transaction, which commits when it was marked and rolls back
        // otherwise.
        this.database.beginTransaction();
        try {
            // The adapter acquires its shared statement, binds this entity through bind, executes
            // the insert and releases the statement back for reuse.
            this.insertAdapter.insert(userToFriend);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Saves a batch in one transaction, so it is all or nothing: if the third of five entities
     * fails, the first two are rolled back as well. An empty list opens and commits a transaction
     * that writes no rows.
     */
    @Override
    public void insertEntries(List<UserToFriend> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The adapter loops over the list and binds and executes each entity on the same
            // acquired statement before releasing it.
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the single link between the two ids. The statement is acquired and bound before the
     * main-thread check and the transaction, so a binding failure would propagate before any
     * transaction exists.
     */
    @Override
    public void deleteContact(String str, String str2) {
        this.database.assertNotSuspendingTransaction();
        // The acquired statement must be handed back through release on every exit path, which is
        // why both the catch and the normal path call it.
        SupportSQLiteStatement acquire = this.deleteFriendStatement.acquire();
        // A null id is bound as SQL NULL; with the equality in the query, that makes the delete
        // affect no rows.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // This check comes after binding but before beginTransaction, so the transaction is never
        // opened on the main thread.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed; the count is not used, so
            // deleting a link that does not exist completes the same way as deleting one that
            // does.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable th) {
            this.database.endTransaction();
            this.deleteFriendStatement.release(acquire);
            throw th;
        }
        // On the normal path the transaction is ended only after it was marked successful, so the
        // delete is committed here, before the statement goes back.
        this.database.endTransaction();
        // Unlock the shared statement only if it is the cached one
        this.deleteFriendStatement.release(acquire);
    }

    /**
     * Deletes every link owned by the given owner, in one transaction, using the same acquire,
     * bind, execute and release pattern as deleteContact.
     */
    @Override
    public void clearContacts(String str) {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken from the shared helper before the transaction begins; each exit
        // path below must release it.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The main-thread check happens only after binding, but still before any transaction is
        // opened.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // All matching rows are removed by this one execution. For an owner with no links,
            // zero rows change and the transaction still commits.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable th) {
            // A failure rolls the delete back by ending the transaction unmarked, returns the
            // statement, and rethrows the original throwable.
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
            throw th;
        }
        this.database.endTransaction();
        // Unlock the shared statement only if it is the cached one
        this.deleteAllStatement.release(acquire);
    }

    /**
     * Reads one link by owner and friend id and returns it as a new UserToFriend, or null when no
     * row matches. Nothing is cached, so each call queries the database again.
     */
    @Override
    public UserToFriend findEntry(String str, String str2) {
        // The query object comes from Room's shared pool, sized for two arguments, and must be
        // released once the cursor is done.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM user_to_friends WHERE owner_id = ?    AND friend_id = ?", 2);
        acquire.bindString(1, str);
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // Read methods check only the suspending-transaction state here; the main-thread rule for
        // reads is left to the database's own query path.
        this.database.assertNotSuspendingTransaction();
        UserToFriend userToFriend = null;
        // maybeCopy is false and no cancellation signal is passed, so the caller walks the live
        // cursor directly and must close it.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Columns are found by name rather than by position, so the mapping does not depend on
            // the column order that SELECT * returns.
            int columnIndex = CursorUtil.getColumnIndex(query, "owner_id");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "friend_id");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "is_favourite");
            // Only the first row is mapped. A second row with the same pair, if the table allowed
            // one, would be ignored.
            if (query.moveToFirst()) {
                userToFriend = new UserToFriend();
                userToFriend.ownerID = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                userToFriend.friendID = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                // Any non-zero stored value becomes true; for example, a stored 2 reads as true,
                // and 0 reads as false.
                userToFriend.isFavourite = query.getInt(columnIndex3) != 0;
            }
        } finally {
            // The cursor is closed before the pooled query is released, and both happen even if a
            // column read throws.
            query.close();
            acquire.release();
        }
        return userToFriend;
    }

    /**
     * Looks up a link by friend id alone, across all owners. With no ORDER BY, when several owners
     * link the same friend, SQLite decides which row comes first and that row is returned.
     */
    @Override
    public UserToFriend findEntryById(String str) {
        // The alias user2friend only qualifies the column name; the row shape is the same as in
        // findEntry.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM user_to_friends user2friend WHERE user2friend.friend_id = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        // Stays null unless the cursor has at least one row, so an unknown friend id yields a null
        // result.
        UserToFriend userToFriend = null;
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "owner_id");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "friend_id");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "is_favourite");
            // Only the first matching row is turned into an object; the rest of the cursor is left
            // unread.
            if (query.moveToFirst()) {
                userToFriend = new UserToFriend();
                userToFriend.ownerID = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                userToFriend.friendID = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                userToFriend.isFavourite = query.getInt(columnIndex3) != 0;
            }
        } finally {
            // Closing and releasing happen in finally, so an exception while mapping still returns
            // the query to the pool.
            query.close();
            acquire.release();
        }
        return userToFriend;
    }

    /**
     * Returns every link owned by the given owner as a new list. When there are no matches the
     * list is empty rather than null, and a null owner binds NULL and so also yields an empty
     * list.
     */
    @Override
    public List<UserToFriend> getEntries(String str) {
        // The trailing space in the SQL has no effect; one placeholder is reserved when the query
        // is taken from the pool.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM user_to_friends WHERE owner_id = ? ", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "owner_id");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "friend_id");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "is_favourite");
            // Presizing with getCount avoids regrowing the list; getCount also makes the cursor
            // count its rows before iteration starts.
            ArrayList arrayList = new ArrayList(query.getCount());
            // A fresh cursor sits before the first row, so moveToNext both advances and reports
            // whether another row exists; an empty result skips the loop entirely.
            while (query.moveToNext()) {
                UserToFriend userToFriend = new UserToFriend();
                userToFriend.ownerID = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                userToFriend.friendID = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                userToFriend.isFavourite = query.getInt(columnIndex3) != 0;
                arrayList.add(userToFriend);
            }
            // The return inside try still runs the finally block, so the cursor is closed and the
            // query released before the caller receives the list.
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Loads every users row whose is_client is 1, with no link filter and no owner parameter,
     * mapping each row to a FullUser. The favourite flag here comes from the users row itself, not
     * from user_to_friends.
     */
    @Override
    public List<FullUser> getAllUsers() {
        // Declared once outside the loop and reassigned for every row, so no value carries over
        // between users.
        Boolean bool;
        // No placeholders are needed, so the pooled query is requested with zero arguments and
        // nothing is bound before it runs.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE is_client = 1 ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // These name lookups run once per call, before the loop, so each row only indexes into
            // columns it already knows. The first block covers the user's own fields.
            int columnIndex = CursorUtil.getColumnIndex(query, "user_id");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "first");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "last");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "email");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "base_friend_id");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "roles");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "group_id");
            int columnIndex8 = CursorUtil.getColumnIndex(query, "group_activated");
            int columnIndex9 = CursorUtil.getColumnIndex(query, "request_waiting");
            int columnIndex10 = CursorUtil.getColumnIndex(query, "is_friend");
            int columnIndex11 = CursorUtil.getColumnIndex(query, "is_favourite");
            int columnIndex12 = CursorUtil.getColumnIndex(query, "is_junior");
            int columnIndex13 = CursorUtil.getColumnIndex(query, "user_status");
            int columnIndex14 = CursorUtil.getColumnIndex(query, "gender");
            int columnIndex15 = CursorUtil.getColumnIndex(query, "birthday");
            int columnIndex16 = CursorUtil.getColumnIndex(query, "avatar_url");
            int columnIndex17 = CursorUtil.getColumnIndex(query, "avatar_upload_url");
            int columnIndex18 = CursorUtil.getColumnIndex(query, "settings");
            int columnIndex19 = CursorUtil.getColumnIndex(query, "config");
            int columnIndex20 = CursorUtil.getColumnIndex(query, "paid_until");
            int columnIndex21 = CursorUtil.getColumnIndex(query, "subscription_id");
            int columnIndex22 = CursorUtil.getColumnIndex(query, "subscription_plan");
            int columnIndex23 = CursorUtil.getColumnIndex(query, "subscription_type");
            int columnIndex24 = CursorUtil.getColumnIndex(query, "subscription_role");
            int columnIndex25 = CursorUtil.getColumnIndex(query, "subscription_amount");
            int columnIndex26 = CursorUtil.getColumnIndex(query, "companion_view");
            int columnIndex27 = CursorUtil.getColumnIndex(query, "can_admin");
            int columnIndex28 = CursorUtil.getColumnIndex(query, "is_my_admin");
            int columnIndex29 = CursorUtil.getColumnIndex(query, "is_my_junior");
            int columnIndex30 = CursorUtil.getColumnIndex(query, "is_my_senior");
            int columnIndex31 = CursorUtil.getColumnIndex(query, "invitation_link");
            int columnIndex32 = CursorUtil.getColumnIndex(query, "is_client");
            int columnIndex33 = CursorUtil.getColumnIndex(query, "change_password_needed");
            int columnIndex34 = CursorUtil.getColumnIndex(query, "country");
            // These columns belong to the embedded usage record; they share the users row but fill
            // a separate UsageInfo object.
            int freeRamIndex = CursorUtil.getColumnIndex(query, "freeRam");
            int totalRamIndex = CursorUtil.getColumnIndex(query, "totalRam");
            int freeMemIndex = CursorUtil.getColumnIndex(query, "freeMem");
            int totalMemIndex = CursorUtil.getColumnIndex(query, "totalMem");
            int batteryIndex = CursorUtil.getColumnIndex(query, "battery");
            int uptimeIndex = CursorUtil.getColumnIndex(query, "uptime");
            int connection = CursorUtil.getColumnIndex(query, "connection");
            int appVersionIndex = CursorUtil.getColumnIndex(query, "appVersion");
            int lastAppUpdatedIndex = CursorUtil.getColumnIndex(query, "lastAppUpdated");
            int osIndex = CursorUtil.getColumnIndex(query, "os");
            int osVersionIndex = CursorUtil.getColumnIndex(query, "osVersion");
            int appNameIndex = CursorUtil.getColumnIndex(query, "appName");
            int deviceIndex = CursorUtil.getColumnIndex(query, "device");
            int resolutionIndex = CursorUtil.getColumnIndex(query, "resolution");
            int languageIndex = CursorUtil.getColumnIndex(query, "language");
            int languageCodeIndex = CursorUtil.getColumnIndex(query, "languageCode");
            int timeZoneIndex = CursorUtil.getColumnIndex(query, "timeZone");
            int uuidIndex = CursorUtil.getColumnIndex(query, "uuid");
            int chargingIndex = CursorUtil.getColumnIndex(query, "charging");
            // The list is presized to the row count, and one FullUser is added per row.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                UsageInfo usageInfo;
                // The embedded usage info stays null when all of its columns are null
                if (!query.isNull(freeRamIndex) || !query.isNull(totalRamIndex) || !query.isNull(freeMemIndex) || !query.isNull(totalMemIndex) || !query.isNull(batteryIndex) || !query.isNull(uptimeIndex) || !query.isNull(connection) || !query.isNull(appVersionIndex) || !query.isNull(lastAppUpdatedIndex) || !query.isNull(osIndex) || !query.isNull(osVersionIndex) || !query.isNull(appNameIndex) || !query.isNull(deviceIndex) || !query.isNull(resolutionIndex) || !query.isNull(languageIndex) || !query.isNull(languageCodeIndex) || !query.isNull(timeZoneIndex) || !query.isNull(uuidIndex) || !query.isNull(chargingIndex)) {
                    // Reached when at least one usage column is non-null; the whole UsageInfo is
                    // then filled, including columns that are null on this row.
                    usageInfo = new UsageInfo();
                    // Memory sizes are read as long and battery and uptime as double. These
                    // numeric fields, and the connection and os codes, are read without an isNull
                    // check, unlike the text fields below.
                    usageInfo.setFreeRam(query.getLong(freeRamIndex));
                    usageInfo.setTotalRam(query.getLong(totalRamIndex));
                    usageInfo.setFreeMem(query.getLong(freeMemIndex));
                    usageInfo.setTotalMem(query.getLong(totalMemIndex));
                    usageInfo.setBattery(query.getDouble(batteryIndex));
                    usageInfo.setUptime(query.getDouble(uptimeIndex));
                    usageInfo.setConnection(query.getInt(connection));
                    // Text fields keep null through the isNull check rather than passing a null
                    // cursor value on as a string.
                    usageInfo.setAppVersion(query.isNull(appVersionIndex) ? null : query.getString(appVersionIndex));
                    usageInfo.setLastAppUpdated(query.isNull(lastAppUpdatedIndex) ? null : query.getString(lastAppUpdatedIndex));
                    usageInfo.setOs(query.getInt(osIndex));
                    usageInfo.setOsVersion(query.isNull(osVersionIndex) ? null : query.getString(osVersionIndex));
                    usageInfo.setAppName(query.isNull(appNameIndex) ? null : query.getString(appNameIndex));
                    usageInfo.setDevice(query.isNull(deviceIndex) ? null : query.getString(deviceIndex));
                    usageInfo.setResolution(query.isNull(resolutionIndex) ? null : query.getString(resolutionIndex));
                    usageInfo.setLanguage(query.isNull(languageIndex) ? null : query.getString(languageIndex));
                    usageInfo.setLanguageCode(query.isNull(languageCodeIndex) ? null : query.getString(languageCodeIndex));
                    usageInfo.setTimeZone(query.isNull(timeZoneIndex) ? null : query.getString(timeZoneIndex));
                    usageInfo.setUuid(query.isNull(uuidIndex) ? null : query.getString(uuidIndex));
                    // The charging flag follows the same stored-integer rule as the other
                    // booleans: any non-zero value means true.
                    usageInfo.setCharging(query.getInt(chargingIndex) != 0);
                } else {
                    // A row with every usage column null gets no UsageInfo at all, so readers of
                    // getUsageInfo must handle null.
                    usageInfo = null;
                }
                // The user fields are read only after the usage decision, but the UsageInfo is
                // attached last, just before the object is added to the list.
                FullUser fullUser = new FullUser();
                fullUser.setUserID(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                fullUser.setFirst(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                fullUser.setLast(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                fullUser.setEmail(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                fullUser.setBaseFriendID(query.isNull(columnIndex5) ? null : query.getString(columnIndex5));
                // The raw roles text, or null when the column is null, goes through the shared
                // converter, and its result is what the user stores.
                fullUser.setRoles(this.roleConverter.fromString(query.isNull(columnIndex6) ? null : query.getString(columnIndex6)));
                fullUser.setGroupId(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                // Each stored integer flag is turned into a boolean with != 0; a NULL flag column
                // goes straight to getInt with no isNull check first.
                fullUser.setGroupActivated(query.getInt(columnIndex8) != 0);
                fullUser.setRequestWaiting(query.getInt(columnIndex9) != 0);
                fullUser.setFriend(query.getInt(columnIndex10) != 0);
                fullUser.setFavourite(query.getInt(columnIndex11) != 0);
                fullUser.setJunior(query.getInt(columnIndex12) != 0);
                // The status stays a plain int with no null check, so it is not mapped to a
                // nullable value like gender is.
                fullUser.setUserStatus(query.getInt(columnIndex13));
                // Gender is nullable: a NULL column gives a null Integer, and a stored 1 gives
                // Integer 1.
                fullUser.setGender(query.isNull(columnIndex14) ? null : Integer.valueOf(query.getInt(columnIndex14)));
                fullUser.setBirthday(query.isNull(columnIndex15) ? null : query.getString(columnIndex15));
                fullUser.setAvatarUrl(query.isNull(columnIndex16) ? null : query.getString(columnIndex16));
                fullUser.setAvatarUploadUrl(query.isNull(columnIndex17) ? null : query.getString(columnIndex17));
                // Settings and config are stored as text; the text, or null, is passed to
                // HelperUtils.parseJsonObject and its result is stored.
                fullUser.setSettings(HelperUtils.parseJsonObject(query.isNull(columnIndex18) ? null : query.getString(columnIndex18)));
                fullUser.setConfig(HelperUtils.parseJsonObject(query.isNull(columnIndex19) ? null : query.getString(columnIndex19)));
                fullUser.setPaidUntil(query.isNull(columnIndex20) ? null : query.getString(columnIndex20));
                fullUser.setSubscriptionID(query.isNull(columnIndex21) ? null : query.getString(columnIndex21));
                fullUser.setSubscriptionPlan(query.isNull(columnIndex22) ? null : query.getString(columnIndex22));
                fullUser.setSubscriptionType(query.isNull(columnIndex23) ? null : query.getString(columnIndex23));
                fullUser.setSubscriptionRole(query.isNull(columnIndex24) ? null : query.getString(columnIndex24));
                fullUser.setSubscriptionAmount(query.isNull(columnIndex25) ? null : query.getString(columnIndex25));
                fullUser.setCompanionView(query.getInt(columnIndex26) != 0);
                fullUser.setCanAdmin(query.getInt(columnIndex27) != 0);
                fullUser.setMyAdmin(query.getInt(columnIndex28) != 0);
                fullUser.setMyJunior(query.getInt(columnIndex29) != 0);
                fullUser.setMySenior(query.getInt(columnIndex30) != 0);
                fullUser.setInvitationLink(query.isNull(columnIndex31) ? null : query.getString(columnIndex31));
                fullUser.setClient(query.getInt(columnIndex32) != 0);
                // change_password_needed has three states. NULL stays null, 0 becomes false, and
                // any other value such as 5 becomes true. Going through Integer first keeps the
                // null case apart from 0.
                Integer valueOf = query.isNull(columnIndex33) ? null : Integer.valueOf(query.getInt(columnIndex33));
                if (valueOf == null) {
                    bool = null;
                } else {
                    bool = Boolean.valueOf(valueOf.intValue() != 0);
                }
                fullUser.setChangePasswordNeeded(bool);
                fullUser.setCountry(query.isNull(columnIndex34) ? null : query.getString(columnIndex34));
                // The UsageInfo built above, or null, is attached last, after all scalar fields
                // are set.
                fullUser.setUsageInfo(usageInfo);
                arrayList.add(fullUser);
            }
            // The list is returned from inside try, and the finally block closes the cursor and
            // releases the pooled query.
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the given owner's favourite friends as ContactItems. Each friend's users row is
     * joined on user_id = friend_id, and only links with is_favourite = 1 are kept.
     */
    @Override
    public List<ContactItem> getContacts(String str) {
        // SQLite's || returns NULL if either side is NULL. So first "Ann" and last "Lee" give the
        // name "Ann Lee", while a NULL last name makes the whole name NULL. numbers is always NULL
        // and isFavourite is the constant 1, and the type column is a fixed string literal.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT user_id as id,       'oscar' as type,        user.first || ' ' || user.last as name,        user.first as firstName,        user.last as lastName,        user.avatar_url as image,        null as numbers,        1 as isFavourite,       user_status as userStatus,        is_my_admin as isMyAdmin,        is_my_senior as isCanAdmin FROM user_to_friends user2friend    JOIN users user ON user.user_id = user2friend.friend_id  WHERE user2friend.owner_id = ?     AND user2friend.is_favourite = 1 ", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Only the suspending-transaction check runs before the query, as in the other synchronous
        // readers.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // The lookups use the aliases from the SELECT, so renaming an alias in the SQL
            // requires the same change here.
            int columnIndex = CursorUtil.getColumnIndex(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "type");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "name");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "firstName");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "lastName");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "image");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "numbers");
            int columnIndex8 = CursorUtil.getColumnIndex(query, "isFavourite");
            int columnIndex9 = CursorUtil.getColumnIndex(query, "userStatus");
            int columnIndex10 = CursorUtil.getColumnIndex(query, "isMyAdmin");
            int columnIndex11 = CursorUtil.getColumnIndex(query, "isCanAdmin");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                ContactItem contactItem = new ContactItem();
                contactItem.setId(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                contactItem.setType(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                // name comes from the SQL concatenation; firstName and lastName are read
                // separately, so callers can still use them when name is NULL.
                contactItem.setName(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                contactItem.setFirstName(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                contactItem.setLastName(query.isNull(columnIndex5) ? null : query.getString(columnIndex5));
                contactItem.setImage(query.isNull(columnIndex6) ? null : query.getString(columnIndex6));
                // The query selects literal NULL for this column, so setNumbers always receives
                // null here.
                contactItem.setNumbers(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                // The query selects the constant 1, so every item returned by this method is
                // marked favourite.
                contactItem.setFavourite(query.getInt(columnIndex8) != 0);
                contactItem.setUserStatus(query.getInt(columnIndex9));
                contactItem.setMyAdmin(query.getInt(columnIndex10) != 0);
                // The isCanAdmin alias is filled from the is_my_senior column in the SQL, so this
                // setter receives that column's value.
                contactItem.setCanAdmin(query.getInt(columnIndex11) != 0);
                arrayList.add(contactItem);
            }
            // One item per favourite link, in the order SQLite returns them, since the query has
            // no ORDER BY; an owner with no favourites gets an empty list.
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Observable version of getContacts. The owner id is bound once, when this method is called,
     * and every later refresh re-runs that same bound query.
     */
    @Override
    public LiveData<List<ContactItem>> observeContacts(String str) {
        // The query is declared final so the Callable below can capture it; it stays held for as
        // long as the LiveData's Callable exists.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT user_id as id,       'oscar' as type,        user.first || ' ' || user.last as name,        user.first as firstName,        user.last as lastName,        user.avatar_url as image,        null as numbers,        1 as isFavourite,       user_status as userStatus,        is_my_admin as isMyAdmin,        is_my_senior as isCanAdmin FROM user_to_friends user2friend    JOIN users user ON user.user_id = user2friend.friend_id  WHERE user2friend.owner_id = ?     AND user2friend.is_favourite = 1 ", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Either table can change the result, so both are listed; a write to user_to_friends or
        // users marks the LiveData stale and the Callable runs again. The false means the Callable
        // is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"user_to_friends", "users"}, false, new Callable<List<ContactItem>>() {
            @Override
            public List<ContactItem> call() throws Exception {
                // Runs on the invalidation tracker's background executor rather than on the
                // caller's thread, each time the LiveData is active and invalidated.
                Cursor query = DBUtil.query(FriendDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(query, "id");
                    int columnIndex2 = CursorUtil.getColumnIndex(query, "type");
                    int columnIndex3 = CursorUtil.getColumnIndex(query, "name");
                    int columnIndex4 = CursorUtil.getColumnIndex(query, "firstName");
                    int columnIndex5 = CursorUtil.getColumnIndex(query, "lastName");
                    int columnIndex6 = CursorUtil.getColumnIndex(query, "image");
                    int columnIndex7 = CursorUtil.getColumnIndex(query, "numbers");
                    int columnIndex8 = CursorUtil.getColumnIndex(query, "isFavourite");
                    int columnIndex9 = CursorUtil.getColumnIndex(query, "userStatus");
                    int columnIndex10 = CursorUtil.getColumnIndex(query, "isMyAdmin");
                    int columnIndex11 = CursorUtil.getColumnIndex(query, "isCanAdmin");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        ContactItem contactItem = new ContactItem();
                        contactItem.setId(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                        contactItem.setType(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                        contactItem.setName(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                        contactItem.setFirstName(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                        contactItem.setLastName(query.isNull(columnIndex5) ? null : query.getString(columnIndex5));
                        contactItem.setImage(query.isNull(columnIndex6) ? null : query.getString(columnIndex6));
                        contactItem.setNumbers(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                        contactItem.setFavourite(query.getInt(columnIndex8) != 0);
                        contactItem.setUserStatus(query.getInt(columnIndex9));
                        contactItem.setMyAdmin(query.getInt(columnIndex10) != 0);
                        contactItem.setCanAdmin(query.getInt(columnIndex11) != 0);
                        arrayList.add(contactItem);
                    }
                    // A fresh list is produced on each run, so observers receive a new instance
                    // after every change.
                    return arrayList;
                } finally {
                    // Only the cursor is closed, because the query must survive for the next
                    // re-run; releasing it here would return it to the pool while still in use.
                    query.close();
                }
            }

            // The pooled query is returned only when the Callable is finalized, which ties its
            // lifetime to the LiveData that owns the Callable.
            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Observes the given owner's linked users whose first or last name equals the search text,
     * ignoring case. Matching is on the whole name, not on a prefix or substring.
     */
    @Override
    public LiveData<List<FullUser>> observeUsers(String str, String str2) {
        // LOWER on both sides makes the comparison case-insensitive: "ann" matches a first name
        // "Ann" or a last name "ANN", but not "Anna". SQLite's built-in LOWER folds only ASCII
        // letters.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT user.*,    user2friend.is_favourite FROM user_to_friends user2friend    JOIN users user ON user.user_id = user2friend.friend_id WHERE user2friend.owner_id = ?    AND (LOWER(first) = LOWER(?) OR LOWER(last) = LOWER(?)) ", 3);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The search text fills the second placeholder; a null value gives LOWER(NULL), which
        // never compares equal, so the result is empty.
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // The same search text is bound again for the last-name comparison, since each placeholder
        // needs its own binding.
        if (str2 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str2);
        }
        // Both tables can change the joined result, so both are registered for invalidation.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"user_to_friends", "users"}, false, new Callable<List<FullUser>>() {
            @Override
            public List<FullUser> call() throws Exception {
                // The query was bound when observeUsers ran, so a change of search text needs a
                // new call and a new LiveData.
                Cursor query = DBUtil.query(FriendDaoImpl.this.database, acquire, false, null);
                try {
                    // The joined result carries all user columns plus the link's is_favourite, so
                    // the lookups here match those in getUsers and observeUser.
                    int columnIndex = CursorUtil.getColumnIndex(query, "user_id");
                    int columnIndex2 = CursorUtil.getColumnIndex(query, "first");
                    int columnIndex3 = CursorUtil.getColumnIndex(query, "last");
                    int columnIndex4 = CursorUtil.getColumnIndex(query, "email");
                    int columnIndex5 = CursorUtil.getColumnIndex(query, "base_friend_id");
                    int columnIndex6 = CursorUtil.getColumnIndex(query, "roles");
                    int columnIndex7 = CursorUtil.getColumnIndex(query, "group_id");
                    int columnIndex8 = CursorUtil.getColumnIndex(query, "group_activated");
                    int columnIndex9 = CursorUtil.getColumnIndex(query, "request_waiting");
                    int columnIndex10 = CursorUtil.getColumnIndex(query, "is_friend");
                    int columnIndex11 = CursorUtil.getColumnIndex(query, "is_favourite");
                    int columnIndex12 = CursorUtil.getColumnIndex(query, "is_junior");
                    int columnIndex13 = CursorUtil.getColumnIndex(query, "user_status");
                    int columnIndex14 = CursorUtil.getColumnIndex(query, "gender");
                    int columnIndex15 = CursorUtil.getColumnIndex(query, "birthday");
                    int columnIndex16 = CursorUtil.getColumnIndex(query, "avatar_url");
                    int columnIndex17 = CursorUtil.getColumnIndex(query, "avatar_upload_url");
                    int columnIndex18 = CursorUtil.getColumnIndex(query, "settings");
                    int columnIndex19 = CursorUtil.getColumnIndex(query, "config");
                    int columnIndex20 = CursorUtil.getColumnIndex(query, "paid_until");
                    int columnIndex21 = CursorUtil.getColumnIndex(query, "subscription_id");
                    int columnIndex22 = CursorUtil.getColumnIndex(query, "subscription_plan");
                    int columnIndex23 = CursorUtil.getColumnIndex(query, "subscription_type");
                    int columnIndex24 = CursorUtil.getColumnIndex(query, "subscription_role");
                    int columnIndex25 = CursorUtil.getColumnIndex(query, "subscription_amount");
                    int columnIndex26 = CursorUtil.getColumnIndex(query, "companion_view");
                    int columnIndex27 = CursorUtil.getColumnIndex(query, "can_admin");
                    int columnIndex28 = CursorUtil.getColumnIndex(query, "is_my_admin");
                    int columnIndex29 = CursorUtil.getColumnIndex(query, "is_my_junior");
                    int columnIndex30 = CursorUtil.getColumnIndex(query, "is_my_senior");
                    int columnIndex31 = CursorUtil.getColumnIndex(query, "invitation_link");
                    int columnIndex32 = CursorUtil.getColumnIndex(query, "is_client");
                    int columnIndex33 = CursorUtil.getColumnIndex(query, "change_password_needed");
                    int columnIndex34 = CursorUtil.getColumnIndex(query, "country");
                    int columnIndex35 = CursorUtil.getColumnIndex(query, "freeRam");
                    int columnIndex36 = CursorUtil.getColumnIndex(query, "totalRam");
                    int columnIndex37 = CursorUtil.getColumnIndex(query, "freeMem");
                    int columnIndex38 = CursorUtil.getColumnIndex(query, "totalMem");
                    int columnIndex39 = CursorUtil.getColumnIndex(query, "battery");
                    int columnIndex40 = CursorUtil.getColumnIndex(query, "uptime");
                    int columnIndex41 = CursorUtil.getColumnIndex(query, "connection");
                    int columnIndex42 = CursorUtil.getColumnIndex(query, "appVersion");
                    int columnIndex43 = CursorUtil.getColumnIndex(query, "lastAppUpdated");
                    int columnIndex44 = CursorUtil.getColumnIndex(query, "os");
                    int columnIndex45 = CursorUtil.getColumnIndex(query, "osVersion");
                    int columnIndex46 = CursorUtil.getColumnIndex(query, "appName");
                    int columnIndex47 = CursorUtil.getColumnIndex(query, "device");
                    int columnIndex48 = CursorUtil.getColumnIndex(query, "resolution");
                    int columnIndex49 = CursorUtil.getColumnIndex(query, "language");
                    int columnIndex50 = CursorUtil.getColumnIndex(query, "languageCode");
                    int columnIndex51 = CursorUtil.getColumnIndex(query, "timeZone");
                    int columnIndex52 = CursorUtil.getColumnIndex(query, "uuid");
                    int columnIndex53 = CursorUtil.getColumnIndex(query, "charging");
                    // This lookup uses the same name as the earlier is_favourite index, so both
                    // resolve to the same column.
                    int columnIndex54 = CursorUtil.getColumnIndex(query, "is_favourite");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Re-declared for each row; the usage decision for one user never leaks
                        // into the next.
                        UsageInfo usageInfo;
                        // The embedded usage info stays null when all of its columns are null
                        if (!query.isNull(columnIndex35) || !query.isNull(columnIndex36) || !query.isNull(columnIndex37) || !query.isNull(columnIndex38) || !query.isNull(columnIndex39) || !query.isNull(columnIndex40) || !query.isNull(columnIndex41) || !query.isNull(columnIndex42) || !query.isNull(columnIndex43) || !query.isNull(columnIndex44) || !query.isNull(columnIndex45) || !query.isNull(columnIndex46) || !query.isNull(columnIndex47) || !query.isNull(columnIndex48) || !query.isNull(columnIndex49) || !query.isNull(columnIndex50) || !query.isNull(columnIndex51) || !query.isNull(columnIndex52) || !query.isNull(columnIndex53)) {
                            // Built only when some usage column is non-null on this row; otherwise
                            // the user keeps no usage record.
                            usageInfo = new UsageInfo();
                            usageInfo.setFreeRam(query.getLong(columnIndex35));
                            usageInfo.setTotalRam(query.getLong(columnIndex36));
                            usageInfo.setFreeMem(query.getLong(columnIndex37));
                            usageInfo.setTotalMem(query.getLong(columnIndex38));
                            usageInfo.setBattery(query.getDouble(columnIndex39));
                            usageInfo.setUptime(query.getDouble(columnIndex40));
                            usageInfo.setConnection(query.getInt(columnIndex41));
                            usageInfo.setAppVersion(query.isNull(columnIndex42) ? null : query.getString(columnIndex42));
                            usageInfo.setLastAppUpdated(query.isNull(columnIndex43) ? null : query.getString(columnIndex43));
                            usageInfo.setOs(query.getInt(columnIndex44));
                            usageInfo.setOsVersion(query.isNull(columnIndex45) ? null : query.getString(columnIndex45));
                            usageInfo.setAppName(query.isNull(columnIndex46) ? null : query.getString(columnIndex46));
                            usageInfo.setDevice(query.isNull(columnIndex47) ? null : query.getString(columnIndex47));
                            usageInfo.setResolution(query.isNull(columnIndex48) ? null : query.getString(columnIndex48));
                            usageInfo.setLanguage(query.isNull(columnIndex49) ? null : query.getString(columnIndex49));
                            usageInfo.setLanguageCode(query.isNull(columnIndex50) ? null : query.getString(columnIndex50));
                            usageInfo.setTimeZone(query.isNull(columnIndex51) ? null : query.getString(columnIndex51));
                            usageInfo.setUuid(query.isNull(columnIndex52) ? null : query.getString(columnIndex52));
                            usageInfo.setCharging(query.getInt(columnIndex53) != 0);
                        } else {
                            usageInfo = null;
                        }
                        FullUser fullUser = new FullUser();
                        fullUser.setUserID(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                        fullUser.setFirst(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                        fullUser.setLast(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                        fullUser.setEmail(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                        fullUser.setBaseFriendID(query.isNull(columnIndex5) ? null : query.getString(columnIndex5));
                        // The converter is reached through the outer instance, because this code
                        // runs inside the anonymous Callable.
                        fullUser.setRoles(FriendDaoImpl.this.roleConverter.fromString(query.isNull(columnIndex6) ? null : query.getString(columnIndex6)));
                        fullUser.setGroupId(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                        fullUser.setGroupActivated(query.getInt(columnIndex8) != 0);
                        fullUser.setRequestWaiting(query.getInt(columnIndex9) != 0);
                        fullUser.setFriend(query.getInt(columnIndex10) != 0);
                        // The favourite flag is set here and then set again from the same column
                        // index just before the object is added, so both calls write the same
                        // value.
                        fullUser.setFavourite(query.getInt(columnIndex11) != 0);
                        fullUser.setJunior(query.getInt(columnIndex12) != 0);
                        fullUser.setUserStatus(query.getInt(columnIndex13));
                        fullUser.setGender(query.isNull(columnIndex14) ? null : Integer.valueOf(query.getInt(columnIndex14)));
                        fullUser.setBirthday(query.isNull(columnIndex15) ? null : query.getString(columnIndex15));
                        fullUser.setAvatarUrl(query.isNull(columnIndex16) ? null : query.getString(columnIndex16));
                        fullUser.setAvatarUploadUrl(query.isNull(columnIndex17) ? null : query.getString(columnIndex17));
                        fullUser.setSettings(HelperUtils.parseJsonObject(query.isNull(columnIndex18) ? null : query.getString(columnIndex18)));
                        fullUser.setConfig(HelperUtils.parseJsonObject(query.isNull(columnIndex19) ? null : query.getString(columnIndex19)));
                        fullUser.setPaidUntil(query.isNull(columnIndex20) ? null : query.getString(columnIndex20));
                        fullUser.setSubscriptionID(query.isNull(columnIndex21) ? null : query.getString(columnIndex21));
                        fullUser.setSubscriptionPlan(query.isNull(columnIndex22) ? null : query.getString(columnIndex22));
                        fullUser.setSubscriptionType(query.isNull(columnIndex23) ? null : query.getString(columnIndex23));
                        fullUser.setSubscriptionRole(query.isNull(columnIndex24) ? null : query.getString(columnIndex24));
                        fullUser.setSubscriptionAmount(query.isNull(columnIndex25) ? null : query.getString(columnIndex25));
                        fullUser.setCompanionView(query.getInt(columnIndex26) != 0);
                        fullUser.setCanAdmin(query.getInt(columnIndex27) != 0);
                        fullUser.setMyAdmin(query.getInt(columnIndex28) != 0);
                        fullUser.setMyJunior(query.getInt(columnIndex29) != 0);
                        fullUser.setMySenior(query.getInt(columnIndex30) != 0);
                        fullUser.setInvitationLink(query.isNull(columnIndex31) ? null : query.getString(columnIndex31));
                        fullUser.setClient(query.getInt(columnIndex32) != 0);
                        Integer valueOf = query.isNull(columnIndex33) ? null : Integer.valueOf(query.getInt(columnIndex33));
                        // Same three-state mapping as in getAllUsers, written inline: NULL stays
                        // null, 0 gives false, and any other value gives true.
                        fullUser.setChangePasswordNeeded(valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0));
                        fullUser.setCountry(query.isNull(columnIndex34) ? null : query.getString(columnIndex34));
                        // The favourite flag is set here for the second time, from the same index
                        // as before.
                        fullUser.setFavourite(query.getInt(columnIndex54) != 0);
                        fullUser.setUsageInfo(usageInfo);
                        arrayList.add(fullUser);
                    }
                    // Each refresh returns a new list that holds only the rows matching the
                    // current table contents.
                    return arrayList;
                } finally {
                    // The cursor is closed on every run, but the query stays held for later
                    // refreshes.
                    query.close();
                }
            }

            // The query returns to the pool only when the Callable is finalized, since it is
            // reused for every refresh.
            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Observes one linked user of one owner. The LiveData value is the matching FullUser, or null
     * while the pair is not linked or the friend has no users row.
     */
    @Override
    public LiveData<FullUser> observeUser(String str, String str2) {
        // The join with the friend_id filter narrows the result to at most the rows for this one
        // pair; both ids are bound once here.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT user.*,    user2friend.is_favourite FROM user_to_friends user2friend    JOIN users user ON user.user_id = user2friend.friend_id WHERE user2friend.owner_id = ?    AND user2friend.friend_id = ?", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // A null friend id binds SQL NULL, so no row can match and every refresh yields null.
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // Both tables are watched, so linking, unlinking or editing the user each triggers a fresh
        // read.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"user_to_friends", "users"}, false, new Callable<FullUser>() {
            @Override
            public FullUser call() throws Exception {
                // Declared outside the row check because the mapping below happens at most once.
                UsageInfo usageInfo;
                Cursor query = DBUtil.query(FriendDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(query, "user_id");
                    int columnIndex2 = CursorUtil.getColumnIndex(query, "first");
                    int columnIndex3 = CursorUtil.getColumnIndex(query, "last");
                    int columnIndex4 = CursorUtil.getColumnIndex(query, "email");
                    int columnIndex5 = CursorUtil.getColumnIndex(query, "base_friend_id");
                    int columnIndex6 = CursorUtil.getColumnIndex(query, "roles");
                    int columnIndex7 = CursorUtil.getColumnIndex(query, "group_id");
                    int columnIndex8 = CursorUtil.getColumnIndex(query, "group_activated");
                    int columnIndex9 = CursorUtil.getColumnIndex(query, "request_waiting");
                    int columnIndex10 = CursorUtil.getColumnIndex(query, "is_friend");
                    int columnIndex11 = CursorUtil.getColumnIndex(query, "is_favourite");
                    int columnIndex12 = CursorUtil.getColumnIndex(query, "is_junior");
                    int columnIndex13 = CursorUtil.getColumnIndex(query, "user_status");
                    int columnIndex14 = CursorUtil.getColumnIndex(query, "gender");
                    int columnIndex15 = CursorUtil.getColumnIndex(query, "birthday");
                    int columnIndex16 = CursorUtil.getColumnIndex(query, "avatar_url");
                    int columnIndex17 = CursorUtil.getColumnIndex(query, "avatar_upload_url");
                    int columnIndex18 = CursorUtil.getColumnIndex(query, "settings");
                    int columnIndex19 = CursorUtil.getColumnIndex(query, "config");
                    int columnIndex20 = CursorUtil.getColumnIndex(query, "paid_until");
                    int columnIndex21 = CursorUtil.getColumnIndex(query, "subscription_id");
                    int columnIndex22 = CursorUtil.getColumnIndex(query, "subscription_plan");
                    int columnIndex23 = CursorUtil.getColumnIndex(query, "subscription_type");
                    int columnIndex24 = CursorUtil.getColumnIndex(query, "subscription_role");
                    int columnIndex25 = CursorUtil.getColumnIndex(query, "subscription_amount");
                    int columnIndex26 = CursorUtil.getColumnIndex(query, "companion_view");
                    int columnIndex27 = CursorUtil.getColumnIndex(query, "can_admin");
                    int columnIndex28 = CursorUtil.getColumnIndex(query, "is_my_admin");
                    int columnIndex29 = CursorUtil.getColumnIndex(query, "is_my_junior");
                    int columnIndex30 = CursorUtil.getColumnIndex(query, "is_my_senior");
                    int columnIndex31 = CursorUtil.getColumnIndex(query, "invitation_link");
                    int columnIndex32 = CursorUtil.getColumnIndex(query, "is_client");
                    int columnIndex33 = CursorUtil.getColumnIndex(query, "change_password_needed");
                    int columnIndex34 = CursorUtil.getColumnIndex(query, "country");
                    int columnIndex35 = CursorUtil.getColumnIndex(query, "freeRam");
                    int columnIndex36 = CursorUtil.getColumnIndex(query, "totalRam");
                    int columnIndex37 = CursorUtil.getColumnIndex(query, "freeMem");
                    int columnIndex38 = CursorUtil.getColumnIndex(query, "totalMem");
                    int columnIndex39 = CursorUtil.getColumnIndex(query, "battery");
                    int columnIndex40 = CursorUtil.getColumnIndex(query, "uptime");
                    int columnIndex41 = CursorUtil.getColumnIndex(query, "connection");
                    int columnIndex42 = CursorUtil.getColumnIndex(query, "appVersion");
                    int columnIndex43 = CursorUtil.getColumnIndex(query, "lastAppUpdated");
                    int columnIndex44 = CursorUtil.getColumnIndex(query, "os");
                    int columnIndex45 = CursorUtil.getColumnIndex(query, "osVersion");
                    int columnIndex46 = CursorUtil.getColumnIndex(query, "appName");
                    int columnIndex47 = CursorUtil.getColumnIndex(query, "device");
                    int columnIndex48 = CursorUtil.getColumnIndex(query, "resolution");
                    int columnIndex49 = CursorUtil.getColumnIndex(query, "language");
                    int columnIndex50 = CursorUtil.getColumnIndex(query, "languageCode");
                    int columnIndex51 = CursorUtil.getColumnIndex(query, "timeZone");
                    int columnIndex52 = CursorUtil.getColumnIndex(query, "uuid");
                    int columnIndex53 = CursorUtil.getColumnIndex(query, "charging");
                    int columnIndex54 = CursorUtil.getColumnIndex(query, "is_favourite");
                    // Starts as null and is replaced only when the cursor has a first row, which
                    // is how an unlinked pair reaches observers as null.
                    FullUser fullUser = null;
                    // Only the first row is read, so the result is a single user even if the join
                    // produced more rows.
                    if (query.moveToFirst()) {
                        // The embedded usage info stays null when all of its columns are null
                        if (!query.isNull(columnIndex35) || !query.isNull(columnIndex36) || !query.isNull(columnIndex37) || !query.isNull(columnIndex38) || !query.isNull(columnIndex39) || !query.isNull(columnIndex40) || !query.isNull(columnIndex41) || !query.isNull(columnIndex42) || !query.isNull(columnIndex43) || !query.isNull(columnIndex44) || !query.isNull(columnIndex45) || !query.isNull(columnIndex46) || !query.isNull(columnIndex47) || !query.isNull(columnIndex48) || !query.isNull(columnIndex49) || !query.isNull(columnIndex50) || !query.isNull(columnIndex51) || !query.isNull(columnIndex52) || !query.isNull(columnIndex53)) {
                            UsageInfo usageInfo2 = new UsageInfo();
                            usageInfo2.setFreeRam(query.getLong(columnIndex35));
                            usageInfo2.setTotalRam(query.getLong(columnIndex36));
                            usageInfo2.setFreeMem(query.getLong(columnIndex37));
                            usageInfo2.setTotalMem(query.getLong(columnIndex38));
                            usageInfo2.setBattery(query.getDouble(columnIndex39));
                            usageInfo2.setUptime(query.getDouble(columnIndex40));
                            usageInfo2.setConnection(query.getInt(columnIndex41));
                            usageInfo2.setAppVersion(query.isNull(columnIndex42) ? null : query.getString(columnIndex42));
                            usageInfo2.setLastAppUpdated(query.isNull(columnIndex43) ? null : query.getString(columnIndex43));
                            usageInfo2.setOs(query.getInt(columnIndex44));
                            usageInfo2.setOsVersion(query.isNull(columnIndex45) ? null : query.getString(columnIndex45));
                            usageInfo2.setAppName(query.isNull(columnIndex46) ? null : query.getString(columnIndex46));
                            usageInfo2.setDevice(query.isNull(columnIndex47) ? null : query.getString(columnIndex47));
                            usageInfo2.setResolution(query.isNull(columnIndex48) ? null : query.getString(columnIndex48));
                            usageInfo2.setLanguage(query.isNull(columnIndex49) ? null : query.getString(columnIndex49));
                            usageInfo2.setLanguageCode(query.isNull(columnIndex50) ? null : query.getString(columnIndex50));
                            usageInfo2.setTimeZone(query.isNull(columnIndex51) ? null : query.getString(columnIndex51));
                            usageInfo2.setUuid(query.isNull(columnIndex52) ? null : query.getString(columnIndex52));
                            usageInfo2.setCharging(query.getInt(columnIndex53) != 0);
                            // The freshly built record is moved into the outer variable, so the
                            // attach step below handles both the built and the null case.
                            usageInfo = usageInfo2;
                        } else {
                            usageInfo = null;
                        }
                        FullUser fullUser2 = new FullUser();
                        fullUser2.setUserID(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                        fullUser2.setFirst(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                        fullUser2.setLast(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                        fullUser2.setEmail(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                        fullUser2.setBaseFriendID(query.isNull(columnIndex5) ? null : query.getString(columnIndex5));
                        fullUser2.setRoles(FriendDaoImpl.this.roleConverter.fromString(query.isNull(columnIndex6) ? null : query.getString(columnIndex6)));
                        fullUser2.setGroupId(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                        fullUser2.setGroupActivated(query.getInt(columnIndex8) != 0);
                        fullUser2.setRequestWaiting(query.getInt(columnIndex9) != 0);
                        fullUser2.setFriend(query.getInt(columnIndex10) != 0);
                        fullUser2.setFavourite(query.getInt(columnIndex11) != 0);
                        fullUser2.setJunior(query.getInt(columnIndex12) != 0);
                        fullUser2.setUserStatus(query.getInt(columnIndex13));
                        fullUser2.setGender(query.isNull(columnIndex14) ? null : Integer.valueOf(query.getInt(columnIndex14)));
                        fullUser2.setBirthday(query.isNull(columnIndex15) ? null : query.getString(columnIndex15));
                        fullUser2.setAvatarUrl(query.isNull(columnIndex16) ? null : query.getString(columnIndex16));
                        fullUser2.setAvatarUploadUrl(query.isNull(columnIndex17) ? null : query.getString(columnIndex17));
                        fullUser2.setSettings(HelperUtils.parseJsonObject(query.isNull(columnIndex18) ? null : query.getString(columnIndex18)));
                        fullUser2.setConfig(HelperUtils.parseJsonObject(query.isNull(columnIndex19) ? null : query.getString(columnIndex19)));
                        fullUser2.setPaidUntil(query.isNull(columnIndex20) ? null : query.getString(columnIndex20));
                        fullUser2.setSubscriptionID(query.isNull(columnIndex21) ? null : query.getString(columnIndex21));
                        fullUser2.setSubscriptionPlan(query.isNull(columnIndex22) ? null : query.getString(columnIndex22));
                        fullUser2.setSubscriptionType(query.isNull(columnIndex23) ? null : query.getString(columnIndex23));
                        fullUser2.setSubscriptionRole(query.isNull(columnIndex24) ? null : query.getString(columnIndex24));
                        fullUser2.setSubscriptionAmount(query.isNull(columnIndex25) ? null : query.getString(columnIndex25));
                        fullUser2.setCompanionView(query.getInt(columnIndex26) != 0);
                        fullUser2.setCanAdmin(query.getInt(columnIndex27) != 0);
                        fullUser2.setMyAdmin(query.getInt(columnIndex28) != 0);
                        fullUser2.setMyJunior(query.getInt(columnIndex29) != 0);
                        fullUser2.setMySenior(query.getInt(columnIndex30) != 0);
                        fullUser2.setInvitationLink(query.isNull(columnIndex31) ? null : query.getString(columnIndex31));
                        fullUser2.setClient(query.getInt(columnIndex32) != 0);
                        Integer valueOf = query.isNull(columnIndex33) ? null : Integer.valueOf(query.getInt(columnIndex33));
                        fullUser2.setChangePasswordNeeded(valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0));
                        fullUser2.setCountry(query.isNull(columnIndex34) ? null : query.getString(columnIndex34));
                        // The link's favourite flag is written again here, from the same index
                        // used a few lines earlier.
                        fullUser2.setFavourite(query.getInt(columnIndex54) != 0);
                        fullUser2.setUsageInfo(usageInfo);
                        fullUser = fullUser2;
                    }
                    // Returned after the finally block has closed the cursor, and before the
                    // pooled query is released, which happens only at finalization.
                    return fullUser;
                } finally {
                    query.close();
                }
            }

            // The query is released once the Callable is finalized, matching the other observe
            // methods.
            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Observable version of getAllUsers: every users row with is_client = 1, refreshed whenever
     * the users table changes.
     */
    @Override
    public LiveData<List<FullUser>> observeAllUsers() {
        // The query has no parameters, so nothing is bound, and one pooled query serves every
        // refresh.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE is_client = 1 ", 0);
        // Only users is listed, because the query reads no other table; changes to user_to_friends
        // do not refresh this LiveData.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<FullUser>>() {
            @Override
            public List<FullUser> call() throws Exception {
                // Both are declared at the top of call and reassigned for every row, so each user
                // gets its own values.
                Boolean bool;
                UsageInfo usageInfo;
                // Runs on the invalidation tracker's thread. The favourite value read below comes
                // from the users row, because no link table is joined.
                Cursor query = DBUtil.query(FriendDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(query, "user_id");
                    int columnIndex2 = CursorUtil.getColumnIndex(query, "first");
                    int columnIndex3 = CursorUtil.getColumnIndex(query, "last");
                    int columnIndex4 = CursorUtil.getColumnIndex(query, "email");
                    int columnIndex5 = CursorUtil.getColumnIndex(query, "base_friend_id");
                    int columnIndex6 = CursorUtil.getColumnIndex(query, "roles");
                    int columnIndex7 = CursorUtil.getColumnIndex(query, "group_id");
                    int columnIndex8 = CursorUtil.getColumnIndex(query, "group_activated");
                    int columnIndex9 = CursorUtil.getColumnIndex(query, "request_waiting");
                    int columnIndex10 = CursorUtil.getColumnIndex(query, "is_friend");
                    int columnIndex11 = CursorUtil.getColumnIndex(query, "is_favourite");
                    int columnIndex12 = CursorUtil.getColumnIndex(query, "is_junior");
                    int columnIndex13 = CursorUtil.getColumnIndex(query, "user_status");
                    int columnIndex14 = CursorUtil.getColumnIndex(query, "gender");
                    int columnIndex15 = CursorUtil.getColumnIndex(query, "birthday");
                    int columnIndex16 = CursorUtil.getColumnIndex(query, "avatar_url");
                    int columnIndex17 = CursorUtil.getColumnIndex(query, "avatar_upload_url");
                    int columnIndex18 = CursorUtil.getColumnIndex(query, "settings");
                    int columnIndex19 = CursorUtil.getColumnIndex(query, "config");
                    int columnIndex20 = CursorUtil.getColumnIndex(query, "paid_until");
                    int columnIndex21 = CursorUtil.getColumnIndex(query, "subscription_id");
                    int columnIndex22 = CursorUtil.getColumnIndex(query, "subscription_plan");
                    int columnIndex23 = CursorUtil.getColumnIndex(query, "subscription_type");
                    int columnIndex24 = CursorUtil.getColumnIndex(query, "subscription_role");
                    int columnIndex25 = CursorUtil.getColumnIndex(query, "subscription_amount");
                    int columnIndex26 = CursorUtil.getColumnIndex(query, "companion_view");
                    int columnIndex27 = CursorUtil.getColumnIndex(query, "can_admin");
                    int columnIndex28 = CursorUtil.getColumnIndex(query, "is_my_admin");
                    int columnIndex29 = CursorUtil.getColumnIndex(query, "is_my_junior");
                    int columnIndex30 = CursorUtil.getColumnIndex(query, "is_my_senior");
                    int columnIndex31 = CursorUtil.getColumnIndex(query, "invitation_link");
                    int columnIndex32 = CursorUtil.getColumnIndex(query, "is_client");
                    int columnIndex33 = CursorUtil.getColumnIndex(query, "change_password_needed");
                    int columnIndex34 = CursorUtil.getColumnIndex(query, "country");
                    int columnIndex35 = CursorUtil.getColumnIndex(query, "freeRam");
                    int columnIndex36 = CursorUtil.getColumnIndex(query, "totalRam");
                    int columnIndex37 = CursorUtil.getColumnIndex(query, "freeMem");
                    int columnIndex38 = CursorUtil.getColumnIndex(query, "totalMem");
                    int columnIndex39 = CursorUtil.getColumnIndex(query, "battery");
                    int columnIndex40 = CursorUtil.getColumnIndex(query, "uptime");
                    int columnIndex41 = CursorUtil.getColumnIndex(query, "connection");
                    int columnIndex42 = CursorUtil.getColumnIndex(query, "appVersion");
                    int columnIndex43 = CursorUtil.getColumnIndex(query, "lastAppUpdated");
                    int columnIndex44 = CursorUtil.getColumnIndex(query, "os");
                    int columnIndex45 = CursorUtil.getColumnIndex(query, "osVersion");
                    int columnIndex46 = CursorUtil.getColumnIndex(query, "appName");
                    int columnIndex47 = CursorUtil.getColumnIndex(query, "device");
                    int columnIndex48 = CursorUtil.getColumnIndex(query, "resolution");
                    int columnIndex49 = CursorUtil.getColumnIndex(query, "language");
                    int columnIndex50 = CursorUtil.getColumnIndex(query, "languageCode");
                    int columnIndex51 = CursorUtil.getColumnIndex(query, "timeZone");
                    int columnIndex52 = CursorUtil.getColumnIndex(query, "uuid");
                    int columnIndex53 = CursorUtil.getColumnIndex(query, "charging");
                    // Presized to the row count; a database with no client users produces an empty
                    // list rather than null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // The embedded usage info stays null when all of its columns are null
                        if (!query.isNull(columnIndex35) || !query.isNull(columnIndex36) || !query.isNull(columnIndex37) || !query.isNull(columnIndex38) || !query.isNull(columnIndex39) || !query.isNull(columnIndex40) || !query.isNull(columnIndex41) || !query.isNull(columnIndex42) || !query.isNull(columnIndex43) || !query.isNull(columnIndex44) || !query.isNull(columnIndex45) || !query.isNull(columnIndex46) || !query.isNull(columnIndex47) || !query.isNull(columnIndex48) || !query.isNull(columnIndex49) || !query.isNull(columnIndex50) || !query.isNull(columnIndex51) || !query.isNull(columnIndex52) || !query.isNull(columnIndex53)) {
                            UsageInfo usageInfo2 = new UsageInfo();
                            usageInfo2.setFreeRam(query.getLong(columnIndex35));
                            usageInfo2.setTotalRam(query.getLong(columnIndex36));
                            usageInfo2.setFreeMem(query.getLong(columnIndex37));
                            usageInfo2.setTotalMem(query.getLong(columnIndex38));
                            usageInfo2.setBattery(query.getDouble(columnIndex39));
                            usageInfo2.setUptime(query.getDouble(columnIndex40));
                            usageInfo2.setConnection(query.getInt(columnIndex41));
                            usageInfo2.setAppVersion(query.isNull(columnIndex42) ? null : query.getString(columnIndex42));
                            usageInfo2.setLastAppUpdated(query.isNull(columnIndex43) ? null : query.getString(columnIndex43));
                            usageInfo2.setOs(query.getInt(columnIndex44));
                            usageInfo2.setOsVersion(query.isNull(columnIndex45) ? null : query.getString(columnIndex45));
                            usageInfo2.setAppName(query.isNull(columnIndex46) ? null : query.getString(columnIndex46));
                            usageInfo2.setDevice(query.isNull(columnIndex47) ? null : query.getString(columnIndex47));
                            usageInfo2.setResolution(query.isNull(columnIndex48) ? null : query.getString(columnIndex48));
                            usageInfo2.setLanguage(query.isNull(columnIndex49) ? null : query.getString(columnIndex49));
                            usageInfo2.setLanguageCode(query.isNull(columnIndex50) ? null : query.getString(columnIndex50));
                            usageInfo2.setTimeZone(query.isNull(columnIndex51) ? null : query.getString(columnIndex51));
                            usageInfo2.setUuid(query.isNull(columnIndex52) ? null : query.getString(columnIndex52));
                            usageInfo2.setCharging(query.getInt(columnIndex53) != 0);
                            usageInfo = usageInfo2;
                        } else {
                            // Users with no usage data at all get a null UsageInfo, which
                            // observers must allow for.
                            usageInfo = null;
                        }
                        FullUser fullUser = new FullUser();
                        fullUser.setUserID(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                        fullUser.setFirst(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                        fullUser.setLast(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                        fullUser.setEmail(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                        fullUser.setBaseFriendID(query.isNull(columnIndex5) ? null : query.getString(columnIndex5));
                        fullUser.setRoles(FriendDaoImpl.this.roleConverter.fromString(query.isNull(columnIndex6) ? null : query.getString(columnIndex6)));
                        fullUser.setGroupId(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                        fullUser.setGroupActivated(query.getInt(columnIndex8) != 0);
                        fullUser.setRequestWaiting(query.getInt(columnIndex9) != 0);
                        fullUser.setFriend(query.getInt(columnIndex10) != 0);
                        fullUser.setFavourite(query.getInt(columnIndex11) != 0);
                        fullUser.setJunior(query.getInt(columnIndex12) != 0);
                        fullUser.setUserStatus(query.getInt(columnIndex13));
                        fullUser.setGender(query.isNull(columnIndex14) ? null : Integer.valueOf(query.getInt(columnIndex14)));
                        fullUser.setBirthday(query.isNull(columnIndex15) ? null : query.getString(columnIndex15));
                        fullUser.setAvatarUrl(query.isNull(columnIndex16) ? null : query.getString(columnIndex16));
                        fullUser.setAvatarUploadUrl(query.isNull(columnIndex17) ? null : query.getString(columnIndex17));
                        fullUser.setSettings(HelperUtils.parseJsonObject(query.isNull(columnIndex18) ? null : query.getString(columnIndex18)));
                        fullUser.setConfig(HelperUtils.parseJsonObject(query.isNull(columnIndex19) ? null : query.getString(columnIndex19)));
                        fullUser.setPaidUntil(query.isNull(columnIndex20) ? null : query.getString(columnIndex20));
                        fullUser.setSubscriptionID(query.isNull(columnIndex21) ? null : query.getString(columnIndex21));
                        fullUser.setSubscriptionPlan(query.isNull(columnIndex22) ? null : query.getString(columnIndex22));
                        fullUser.setSubscriptionType(query.isNull(columnIndex23) ? null : query.getString(columnIndex23));
                        fullUser.setSubscriptionRole(query.isNull(columnIndex24) ? null : query.getString(columnIndex24));
                        fullUser.setSubscriptionAmount(query.isNull(columnIndex25) ? null : query.getString(columnIndex25));
                        fullUser.setCompanionView(query.getInt(columnIndex26) != 0);
                        fullUser.setCanAdmin(query.getInt(columnIndex27) != 0);
                        fullUser.setMyAdmin(query.getInt(columnIndex28) != 0);
                        fullUser.setMyJunior(query.getInt(columnIndex29) != 0);
                        fullUser.setMySenior(query.getInt(columnIndex30) != 0);
                        fullUser.setInvitationLink(query.isNull(columnIndex31) ? null : query.getString(columnIndex31));
                        fullUser.setClient(query.getInt(columnIndex32) != 0);
                        Integer valueOf = query.isNull(columnIndex33) ? null : Integer.valueOf(query.getInt(columnIndex33));
                        // NULL stays null here instead of becoming false, so callers can tell an
                        // unknown value from a stored 0.
                        if (valueOf == null) {
                            bool = null;
                        } else {
                            bool = Boolean.valueOf(valueOf.intValue() != 0);
                        }
                        fullUser.setChangePasswordNeeded(bool);
                        fullUser.setCountry(query.isNull(columnIndex34) ? null : query.getString(columnIndex34));
                        // The usage record, or null, is attached last, just before the user is
                        // added to the result.
                        fullUser.setUsageInfo(usageInfo);
                        arrayList.add(fullUser);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed; the pooled query is needed for the next refresh.
                    query.close();
                }
            }

            // The pooled query returns to Room's pool only when this Callable is finalized.
            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Returns, once and synchronously, every user linked to the given owner, with the link's
     * favourite flag. It is the one-shot form of observeUsersById and shares its SQL.
     */
    @Override
    public List<FullUser> getUsers(String str) {
        // The inner join drops links whose friend_id has no users row, so such links are absent
        // from the result rather than mapped with empty fields.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT user.*,    user2friend.is_favourite FROM user_to_friends user2friend    JOIN users user ON user.user_id = user2friend.friend_id WHERE user2friend.owner_id = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The suspending-transaction check runs before the query, as in the other synchronous
        // readers.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "user_id");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "first");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "last");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "email");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "base_friend_id");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "roles");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "group_id");
            int columnIndex8 = CursorUtil.getColumnIndex(query, "group_activated");
            int columnIndex9 = CursorUtil.getColumnIndex(query, "request_waiting");
            int columnIndex10 = CursorUtil.getColumnIndex(query, "is_friend");
            int columnIndex11 = CursorUtil.getColumnIndex(query, "is_favourite");
            int columnIndex12 = CursorUtil.getColumnIndex(query, "is_junior");
            int columnIndex13 = CursorUtil.getColumnIndex(query, "user_status");
            int columnIndex14 = CursorUtil.getColumnIndex(query, "gender");
            int columnIndex15 = CursorUtil.getColumnIndex(query, "birthday");
            int columnIndex16 = CursorUtil.getColumnIndex(query, "avatar_url");
            int columnIndex17 = CursorUtil.getColumnIndex(query, "avatar_upload_url");
            int columnIndex18 = CursorUtil.getColumnIndex(query, "settings");
            int columnIndex19 = CursorUtil.getColumnIndex(query, "config");
            int columnIndex20 = CursorUtil.getColumnIndex(query, "paid_until");
            int columnIndex21 = CursorUtil.getColumnIndex(query, "subscription_id");
            int columnIndex22 = CursorUtil.getColumnIndex(query, "subscription_plan");
            int columnIndex23 = CursorUtil.getColumnIndex(query, "subscription_type");
            int columnIndex24 = CursorUtil.getColumnIndex(query, "subscription_role");
            int columnIndex25 = CursorUtil.getColumnIndex(query, "subscription_amount");
            int columnIndex26 = CursorUtil.getColumnIndex(query, "companion_view");
            int columnIndex27 = CursorUtil.getColumnIndex(query, "can_admin");
            int columnIndex28 = CursorUtil.getColumnIndex(query, "is_my_admin");
            int columnIndex29 = CursorUtil.getColumnIndex(query, "is_my_junior");
            int columnIndex30 = CursorUtil.getColumnIndex(query, "is_my_senior");
            int columnIndex31 = CursorUtil.getColumnIndex(query, "invitation_link");
            int columnIndex32 = CursorUtil.getColumnIndex(query, "is_client");
            int columnIndex33 = CursorUtil.getColumnIndex(query, "change_password_needed");
            int columnIndex34 = CursorUtil.getColumnIndex(query, "country");
            int columnIndex35 = CursorUtil.getColumnIndex(query, "freeRam");
            int columnIndex36 = CursorUtil.getColumnIndex(query, "totalRam");
            int columnIndex37 = CursorUtil.getColumnIndex(query, "freeMem");
            int columnIndex38 = CursorUtil.getColumnIndex(query, "totalMem");
            int columnIndex39 = CursorUtil.getColumnIndex(query, "battery");
            int columnIndex40 = CursorUtil.getColumnIndex(query, "uptime");
            int columnIndex41 = CursorUtil.getColumnIndex(query, "connection");
            int columnIndex42 = CursorUtil.getColumnIndex(query, "appVersion");
            int columnIndex43 = CursorUtil.getColumnIndex(query, "lastAppUpdated");
            int columnIndex44 = CursorUtil.getColumnIndex(query, "os");
            int columnIndex45 = CursorUtil.getColumnIndex(query, "osVersion");
            int columnIndex46 = CursorUtil.getColumnIndex(query, "appName");
            int columnIndex47 = CursorUtil.getColumnIndex(query, "device");
            int columnIndex48 = CursorUtil.getColumnIndex(query, "resolution");
            int columnIndex49 = CursorUtil.getColumnIndex(query, "language");
            int columnIndex50 = CursorUtil.getColumnIndex(query, "languageCode");
            int columnIndex51 = CursorUtil.getColumnIndex(query, "timeZone");
            int columnIndex52 = CursorUtil.getColumnIndex(query, "uuid");
            int columnIndex53 = CursorUtil.getColumnIndex(query, "charging");
            // Uses the same name as the earlier is_favourite lookup, so both indices point to one
            // column.
            int columnIndex54 = CursorUtil.getColumnIndex(query, "is_favourite");
            // One FullUser per joined row; an owner with no links, or only dangling links, gets an
            // empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                UsageInfo usageInfo;
                // The embedded usage info stays null when all of its columns are null
                if (!query.isNull(columnIndex35) || !query.isNull(columnIndex36) || !query.isNull(columnIndex37) || !query.isNull(columnIndex38) || !query.isNull(columnIndex39) || !query.isNull(columnIndex40) || !query.isNull(columnIndex41) || !query.isNull(columnIndex42) || !query.isNull(columnIndex43) || !query.isNull(columnIndex44) || !query.isNull(columnIndex45) || !query.isNull(columnIndex46) || !query.isNull(columnIndex47) || !query.isNull(columnIndex48) || !query.isNull(columnIndex49) || !query.isNull(columnIndex50) || !query.isNull(columnIndex51) || !query.isNull(columnIndex52) || !query.isNull(columnIndex53)) {
                    // Filled only when at least one usage column on this row is non-null.
                    usageInfo = new UsageInfo();
                    usageInfo.setFreeRam(query.getLong(columnIndex35));
                    usageInfo.setTotalRam(query.getLong(columnIndex36));
                    usageInfo.setFreeMem(query.getLong(columnIndex37));
                    usageInfo.setTotalMem(query.getLong(columnIndex38));
                    usageInfo.setBattery(query.getDouble(columnIndex39));
                    usageInfo.setUptime(query.getDouble(columnIndex40));
                    usageInfo.setConnection(query.getInt(columnIndex41));
                    usageInfo.setAppVersion(query.isNull(columnIndex42) ? null : query.getString(columnIndex42));
                    usageInfo.setLastAppUpdated(query.isNull(columnIndex43) ? null : query.getString(columnIndex43));
                    usageInfo.setOs(query.getInt(columnIndex44));
                    usageInfo.setOsVersion(query.isNull(columnIndex45) ? null : query.getString(columnIndex45));
                    usageInfo.setAppName(query.isNull(columnIndex46) ? null : query.getString(columnIndex46));
                    usageInfo.setDevice(query.isNull(columnIndex47) ? null : query.getString(columnIndex47));
                    usageInfo.setResolution(query.isNull(columnIndex48) ? null : query.getString(columnIndex48));
                    usageInfo.setLanguage(query.isNull(columnIndex49) ? null : query.getString(columnIndex49));
                    usageInfo.setLanguageCode(query.isNull(columnIndex50) ? null : query.getString(columnIndex50));
                    usageInfo.setTimeZone(query.isNull(columnIndex51) ? null : query.getString(columnIndex51));
                    usageInfo.setUuid(query.isNull(columnIndex52) ? null : query.getString(columnIndex52));
                    usageInfo.setCharging(query.getInt(columnIndex53) != 0);
                } else {
                    usageInfo = null;
                }
                FullUser fullUser = new FullUser();
                fullUser.setUserID(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                fullUser.setFirst(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                fullUser.setLast(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                fullUser.setEmail(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                fullUser.setBaseFriendID(query.isNull(columnIndex5) ? null : query.getString(columnIndex5));
                // Synchronous code reads the converter directly through this, not through the
                // outer-class reference used inside the Callables.
                fullUser.setRoles(this.roleConverter.fromString(query.isNull(columnIndex6) ? null : query.getString(columnIndex6)));
                fullUser.setGroupId(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                fullUser.setGroupActivated(query.getInt(columnIndex8) != 0);
                fullUser.setRequestWaiting(query.getInt(columnIndex9) != 0);
                fullUser.setFriend(query.getInt(columnIndex10) != 0);
                fullUser.setFavourite(query.getInt(columnIndex11) != 0);
                fullUser.setJunior(query.getInt(columnIndex12) != 0);
                fullUser.setUserStatus(query.getInt(columnIndex13));
                fullUser.setGender(query.isNull(columnIndex14) ? null : Integer.valueOf(query.getInt(columnIndex14)));
                fullUser.setBirthday(query.isNull(columnIndex15) ? null : query.getString(columnIndex15));
                fullUser.setAvatarUrl(query.isNull(columnIndex16) ? null : query.getString(columnIndex16));
                fullUser.setAvatarUploadUrl(query.isNull(columnIndex17) ? null : query.getString(columnIndex17));
                fullUser.setSettings(HelperUtils.parseJsonObject(query.isNull(columnIndex18) ? null : query.getString(columnIndex18)));
                fullUser.setConfig(HelperUtils.parseJsonObject(query.isNull(columnIndex19) ? null : query.getString(columnIndex19)));
                fullUser.setPaidUntil(query.isNull(columnIndex20) ? null : query.getString(columnIndex20));
                fullUser.setSubscriptionID(query.isNull(columnIndex21) ? null : query.getString(columnIndex21));
                fullUser.setSubscriptionPlan(query.isNull(columnIndex22) ? null : query.getString(columnIndex22));
                fullUser.setSubscriptionType(query.isNull(columnIndex23) ? null : query.getString(columnIndex23));
                fullUser.setSubscriptionRole(query.isNull(columnIndex24) ? null : query.getString(columnIndex24));
                fullUser.setSubscriptionAmount(query.isNull(columnIndex25) ? null : query.getString(columnIndex25));
                fullUser.setCompanionView(query.getInt(columnIndex26) != 0);
                fullUser.setCanAdmin(query.getInt(columnIndex27) != 0);
                fullUser.setMyAdmin(query.getInt(columnIndex28) != 0);
                fullUser.setMyJunior(query.getInt(columnIndex29) != 0);
                fullUser.setMySenior(query.getInt(columnIndex30) != 0);
                fullUser.setInvitationLink(query.isNull(columnIndex31) ? null : query.getString(columnIndex31));
                fullUser.setClient(query.getInt(columnIndex32) != 0);
                Integer valueOf = query.isNull(columnIndex33) ? null : Integer.valueOf(query.getInt(columnIndex33));
                // NULL stays null, 0 becomes false, and any other stored value becomes true.
                fullUser.setChangePasswordNeeded(valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0));
                fullUser.setCountry(query.isNull(columnIndex34) ? null : query.getString(columnIndex34));
                // The favourite flag is written a second time from the same index, just before the
                // usage record is attached.
                fullUser.setFavourite(query.getInt(columnIndex54) != 0);
                fullUser.setUsageInfo(usageInfo);
                arrayList.add(fullUser);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released before the list returned from inside try
            // reaches the caller.
            query.close();
            acquire.release();
        }
    }

    /**
     * Observes every user linked to the given owner. The owner id is bound once, so a different
     * owner needs a new call and a separate LiveData.
     */
    @Override
    public LiveData<List<FullUser>> observeUsersById(String str) {
        // Same SQL as getUsers; the query stays held by the Callable below until that Callable is
        // finalized.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT user.*,    user2friend.is_favourite FROM user_to_friends user2friend    JOIN users user ON user.user_id = user2friend.friend_id WHERE user2friend.owner_id = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Watches both tables, since adding or removing a link or editing a linked user changes
        // the joined rows.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"user_to_friends", "users"}, false, new Callable<List<FullUser>>() {
            @Override
            public List<FullUser> call() throws Exception {
                UsageInfo usageInfo;
                // Each refresh opens a new cursor on the same bound query, on the invalidation
                // tracker's background thread.
                Cursor query = DBUtil.query(FriendDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(query, "user_id");
                    int columnIndex2 = CursorUtil.getColumnIndex(query, "first");
                    int columnIndex3 = CursorUtil.getColumnIndex(query, "last");
                    int columnIndex4 = CursorUtil.getColumnIndex(query, "email");
                    int columnIndex5 = CursorUtil.getColumnIndex(query, "base_friend_id");
                    int columnIndex6 = CursorUtil.getColumnIndex(query, "roles");
                    int columnIndex7 = CursorUtil.getColumnIndex(query, "group_id");
                    int columnIndex8 = CursorUtil.getColumnIndex(query, "group_activated");
                    int columnIndex9 = CursorUtil.getColumnIndex(query, "request_waiting");
                    int columnIndex10 = CursorUtil.getColumnIndex(query, "is_friend");
                    int columnIndex11 = CursorUtil.getColumnIndex(query, "is_favourite");
                    int columnIndex12 = CursorUtil.getColumnIndex(query, "is_junior");
                    int columnIndex13 = CursorUtil.getColumnIndex(query, "user_status");
                    int columnIndex14 = CursorUtil.getColumnIndex(query, "gender");
                    int columnIndex15 = CursorUtil.getColumnIndex(query, "birthday");
                    int columnIndex16 = CursorUtil.getColumnIndex(query, "avatar_url");
                    int columnIndex17 = CursorUtil.getColumnIndex(query, "avatar_upload_url");
                    int columnIndex18 = CursorUtil.getColumnIndex(query, "settings");
                    int columnIndex19 = CursorUtil.getColumnIndex(query, "config");
                    int columnIndex20 = CursorUtil.getColumnIndex(query, "paid_until");
                    int columnIndex21 = CursorUtil.getColumnIndex(query, "subscription_id");
                    int columnIndex22 = CursorUtil.getColumnIndex(query, "subscription_plan");
                    int columnIndex23 = CursorUtil.getColumnIndex(query, "subscription_type");
                    int columnIndex24 = CursorUtil.getColumnIndex(query, "subscription_role");
                    int columnIndex25 = CursorUtil.getColumnIndex(query, "subscription_amount");
                    int columnIndex26 = CursorUtil.getColumnIndex(query, "companion_view");
                    int columnIndex27 = CursorUtil.getColumnIndex(query, "can_admin");
                    int columnIndex28 = CursorUtil.getColumnIndex(query, "is_my_admin");
                    int columnIndex29 = CursorUtil.getColumnIndex(query, "is_my_junior");
                    int columnIndex30 = CursorUtil.getColumnIndex(query, "is_my_senior");
                    int columnIndex31 = CursorUtil.getColumnIndex(query, "invitation_link");
                    int columnIndex32 = CursorUtil.getColumnIndex(query, "is_client");
                    int columnIndex33 = CursorUtil.getColumnIndex(query, "change_password_needed");
                    int columnIndex34 = CursorUtil.getColumnIndex(query, "country");
                    int columnIndex35 = CursorUtil.getColumnIndex(query, "freeRam");
                    int columnIndex36 = CursorUtil.getColumnIndex(query, "totalRam");
                    int columnIndex37 = CursorUtil.getColumnIndex(query, "freeMem");
                    int columnIndex38 = CursorUtil.getColumnIndex(query, "totalMem");
                    int columnIndex39 = CursorUtil.getColumnIndex(query, "battery");
                    int columnIndex40 = CursorUtil.getColumnIndex(query, "uptime");
                    int columnIndex41 = CursorUtil.getColumnIndex(query, "connection");
                    int columnIndex42 = CursorUtil.getColumnIndex(query, "appVersion");
                    int columnIndex43 = CursorUtil.getColumnIndex(query, "lastAppUpdated");
                    int columnIndex44 = CursorUtil.getColumnIndex(query, "os");
                    int columnIndex45 = CursorUtil.getColumnIndex(query, "osVersion");
                    int columnIndex46 = CursorUtil.getColumnIndex(query, "appName");
                    int columnIndex47 = CursorUtil.getColumnIndex(query, "device");
                    int columnIndex48 = CursorUtil.getColumnIndex(query, "resolution");
                    int columnIndex49 = CursorUtil.getColumnIndex(query, "language");
                    int columnIndex50 = CursorUtil.getColumnIndex(query, "languageCode");
                    int columnIndex51 = CursorUtil.getColumnIndex(query, "timeZone");
                    int columnIndex52 = CursorUtil.getColumnIndex(query, "uuid");
                    int columnIndex53 = CursorUtil.getColumnIndex(query, "charging");
                    // Looked up by the same name as the earlier is_favourite index, so both give
                    // the same column.
                    int columnIndex54 = CursorUtil.getColumnIndex(query, "is_favourite");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // The embedded usage info stays null when all of its columns are null
                        if (!query.isNull(columnIndex35) || !query.isNull(columnIndex36) || !query.isNull(columnIndex37) || !query.isNull(columnIndex38) || !query.isNull(columnIndex39) || !query.isNull(columnIndex40) || !query.isNull(columnIndex41) || !query.isNull(columnIndex42) || !query.isNull(columnIndex43) || !query.isNull(columnIndex44) || !query.isNull(columnIndex45) || !query.isNull(columnIndex46) || !query.isNull(columnIndex47) || !query.isNull(columnIndex48) || !query.isNull(columnIndex49) || !query.isNull(columnIndex50) || !query.isNull(columnIndex51) || !query.isNull(columnIndex52) || !query.isNull(columnIndex53)) {
                            // Built only when some usage column on this row is non-null; otherwise
                            // the user keeps a null usage record.
                            UsageInfo usageInfo2 = new UsageInfo();
                            usageInfo2.setFreeRam(query.getLong(columnIndex35));
                            usageInfo2.setTotalRam(query.getLong(columnIndex36));
                            usageInfo2.setFreeMem(query.getLong(columnIndex37));
                            usageInfo2.setTotalMem(query.getLong(columnIndex38));
                            usageInfo2.setBattery(query.getDouble(columnIndex39));
                            usageInfo2.setUptime(query.getDouble(columnIndex40));
                            usageInfo2.setConnection(query.getInt(columnIndex41));
                            usageInfo2.setAppVersion(query.isNull(columnIndex42) ? null : query.getString(columnIndex42));
                            usageInfo2.setLastAppUpdated(query.isNull(columnIndex43) ? null : query.getString(columnIndex43));
                            usageInfo2.setOs(query.getInt(columnIndex44));
                            usageInfo2.setOsVersion(query.isNull(columnIndex45) ? null : query.getString(columnIndex45));
                            usageInfo2.setAppName(query.isNull(columnIndex46) ? null : query.getString(columnIndex46));
                            usageInfo2.setDevice(query.isNull(columnIndex47) ? null : query.getString(columnIndex47));
                            usageInfo2.setResolution(query.isNull(columnIndex48) ? null : query.getString(columnIndex48));
                            usageInfo2.setLanguage(query.isNull(columnIndex49) ? null : query.getString(columnIndex49));
                            usageInfo2.setLanguageCode(query.isNull(columnIndex50) ? null : query.getString(columnIndex50));
                            usageInfo2.setTimeZone(query.isNull(columnIndex51) ? null : query.getString(columnIndex51));
                            usageInfo2.setUuid(query.isNull(columnIndex52) ? null : query.getString(columnIndex52));
                            usageInfo2.setCharging(query.getInt(columnIndex53) != 0);
                            usageInfo = usageInfo2;
                        } else {
                            usageInfo = null;
                        }
                        FullUser fullUser = new FullUser();
                        fullUser.setUserID(query.isNull(columnIndex) ? null : query.getString(columnIndex));
                        fullUser.setFirst(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                        fullUser.setLast(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                        fullUser.setEmail(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                        fullUser.setBaseFriendID(query.isNull(columnIndex5) ? null : query.getString(columnIndex5));
                        fullUser.setRoles(FriendDaoImpl.this.roleConverter.fromString(query.isNull(columnIndex6) ? null : query.getString(columnIndex6)));
                        fullUser.setGroupId(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                        fullUser.setGroupActivated(query.getInt(columnIndex8) != 0);
                        fullUser.setRequestWaiting(query.getInt(columnIndex9) != 0);
                        fullUser.setFriend(query.getInt(columnIndex10) != 0);
                        fullUser.setFavourite(query.getInt(columnIndex11) != 0);
                        fullUser.setJunior(query.getInt(columnIndex12) != 0);
                        fullUser.setUserStatus(query.getInt(columnIndex13));
                        fullUser.setGender(query.isNull(columnIndex14) ? null : Integer.valueOf(query.getInt(columnIndex14)));
                        fullUser.setBirthday(query.isNull(columnIndex15) ? null : query.getString(columnIndex15));
                        fullUser.setAvatarUrl(query.isNull(columnIndex16) ? null : query.getString(columnIndex16));
                        fullUser.setAvatarUploadUrl(query.isNull(columnIndex17) ? null : query.getString(columnIndex17));
                        fullUser.setSettings(HelperUtils.parseJsonObject(query.isNull(columnIndex18) ? null : query.getString(columnIndex18)));
                        fullUser.setConfig(HelperUtils.parseJsonObject(query.isNull(columnIndex19) ? null : query.getString(columnIndex19)));
                        fullUser.setPaidUntil(query.isNull(columnIndex20) ? null : query.getString(columnIndex20));
                        fullUser.setSubscriptionID(query.isNull(columnIndex21) ? null : query.getString(columnIndex21));
                        fullUser.setSubscriptionPlan(query.isNull(columnIndex22) ? null : query.getString(columnIndex22));
                        fullUser.setSubscriptionType(query.isNull(columnIndex23) ? null : query.getString(columnIndex23));
                        fullUser.setSubscriptionRole(query.isNull(columnIndex24) ? null : query.getString(columnIndex24));
                        fullUser.setSubscriptionAmount(query.isNull(columnIndex25) ? null : query.getString(columnIndex25));
                        fullUser.setCompanionView(query.getInt(columnIndex26) != 0);
                        fullUser.setCanAdmin(query.getInt(columnIndex27) != 0);
                        fullUser.setMyAdmin(query.getInt(columnIndex28) != 0);
                        fullUser.setMyJunior(query.getInt(columnIndex29) != 0);
                        fullUser.setMySenior(query.getInt(columnIndex30) != 0);
                        fullUser.setInvitationLink(query.isNull(columnIndex31) ? null : query.getString(columnIndex31));
                        fullUser.setClient(query.getInt(columnIndex32) != 0);
                        Integer valueOf = query.isNull(columnIndex33) ? null : Integer.valueOf(query.getInt(columnIndex33));
                        fullUser.setChangePasswordNeeded(valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0));
                        fullUser.setCountry(query.isNull(columnIndex34) ? null : query.getString(columnIndex34));
                        // The favourite flag is set a second time from the same column, then the
                        // usage record is attached.
                        fullUser.setFavourite(query.getInt(columnIndex54) != 0);
                        fullUser.setUsageInfo(usageInfo);
                        arrayList.add(fullUser);
                    }
                    // A new list is emitted on every refresh, holding one entry per joined row.
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the query stays held for the next run.
                    query.close();
                }
            }

            // The query goes back to the pool only when the Callable is finalized, so it is never
            // released while a refresh might still use it.
            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }
}
