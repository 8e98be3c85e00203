/*
 * Maps FullUser objects to and from rows of the users table through Room's SQLite layer. The
 * constructor builds the write paths once: an INSERT OR REPLACE binder, an UPDATE binder keyed on
 * user_id, and two reusable DELETE statements. Each write runs inside its own transaction. Reads
 * either run at once and return a list or a single user, or are wrapped in LiveData that reruns
 * the query when the invalidation tracker reports a change to a watched table. Every reader
 * rebuilds a FullUser column by column, turning 0/1 integers back into booleans and nineteen usage
 * columns back into one nullable UsageInfo.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.model.UserAdminStats;
import com.lanlenex.oscar.model.remote.FullUser;

import app.telemetry.RoleListConverter;
import app.viewmodel.HelperUtils;
import app.callbacks2.n_2;
import androidx.room.util.CursorUtil;
import q1.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All fields are final and set while the object is built, so every call on one instance shares the
 * same converter, binders and reusable delete statements. Concurrent callers therefore share those
 * objects rather than getting their own.
 */
public final class UserDaoImpl implements UserDao {
    /**
     * Every method goes through this one database. It supplies the thread and transaction checks,
     * the transaction calls, the query runner used by all readers, and the invalidation tracker
     * behind the three LiveData methods.
     */
    public final RoomDatabase database;

    /**
     * The same converter instance serves both directions. toJson turns the roles list into text in
     * both binders, and fromJson turns that text back into a list in all six readers. Text written
     * by one side must therefore stay readable by the other.
     */
    public final RoleListConverter converters = new RoleListConverter(1);

    /**
     * Holds the anonymous subclass created in the constructor. Its b() returns the INSERT OR
     * REPLACE text and its d() binds one FullUser at indexes 1 to 53. insert(user) is the only
     * method here that uses it.
     */
    public final n_2<FullUser> insertAdapter;

    /**
     * Binds the same 53 values as the insert binder, plus the user id a second time at index 54
     * for the WHERE clause. update(user) reaches it through handle.
     */
    public final EntityDeletionOrUpdateAdapter<FullUser> updateAdapter;

    /**
     * A reusable DELETE keyed on user_id with one placeholder. delete(id) acquires it, binds the
     * id, runs it inside a transaction and hands it back.
     */
    public final SharedSQLiteStatement deleteAdapter;

    /**
     * A reusable DELETE with no WHERE clause, so each run empties the users table. deleteAll() is
     * its only user.
     */
    public final SharedSQLiteStatement deleteAllAdapter;

    /**
     * Java runs field initialisers before this body, so converters already exists when the
     * anonymous binders below capture it. No SQL runs here: each anonymous class only supplies
     * query text or binding code for later calls.
     */
    public UserDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        // The anonymous subclass overrides b(), which returns the statement text, and d(), which
        // writes one FullUser's values onto an f_2 statement, one index per column.
        this.insertAdapter = new n_2<FullUser>(__db) {
            @Override
            public String b() {
                // The column order in this list fixes every bind index in d(): user_id is 1,
                // country is 34, and the nineteen usage columns run from 35 (freeRam) to 53
                // (charging). With OR REPLACE, SQLite deletes a row that clashes on a unique or
                // primary key and inserts the new one in its place. The whole old row is therefore
                // overwritten, including columns that this insert binds to NULL.
                return "INSERT OR REPLACE INTO `users` (`user_id`,`first`,`last`,`email`,`base_friend_id`,`roles`,`group_id`,`group_activated`,`request_waiting`,`is_friend`,`is_favourite`,`is_junior`,`user_status`,`gender`,`birthday`,`avatar_url`,`avatar_upload_url`,`settings`,`config`,`paid_until`,`subscription_id`,`subscription_plan`,`subscription_type`,`subscription_role`,`subscription_amount`,`companion_view`,`can_admin`,`is_my_admin`,`is_my_junior`,`is_my_senior`,`invitation_link`,`is_client`,`change_password_needed`,`country`,`freeRam`,`totalRam`,`freeMem`,`totalMem`,`battery`,`uptime`,`connection`,`appVersion`,`lastAppUpdated`,`os`,`osVersion`,`appName`,`device`,`resolution`,`language`,`languageCode`,`timeZone`,`uuid`,`charging`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds a FullUser for the INSERT. Each nullable value takes the bindNull branch when null
            // and bindString or bindLong otherwise, at the index of its column. Flags are converted to 1 or 0
            // before binding.
            @Override
            public void d(f_2 statement, FullUser entity) {
                // Index 1 pairs with user_id, the first name in the column list. Each later index
                // pairs with the next name, so reordering the list or these binds on one side only
                // puts values into the wrong columns.
                if (entity.getUserID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserID());
                }
                if (entity.getFirst() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFirst());
                }
                if (entity.getLast() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLast());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEmail());
                }
                if (entity.getBaseFriendID() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBaseFriendID());
                }
                // roles is turned into text by the converter before the null check. The check
                // tests that text, not the list, so a list for which the converter returns null
                // goes down the bindNull path.
                String _tmp = converters.toJson(entity.getRoles());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                // group_id is stored exactly as the getter returns it. Readers read it back with
                // getString, so any string round-trips unchanged.
                if (entity.getGroupId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getGroupId());
                }
                // Primitive flags have no null case, so indexes 8 to 12 always receive a number.
                // Readers invert this with getInt(...) != 0, so 1 reads back as true and 0 as
                // false.
                final int _tmp_1 = entity.getGroupActivated() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2 = entity.isRequestWaiting() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                final int _tmp_3 = entity.isFriend() ? 1 : 0;
                statement.bindLong(10, _tmp_3);
                final int _tmp_4 = entity.isFavourite() ? 1 : 0;
                statement.bindLong(11, _tmp_4);
                final int _tmp_5 = entity.getJunior() ? 1 : 0;
                statement.bindLong(12, _tmp_5);
                // user_status has no null branch: the getter's value goes straight to bindLong.
                // Readers fetch it with getInt and no isNull check, so this column is expected to
                // hold a number on every row.
                statement.bindLong(13, entity.getUserStatus());
                // gender is a nullable number. Null takes the bindNull path and is restored as null by
                // readers, so "not set" stays distinct from 0.
                if (entity.getGender() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getGender());
                }
                // birthday is bound as whatever text the getter returns. No date parsing or
                // formatting happens in this class, so readers get back exactly the stored string.
                if (entity.getBirthday() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getBirthday());
                }
                if (entity.getAvatarUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getAvatarUrl());
                }
                if (entity.getAvatarUploadUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getAvatarUploadUrl());
                }
                // settings is passed through HelperUtils.jsonToString before binding. As with
                // roles, the null test is on the produced text, so bindNull is used whenever that
                // helper returns null, whatever the original object was.
                String _tmp_6 = HelperUtils.jsonToString(entity.getSettings());
                if (_tmp_6 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_6);
                }
                // config follows the same path as settings. Readers restore it with
                // HelperUtils.parseJsonObject, so the two helpers must agree on the text format.
                String _tmp_7 = HelperUtils.jsonToString(entity.getConfig());
                if (_tmp_7 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp_7);
                }
                // paid_until and the five subscription fields, amount included, are stored as
                // text. subscription_amount therefore keeps whatever string form it arrived in
                // rather than being turned into a number.
                if (entity.getPaidUntil() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getPaidUntil());
                }
                if (entity.getSubscriptionID() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getSubscriptionID());
                }
                if (entity.getSubscriptionPlan() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getSubscriptionPlan());
                }
                if (entity.getSubscriptionType() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getSubscriptionType());
                }
                if (entity.getSubscriptionRole() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getSubscriptionRole());
                }
                if (entity.getSubscriptionAmount() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getSubscriptionAmount());
                }
                // Indexes 26 to 30 are five more primitive flags stored as 1 or 0. Each reader
                // restores them with a non-zero test, so a stored 7 would read back as true.
                final int _tmp_8 = entity.getCompanionView() ? 1 : 0;
                statement.bindLong(26, _tmp_8);
                final int _tmp_9 = entity.isCanAdmin() ? 1 : 0;
                statement.bindLong(27, _tmp_9);
                final int _tmp_10 = entity.isMyAdmin() ? 1 : 0;
                statement.bindLong(28, _tmp_10);
                final int _tmp_11 = entity.isMyJunior() ? 1 : 0;
                statement.bindLong(29, _tmp_11);
                final int _tmp_12 = entity.isMySenior() ? 1 : 0;
                statement.bindLong(30, _tmp_12);
                // invitation_link is a plain nullable string at index 31. Null becomes SQL NULL,
                // and every reader turns NULL back into null.
                if (entity.getInvitationLink() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getInvitationLink());
                }
                // is_client is a primitive flag wedged between two nullable columns. Unlike the
                // Boolean at index 33, it has no null state and always stores 1 or 0.
                final int _tmp_13 = entity.isClient() ? 1 : 0;
                statement.bindLong(32, _tmp_13);
                // change_password_needed is a Boolean that can be null, so it gets a three-way
                // mapping: null stays NULL, true becomes 1 and false becomes 0. The unboxing in
                // the ternary is only reached after the null test, so a null Boolean never gets
                // there.
                final Integer _tmp_14;
                if (entity.isChangePasswordNeeded() == null) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = entity.isChangePasswordNeeded() ? 1 : 0;
                }
                // The Integer is null-tested again because the Boolean was first mapped to an
                // Integer. On the way back, readers turn NULL into null and any stored integer
                // into value != 0, so 1 gives true, 0 gives false and NULL gives null.
                if (_tmp_14 == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, _tmp_14);
                }
                // country at index 34 is the last column that belongs to the user itself. Every
                // index after it comes from the embedded UsageInfo.
                if (entity.getCountry() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, entity.getCountry());
                }
                // UsageInfo is spread over nineteen columns rather than stored as one value. The
                // getter is read once into a local, so the null test and every bind below see the
                // same object.
                final UsageInfo _tmpUsageInfo = entity.getUsageInfo();
                if (_tmpUsageInfo != null) {
                    // Inside a present UsageInfo, the four memory figures at indexes 35 to 38 are
                    // bound with no null branch. These columns get a number for every user that
                    // has usage info.
                    statement.bindLong(35, _tmpUsageInfo.getFreeRam());
                    statement.bindLong(36, _tmpUsageInfo.getTotalRam());
                    statement.bindLong(37, _tmpUsageInfo.getFreeMem());
                    statement.bindLong(38, _tmpUsageInfo.getTotalMem());
                    // battery and uptime, at 39 and 40, are the two usage fields bound through bindDouble.
                    // Readers fetch them with getDouble, while the other numeric fields use
                    // getLong or getInt.
                    statement.bindDouble(39, _tmpUsageInfo.getBattery());
                    statement.bindDouble(40, _tmpUsageInfo.getUptime());
                    // connection is written with bindLong and read back by the readers with
                    // getInt.
                    statement.bindLong(41, _tmpUsageInfo.getConnection());
                    if (_tmpUsageInfo.getAppVersion() == null) {
                        statement.bindNull(42);
                    } else {
                        statement.bindString(42, _tmpUsageInfo.getAppVersion());
                    }
                    if (_tmpUsageInfo.getLastAppUpdated() == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindString(43, _tmpUsageInfo.getLastAppUpdated());
                    }
                    // os is another numeric usage field bound directly, with no null branch. The
                    // readers restore it with getInt, like connection.
                    statement.bindLong(44, _tmpUsageInfo.getOs());
                    if (_tmpUsageInfo.getOsVersion() == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindString(45, _tmpUsageInfo.getOsVersion());
                    }
                    if (_tmpUsageInfo.getAppName() == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindString(46, _tmpUsageInfo.getAppName());
                    }
                    if (_tmpUsageInfo.getDevice() == null) {
                        statement.bindNull(47);
                    } else {
                        statement.bindString(47, _tmpUsageInfo.getDevice());
                    }
                    if (_tmpUsageInfo.getResolution() == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, _tmpUsageInfo.getResolution());
                    }
                    if (_tmpUsageInfo.getLanguage() == null) {
                        statement.bindNull(49);
                    } else {
                        statement.bindString(49, _tmpUsageInfo.getLanguage());
                    }
                    if (_tmpUsageInfo.getLanguageCode() == null) {
                        statement.bindNull(50);
                    } else {
                        statement.bindString(50, _tmpUsageInfo.getLanguageCode());
                    }
                    if (_tmpUsageInfo.getTimeZone() == null) {
                        statement.bindNull(51);
                    } else {
                        statement.bindString(51, _tmpUsageInfo.getTimeZone());
                    }
                    if (_tmpUsageInfo.getUuid() == null) {
                        statement.bindNull(52);
                    } else {
                        statement.bindString(52, _tmpUsageInfo.getUuid());
                    }
                    // charging is the last column, index 53. It follows the 1/0 rule of the other
                    // primitive flags, so a present UsageInfo always stores a number here.
                    final int _tmp_15 = _tmpUsageInfo.isCharging() ? 1 : 0;
                    statement.bindLong(53, _tmp_15);
                } else {
                    // A null UsageInfo sends all nineteen indexes, 35 through 53, down the bindNull
                    // path. The reader only treats the block as absent when every one of those
                    // nineteen columns is null. A field added to UsageInfo needs its index listed
                    // here, in the non-null branch above, and in every reader's all-null test, or
                    // the two sides stop agreeing.
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                    statement.bindNull(43);
                    statement.bindNull(44);
                    statement.bindNull(45);
                    statement.bindNull(46);
                    statement.bindNull(47);
                    statement.bindNull(48);
                    statement.bindNull(49);
                    statement.bindNull(50);
                    statement.bindNull(51);
                    statement.bindNull(52);
                    statement.bindNull(53);
                }
            }
        };
        new AtomicBoolean(false);
        // The anonymous subclass supplies the UPDATE text and the binding for one FullUser.
        // handle, called from update(user), runs it.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FullUser>(__db) {
            @Override
            protected String createQuery() {
                // SET lists the same 53 columns in the same order as the insert, so indexes 1 to
                // 53 in bind() match those in d(). The 54th placeholder is the WHERE key. With OR
                // ABORT, a constraint clash stops this statement and undoes its changes instead of
                // replacing rows.
                return "UPDATE OR ABORT `users` SET `user_id` = ?,`first` = ?,`last` = ?,`email` = ?,`base_friend_id` = ?,`roles` = ?,`group_id` = ?,`group_activated` = ?,`request_waiting` = ?,`is_friend` = ?,`is_favourite` = ?,`is_junior` = ?,`user_status` = ?,`gender` = ?,`birthday` = ?,`avatar_url` = ?,`avatar_upload_url` = ?,`settings` = ?,`config` = ?,`paid_until` = ?,`subscription_id` = ?,`subscription_plan` = ?,`subscription_type` = ?,`subscription_role` = ?,`subscription_amount` = ?,`companion_view` = ?,`can_admin` = ?,`is_my_admin` = ?,`is_my_junior` = ?,`is_my_senior` = ?,`invitation_link` = ?,`is_client` = ?,`change_password_needed` = ?,`country` = ?,`freeRam` = ?,`totalRam` = ?,`freeMem` = ?,`totalMem` = ?,`battery` = ?,`uptime` = ?,`connection` = ?,`appVersion` = ?,`lastAppUpdated` = ?,`os` = ?,`osVersion` = ?,`appName` = ?,`device` = ?,`resolution` = ?,`language` = ?,`languageCode` = ?,`timeZone` = ?,`uuid` = ?,`charging` = ? WHERE `user_id` = ?";
            }

            // Binds with the same null and 1/0 rules as the insert binder; only index 54 is extra.
            // A change to d()'s index layout has to be copied here, or an update writes values
            // into the wrong columns.
            @Override
            protected void bind(SupportSQLiteStatement statement, FullUser entity) {
                if (entity.getUserID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserID());
                }
                if (entity.getFirst() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFirst());
                }
                if (entity.getLast() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLast());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEmail());
                }
                if (entity.getBaseFriendID() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBaseFriendID());
                }
                // roles goes through the same converter instance as in the insert binder. An
                // updated row's roles text is therefore in the same form the readers expect from
                // fromJson.
                String _tmp = converters.toJson(entity.getRoles());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                if (entity.getGroupId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getGroupId());
                }
                // The five flags at 8 to 12 are written as 1 or 0 exactly as in the insert binder.
                // An update can therefore never leave these columns NULL.
                final int _tmp_1 = entity.getGroupActivated() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2 = entity.isRequestWaiting() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                final int _tmp_3 = entity.isFriend() ? 1 : 0;
                statement.bindLong(10, _tmp_3);
                final int _tmp_4 = entity.isFavourite() ? 1 : 0;
                statement.bindLong(11, _tmp_4);
                final int _tmp_5 = entity.getJunior() ? 1 : 0;
                statement.bindLong(12, _tmp_5);
                // user_status is bound without a null branch, as in the insert binder.
                statement.bindLong(13, entity.getUserStatus());
                if (entity.getGender() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getGender());
                }
                if (entity.getBirthday() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getBirthday());
                }
                if (entity.getAvatarUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getAvatarUrl());
                }
                if (entity.getAvatarUploadUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getAvatarUploadUrl());
                }
                // settings and config are serialized through HelperUtils.jsonToString again, so an
                // update replaces the stored text with a fresh serialization of the current
                // objects.
                String _tmp_6 = HelperUtils.jsonToString(entity.getSettings());
                if (_tmp_6 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_6);
                }
                String _tmp_7 = HelperUtils.jsonToString(entity.getConfig());
                if (_tmp_7 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp_7);
                }
                if (entity.getPaidUntil() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getPaidUntil());
                }
                if (entity.getSubscriptionID() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getSubscriptionID());
                }
                if (entity.getSubscriptionPlan() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getSubscriptionPlan());
                }
                if (entity.getSubscriptionType() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getSubscriptionType());
                }
                if (entity.getSubscriptionRole() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getSubscriptionRole());
                }
                if (entity.getSubscriptionAmount() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getSubscriptionAmount());
                }
                final int _tmp_8 = entity.getCompanionView() ? 1 : 0;
                statement.bindLong(26, _tmp_8);
                final int _tmp_9 = entity.isCanAdmin() ? 1 : 0;
                statement.bindLong(27, _tmp_9);
                final int _tmp_10 = entity.isMyAdmin() ? 1 : 0;
                statement.bindLong(28, _tmp_10);
                final int _tmp_11 = entity.isMyJunior() ? 1 : 0;
                statement.bindLong(29, _tmp_11);
                final int _tmp_12 = entity.isMySenior() ? 1 : 0;
                statement.bindLong(30, _tmp_12);
                if (entity.getInvitationLink() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getInvitationLink());
                }
                final int _tmp_13 = entity.isClient() ? 1 : 0;
                statement.bindLong(32, _tmp_13);
                // The same three-way Boolean-to-Integer mapping as in the insert binder. A
                // FullUser whose flag is null sets change_password_needed back to NULL on update.
                final Integer _tmp_14;
                if (entity.isChangePasswordNeeded() == null) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = entity.isChangePasswordNeeded() ? 1 : 0;
                }
                if (_tmp_14 == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, _tmp_14);
                }
                if (entity.getCountry() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, entity.getCountry());
                }
                // A null UsageInfo on update sets all nineteen usage columns to NULL. The readers
                // then return that stored user with a null UsageInfo.
                final UsageInfo _tmpUsageInfo = entity.getUsageInfo();
                if (_tmpUsageInfo != null) {
                    statement.bindLong(35, _tmpUsageInfo.getFreeRam());
                    statement.bindLong(36, _tmpUsageInfo.getTotalRam());
                    statement.bindLong(37, _tmpUsageInfo.getFreeMem());
                    statement.bindLong(38, _tmpUsageInfo.getTotalMem());
                    // battery and uptime are rebound as doubles, matching the insert binder, so
                    // both writers give these columns the same type.
                    statement.bindDouble(39, _tmpUsageInfo.getBattery());
                    statement.bindDouble(40, _tmpUsageInfo.getUptime());
                    statement.bindLong(41, _tmpUsageInfo.getConnection());
                    if (_tmpUsageInfo.getAppVersion() == null) {
                        statement.bindNull(42);
                    } else {
                        statement.bindString(42, _tmpUsageInfo.getAppVersion());
                    }
                    if (_tmpUsageInfo.getLastAppUpdated() == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindString(43, _tmpUsageInfo.getLastAppUpdated());
                    }
                    statement.bindLong(44, _tmpUsageInfo.getOs());
                    if (_tmpUsageInfo.getOsVersion() == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindString(45, _tmpUsageInfo.getOsVersion());
                    }
                    if (_tmpUsageInfo.getAppName() == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindString(46, _tmpUsageInfo.getAppName());
                    }
                    if (_tmpUsageInfo.getDevice() == null) {
                        statement.bindNull(47);
                    } else {
                        statement.bindString(47, _tmpUsageInfo.getDevice());
                    }
                    if (_tmpUsageInfo.getResolution() == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, _tmpUsageInfo.getResolution());
                    }
                    if (_tmpUsageInfo.getLanguage() == null) {
                        statement.bindNull(49);
                    } else {
                        statement.bindString(49, _tmpUsageInfo.getLanguage());
                    }
                    if (_tmpUsageInfo.getLanguageCode() == null) {
                        statement.bindNull(50);
                    } else {
                        statement.bindString(50, _tmpUsageInfo.getLanguageCode());
                    }
                    if (_tmpUsageInfo.getTimeZone() == null) {
                        statement.bindNull(51);
                    } else {
                        statement.bindString(51, _tmpUsageInfo.getTimeZone());
                    }
                    if (_tmpUsageInfo.getUuid() == null) {
                        statement.bindNull(52);
                    } else {
                        statement.bindString(52, _tmpUsageInfo.getUuid());
                    }
                    final int _tmp_15 = _tmpUsageInfo.isCharging() ? 1 : 0;
                    statement.bindLong(53, _tmp_15);
                } else {
                    // This null block mirrors the one in the insert binder index for index. Both
                    // must list 35 to 53, or an update with no UsageInfo would leave some old
                    // usage values in place.
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                    statement.bindNull(43);
                    statement.bindNull(44);
                    statement.bindNull(45);
                    statement.bindNull(46);
                    statement.bindNull(47);
                    statement.bindNull(48);
                    statement.bindNull(49);
                    statement.bindNull(50);
                    statement.bindNull(51);
                    statement.bindNull(52);
                    statement.bindNull(53);
                }
                // Index 54 feeds WHERE user_id = ? and comes from the same getUserID() as index 1.
                // The row is found by the id it already has, and user_id is set to that same
                // value. Example: a user whose id is u1 updates the row whose user_id is u1. With
                // a null id, user_id = NULL matches no row, so nothing changes.
                if (entity.getUserID() == null) {
                    statement.bindNull(54);
                } else {
                    statement.bindString(54, entity.getUserID());
                }
            }
        };
        // Room's SharedSQLiteStatement compiles this text once and hands the same statement back
        // from acquire while it is not in use. delete(id) relies on that reuse.
        this.deleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // The single placeholder is bound by delete(id). Nothing else narrows the match,
                // so at most the rows carrying that exact id are removed.
                final String _query = "DELETE FROM users WHERE user_id = ?";
                return _query;
            }
        };
        // A second reusable statement, separate from the keyed delete, so deleteAll() and
        // delete(id) never share bound arguments.
        this.deleteAllAdapter = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // The statement names only the users table, so other tables such as
                // user_to_friends are left as they are by this code.
                final String _query = "DELETE FROM users";
                return _query;
            }
        };
    }

    /**
     * Writes one user through insertAdapter. setTransactionSuccessful() is reached only if
     * insert(user) returns normally, while endTransaction() runs on every path. Because there is no
     * catch, an exception from insert still reaches the caller after endTransaction().
     */
    @Override
    public void insert(final FullUser user) {
        // assertNotSuspendingTransaction() comes first here, as it does before every other database
        // access in this class.
        database.assertNotSuspendingTransaction();
        // begin transaction
        database.assertNotMainThread();
        // beginTransaction comes after the main-thread check, so a call on the wrong thread fails
        // before any transaction is opened and there is nothing to end.
        database.beginTransaction();
        try {
            // This is the only work between beginTransaction() and setTransactionSuccessful(), so
            // the transaction covers this single insert or replace.
            insertAdapter.insert(user);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction() runs whether or not setTransactionSuccessful() was reached.
            database.endTransaction();
        }
    }

    /**
     * Updates one stored user through updateAdapter, in the same transaction pattern as the
     * insert. A user whose id is not stored changes no row and raises nothing from this code.
     */
    @Override
    public void update(final FullUser user) {
        // The update runs the same guard sequence as the insert: the suspending-transaction check
        // first, then the main-thread check, then the transaction.
        database.assertNotSuspendingTransaction();
        // begin transaction
        database.assertNotMainThread();
        // As in insert, a main-thread failure raised just before this call leaves no transaction
        // to close.
        database.beginTransaction();
        try {
            // This is the only work between beginTransaction() and setTransactionSuccessful(). If
            // it throws, setTransactionSuccessful() is skipped and endTransaction() still runs in
            // the finally.
            updateAdapter.handle(user);
            // handle returns the number of changed rows, which is dropped here. Callers cannot
            // tell an update that matched from one that found no row.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes the row whose user_id equals id, in its own transaction. Binding happens before the
     * transaction begins, on a statement borrowed from deleteAdapter.
     */
    @Override
    public void delete(final String id) {
        // The suspending-transaction check runs before the statement is acquired, so a failing
        // check leaves nothing to release.
        database.assertNotSuspendingTransaction();
        // acquire() hands out the statement compiled from createQuery(). It must come back through
        // release() in the finally, so the next delete can reuse it.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        // A null id binds NULL. In SQL, user_id = NULL is never true, so a null id deletes nothing
        // rather than every row.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        // begin transaction
        database.assertNotMainThread();
        // The id was bound before this point, outside the transaction; only the execution happens
        // inside it.
        database.beginTransaction();
        try {
            // executeUpdateDelete() and setTransactionSuccessful() are the only steps inside the
            // try. A failure in the delete skips setTransactionSuccessful() and goes straight to
            // the finally.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // endTransaction() runs before the statement is handed back through release(). Both
            // run whether the delete succeeded or threw.
            database.endTransaction();
            deleteAdapter.release(_stmt);
        }
    }

    /**
     * Empties the users table in one transaction, with the same borrow-run-release pattern as
     * delete(id) but with no arguments to bind.
     */
    @Override
    public void deleteAll() {
        // Checked before acquire, as in delete(id), so a failed check never leaves the shared
        // statement borrowed.
        database.assertNotSuspendingTransaction();
        // The statement has no placeholders, so nothing is bound between acquire and execution.
        final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        // begin transaction
        database.assertNotMainThread();
        // The main-thread check just above runs before this call, so a call from the main thread
        // fails with no transaction open.
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed. The value is not used, so an
            // already empty table ends the same way as a full one.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The no-argument statement is handed back to deleteAllAdapter on every path, after
            // endTransaction().
            deleteAllAdapter.release(_stmt);
        }
    }

    /**
     * Returns LiveData over the friends of ownerId whose first or last name matches pattern,
     * leaving out meId. pattern is bound unchanged, so the caller supplies any % or _ wildcards:
     * "an%" matches first names starting with "an", and "an" alone only matches the exact name.
     * For ASCII letters SQLite's LIKE ignores case by default.
     */
    @Override
    public LiveData<List<FullUser>> observeSearch(final String pattern, final String meId,
            final String ownerId) {
        // The join keeps only users that appear as friend_id in a user_to_friends row with the
        // given owner_id. user.* returns just the users columns, which the reader below looks up
        // by name. There is no DISTINCT, so a user linked twice to the same owner comes back
        // twice.
        final String _sql = "SELECT user.* FROM users user JOIN user_to_friends friend ON friend.friend_id = user.user_id WHERE (first LIKE ? OR last LIKE ?)    AND user.user_id <> ?    AND friend.owner_id = ? ";
        // The query object is sized for exactly four arguments, matching the four placeholders in
        // the SQL text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // Placeholders 1 and 2 both take pattern, one for first and one for last. A null pattern
        // binds NULL to both, and LIKE NULL is never true, so the query returns no rows.
        if (pattern == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, pattern);
        }
        // The second binding of the same pattern feeds last LIKE ?. A name matches when either
        // first or last matches, not both.
        if (pattern == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, pattern);
        }
        // A null meId makes user.user_id <> NULL unknown for every row, so the result is empty
        // rather than unfiltered.
        if (meId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, meId);
        }
        // A null ownerId makes friend.owner_id = NULL never true, so no friend rows join and the
        // list is empty.
        if (ownerId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, ownerId);
        }
        // Both tables are watched because the result depends on the join: a change to users or to
        // user_to_friends reruns call(). Each rerun uses the four arguments bound above, which
        // stay fixed for the life of this LiveData.
        return database.getInvalidationTracker().createLiveData(new String[]{"users","user_to_friends"}, false, new Callable<List<FullUser>>() {
            @Override
            public List<FullUser> call() throws Exception {
                // Each run opens a fresh cursor over the same bound query. The finally below
                // closes it whether the mapping succeeds or throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are found by name once per run, not once per row.
                    // getColumnIndexOrThrow throws if a name is missing, so this list and the
                    // users table have to stay in step.
                    final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
                    final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfBaseFriendID = CursorUtil.getColumnIndexOrThrow(_cursor, "base_friend_id");
                    final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                    final int _cursorIndexOfGroupActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "group_activated");
                    final int _cursorIndexOfRequestWaiting = CursorUtil.getColumnIndexOrThrow(_cursor, "request_waiting");
                    final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
                    final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
                    final int _cursorIndexOfJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_junior");
                    final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                    final int _cursorIndexOfAvatarUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_upload_url");
                    final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
                    final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
                    final int _cursorIndexOfPaidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_until");
                    final int _cursorIndexOfSubscriptionID = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
                    final int _cursorIndexOfSubscriptionPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_plan");
                    final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_type");
                    final int _cursorIndexOfSubscriptionRole = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_role");
                    final int _cursorIndexOfSubscriptionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_amount");
                    final int _cursorIndexOfCompanionView = CursorUtil.getColumnIndexOrThrow(_cursor, "companion_view");
                    final int _cursorIndexOfCanAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "can_admin");
                    final int _cursorIndexOfIsMyAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_admin");
                    final int _cursorIndexOfIsMyJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_junior");
                    final int _cursorIndexOfIsMySenior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_senior");
                    final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_link");
                    final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
                    final int _cursorIndexOfChangePasswordNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "change_password_needed");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    // The nineteen usage columns are looked up together with the rest. A missing
                    // usage column fails the whole read, even for rows whose UsageInfo would have
                    // been null.
                    final int _cursorIndexOfFreeRam = CursorUtil.getColumnIndexOrThrow(_cursor, "freeRam");
                    final int _cursorIndexOfTotalRam = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRam");
                    final int _cursorIndexOfFreeMem = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMem");
                    final int _cursorIndexOfTotalMem = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMem");
                    final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
                    final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
                    final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
                    final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
                    final int _cursorIndexOfLastAppUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppUpdated");
                    final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
                    final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
                    final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
                    final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
                    final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
                    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
                    // The list is sized to the cursor's row count, so it needs no regrowth while
                    // rows are added.
                    final List<FullUser> _result = new ArrayList<FullUser>(_cursor.getCount());
                    // moveToNext starts before the first row, so every row is visited once. No
                    // rows gives an empty list, never null.
                    while (_cursor.moveToNext()) {
                        final UsageInfo _tmpUsageInfo;
                        // UsageInfo becomes null only when all nineteen usage columns are null,
                        // matching what the binders write for a missing UsageInfo. If even one is
                        // set, say battery alone holds 0.5, a UsageInfo is built, and the numeric
                        // fields are read with no null check of their own.
                        if (_cursor.isNull(_cursorIndexOfFreeRam) && _cursor.isNull(_cursorIndexOfTotalRam) && _cursor.isNull(_cursorIndexOfFreeMem) && _cursor.isNull(_cursorIndexOfTotalMem) && _cursor.isNull(_cursorIndexOfBattery) && _cursor.isNull(_cursorIndexOfUptime) && _cursor.isNull(_cursorIndexOfConnection) && _cursor.isNull(_cursorIndexOfAppVersion) && _cursor.isNull(_cursorIndexOfLastAppUpdated) && _cursor.isNull(_cursorIndexOfOs) && _cursor.isNull(_cursorIndexOfOsVersion) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfDevice) && _cursor.isNull(_cursorIndexOfResolution) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLanguageCode) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfCharging)) {
                            _tmpUsageInfo = null;
                        } else {
                            // From here every usage field is copied from the same row. Numeric
                            // fields are read directly, while each string field below gets its own
                            // null test.
                            _tmpUsageInfo = new UsageInfo();
                            _tmpUsageInfo.setFreeRam(_cursor.getLong(_cursorIndexOfFreeRam));
                            _tmpUsageInfo.setTotalRam(_cursor.getLong(_cursorIndexOfTotalRam));
                            _tmpUsageInfo.setFreeMem(_cursor.getLong(_cursorIndexOfFreeMem));
                            _tmpUsageInfo.setTotalMem(_cursor.getLong(_cursorIndexOfTotalMem));
                            // battery and uptime are the two fields read with getDouble, matching
                            // the bindDouble used by both binders.
                            _tmpUsageInfo.setBattery(_cursor.getDouble(_cursorIndexOfBattery));
                            _tmpUsageInfo.setUptime(_cursor.getDouble(_cursorIndexOfUptime));
                            // connection is read with getInt, while both binders write it with
                            // bindLong.
                            _tmpUsageInfo.setConnection(_cursor.getInt(_cursorIndexOfConnection));
                            // Each usage string is null-tested on its own, so a UsageInfo can
                            // exist with some text fields set and others null.
                            final String _tmpAppVersion;
                            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                                _tmpAppVersion = null;
                            } else {
                                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                            }
                            _tmpUsageInfo.setAppVersion(_tmpAppVersion);
                            final String _tmpLastAppUpdated;
                            if (_cursor.isNull(_cursorIndexOfLastAppUpdated)) {
                                _tmpLastAppUpdated = null;
                            } else {
                                _tmpLastAppUpdated = _cursor.getString(_cursorIndexOfLastAppUpdated);
                            }
                            _tmpUsageInfo.setLastAppUpdated(_tmpLastAppUpdated);
                            // os is read with getInt and no null check, like connection.
                            _tmpUsageInfo.setOs(_cursor.getInt(_cursorIndexOfOs));
                            final String _tmpOsVersion;
                            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                                _tmpOsVersion = null;
                            } else {
                                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                            }
                            _tmpUsageInfo.setOsVersion(_tmpOsVersion);
                            final String _tmpAppName;
                            if (_cursor.isNull(_cursorIndexOfAppName)) {
                                _tmpAppName = null;
                            } else {
                                _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                            }
                            _tmpUsageInfo.setAppName(_tmpAppName);
                            final String _tmpDevice;
                            if (_cursor.isNull(_cursorIndexOfDevice)) {
                                _tmpDevice = null;
                            } else {
                                _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
                            }
                            _tmpUsageInfo.setDevice(_tmpDevice);
                            final String _tmpResolution;
                            if (_cursor.isNull(_cursorIndexOfResolution)) {
                                _tmpResolution = null;
                            } else {
                                _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                            }
                            _tmpUsageInfo.setResolution(_tmpResolution);
                            final String _tmpLanguage;
                            if (_cursor.isNull(_cursorIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            _tmpUsageInfo.setLanguage(_tmpLanguage);
                            final String _tmpLanguageCode;
                            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                                _tmpLanguageCode = null;
                            } else {
                                _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                            }
                            _tmpUsageInfo.setLanguageCode(_tmpLanguageCode);
                            final String _tmpTimeZone;
                            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                                _tmpTimeZone = null;
                            } else {
                                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                            }
                            _tmpUsageInfo.setTimeZone(_tmpTimeZone);
                            final String _tmpUuid;
                            if (_cursor.isNull(_cursorIndexOfUuid)) {
                                _tmpUuid = null;
                            } else {
                                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                            }
                            _tmpUsageInfo.setUuid(_tmpUuid);
                            final boolean _tmpCharging;
                            // charging is restored with the same non-zero test as the user's own
                            // flags: a stored 1 gives true and 0 gives false.
                            _tmpCharging = _cursor.getInt(_cursorIndexOfCharging) != 0;
                            _tmpUsageInfo.setCharging(_tmpCharging);
                        }
                        // The FullUser is built only after UsageInfo is settled. It receives that
                        // value as its last setter call.
                        final FullUser _item;
                        _item = new FullUser();
                        final String _tmpUserID;
                        if (_cursor.isNull(_cursorIndexOfUserID)) {
                            _tmpUserID = null;
                        } else {
                            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                        }
                        // A NULL user_id comes back as a null id rather than raising, since every
                        // string column is null-tested before getString.
                        _item.setUserID(_tmpUserID);
                        final String _tmpFirst;
                        if (_cursor.isNull(_cursorIndexOfFirst)) {
                            _tmpFirst = null;
                        } else {
                            _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
                        }
                        _item.setFirst(_tmpFirst);
                        final String _tmpLast;
                        if (_cursor.isNull(_cursorIndexOfLast)) {
                            _tmpLast = null;
                        } else {
                            _tmpLast = _cursor.getString(_cursorIndexOfLast);
                        }
                        _item.setLast(_tmpLast);
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        _item.setEmail(_tmpEmail);
                        final String _tmpBaseFriendID;
                        if (_cursor.isNull(_cursorIndexOfBaseFriendID)) {
                            _tmpBaseFriendID = null;
                        } else {
                            _tmpBaseFriendID = _cursor.getString(_cursorIndexOfBaseFriendID);
                        }
                        _item.setBaseFriendID(_tmpBaseFriendID);
                        // roles text is read into a local before conversion, so fromJson gets null
                        // for a NULL column and the stored text otherwise.
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfRoles)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfRoles);
                        }
                        // converters.fromJson rebuilds the roles list from the text toJson wrote.
                        // Whatever it returns for null input is what a user with no stored roles
                        // receives.
                        _item.setRoles(converters.fromJson(_tmp));
                        final String _tmpGroupId;
                        if (_cursor.isNull(_cursorIndexOfGroupId)) {
                            _tmpGroupId = null;
                        } else {
                            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                        }
                        _item.setGroupId(_tmpGroupId);
                        // getInt(...) != 0 turns the stored 1 or 0 back into a boolean, and any
                        // other non-zero number also reads as true.
                        final boolean _tmpGroupActivated;
                        _tmpGroupActivated = _cursor.getInt(_cursorIndexOfGroupActivated) != 0;
                        _item.setGroupActivated(_tmpGroupActivated);
                        final boolean _tmpRequestWaiting;
                        _tmpRequestWaiting = _cursor.getInt(_cursorIndexOfRequestWaiting) != 0;
                        _item.setRequestWaiting(_tmpRequestWaiting);
                        final boolean _tmpIsFriend;
                        _tmpIsFriend = _cursor.getInt(_cursorIndexOfIsFriend) != 0;
                        _item.setFriend(_tmpIsFriend);
                        final boolean _tmpIsFavourite;
                        _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                        _item.setFavourite(_tmpIsFavourite);
                        final boolean _tmpJunior;
                        _tmpJunior = _cursor.getInt(_cursorIndexOfJunior) != 0;
                        _item.setJunior(_tmpJunior);
                        final int _tmpUserStatus;
                        // user_status is read with no null test, as the binders always store a
                        // number here.
                        _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
                        _item.setUserStatus(_tmpUserStatus);
                        // gender keeps its null state: a NULL column gives a null Integer, while a
                        // stored 0 gives 0. "Not set" and zero therefore stay distinct.
                        final Integer _tmpGender;
                        if (_cursor.isNull(_cursorIndexOfGender)) {
                            _tmpGender = null;
                        } else {
                            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                        }
                        _item.setGender(_tmpGender);
                        final String _tmpBirthday;
                        if (_cursor.isNull(_cursorIndexOfBirthday)) {
                            _tmpBirthday = null;
                        } else {
                            _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                        }
                        _item.setBirthday(_tmpBirthday);
                        final String _tmpAvatarUrl;
                        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                            _tmpAvatarUrl = null;
                        } else {
                            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                        }
                        _item.setAvatarUrl(_tmpAvatarUrl);
                        final String _tmpAvatarUploadUrl;
                        if (_cursor.isNull(_cursorIndexOfAvatarUploadUrl)) {
                            _tmpAvatarUploadUrl = null;
                        } else {
                            _tmpAvatarUploadUrl = _cursor.getString(_cursorIndexOfAvatarUploadUrl);
                        }
                        _item.setAvatarUploadUrl(_tmpAvatarUploadUrl);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSettings)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSettings);
                        }
                        // The settings text goes through HelperUtils.parseJsonObject, the
                        // counterpart of jsonToString in the binders. A NULL column passes null
                        // into that helper.
                        _item.setSettings(HelperUtils.parseJsonObject(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfConfig)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfConfig);
                        }
                        // config is parsed the same way as settings, from its own column.
                        _item.setConfig(HelperUtils.parseJsonObject(_tmp_2));
                        final String _tmpPaidUntil;
                        if (_cursor.isNull(_cursorIndexOfPaidUntil)) {
                            _tmpPaidUntil = null;
                        } else {
                            _tmpPaidUntil = _cursor.getString(_cursorIndexOfPaidUntil);
                        }
                        _item.setPaidUntil(_tmpPaidUntil);
                        final String _tmpSubscriptionID;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionID)) {
                            _tmpSubscriptionID = null;
                        } else {
                            _tmpSubscriptionID = _cursor.getString(_cursorIndexOfSubscriptionID);
                        }
                        _item.setSubscriptionID(_tmpSubscriptionID);
                        final String _tmpSubscriptionPlan;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionPlan)) {
                            _tmpSubscriptionPlan = null;
                        } else {
                            _tmpSubscriptionPlan = _cursor.getString(_cursorIndexOfSubscriptionPlan);
                        }
                        _item.setSubscriptionPlan(_tmpSubscriptionPlan);
                        final String _tmpSubscriptionType;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
                            _tmpSubscriptionType = null;
                        } else {
                            _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
                        }
                        _item.setSubscriptionType(_tmpSubscriptionType);
                        final String _tmpSubscriptionRole;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionRole)) {
                            _tmpSubscriptionRole = null;
                        } else {
                            _tmpSubscriptionRole = _cursor.getString(_cursorIndexOfSubscriptionRole);
                        }
                        _item.setSubscriptionRole(_tmpSubscriptionRole);
                        final String _tmpSubscriptionAmount;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionAmount)) {
                            _tmpSubscriptionAmount = null;
                        } else {
                            _tmpSubscriptionAmount = _cursor.getString(_cursorIndexOfSubscriptionAmount);
                        }
                        _item.setSubscriptionAmount(_tmpSubscriptionAmount);
                        final boolean _tmpCompanionView;
                        _tmpCompanionView = _cursor.getInt(_cursorIndexOfCompanionView) != 0;
                        _item.setCompanionView(_tmpCompanionView);
                        final boolean _tmpCanAdmin;
                        _tmpCanAdmin = _cursor.getInt(_cursorIndexOfCanAdmin) != 0;
                        _item.setCanAdmin(_tmpCanAdmin);
                        final boolean _tmpIsMyAdmin;
                        _tmpIsMyAdmin = _cursor.getInt(_cursorIndexOfIsMyAdmin) != 0;
                        _item.setMyAdmin(_tmpIsMyAdmin);
                        final boolean _tmpIsMyJunior;
                        _tmpIsMyJunior = _cursor.getInt(_cursorIndexOfIsMyJunior) != 0;
                        _item.setMyJunior(_tmpIsMyJunior);
                        final boolean _tmpIsMySenior;
                        _tmpIsMySenior = _cursor.getInt(_cursorIndexOfIsMySenior) != 0;
                        _item.setMySenior(_tmpIsMySenior);
                        final String _tmpInvitationLink;
                        if (_cursor.isNull(_cursorIndexOfInvitationLink)) {
                            _tmpInvitationLink = null;
                        } else {
                            _tmpInvitationLink = _cursor.getString(_cursorIndexOfInvitationLink);
                        }
                        _item.setInvitationLink(_tmpInvitationLink);
                        final boolean _tmpIsClient;
                        _tmpIsClient = _cursor.getInt(_cursorIndexOfIsClient) != 0;
                        _item.setClient(_tmpIsClient);
                        // change_password_needed is read in two steps: NULL becomes a null
                        // Integer, and any number becomes number != 0. The three states written by
                        // the binders come back as null, true and false.
                        final Boolean _tmpChangePasswordNeeded;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfChangePasswordNeeded)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfChangePasswordNeeded);
                        }
                        // The second null test turns the Integer into the Boolean the setter
                        // receives, so a NULL column reaches setChangePasswordNeeded as null, not
                        // false.
                        if (_tmp_3 == null) {
                            _tmpChangePasswordNeeded = null;
                        } else {
                            _tmpChangePasswordNeeded = _tmp_3 != 0;
                        }
                        _item.setChangePasswordNeeded(_tmpChangePasswordNeeded);
                        final String _tmpCountry;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        _item.setCountry(_tmpCountry);
                        // Attaching UsageInfo last means it is null exactly when all nineteen
                        // usage columns were null on this row.
                        _item.setUsageInfo(_tmpUsageInfo);
                        // Rows are added in cursor order. The query has no ORDER BY, so that order
                        // is whatever SQLite returns.
                        _result.add(_item);
                    }
                    // An empty match returns an empty list, which the LiveData delivers like any
                    // other result.
                    return _result;
                } finally {
                    // The cursor is closed on every path. The query object is not released here
                    // because later reruns of call() still need it.
                    _cursor.close();
                }
            }

            // The query object goes back through release() only when this callable is finalized,
            // because call() can run many times on the same bound arguments.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns LiveData of the row whose user_id equals id, or null when there is none. Only users
     * is watched, so a change to any row of that table, even one with another id, reruns the
     * query.
     */
    @Override
    public LiveData<FullUser> observeById(final String id) {
        // A null id binds NULL, and user_id = NULL matches nothing, so the LiveData then holds
        // null.
        final String _sql = "SELECT * FROM users WHERE user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // The tracker watches users alone. Changes to other tables do not refresh this value,
        // because the query reads no other table.
        return database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<FullUser>() {
            @Override
            public FullUser call() throws Exception {
                // A fresh cursor is opened on each rerun, using the id bound when observeById was
                // called.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
                    final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfBaseFriendID = CursorUtil.getColumnIndexOrThrow(_cursor, "base_friend_id");
                    final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                    final int _cursorIndexOfGroupActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "group_activated");
                    final int _cursorIndexOfRequestWaiting = CursorUtil.getColumnIndexOrThrow(_cursor, "request_waiting");
                    final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
                    final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
                    final int _cursorIndexOfJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_junior");
                    final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                    final int _cursorIndexOfAvatarUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_upload_url");
                    final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
                    final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
                    final int _cursorIndexOfPaidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_until");
                    final int _cursorIndexOfSubscriptionID = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
                    final int _cursorIndexOfSubscriptionPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_plan");
                    final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_type");
                    final int _cursorIndexOfSubscriptionRole = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_role");
                    final int _cursorIndexOfSubscriptionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_amount");
                    final int _cursorIndexOfCompanionView = CursorUtil.getColumnIndexOrThrow(_cursor, "companion_view");
                    final int _cursorIndexOfCanAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "can_admin");
                    final int _cursorIndexOfIsMyAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_admin");
                    final int _cursorIndexOfIsMyJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_junior");
                    final int _cursorIndexOfIsMySenior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_senior");
                    final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_link");
                    final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
                    final int _cursorIndexOfChangePasswordNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "change_password_needed");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfFreeRam = CursorUtil.getColumnIndexOrThrow(_cursor, "freeRam");
                    final int _cursorIndexOfTotalRam = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRam");
                    final int _cursorIndexOfFreeMem = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMem");
                    final int _cursorIndexOfTotalMem = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMem");
                    final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
                    final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
                    final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
                    final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
                    final int _cursorIndexOfLastAppUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppUpdated");
                    final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
                    final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
                    final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
                    final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
                    final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
                    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
                    // The single result starts unassigned and ends up either as a mapped user or
                    // as null from the else branch.
                    final FullUser _result;
                    // Only the first row is mapped. If more than one row carried the same id, the
                    // others would be ignored.
                    if (_cursor.moveToFirst()) {
                        final UsageInfo _tmpUsageInfo;
                        // The same nineteen-column all-null test as in the list readers decides
                        // whether this user gets a UsageInfo.
                        if (_cursor.isNull(_cursorIndexOfFreeRam) && _cursor.isNull(_cursorIndexOfTotalRam) && _cursor.isNull(_cursorIndexOfFreeMem) && _cursor.isNull(_cursorIndexOfTotalMem) && _cursor.isNull(_cursorIndexOfBattery) && _cursor.isNull(_cursorIndexOfUptime) && _cursor.isNull(_cursorIndexOfConnection) && _cursor.isNull(_cursorIndexOfAppVersion) && _cursor.isNull(_cursorIndexOfLastAppUpdated) && _cursor.isNull(_cursorIndexOfOs) && _cursor.isNull(_cursorIndexOfOsVersion) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfDevice) && _cursor.isNull(_cursorIndexOfResolution) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLanguageCode) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfCharging)) {
                            _tmpUsageInfo = null;
                        } else {
                            _tmpUsageInfo = new UsageInfo();
                            _tmpUsageInfo.setFreeRam(_cursor.getLong(_cursorIndexOfFreeRam));
                            _tmpUsageInfo.setTotalRam(_cursor.getLong(_cursorIndexOfTotalRam));
                            _tmpUsageInfo.setFreeMem(_cursor.getLong(_cursorIndexOfFreeMem));
                            _tmpUsageInfo.setTotalMem(_cursor.getLong(_cursorIndexOfTotalMem));
                            _tmpUsageInfo.setBattery(_cursor.getDouble(_cursorIndexOfBattery));
                            _tmpUsageInfo.setUptime(_cursor.getDouble(_cursorIndexOfUptime));
                            _tmpUsageInfo.setConnection(_cursor.getInt(_cursorIndexOfConnection));
                            final String _tmpAppVersion;
                            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                                _tmpAppVersion = null;
                            } else {
                                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                            }
                            _tmpUsageInfo.setAppVersion(_tmpAppVersion);
                            final String _tmpLastAppUpdated;
                            if (_cursor.isNull(_cursorIndexOfLastAppUpdated)) {
                                _tmpLastAppUpdated = null;
                            } else {
                                _tmpLastAppUpdated = _cursor.getString(_cursorIndexOfLastAppUpdated);
                            }
                            _tmpUsageInfo.setLastAppUpdated(_tmpLastAppUpdated);
                            _tmpUsageInfo.setOs(_cursor.getInt(_cursorIndexOfOs));
                            final String _tmpOsVersion;
                            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                                _tmpOsVersion = null;
                            } else {
                                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                            }
                            _tmpUsageInfo.setOsVersion(_tmpOsVersion);
                            final String _tmpAppName;
                            if (_cursor.isNull(_cursorIndexOfAppName)) {
                                _tmpAppName = null;
                            } else {
                                _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                            }
                            _tmpUsageInfo.setAppName(_tmpAppName);
                            final String _tmpDevice;
                            if (_cursor.isNull(_cursorIndexOfDevice)) {
                                _tmpDevice = null;
                            } else {
                                _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
                            }
                            _tmpUsageInfo.setDevice(_tmpDevice);
                            final String _tmpResolution;
                            if (_cursor.isNull(_cursorIndexOfResolution)) {
                                _tmpResolution = null;
                            } else {
                                _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                            }
                            _tmpUsageInfo.setResolution(_tmpResolution);
                            final String _tmpLanguage;
                            if (_cursor.isNull(_cursorIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            _tmpUsageInfo.setLanguage(_tmpLanguage);
                            final String _tmpLanguageCode;
                            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                                _tmpLanguageCode = null;
                            } else {
                                _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                            }
                            _tmpUsageInfo.setLanguageCode(_tmpLanguageCode);
                            final String _tmpTimeZone;
                            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                                _tmpTimeZone = null;
                            } else {
                                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                            }
                            _tmpUsageInfo.setTimeZone(_tmpTimeZone);
                            final String _tmpUuid;
                            if (_cursor.isNull(_cursorIndexOfUuid)) {
                                _tmpUuid = null;
                            } else {
                                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                            }
                            _tmpUsageInfo.setUuid(_tmpUuid);
                            final boolean _tmpCharging;
                            _tmpCharging = _cursor.getInt(_cursorIndexOfCharging) != 0;
                            _tmpUsageInfo.setCharging(_tmpCharging);
                        }
                        // The FullUser is created only when a row exists, so the no-row case
                        // returns null rather than an empty object.
                        _result = new FullUser();
                        final String _tmpUserID;
                        if (_cursor.isNull(_cursorIndexOfUserID)) {
                            _tmpUserID = null;
                        } else {
                            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                        }
                        _result.setUserID(_tmpUserID);
                        final String _tmpFirst;
                        if (_cursor.isNull(_cursorIndexOfFirst)) {
                            _tmpFirst = null;
                        } else {
                            _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
                        }
                        _result.setFirst(_tmpFirst);
                        final String _tmpLast;
                        if (_cursor.isNull(_cursorIndexOfLast)) {
                            _tmpLast = null;
                        } else {
                            _tmpLast = _cursor.getString(_cursorIndexOfLast);
                        }
                        _result.setLast(_tmpLast);
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        _result.setEmail(_tmpEmail);
                        final String _tmpBaseFriendID;
                        if (_cursor.isNull(_cursorIndexOfBaseFriendID)) {
                            _tmpBaseFriendID = null;
                        } else {
                            _tmpBaseFriendID = _cursor.getString(_cursorIndexOfBaseFriendID);
                        }
                        _result.setBaseFriendID(_tmpBaseFriendID);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfRoles)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfRoles);
                        }
                        // roles is rebuilt through the shared converter, as in every other reader.
                        _result.setRoles(converters.fromJson(_tmp));
                        final String _tmpGroupId;
                        if (_cursor.isNull(_cursorIndexOfGroupId)) {
                            _tmpGroupId = null;
                        } else {
                            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                        }
                        _result.setGroupId(_tmpGroupId);
                        final boolean _tmpGroupActivated;
                        _tmpGroupActivated = _cursor.getInt(_cursorIndexOfGroupActivated) != 0;
                        _result.setGroupActivated(_tmpGroupActivated);
                        final boolean _tmpRequestWaiting;
                        _tmpRequestWaiting = _cursor.getInt(_cursorIndexOfRequestWaiting) != 0;
                        _result.setRequestWaiting(_tmpRequestWaiting);
                        final boolean _tmpIsFriend;
                        _tmpIsFriend = _cursor.getInt(_cursorIndexOfIsFriend) != 0;
                        _result.setFriend(_tmpIsFriend);
                        final boolean _tmpIsFavourite;
                        _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                        _result.setFavourite(_tmpIsFavourite);
                        final boolean _tmpJunior;
                        _tmpJunior = _cursor.getInt(_cursorIndexOfJunior) != 0;
                        _result.setJunior(_tmpJunior);
                        final int _tmpUserStatus;
                        _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
                        _result.setUserStatus(_tmpUserStatus);
                        final Integer _tmpGender;
                        if (_cursor.isNull(_cursorIndexOfGender)) {
                            _tmpGender = null;
                        } else {
                            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                        }
                        _result.setGender(_tmpGender);
                        final String _tmpBirthday;
                        if (_cursor.isNull(_cursorIndexOfBirthday)) {
                            _tmpBirthday = null;
                        } else {
                            _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                        }
                        _result.setBirthday(_tmpBirthday);
                        final String _tmpAvatarUrl;
                        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                            _tmpAvatarUrl = null;
                        } else {
                            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                        }
                        _result.setAvatarUrl(_tmpAvatarUrl);
                        final String _tmpAvatarUploadUrl;
                        if (_cursor.isNull(_cursorIndexOfAvatarUploadUrl)) {
                            _tmpAvatarUploadUrl = null;
                        } else {
                            _tmpAvatarUploadUrl = _cursor.getString(_cursorIndexOfAvatarUploadUrl);
                        }
                        _result.setAvatarUploadUrl(_tmpAvatarUploadUrl);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSettings)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSettings);
                        }
                        // settings text is parsed through HelperUtils.parseJsonObject, as in the
                        // list readers.
                        _result.setSettings(HelperUtils.parseJsonObject(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfConfig)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfConfig);
                        }
                        _result.setConfig(HelperUtils.parseJsonObject(_tmp_2));
                        final String _tmpPaidUntil;
                        if (_cursor.isNull(_cursorIndexOfPaidUntil)) {
                            _tmpPaidUntil = null;
                        } else {
                            _tmpPaidUntil = _cursor.getString(_cursorIndexOfPaidUntil);
                        }
                        _result.setPaidUntil(_tmpPaidUntil);
                        final String _tmpSubscriptionID;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionID)) {
                            _tmpSubscriptionID = null;
                        } else {
                            _tmpSubscriptionID = _cursor.getString(_cursorIndexOfSubscriptionID);
                        }
                        _result.setSubscriptionID(_tmpSubscriptionID);
                        final String _tmpSubscriptionPlan;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionPlan)) {
                            _tmpSubscriptionPlan = null;
                        } else {
                            _tmpSubscriptionPlan = _cursor.getString(_cursorIndexOfSubscriptionPlan);
                        }
                        _result.setSubscriptionPlan(_tmpSubscriptionPlan);
                        final String _tmpSubscriptionType;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
                            _tmpSubscriptionType = null;
                        } else {
                            _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
                        }
                        _result.setSubscriptionType(_tmpSubscriptionType);
                        final String _tmpSubscriptionRole;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionRole)) {
                            _tmpSubscriptionRole = null;
                        } else {
                            _tmpSubscriptionRole = _cursor.getString(_cursorIndexOfSubscriptionRole);
                        }
                        _result.setSubscriptionRole(_tmpSubscriptionRole);
                        final String _tmpSubscriptionAmount;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionAmount)) {
                            _tmpSubscriptionAmount = null;
                        } else {
                            _tmpSubscriptionAmount = _cursor.getString(_cursorIndexOfSubscriptionAmount);
                        }
                        _result.setSubscriptionAmount(_tmpSubscriptionAmount);
                        final boolean _tmpCompanionView;
                        _tmpCompanionView = _cursor.getInt(_cursorIndexOfCompanionView) != 0;
                        _result.setCompanionView(_tmpCompanionView);
                        final boolean _tmpCanAdmin;
                        _tmpCanAdmin = _cursor.getInt(_cursorIndexOfCanAdmin) != 0;
                        _result.setCanAdmin(_tmpCanAdmin);
                        final boolean _tmpIsMyAdmin;
                        _tmpIsMyAdmin = _cursor.getInt(_cursorIndexOfIsMyAdmin) != 0;
                        _result.setMyAdmin(_tmpIsMyAdmin);
                        final boolean _tmpIsMyJunior;
                        _tmpIsMyJunior = _cursor.getInt(_cursorIndexOfIsMyJunior) != 0;
                        _result.setMyJunior(_tmpIsMyJunior);
                        final boolean _tmpIsMySenior;
                        _tmpIsMySenior = _cursor.getInt(_cursorIndexOfIsMySenior) != 0;
                        _result.setMySenior(_tmpIsMySenior);
                        final String _tmpInvitationLink;
                        if (_cursor.isNull(_cursorIndexOfInvitationLink)) {
                            _tmpInvitationLink = null;
                        } else {
                            _tmpInvitationLink = _cursor.getString(_cursorIndexOfInvitationLink);
                        }
                        _result.setInvitationLink(_tmpInvitationLink);
                        final boolean _tmpIsClient;
                        _tmpIsClient = _cursor.getInt(_cursorIndexOfIsClient) != 0;
                        _result.setClient(_tmpIsClient);
                        // The nullable flag gets the same two-step NULL, number and Boolean
                        // mapping as in the other readers.
                        final Boolean _tmpChangePasswordNeeded;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfChangePasswordNeeded)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfChangePasswordNeeded);
                        }
                        if (_tmp_3 == null) {
                            _tmpChangePasswordNeeded = null;
                        } else {
                            _tmpChangePasswordNeeded = _tmp_3 != 0;
                        }
                        _result.setChangePasswordNeeded(_tmpChangePasswordNeeded);
                        final String _tmpCountry;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        _result.setCountry(_tmpCountry);
                        // UsageInfo is attached last, after every column of the user itself has
                        // been set.
                        _result.setUsageInfo(_tmpUsageInfo);
                    } else {
                        // No matching row gives null. LiveData observers must therefore handle a
                        // null user as "not stored".
                        _result = null;
                    }
                    // A single result is returned whether it was mapped from a row or left null.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query object stays acquired for as long as this callable lives, and goes back to
            // Room when it is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns LiveData of one row with three values: the caller's id echoed back, whether any
     * stored user has is_my_admin set, and whether any has can_admin set. Neither count is
     * filtered by meId; both range over the whole users table.
     */
    @Override
    public LiveData<UserAdminStats> observeStats(final String meId) {
        // Each subquery returns one row holding a count, so LIMIT 1 does not cap the count itself.
        // With three users having is_my_admin = 1, hasAdmin is 3, which the reader turns into
        // true. With none it is 0, which gives false.
        final String _sql = "SELECT ? AS userID, (SELECT COUNT(1)    FROM users   WHERE is_my_admin = 1   LIMIT 1) AS hasAdmin,  (SELECT COUNT(1)    FROM users   WHERE can_admin = 1   LIMIT 1) AS isAdmin";
        // Only the leading ? takes an argument, so the query is sized for one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (meId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, meId);
        }
        // Only users is watched, since both counts read that table alone. Any users change reruns
        // both counts.
        return database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<UserAdminStats>() {
            @Override
            public UserAdminStats call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The column names come from the AS aliases in the SQL, so renaming an alias
                    // requires changing these lookups.
                    final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
                    final int _cursorIndexOfHasAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdmin");
                    final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
                    final UserAdminStats _result;
                    // The outer SELECT has no FROM clause, so it yields exactly one row and
                    // moveToFirst() succeeds.
                    if (_cursor.moveToFirst()) {
                        _result = new UserAdminStats();
                        // userID is only the bound meId read back. A null meId therefore gives a
                        // null userID while the two counts are still computed.
                        if (_cursor.isNull(_cursorIndexOfUserID)) {
                            _result.userID = null;
                        } else {
                            _result.userID = _cursor.getString(_cursorIndexOfUserID);
                        }
                        final boolean _tmpHasAdmin;
                        // hasAdmin is true for any non-zero count, so 1 and 12 both give true.
                        _tmpHasAdmin = _cursor.getInt(_cursorIndexOfHasAdmin) != 0;
                        _result.hasAdmin = _tmpHasAdmin;
                        final boolean _tmpIsAdmin;
                        // isAdmin follows the same rule, applied to the can_admin count.
                        _tmpIsAdmin = _cursor.getInt(_cursorIndexOfIsAdmin) != 0;
                        _result.isAdmin = _tmpIsAdmin;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in the other LiveData readers, the query object goes back to Room only when this
            // callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Builds the IN list when the method is called, with one ? per element of userIds. Example: a
     * set of three ids yields in (?,?,?) and binds indexes 1 to 3 in the set's iteration order.
     * Results come back in the database's order, not the set's.
     */
    @Override
    public LiveData<List<FullUser>> observeByIds(final Set<String> userIds) {
        final StringBuilder _stringBuilder = new StringBuilder();
        // The query text is assembled here rather than fixed, because the number of placeholders
        // depends on the input size.
        _stringBuilder.append("SELECT * FROM users WHERE user_id in (");
        // The placeholder count comes from this size, so the set must not change until the loop
        // below has bound every element.
        final int _inputSize = userIds.size();
        // appendPlaceholders writes the given number of comma-separated ? marks. An empty set
        // writes none, giving in (), which SQLite accepts and which matches no rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count is just the input size, because the IN list holds the only
        // placeholders in the query.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Elements are bound in iteration order starting at index 1. A null element binds NULL,
        // and user_id IN (NULL) matches no row.
        for (String _item : userIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            // The index moves once per element, so after the loop it is one past the last
            // placeholder.
            _argIndex++;
        }
        // Only users is watched, so any change to that table reruns the IN query with the ids
        // bound at call time.
        return database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<FullUser>>() {
            @Override
            public List<FullUser> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
                    final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfBaseFriendID = CursorUtil.getColumnIndexOrThrow(_cursor, "base_friend_id");
                    final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                    final int _cursorIndexOfGroupActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "group_activated");
                    final int _cursorIndexOfRequestWaiting = CursorUtil.getColumnIndexOrThrow(_cursor, "request_waiting");
                    final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
                    final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
                    final int _cursorIndexOfJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_junior");
                    final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                    final int _cursorIndexOfAvatarUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_upload_url");
                    final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
                    final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
                    final int _cursorIndexOfPaidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_until");
                    final int _cursorIndexOfSubscriptionID = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
                    final int _cursorIndexOfSubscriptionPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_plan");
                    final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_type");
                    final int _cursorIndexOfSubscriptionRole = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_role");
                    final int _cursorIndexOfSubscriptionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_amount");
                    final int _cursorIndexOfCompanionView = CursorUtil.getColumnIndexOrThrow(_cursor, "companion_view");
                    final int _cursorIndexOfCanAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "can_admin");
                    final int _cursorIndexOfIsMyAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_admin");
                    final int _cursorIndexOfIsMyJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_junior");
                    final int _cursorIndexOfIsMySenior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_senior");
                    final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_link");
                    final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
                    final int _cursorIndexOfChangePasswordNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "change_password_needed");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfFreeRam = CursorUtil.getColumnIndexOrThrow(_cursor, "freeRam");
                    final int _cursorIndexOfTotalRam = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRam");
                    final int _cursorIndexOfFreeMem = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMem");
                    final int _cursorIndexOfTotalMem = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMem");
                    final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
                    final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
                    final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
                    final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
                    final int _cursorIndexOfLastAppUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppUpdated");
                    final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
                    final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
                    final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
                    final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
                    final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
                    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
                    // The list is sized to the cursor's row count. Ids with no stored row just
                    // produce fewer entries, with nothing marking which ones were missing.
                    final List<FullUser> _result = new ArrayList<FullUser>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UsageInfo _tmpUsageInfo;
                        // The UsageInfo all-null test is the same here as in every other reader,
                        // so a user saved without usage info reads back with null here too.
                        if (_cursor.isNull(_cursorIndexOfFreeRam) && _cursor.isNull(_cursorIndexOfTotalRam) && _cursor.isNull(_cursorIndexOfFreeMem) && _cursor.isNull(_cursorIndexOfTotalMem) && _cursor.isNull(_cursorIndexOfBattery) && _cursor.isNull(_cursorIndexOfUptime) && _cursor.isNull(_cursorIndexOfConnection) && _cursor.isNull(_cursorIndexOfAppVersion) && _cursor.isNull(_cursorIndexOfLastAppUpdated) && _cursor.isNull(_cursorIndexOfOs) && _cursor.isNull(_cursorIndexOfOsVersion) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfDevice) && _cursor.isNull(_cursorIndexOfResolution) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLanguageCode) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfCharging)) {
                            _tmpUsageInfo = null;
                        } else {
                            _tmpUsageInfo = new UsageInfo();
                            _tmpUsageInfo.setFreeRam(_cursor.getLong(_cursorIndexOfFreeRam));
                            _tmpUsageInfo.setTotalRam(_cursor.getLong(_cursorIndexOfTotalRam));
                            _tmpUsageInfo.setFreeMem(_cursor.getLong(_cursorIndexOfFreeMem));
                            _tmpUsageInfo.setTotalMem(_cursor.getLong(_cursorIndexOfTotalMem));
                            _tmpUsageInfo.setBattery(_cursor.getDouble(_cursorIndexOfBattery));
                            _tmpUsageInfo.setUptime(_cursor.getDouble(_cursorIndexOfUptime));
                            _tmpUsageInfo.setConnection(_cursor.getInt(_cursorIndexOfConnection));
                            final String _tmpAppVersion;
                            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                                _tmpAppVersion = null;
                            } else {
                                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                            }
                            _tmpUsageInfo.setAppVersion(_tmpAppVersion);
                            final String _tmpLastAppUpdated;
                            if (_cursor.isNull(_cursorIndexOfLastAppUpdated)) {
                                _tmpLastAppUpdated = null;
                            } else {
                                _tmpLastAppUpdated = _cursor.getString(_cursorIndexOfLastAppUpdated);
                            }
                            _tmpUsageInfo.setLastAppUpdated(_tmpLastAppUpdated);
                            _tmpUsageInfo.setOs(_cursor.getInt(_cursorIndexOfOs));
                            final String _tmpOsVersion;
                            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                                _tmpOsVersion = null;
                            } else {
                                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                            }
                            _tmpUsageInfo.setOsVersion(_tmpOsVersion);
                            final String _tmpAppName;
                            if (_cursor.isNull(_cursorIndexOfAppName)) {
                                _tmpAppName = null;
                            } else {
                                _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                            }
                            _tmpUsageInfo.setAppName(_tmpAppName);
                            final String _tmpDevice;
                            if (_cursor.isNull(_cursorIndexOfDevice)) {
                                _tmpDevice = null;
                            } else {
                                _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
                            }
                            _tmpUsageInfo.setDevice(_tmpDevice);
                            final String _tmpResolution;
                            if (_cursor.isNull(_cursorIndexOfResolution)) {
                                _tmpResolution = null;
                            } else {
                                _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                            }
                            _tmpUsageInfo.setResolution(_tmpResolution);
                            final String _tmpLanguage;
                            if (_cursor.isNull(_cursorIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            _tmpUsageInfo.setLanguage(_tmpLanguage);
                            final String _tmpLanguageCode;
                            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                                _tmpLanguageCode = null;
                            } else {
                                _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                            }
                            _tmpUsageInfo.setLanguageCode(_tmpLanguageCode);
                            final String _tmpTimeZone;
                            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                                _tmpTimeZone = null;
                            } else {
                                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                            }
                            _tmpUsageInfo.setTimeZone(_tmpTimeZone);
                            final String _tmpUuid;
                            if (_cursor.isNull(_cursorIndexOfUuid)) {
                                _tmpUuid = null;
                            } else {
                                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                            }
                            _tmpUsageInfo.setUuid(_tmpUuid);
                            final boolean _tmpCharging;
                            _tmpCharging = _cursor.getInt(_cursorIndexOfCharging) != 0;
                            _tmpUsageInfo.setCharging(_tmpCharging);
                        }
                        final FullUser _item;
                        // A new FullUser is created for each row, so callers never share an
                        // instance between two results.
                        _item = new FullUser();
                        final String _tmpUserID;
                        if (_cursor.isNull(_cursorIndexOfUserID)) {
                            _tmpUserID = null;
                        } else {
                            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                        }
                        _item.setUserID(_tmpUserID);
                        final String _tmpFirst;
                        if (_cursor.isNull(_cursorIndexOfFirst)) {
                            _tmpFirst = null;
                        } else {
                            _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
                        }
                        _item.setFirst(_tmpFirst);
                        final String _tmpLast;
                        if (_cursor.isNull(_cursorIndexOfLast)) {
                            _tmpLast = null;
                        } else {
                            _tmpLast = _cursor.getString(_cursorIndexOfLast);
                        }
                        _item.setLast(_tmpLast);
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        _item.setEmail(_tmpEmail);
                        final String _tmpBaseFriendID;
                        if (_cursor.isNull(_cursorIndexOfBaseFriendID)) {
                            _tmpBaseFriendID = null;
                        } else {
                            _tmpBaseFriendID = _cursor.getString(_cursorIndexOfBaseFriendID);
                        }
                        _item.setBaseFriendID(_tmpBaseFriendID);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfRoles)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfRoles);
                        }
                        // roles is converted per row through the shared converter.
                        _item.setRoles(converters.fromJson(_tmp));
                        final String _tmpGroupId;
                        if (_cursor.isNull(_cursorIndexOfGroupId)) {
                            _tmpGroupId = null;
                        } else {
                            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                        }
                        _item.setGroupId(_tmpGroupId);
                        final boolean _tmpGroupActivated;
                        _tmpGroupActivated = _cursor.getInt(_cursorIndexOfGroupActivated) != 0;
                        _item.setGroupActivated(_tmpGroupActivated);
                        final boolean _tmpRequestWaiting;
                        _tmpRequestWaiting = _cursor.getInt(_cursorIndexOfRequestWaiting) != 0;
                        _item.setRequestWaiting(_tmpRequestWaiting);
                        final boolean _tmpIsFriend;
                        _tmpIsFriend = _cursor.getInt(_cursorIndexOfIsFriend) != 0;
                        _item.setFriend(_tmpIsFriend);
                        final boolean _tmpIsFavourite;
                        _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                        _item.setFavourite(_tmpIsFavourite);
                        final boolean _tmpJunior;
                        _tmpJunior = _cursor.getInt(_cursorIndexOfJunior) != 0;
                        _item.setJunior(_tmpJunior);
                        final int _tmpUserStatus;
                        _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
                        _item.setUserStatus(_tmpUserStatus);
                        final Integer _tmpGender;
                        if (_cursor.isNull(_cursorIndexOfGender)) {
                            _tmpGender = null;
                        } else {
                            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                        }
                        _item.setGender(_tmpGender);
                        final String _tmpBirthday;
                        if (_cursor.isNull(_cursorIndexOfBirthday)) {
                            _tmpBirthday = null;
                        } else {
                            _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                        }
                        _item.setBirthday(_tmpBirthday);
                        final String _tmpAvatarUrl;
                        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                            _tmpAvatarUrl = null;
                        } else {
                            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                        }
                        _item.setAvatarUrl(_tmpAvatarUrl);
                        final String _tmpAvatarUploadUrl;
                        if (_cursor.isNull(_cursorIndexOfAvatarUploadUrl)) {
                            _tmpAvatarUploadUrl = null;
                        } else {
                            _tmpAvatarUploadUrl = _cursor.getString(_cursorIndexOfAvatarUploadUrl);
                        }
                        _item.setAvatarUploadUrl(_tmpAvatarUploadUrl);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSettings)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSettings);
                        }
                        // settings is parsed per row. A NULL column sends null into
                        // parseJsonObject.
                        _item.setSettings(HelperUtils.parseJsonObject(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfConfig)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfConfig);
                        }
                        _item.setConfig(HelperUtils.parseJsonObject(_tmp_2));
                        final String _tmpPaidUntil;
                        if (_cursor.isNull(_cursorIndexOfPaidUntil)) {
                            _tmpPaidUntil = null;
                        } else {
                            _tmpPaidUntil = _cursor.getString(_cursorIndexOfPaidUntil);
                        }
                        _item.setPaidUntil(_tmpPaidUntil);
                        final String _tmpSubscriptionID;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionID)) {
                            _tmpSubscriptionID = null;
                        } else {
                            _tmpSubscriptionID = _cursor.getString(_cursorIndexOfSubscriptionID);
                        }
                        _item.setSubscriptionID(_tmpSubscriptionID);
                        final String _tmpSubscriptionPlan;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionPlan)) {
                            _tmpSubscriptionPlan = null;
                        } else {
                            _tmpSubscriptionPlan = _cursor.getString(_cursorIndexOfSubscriptionPlan);
                        }
                        _item.setSubscriptionPlan(_tmpSubscriptionPlan);
                        final String _tmpSubscriptionType;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
                            _tmpSubscriptionType = null;
                        } else {
                            _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
                        }
                        _item.setSubscriptionType(_tmpSubscriptionType);
                        final String _tmpSubscriptionRole;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionRole)) {
                            _tmpSubscriptionRole = null;
                        } else {
                            _tmpSubscriptionRole = _cursor.getString(_cursorIndexOfSubscriptionRole);
                        }
                        _item.setSubscriptionRole(_tmpSubscriptionRole);
                        final String _tmpSubscriptionAmount;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionAmount)) {
                            _tmpSubscriptionAmount = null;
                        } else {
                            _tmpSubscriptionAmount = _cursor.getString(_cursorIndexOfSubscriptionAmount);
                        }
                        _item.setSubscriptionAmount(_tmpSubscriptionAmount);
                        final boolean _tmpCompanionView;
                        _tmpCompanionView = _cursor.getInt(_cursorIndexOfCompanionView) != 0;
                        _item.setCompanionView(_tmpCompanionView);
                        final boolean _tmpCanAdmin;
                        _tmpCanAdmin = _cursor.getInt(_cursorIndexOfCanAdmin) != 0;
                        _item.setCanAdmin(_tmpCanAdmin);
                        final boolean _tmpIsMyAdmin;
                        _tmpIsMyAdmin = _cursor.getInt(_cursorIndexOfIsMyAdmin) != 0;
                        _item.setMyAdmin(_tmpIsMyAdmin);
                        final boolean _tmpIsMyJunior;
                        _tmpIsMyJunior = _cursor.getInt(_cursorIndexOfIsMyJunior) != 0;
                        _item.setMyJunior(_tmpIsMyJunior);
                        final boolean _tmpIsMySenior;
                        _tmpIsMySenior = _cursor.getInt(_cursorIndexOfIsMySenior) != 0;
                        _item.setMySenior(_tmpIsMySenior);
                        final String _tmpInvitationLink;
                        if (_cursor.isNull(_cursorIndexOfInvitationLink)) {
                            _tmpInvitationLink = null;
                        } else {
                            _tmpInvitationLink = _cursor.getString(_cursorIndexOfInvitationLink);
                        }
                        _item.setInvitationLink(_tmpInvitationLink);
                        final boolean _tmpIsClient;
                        _tmpIsClient = _cursor.getInt(_cursorIndexOfIsClient) != 0;
                        _item.setClient(_tmpIsClient);
                        // The nullable flag keeps its null state here too, so callers can tell
                        // "not set" from false.
                        final Boolean _tmpChangePasswordNeeded;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfChangePasswordNeeded)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfChangePasswordNeeded);
                        }
                        if (_tmp_3 == null) {
                            _tmpChangePasswordNeeded = null;
                        } else {
                            _tmpChangePasswordNeeded = _tmp_3 != 0;
                        }
                        _item.setChangePasswordNeeded(_tmpChangePasswordNeeded);
                        final String _tmpCountry;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        _item.setCountry(_tmpCountry);
                        _item.setUsageInfo(_tmpUsageInfo);
                        _result.add(_item);
                    }
                    // An empty list comes back when nothing matched, including when userIds was
                    // empty.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query object goes back to Room only when this callable is finalized, as in the
            // other LiveData readers.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs the lookup by id once on the calling thread and returns the first matching row as a
     * FullUser, or null when there is none. Nothing keeps watching the table after it returns.
     */
    @Override
    public FullUser getById(final String id) {
        // This is the same SQL as observeById, so both methods find the same row for the same id.
        final String _sql = "SELECT * FROM users WHERE user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // assertNotSuspendingTransaction() comes before the query, as in every other method here.
        database.assertNotSuspendingTransaction();
        // The query runs right away on the calling thread. The finally below closes the cursor and
        // releases the query object, whatever happens.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
            final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfBaseFriendID = CursorUtil.getColumnIndexOrThrow(_cursor, "base_friend_id");
            final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfGroupActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "group_activated");
            final int _cursorIndexOfRequestWaiting = CursorUtil.getColumnIndexOrThrow(_cursor, "request_waiting");
            final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            final int _cursorIndexOfJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_junior");
            final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfAvatarUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_upload_url");
            final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
            final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
            final int _cursorIndexOfPaidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_until");
            final int _cursorIndexOfSubscriptionID = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
            final int _cursorIndexOfSubscriptionPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_plan");
            final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_type");
            final int _cursorIndexOfSubscriptionRole = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_role");
            final int _cursorIndexOfSubscriptionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_amount");
            final int _cursorIndexOfCompanionView = CursorUtil.getColumnIndexOrThrow(_cursor, "companion_view");
            final int _cursorIndexOfCanAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "can_admin");
            final int _cursorIndexOfIsMyAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_admin");
            final int _cursorIndexOfIsMyJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_junior");
            final int _cursorIndexOfIsMySenior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_senior");
            final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_link");
            final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
            final int _cursorIndexOfChangePasswordNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "change_password_needed");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfFreeRam = CursorUtil.getColumnIndexOrThrow(_cursor, "freeRam");
            final int _cursorIndexOfTotalRam = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRam");
            final int _cursorIndexOfFreeMem = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMem");
            final int _cursorIndexOfTotalMem = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMem");
            final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
            final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
            final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfLastAppUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppUpdated");
            final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
            final FullUser _result;
            // Only the first row is mapped, as in observeById.
            if (_cursor.moveToFirst()) {
                final UsageInfo _tmpUsageInfo;
                // A stored user whose nineteen usage columns are all NULL comes back with a null
                // UsageInfo.
                if (_cursor.isNull(_cursorIndexOfFreeRam) && _cursor.isNull(_cursorIndexOfTotalRam) && _cursor.isNull(_cursorIndexOfFreeMem) && _cursor.isNull(_cursorIndexOfTotalMem) && _cursor.isNull(_cursorIndexOfBattery) && _cursor.isNull(_cursorIndexOfUptime) && _cursor.isNull(_cursorIndexOfConnection) && _cursor.isNull(_cursorIndexOfAppVersion) && _cursor.isNull(_cursorIndexOfLastAppUpdated) && _cursor.isNull(_cursorIndexOfOs) && _cursor.isNull(_cursorIndexOfOsVersion) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfDevice) && _cursor.isNull(_cursorIndexOfResolution) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLanguageCode) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfCharging)) {
                    _tmpUsageInfo = null;
                } else {
                    _tmpUsageInfo = new UsageInfo();
                    _tmpUsageInfo.setFreeRam(_cursor.getLong(_cursorIndexOfFreeRam));
                    _tmpUsageInfo.setTotalRam(_cursor.getLong(_cursorIndexOfTotalRam));
                    _tmpUsageInfo.setFreeMem(_cursor.getLong(_cursorIndexOfFreeMem));
                    _tmpUsageInfo.setTotalMem(_cursor.getLong(_cursorIndexOfTotalMem));
                    _tmpUsageInfo.setBattery(_cursor.getDouble(_cursorIndexOfBattery));
                    _tmpUsageInfo.setUptime(_cursor.getDouble(_cursorIndexOfUptime));
                    _tmpUsageInfo.setConnection(_cursor.getInt(_cursorIndexOfConnection));
                    final String _tmpAppVersion;
                    if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                        _tmpAppVersion = null;
                    } else {
                        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                    }
                    _tmpUsageInfo.setAppVersion(_tmpAppVersion);
                    final String _tmpLastAppUpdated;
                    if (_cursor.isNull(_cursorIndexOfLastAppUpdated)) {
                        _tmpLastAppUpdated = null;
                    } else {
                        _tmpLastAppUpdated = _cursor.getString(_cursorIndexOfLastAppUpdated);
                    }
                    _tmpUsageInfo.setLastAppUpdated(_tmpLastAppUpdated);
                    _tmpUsageInfo.setOs(_cursor.getInt(_cursorIndexOfOs));
                    final String _tmpOsVersion;
                    if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                        _tmpOsVersion = null;
                    } else {
                        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                    }
                    _tmpUsageInfo.setOsVersion(_tmpOsVersion);
                    final String _tmpAppName;
                    if (_cursor.isNull(_cursorIndexOfAppName)) {
                        _tmpAppName = null;
                    } else {
                        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                    }
                    _tmpUsageInfo.setAppName(_tmpAppName);
                    final String _tmpDevice;
                    if (_cursor.isNull(_cursorIndexOfDevice)) {
                        _tmpDevice = null;
                    } else {
                        _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
                    }
                    _tmpUsageInfo.setDevice(_tmpDevice);
                    final String _tmpResolution;
                    if (_cursor.isNull(_cursorIndexOfResolution)) {
                        _tmpResolution = null;
                    } else {
                        _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                    }
                    _tmpUsageInfo.setResolution(_tmpResolution);
                    final String _tmpLanguage;
                    if (_cursor.isNull(_cursorIndexOfLanguage)) {
                        _tmpLanguage = null;
                    } else {
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                    }
                    _tmpUsageInfo.setLanguage(_tmpLanguage);
                    final String _tmpLanguageCode;
                    if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                        _tmpLanguageCode = null;
                    } else {
                        _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                    }
                    _tmpUsageInfo.setLanguageCode(_tmpLanguageCode);
                    final String _tmpTimeZone;
                    if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                        _tmpTimeZone = null;
                    } else {
                        _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                    }
                    _tmpUsageInfo.setTimeZone(_tmpTimeZone);
                    final String _tmpUuid;
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuid = null;
                    } else {
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    }
                    _tmpUsageInfo.setUuid(_tmpUuid);
                    final boolean _tmpCharging;
                    _tmpCharging = _cursor.getInt(_cursorIndexOfCharging) != 0;
                    _tmpUsageInfo.setCharging(_tmpCharging);
                }
                // The FullUser exists only on the row-found path. The else branch below leaves the
                // result null.
                _result = new FullUser();
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                _result.setUserID(_tmpUserID);
                final String _tmpFirst;
                if (_cursor.isNull(_cursorIndexOfFirst)) {
                    _tmpFirst = null;
                } else {
                    _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
                }
                _result.setFirst(_tmpFirst);
                final String _tmpLast;
                if (_cursor.isNull(_cursorIndexOfLast)) {
                    _tmpLast = null;
                } else {
                    _tmpLast = _cursor.getString(_cursorIndexOfLast);
                }
                _result.setLast(_tmpLast);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _result.setEmail(_tmpEmail);
                final String _tmpBaseFriendID;
                if (_cursor.isNull(_cursorIndexOfBaseFriendID)) {
                    _tmpBaseFriendID = null;
                } else {
                    _tmpBaseFriendID = _cursor.getString(_cursorIndexOfBaseFriendID);
                }
                _result.setBaseFriendID(_tmpBaseFriendID);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfRoles)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfRoles);
                }
                // The roles text becomes a list through the shared converter.
                _result.setRoles(converters.fromJson(_tmp));
                final String _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                _result.setGroupId(_tmpGroupId);
                final boolean _tmpGroupActivated;
                _tmpGroupActivated = _cursor.getInt(_cursorIndexOfGroupActivated) != 0;
                _result.setGroupActivated(_tmpGroupActivated);
                final boolean _tmpRequestWaiting;
                _tmpRequestWaiting = _cursor.getInt(_cursorIndexOfRequestWaiting) != 0;
                _result.setRequestWaiting(_tmpRequestWaiting);
                final boolean _tmpIsFriend;
                _tmpIsFriend = _cursor.getInt(_cursorIndexOfIsFriend) != 0;
                _result.setFriend(_tmpIsFriend);
                final boolean _tmpIsFavourite;
                _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                _result.setFavourite(_tmpIsFavourite);
                final boolean _tmpJunior;
                _tmpJunior = _cursor.getInt(_cursorIndexOfJunior) != 0;
                _result.setJunior(_tmpJunior);
                final int _tmpUserStatus;
                _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
                _result.setUserStatus(_tmpUserStatus);
                final Integer _tmpGender;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                }
                _result.setGender(_tmpGender);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                _result.setBirthday(_tmpBirthday);
                final String _tmpAvatarUrl;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmpAvatarUrl = null;
                } else {
                    _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                }
                _result.setAvatarUrl(_tmpAvatarUrl);
                final String _tmpAvatarUploadUrl;
                if (_cursor.isNull(_cursorIndexOfAvatarUploadUrl)) {
                    _tmpAvatarUploadUrl = null;
                } else {
                    _tmpAvatarUploadUrl = _cursor.getString(_cursorIndexOfAvatarUploadUrl);
                }
                _result.setAvatarUploadUrl(_tmpAvatarUploadUrl);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSettings)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSettings);
                }
                // settings text is parsed through the same helper as in the LiveData readers.
                _result.setSettings(HelperUtils.parseJsonObject(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfConfig)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfConfig);
                }
                _result.setConfig(HelperUtils.parseJsonObject(_tmp_2));
                final String _tmpPaidUntil;
                if (_cursor.isNull(_cursorIndexOfPaidUntil)) {
                    _tmpPaidUntil = null;
                } else {
                    _tmpPaidUntil = _cursor.getString(_cursorIndexOfPaidUntil);
                }
                _result.setPaidUntil(_tmpPaidUntil);
                final String _tmpSubscriptionID;
                if (_cursor.isNull(_cursorIndexOfSubscriptionID)) {
                    _tmpSubscriptionID = null;
                } else {
                    _tmpSubscriptionID = _cursor.getString(_cursorIndexOfSubscriptionID);
                }
                _result.setSubscriptionID(_tmpSubscriptionID);
                final String _tmpSubscriptionPlan;
                if (_cursor.isNull(_cursorIndexOfSubscriptionPlan)) {
                    _tmpSubscriptionPlan = null;
                } else {
                    _tmpSubscriptionPlan = _cursor.getString(_cursorIndexOfSubscriptionPlan);
                }
                _result.setSubscriptionPlan(_tmpSubscriptionPlan);
                final String _tmpSubscriptionType;
                if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
                    _tmpSubscriptionType = null;
                } else {
                    _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
                }
                _result.setSubscriptionType(_tmpSubscriptionType);
                final String _tmpSubscriptionRole;
                if (_cursor.isNull(_cursorIndexOfSubscriptionRole)) {
                    _tmpSubscriptionRole = null;
                } else {
                    _tmpSubscriptionRole = _cursor.getString(_cursorIndexOfSubscriptionRole);
                }
                _result.setSubscriptionRole(_tmpSubscriptionRole);
                final String _tmpSubscriptionAmount;
                if (_cursor.isNull(_cursorIndexOfSubscriptionAmount)) {
                    _tmpSubscriptionAmount = null;
                } else {
                    _tmpSubscriptionAmount = _cursor.getString(_cursorIndexOfSubscriptionAmount);
                }
                _result.setSubscriptionAmount(_tmpSubscriptionAmount);
                final boolean _tmpCompanionView;
                _tmpCompanionView = _cursor.getInt(_cursorIndexOfCompanionView) != 0;
                _result.setCompanionView(_tmpCompanionView);
                final boolean _tmpCanAdmin;
                _tmpCanAdmin = _cursor.getInt(_cursorIndexOfCanAdmin) != 0;
                _result.setCanAdmin(_tmpCanAdmin);
                final boolean _tmpIsMyAdmin;
                _tmpIsMyAdmin = _cursor.getInt(_cursorIndexOfIsMyAdmin) != 0;
                _result.setMyAdmin(_tmpIsMyAdmin);
                final boolean _tmpIsMyJunior;
                _tmpIsMyJunior = _cursor.getInt(_cursorIndexOfIsMyJunior) != 0;
                _result.setMyJunior(_tmpIsMyJunior);
                final boolean _tmpIsMySenior;
                _tmpIsMySenior = _cursor.getInt(_cursorIndexOfIsMySenior) != 0;
                _result.setMySenior(_tmpIsMySenior);
                final String _tmpInvitationLink;
                if (_cursor.isNull(_cursorIndexOfInvitationLink)) {
                    _tmpInvitationLink = null;
                } else {
                    _tmpInvitationLink = _cursor.getString(_cursorIndexOfInvitationLink);
                }
                _result.setInvitationLink(_tmpInvitationLink);
                final boolean _tmpIsClient;
                _tmpIsClient = _cursor.getInt(_cursorIndexOfIsClient) != 0;
                _result.setClient(_tmpIsClient);
                // The same three-state mapping applies: NULL gives null, 0 gives false, anything
                // else gives true.
                final Boolean _tmpChangePasswordNeeded;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfChangePasswordNeeded)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfChangePasswordNeeded);
                }
                if (_tmp_3 == null) {
                    _tmpChangePasswordNeeded = null;
                } else {
                    _tmpChangePasswordNeeded = _tmp_3 != 0;
                }
                _result.setChangePasswordNeeded(_tmpChangePasswordNeeded);
                final String _tmpCountry;
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                    _tmpCountry = null;
                } else {
                    _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                }
                _result.setCountry(_tmpCountry);
                _result.setUsageInfo(_tmpUsageInfo);
            } else {
                // No row for the id gives null, so callers must check before using the result.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first and then the query object is released. Both steps run
            // whether mapping finished or threw.
            _cursor.close();
            // Releasing here is right because the query is used once. The LiveData readers defer
            // this to finalize() instead.
            _statement.release();
        }
    }

    /**
     * Synchronous form of observeByIds for a List. Duplicates in ids add duplicate placeholders,
     * but IN matches each row once, so a list holding the same id twice returns one user. The
     * result follows the database's order, not the order of ids.
     */
    @Override
    public List<FullUser> getByIds(final List<String> ids) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM users WHERE user_id in (");
        // The placeholder count comes from this size, so ids must not change until every element
        // has been bound.
        final int _inputSize = ids.size();
        // An empty list writes no placeholders and gives in (), which SQLite accepts and which
        // matches no rows. getContacts depends on this when an owner has no friends.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Elements are bound in list order from index 1. A null element binds NULL and matches no
        // row.
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // assertNotSuspendingTransaction() comes before the query runs, as elsewhere in this class.
        database.assertNotSuspendingTransaction();
        // The query runs right away on the calling thread. The cursor and the query object are
        // both given back in the finally.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
            final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfBaseFriendID = CursorUtil.getColumnIndexOrThrow(_cursor, "base_friend_id");
            final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfGroupActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "group_activated");
            final int _cursorIndexOfRequestWaiting = CursorUtil.getColumnIndexOrThrow(_cursor, "request_waiting");
            final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            final int _cursorIndexOfJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_junior");
            final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfAvatarUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_upload_url");
            final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
            final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
            final int _cursorIndexOfPaidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_until");
            final int _cursorIndexOfSubscriptionID = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
            final int _cursorIndexOfSubscriptionPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_plan");
            final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_type");
            final int _cursorIndexOfSubscriptionRole = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_role");
            final int _cursorIndexOfSubscriptionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_amount");
            final int _cursorIndexOfCompanionView = CursorUtil.getColumnIndexOrThrow(_cursor, "companion_view");
            final int _cursorIndexOfCanAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "can_admin");
            final int _cursorIndexOfIsMyAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_admin");
            final int _cursorIndexOfIsMyJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_junior");
            final int _cursorIndexOfIsMySenior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_senior");
            final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_link");
            final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
            final int _cursorIndexOfChangePasswordNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "change_password_needed");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfFreeRam = CursorUtil.getColumnIndexOrThrow(_cursor, "freeRam");
            final int _cursorIndexOfTotalRam = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRam");
            final int _cursorIndexOfFreeMem = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMem");
            final int _cursorIndexOfTotalMem = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMem");
            final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
            final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
            final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfLastAppUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppUpdated");
            final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
            // The list is sized to the number of rows found, which can be smaller than ids.size()
            // when ids repeat or are not stored.
            final List<FullUser> _result = new ArrayList<FullUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UsageInfo _tmpUsageInfo;
                // Whether UsageInfo is null depends only on the nineteen usage columns of this
                // row.
                if (_cursor.isNull(_cursorIndexOfFreeRam) && _cursor.isNull(_cursorIndexOfTotalRam) && _cursor.isNull(_cursorIndexOfFreeMem) && _cursor.isNull(_cursorIndexOfTotalMem) && _cursor.isNull(_cursorIndexOfBattery) && _cursor.isNull(_cursorIndexOfUptime) && _cursor.isNull(_cursorIndexOfConnection) && _cursor.isNull(_cursorIndexOfAppVersion) && _cursor.isNull(_cursorIndexOfLastAppUpdated) && _cursor.isNull(_cursorIndexOfOs) && _cursor.isNull(_cursorIndexOfOsVersion) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfDevice) && _cursor.isNull(_cursorIndexOfResolution) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLanguageCode) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfCharging)) {
                    _tmpUsageInfo = null;
                } else {
                    _tmpUsageInfo = new UsageInfo();
                    _tmpUsageInfo.setFreeRam(_cursor.getLong(_cursorIndexOfFreeRam));
                    _tmpUsageInfo.setTotalRam(_cursor.getLong(_cursorIndexOfTotalRam));
                    _tmpUsageInfo.setFreeMem(_cursor.getLong(_cursorIndexOfFreeMem));
                    _tmpUsageInfo.setTotalMem(_cursor.getLong(_cursorIndexOfTotalMem));
                    _tmpUsageInfo.setBattery(_cursor.getDouble(_cursorIndexOfBattery));
                    _tmpUsageInfo.setUptime(_cursor.getDouble(_cursorIndexOfUptime));
                    _tmpUsageInfo.setConnection(_cursor.getInt(_cursorIndexOfConnection));
                    final String _tmpAppVersion;
                    if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                        _tmpAppVersion = null;
                    } else {
                        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                    }
                    _tmpUsageInfo.setAppVersion(_tmpAppVersion);
                    final String _tmpLastAppUpdated;
                    if (_cursor.isNull(_cursorIndexOfLastAppUpdated)) {
                        _tmpLastAppUpdated = null;
                    } else {
                        _tmpLastAppUpdated = _cursor.getString(_cursorIndexOfLastAppUpdated);
                    }
                    _tmpUsageInfo.setLastAppUpdated(_tmpLastAppUpdated);
                    _tmpUsageInfo.setOs(_cursor.getInt(_cursorIndexOfOs));
                    final String _tmpOsVersion;
                    if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                        _tmpOsVersion = null;
                    } else {
                        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                    }
                    _tmpUsageInfo.setOsVersion(_tmpOsVersion);
                    final String _tmpAppName;
                    if (_cursor.isNull(_cursorIndexOfAppName)) {
                        _tmpAppName = null;
                    } else {
                        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                    }
                    _tmpUsageInfo.setAppName(_tmpAppName);
                    final String _tmpDevice;
                    if (_cursor.isNull(_cursorIndexOfDevice)) {
                        _tmpDevice = null;
                    } else {
                        _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
                    }
                    _tmpUsageInfo.setDevice(_tmpDevice);
                    final String _tmpResolution;
                    if (_cursor.isNull(_cursorIndexOfResolution)) {
                        _tmpResolution = null;
                    } else {
                        _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                    }
                    _tmpUsageInfo.setResolution(_tmpResolution);
                    final String _tmpLanguage;
                    if (_cursor.isNull(_cursorIndexOfLanguage)) {
                        _tmpLanguage = null;
                    } else {
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                    }
                    _tmpUsageInfo.setLanguage(_tmpLanguage);
                    final String _tmpLanguageCode;
                    if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                        _tmpLanguageCode = null;
                    } else {
                        _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                    }
                    _tmpUsageInfo.setLanguageCode(_tmpLanguageCode);
                    final String _tmpTimeZone;
                    if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                        _tmpTimeZone = null;
                    } else {
                        _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                    }
                    _tmpUsageInfo.setTimeZone(_tmpTimeZone);
                    final String _tmpUuid;
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuid = null;
                    } else {
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    }
                    _tmpUsageInfo.setUuid(_tmpUuid);
                    final boolean _tmpCharging;
                    _tmpCharging = _cursor.getInt(_cursorIndexOfCharging) != 0;
                    _tmpUsageInfo.setCharging(_tmpCharging);
                }
                final FullUser _item;
                // Each row gets its own FullUser, filled column by column below.
                _item = new FullUser();
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                _item.setUserID(_tmpUserID);
                final String _tmpFirst;
                if (_cursor.isNull(_cursorIndexOfFirst)) {
                    _tmpFirst = null;
                } else {
                    _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
                }
                _item.setFirst(_tmpFirst);
                final String _tmpLast;
                if (_cursor.isNull(_cursorIndexOfLast)) {
                    _tmpLast = null;
                } else {
                    _tmpLast = _cursor.getString(_cursorIndexOfLast);
                }
                _item.setLast(_tmpLast);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _item.setEmail(_tmpEmail);
                final String _tmpBaseFriendID;
                if (_cursor.isNull(_cursorIndexOfBaseFriendID)) {
                    _tmpBaseFriendID = null;
                } else {
                    _tmpBaseFriendID = _cursor.getString(_cursorIndexOfBaseFriendID);
                }
                _item.setBaseFriendID(_tmpBaseFriendID);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfRoles)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfRoles);
                }
                // roles conversion uses the shared converter, as in every reader.
                _item.setRoles(converters.fromJson(_tmp));
                final String _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                _item.setGroupId(_tmpGroupId);
                final boolean _tmpGroupActivated;
                _tmpGroupActivated = _cursor.getInt(_cursorIndexOfGroupActivated) != 0;
                _item.setGroupActivated(_tmpGroupActivated);
                final boolean _tmpRequestWaiting;
                _tmpRequestWaiting = _cursor.getInt(_cursorIndexOfRequestWaiting) != 0;
                _item.setRequestWaiting(_tmpRequestWaiting);
                final boolean _tmpIsFriend;
                _tmpIsFriend = _cursor.getInt(_cursorIndexOfIsFriend) != 0;
                _item.setFriend(_tmpIsFriend);
                final boolean _tmpIsFavourite;
                _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                _item.setFavourite(_tmpIsFavourite);
                final boolean _tmpJunior;
                _tmpJunior = _cursor.getInt(_cursorIndexOfJunior) != 0;
                _item.setJunior(_tmpJunior);
                final int _tmpUserStatus;
                _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
                _item.setUserStatus(_tmpUserStatus);
                final Integer _tmpGender;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                }
                _item.setGender(_tmpGender);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                _item.setBirthday(_tmpBirthday);
                final String _tmpAvatarUrl;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmpAvatarUrl = null;
                } else {
                    _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                }
                _item.setAvatarUrl(_tmpAvatarUrl);
                final String _tmpAvatarUploadUrl;
                if (_cursor.isNull(_cursorIndexOfAvatarUploadUrl)) {
                    _tmpAvatarUploadUrl = null;
                } else {
                    _tmpAvatarUploadUrl = _cursor.getString(_cursorIndexOfAvatarUploadUrl);
                }
                _item.setAvatarUploadUrl(_tmpAvatarUploadUrl);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSettings)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSettings);
                }
                // settings is parsed from its stored text, per row.
                _item.setSettings(HelperUtils.parseJsonObject(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfConfig)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfConfig);
                }
                _item.setConfig(HelperUtils.parseJsonObject(_tmp_2));
                final String _tmpPaidUntil;
                if (_cursor.isNull(_cursorIndexOfPaidUntil)) {
                    _tmpPaidUntil = null;
                } else {
                    _tmpPaidUntil = _cursor.getString(_cursorIndexOfPaidUntil);
                }
                _item.setPaidUntil(_tmpPaidUntil);
                final String _tmpSubscriptionID;
                if (_cursor.isNull(_cursorIndexOfSubscriptionID)) {
                    _tmpSubscriptionID = null;
                } else {
                    _tmpSubscriptionID = _cursor.getString(_cursorIndexOfSubscriptionID);
                }
                _item.setSubscriptionID(_tmpSubscriptionID);
                final String _tmpSubscriptionPlan;
                if (_cursor.isNull(_cursorIndexOfSubscriptionPlan)) {
                    _tmpSubscriptionPlan = null;
                } else {
                    _tmpSubscriptionPlan = _cursor.getString(_cursorIndexOfSubscriptionPlan);
                }
                _item.setSubscriptionPlan(_tmpSubscriptionPlan);
                final String _tmpSubscriptionType;
                if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
                    _tmpSubscriptionType = null;
                } else {
                    _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
                }
                _item.setSubscriptionType(_tmpSubscriptionType);
                final String _tmpSubscriptionRole;
                if (_cursor.isNull(_cursorIndexOfSubscriptionRole)) {
                    _tmpSubscriptionRole = null;
                } else {
                    _tmpSubscriptionRole = _cursor.getString(_cursorIndexOfSubscriptionRole);
                }
                _item.setSubscriptionRole(_tmpSubscriptionRole);
                final String _tmpSubscriptionAmount;
                if (_cursor.isNull(_cursorIndexOfSubscriptionAmount)) {
                    _tmpSubscriptionAmount = null;
                } else {
                    _tmpSubscriptionAmount = _cursor.getString(_cursorIndexOfSubscriptionAmount);
                }
                _item.setSubscriptionAmount(_tmpSubscriptionAmount);
                final boolean _tmpCompanionView;
                _tmpCompanionView = _cursor.getInt(_cursorIndexOfCompanionView) != 0;
                _item.setCompanionView(_tmpCompanionView);
                final boolean _tmpCanAdmin;
                _tmpCanAdmin = _cursor.getInt(_cursorIndexOfCanAdmin) != 0;
                _item.setCanAdmin(_tmpCanAdmin);
                final boolean _tmpIsMyAdmin;
                _tmpIsMyAdmin = _cursor.getInt(_cursorIndexOfIsMyAdmin) != 0;
                _item.setMyAdmin(_tmpIsMyAdmin);
                final boolean _tmpIsMyJunior;
                _tmpIsMyJunior = _cursor.getInt(_cursorIndexOfIsMyJunior) != 0;
                _item.setMyJunior(_tmpIsMyJunior);
                final boolean _tmpIsMySenior;
                _tmpIsMySenior = _cursor.getInt(_cursorIndexOfIsMySenior) != 0;
                _item.setMySenior(_tmpIsMySenior);
                final String _tmpInvitationLink;
                if (_cursor.isNull(_cursorIndexOfInvitationLink)) {
                    _tmpInvitationLink = null;
                } else {
                    _tmpInvitationLink = _cursor.getString(_cursorIndexOfInvitationLink);
                }
                _item.setInvitationLink(_tmpInvitationLink);
                final boolean _tmpIsClient;
                _tmpIsClient = _cursor.getInt(_cursorIndexOfIsClient) != 0;
                _item.setClient(_tmpIsClient);
                // The nullable flag is restored through an Integer first, so NULL stays null.
                final Boolean _tmpChangePasswordNeeded;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfChangePasswordNeeded)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfChangePasswordNeeded);
                }
                if (_tmp_3 == null) {
                    _tmpChangePasswordNeeded = null;
                } else {
                    _tmpChangePasswordNeeded = _tmp_3 != 0;
                }
                _item.setChangePasswordNeeded(_tmpChangePasswordNeeded);
                final String _tmpCountry;
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                    _tmpCountry = null;
                } else {
                    _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                }
                _item.setCountry(_tmpCountry);
                _item.setUsageInfo(_tmpUsageInfo);
                _result.add(_item);
            }
            // An empty list is returned when nothing matched. That includes an empty ids list and
            // a list holding only nulls.
            return _result;
        } finally {
            // The cursor is closed and the query object released on every path, in that order.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Collects the friend_id values stored for ownerId, then loads those users through getByIds.
     * The two reads run one after the other with no transaction around them. Friend ids with no
     * matching users row are left out of the result, with nothing marking them.
     */
    @Override
    public List<FullUser> getContacts(final String ownerId) {
        // Selects friend_id alone, so the cursor has a single column at position 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT friend_id FROM user_to_friends WHERE owner_id = ?", 1);
        if (ownerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, ownerId);
        }
        // The check runs before the first query. getByIds repeats it before the second.
        database.assertNotSuspendingTransaction();
        // The cursor is opened on the calling thread. The finally below closes it before the
        // second query starts.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        // The ids list is filled from the cursor and then handed whole to getByIds. An owner with
        // no rows gives an empty list.
        final List<String> ids = new ArrayList<>();
        try {
            // Every friend row is visited once, in the order SQLite returns them.
            while (_cursor.moveToNext()) {
                // Column 0 is friend_id, the only column selected, so no name lookup is needed.
                // The same friend stored twice adds its id twice, but the IN query then returns
                // that user once.
                ids.add(_cursor.getString(0));
            }
        } finally {
            // The cursor is closed and the query object released before getByIds runs, so the two
            // reads never hold open cursors at the same time.
            _cursor.close();
            _statement.release();
        }
        // getByIds builds one placeholder per collected id. It returns an empty list when the
        // owner has no friend rows, because in () matches nothing.
        return getByIds(ids);
    }

    /**
     * Loads every row of users as a FullUser, once, on the calling thread. The list is built in
     * full before it is returned, however many users are stored.
     */
    @Override
    public List<FullUser> getAll() {
        // No WHERE clause, so each stored user appears once in the result. The trailing semicolon
        // is part of the query text passed to SQLite.
        final String _sql = "SELECT * FROM users;";
        // The query has no placeholders, so it is acquired with zero arguments and nothing is
        // bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // assertNotSuspendingTransaction() comes before the query runs, as elsewhere in this class.
        database.assertNotSuspendingTransaction();
        // The query runs right away. The finally closes the cursor and releases the query object
        // on every path.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
            final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfBaseFriendID = CursorUtil.getColumnIndexOrThrow(_cursor, "base_friend_id");
            final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfGroupActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "group_activated");
            final int _cursorIndexOfRequestWaiting = CursorUtil.getColumnIndexOrThrow(_cursor, "request_waiting");
            final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            final int _cursorIndexOfJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_junior");
            final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfAvatarUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_upload_url");
            final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
            final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
            final int _cursorIndexOfPaidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_until");
            final int _cursorIndexOfSubscriptionID = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
            final int _cursorIndexOfSubscriptionPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_plan");
            final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_type");
            final int _cursorIndexOfSubscriptionRole = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_role");
            final int _cursorIndexOfSubscriptionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_amount");
            final int _cursorIndexOfCompanionView = CursorUtil.getColumnIndexOrThrow(_cursor, "companion_view");
            final int _cursorIndexOfCanAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "can_admin");
            final int _cursorIndexOfIsMyAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_admin");
            final int _cursorIndexOfIsMyJunior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_junior");
            final int _cursorIndexOfIsMySenior = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_senior");
            final int _cursorIndexOfInvitationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_link");
            final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_client");
            final int _cursorIndexOfChangePasswordNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "change_password_needed");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfFreeRam = CursorUtil.getColumnIndexOrThrow(_cursor, "freeRam");
            final int _cursorIndexOfTotalRam = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRam");
            final int _cursorIndexOfFreeMem = CursorUtil.getColumnIndexOrThrow(_cursor, "freeMem");
            final int _cursorIndexOfTotalMem = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMem");
            final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
            final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
            final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfLastAppUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppUpdated");
            final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
            // The list is sized to the table's row count, so no regrowth happens while it is
            // filled.
            final List<FullUser> _result = new ArrayList<FullUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UsageInfo _tmpUsageInfo;
                // A user stored without usage info has all nineteen usage columns NULL and comes
                // back with a null UsageInfo.
                if (_cursor.isNull(_cursorIndexOfFreeRam) && _cursor.isNull(_cursorIndexOfTotalRam) && _cursor.isNull(_cursorIndexOfFreeMem) && _cursor.isNull(_cursorIndexOfTotalMem) && _cursor.isNull(_cursorIndexOfBattery) && _cursor.isNull(_cursorIndexOfUptime) && _cursor.isNull(_cursorIndexOfConnection) && _cursor.isNull(_cursorIndexOfAppVersion) && _cursor.isNull(_cursorIndexOfLastAppUpdated) && _cursor.isNull(_cursorIndexOfOs) && _cursor.isNull(_cursorIndexOfOsVersion) && _cursor.isNull(_cursorIndexOfAppName) && _cursor.isNull(_cursorIndexOfDevice) && _cursor.isNull(_cursorIndexOfResolution) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLanguageCode) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfCharging)) {
                    _tmpUsageInfo = null;
                } else {
                    _tmpUsageInfo = new UsageInfo();
                    _tmpUsageInfo.setFreeRam(_cursor.getLong(_cursorIndexOfFreeRam));
                    _tmpUsageInfo.setTotalRam(_cursor.getLong(_cursorIndexOfTotalRam));
                    _tmpUsageInfo.setFreeMem(_cursor.getLong(_cursorIndexOfFreeMem));
                    _tmpUsageInfo.setTotalMem(_cursor.getLong(_cursorIndexOfTotalMem));
                    _tmpUsageInfo.setBattery(_cursor.getDouble(_cursorIndexOfBattery));
                    _tmpUsageInfo.setUptime(_cursor.getDouble(_cursorIndexOfUptime));
                    _tmpUsageInfo.setConnection(_cursor.getInt(_cursorIndexOfConnection));
                    final String _tmpAppVersion;
                    if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                        _tmpAppVersion = null;
                    } else {
                        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                    }
                    _tmpUsageInfo.setAppVersion(_tmpAppVersion);
                    final String _tmpLastAppUpdated;
                    if (_cursor.isNull(_cursorIndexOfLastAppUpdated)) {
                        _tmpLastAppUpdated = null;
                    } else {
                        _tmpLastAppUpdated = _cursor.getString(_cursorIndexOfLastAppUpdated);
                    }
                    _tmpUsageInfo.setLastAppUpdated(_tmpLastAppUpdated);
                    _tmpUsageInfo.setOs(_cursor.getInt(_cursorIndexOfOs));
                    final String _tmpOsVersion;
                    if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                        _tmpOsVersion = null;
                    } else {
                        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                    }
                    _tmpUsageInfo.setOsVersion(_tmpOsVersion);
                    final String _tmpAppName;
                    if (_cursor.isNull(_cursorIndexOfAppName)) {
                        _tmpAppName = null;
                    } else {
                        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                    }
                    _tmpUsageInfo.setAppName(_tmpAppName);
                    final String _tmpDevice;
                    if (_cursor.isNull(_cursorIndexOfDevice)) {
                        _tmpDevice = null;
                    } else {
                        _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
                    }
                    _tmpUsageInfo.setDevice(_tmpDevice);
                    final String _tmpResolution;
                    if (_cursor.isNull(_cursorIndexOfResolution)) {
                        _tmpResolution = null;
                    } else {
                        _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                    }
                    _tmpUsageInfo.setResolution(_tmpResolution);
                    final String _tmpLanguage;
                    if (_cursor.isNull(_cursorIndexOfLanguage)) {
                        _tmpLanguage = null;
                    } else {
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                    }
                    _tmpUsageInfo.setLanguage(_tmpLanguage);
                    final String _tmpLanguageCode;
                    if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                        _tmpLanguageCode = null;
                    } else {
                        _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                    }
                    _tmpUsageInfo.setLanguageCode(_tmpLanguageCode);
                    final String _tmpTimeZone;
                    if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                        _tmpTimeZone = null;
                    } else {
                        _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                    }
                    _tmpUsageInfo.setTimeZone(_tmpTimeZone);
                    final String _tmpUuid;
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuid = null;
                    } else {
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    }
                    _tmpUsageInfo.setUuid(_tmpUuid);
                    final boolean _tmpCharging;
                    _tmpCharging = _cursor.getInt(_cursorIndexOfCharging) != 0;
                    _tmpUsageInfo.setCharging(_tmpCharging);
                }
                final FullUser _item;
                // One FullUser per row, filled by the same setters as in the other readers, so all
                // readers give identical objects for the same row.
                _item = new FullUser();
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                _item.setUserID(_tmpUserID);
                final String _tmpFirst;
                if (_cursor.isNull(_cursorIndexOfFirst)) {
                    _tmpFirst = null;
                } else {
                    _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
                }
                _item.setFirst(_tmpFirst);
                final String _tmpLast;
                if (_cursor.isNull(_cursorIndexOfLast)) {
                    _tmpLast = null;
                } else {
                    _tmpLast = _cursor.getString(_cursorIndexOfLast);
                }
                _item.setLast(_tmpLast);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _item.setEmail(_tmpEmail);
                final String _tmpBaseFriendID;
                if (_cursor.isNull(_cursorIndexOfBaseFriendID)) {
                    _tmpBaseFriendID = null;
                } else {
                    _tmpBaseFriendID = _cursor.getString(_cursorIndexOfBaseFriendID);
                }
                _item.setBaseFriendID(_tmpBaseFriendID);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfRoles)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfRoles);
                }
                // roles text from the row is turned back into a list through the shared converter.
                _item.setRoles(converters.fromJson(_tmp));
                final String _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                _item.setGroupId(_tmpGroupId);
                final boolean _tmpGroupActivated;
                _tmpGroupActivated = _cursor.getInt(_cursorIndexOfGroupActivated) != 0;
                _item.setGroupActivated(_tmpGroupActivated);
                final boolean _tmpRequestWaiting;
                _tmpRequestWaiting = _cursor.getInt(_cursorIndexOfRequestWaiting) != 0;
                _item.setRequestWaiting(_tmpRequestWaiting);
                final boolean _tmpIsFriend;
                _tmpIsFriend = _cursor.getInt(_cursorIndexOfIsFriend) != 0;
                _item.setFriend(_tmpIsFriend);
                final boolean _tmpIsFavourite;
                _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                _item.setFavourite(_tmpIsFavourite);
                final boolean _tmpJunior;
                _tmpJunior = _cursor.getInt(_cursorIndexOfJunior) != 0;
                _item.setJunior(_tmpJunior);
                final int _tmpUserStatus;
                _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
                _item.setUserStatus(_tmpUserStatus);
                final Integer _tmpGender;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                }
                _item.setGender(_tmpGender);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                _item.setBirthday(_tmpBirthday);
                final String _tmpAvatarUrl;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmpAvatarUrl = null;
                } else {
                    _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                }
                _item.setAvatarUrl(_tmpAvatarUrl);
                final String _tmpAvatarUploadUrl;
                if (_cursor.isNull(_cursorIndexOfAvatarUploadUrl)) {
                    _tmpAvatarUploadUrl = null;
                } else {
                    _tmpAvatarUploadUrl = _cursor.getString(_cursorIndexOfAvatarUploadUrl);
                }
                _item.setAvatarUploadUrl(_tmpAvatarUploadUrl);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSettings)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSettings);
                }
                // settings text is parsed per row through HelperUtils.parseJsonObject.
                _item.setSettings(HelperUtils.parseJsonObject(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfConfig)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfConfig);
                }
                _item.setConfig(HelperUtils.parseJsonObject(_tmp_2));
                final String _tmpPaidUntil;
                if (_cursor.isNull(_cursorIndexOfPaidUntil)) {
                    _tmpPaidUntil = null;
                } else {
                    _tmpPaidUntil = _cursor.getString(_cursorIndexOfPaidUntil);
                }
                _item.setPaidUntil(_tmpPaidUntil);
                final String _tmpSubscriptionID;
                if (_cursor.isNull(_cursorIndexOfSubscriptionID)) {
                    _tmpSubscriptionID = null;
                } else {
                    _tmpSubscriptionID = _cursor.getString(_cursorIndexOfSubscriptionID);
                }
                _item.setSubscriptionID(_tmpSubscriptionID);
                final String _tmpSubscriptionPlan;
                if (_cursor.isNull(_cursorIndexOfSubscriptionPlan)) {
                    _tmpSubscriptionPlan = null;
                } else {
                    _tmpSubscriptionPlan = _cursor.getString(_cursorIndexOfSubscriptionPlan);
                }
                _item.setSubscriptionPlan(_tmpSubscriptionPlan);
                final String _tmpSubscriptionType;
                if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
                    _tmpSubscriptionType = null;
                } else {
                    _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
                }
                _item.setSubscriptionType(_tmpSubscriptionType);
                final String _tmpSubscriptionRole;
                if (_cursor.isNull(_cursorIndexOfSubscriptionRole)) {
                    _tmpSubscriptionRole = null;
                } else {
                    _tmpSubscriptionRole = _cursor.getString(_cursorIndexOfSubscriptionRole);
                }
                _item.setSubscriptionRole(_tmpSubscriptionRole);
                final String _tmpSubscriptionAmount;
                if (_cursor.isNull(_cursorIndexOfSubscriptionAmount)) {
                    _tmpSubscriptionAmount = null;
                } else {
                    _tmpSubscriptionAmount = _cursor.getString(_cursorIndexOfSubscriptionAmount);
                }
                _item.setSubscriptionAmount(_tmpSubscriptionAmount);
                final boolean _tmpCompanionView;
                _tmpCompanionView = _cursor.getInt(_cursorIndexOfCompanionView) != 0;
                _item.setCompanionView(_tmpCompanionView);
                final boolean _tmpCanAdmin;
                _tmpCanAdmin = _cursor.getInt(_cursorIndexOfCanAdmin) != 0;
                _item.setCanAdmin(_tmpCanAdmin);
                final boolean _tmpIsMyAdmin;
                _tmpIsMyAdmin = _cursor.getInt(_cursorIndexOfIsMyAdmin) != 0;
                _item.setMyAdmin(_tmpIsMyAdmin);
                final boolean _tmpIsMyJunior;
                _tmpIsMyJunior = _cursor.getInt(_cursorIndexOfIsMyJunior) != 0;
                _item.setMyJunior(_tmpIsMyJunior);
                final boolean _tmpIsMySenior;
                _tmpIsMySenior = _cursor.getInt(_cursorIndexOfIsMySenior) != 0;
                _item.setMySenior(_tmpIsMySenior);
                final String _tmpInvitationLink;
                if (_cursor.isNull(_cursorIndexOfInvitationLink)) {
                    _tmpInvitationLink = null;
                } else {
                    _tmpInvitationLink = _cursor.getString(_cursorIndexOfInvitationLink);
                }
                _item.setInvitationLink(_tmpInvitationLink);
                final boolean _tmpIsClient;
                _tmpIsClient = _cursor.getInt(_cursorIndexOfIsClient) != 0;
                _item.setClient(_tmpIsClient);
                // change_password_needed is restored in its three states: null, false or true.
                final Boolean _tmpChangePasswordNeeded;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfChangePasswordNeeded)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfChangePasswordNeeded);
                }
                if (_tmp_3 == null) {
                    _tmpChangePasswordNeeded = null;
                } else {
                    _tmpChangePasswordNeeded = _tmp_3 != 0;
                }
                _item.setChangePasswordNeeded(_tmpChangePasswordNeeded);
                final String _tmpCountry;
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                    _tmpCountry = null;
                } else {
                    _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                }
                _item.setCountry(_tmpCountry);
                // UsageInfo is attached last, after every column of the user itself has been set.
                _item.setUsageInfo(_tmpUsageInfo);
                _result.add(_item);
            }
            // An empty table gives an empty list, never null.
            return _result;
        } finally {
            // The cursor is closed and then the query object released, on every path.
            _cursor.close();
            _statement.release();
        }
    }
}
