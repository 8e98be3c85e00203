/*
 * Stores, deletes and reads conversation rows of the local_conversation table through Room. Writes
 * go through the insert adapter or one of two shared delete statements, each run inside its own
 * transaction that commits only when the statement finishes without throwing. Reads come in two
 * forms: a synchronous lookup of one row by id, and a LiveData list that joins the users table to
 * pick an avatar and is re-queried whenever either table changes. Every method works on the one
 * RoomDatabase passed to the constructor, and the writes and the single-row lookup check their
 * calling context before touching it.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlenex.oscar.db.model.LocalConversation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConversationDaoImpl implements ConversationDao2 {
   /**
    * Shared by every method: the writes open their transactions on it, both reads query it through
    * DBUtil, and observeConversations builds its LiveData from its invalidation tracker.
    */
   public final RoomDatabase database;

   /**
    * Fills the twelve parameters of the statement text returned by b from one LocalConversation;
    * position 1 is id and position 12 is isOneToOne, in the same order as that column list, so
    * adding or moving a column means changing both places together.
    */
   public final app.callbacks2.n_2<LocalConversation> insertAdapter;

   /**
    * Reused across calls rather than rebuilt each time; a caller must acquire it, bind position 1,
    * execute and then release it, as deleteConversation does.
    */
   public final SharedSQLiteStatement deleteOneStatement;

   /**
    * Same acquire, execute, release cycle as deleteOneStatement, but its statement has no
    * parameter to bind.
    */
   public final SharedSQLiteStatement deleteAllStatement;

   public ConversationDaoImpl(RoomDatabase obj) {
      super();
      this.database = obj;
      insertAdapter = new app.callbacks2.n_2<LocalConversation>(obj) {
         @Override
         public void d(q1.f_2 statement, LocalConversation localConversation) {
            // Each String column follows this pattern: a null getter result is bound with
            // bindNull, so the row stores SQL NULL, and any other value with bindString.
            if (localConversation.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, localConversation.getId());
            }

            if (localConversation.getType() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, localConversation.getType());
            }

            if (localConversation.getLastMessage() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, localConversation.getLastMessage());
            }

            if (localConversation.getUpdatedAt() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, localConversation.getUpdatedAt());
            }

            if (localConversation.getName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, localConversation.getName());
            }

            if (localConversation.getAvatar() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, localConversation.getAvatar());
            }

            if (localConversation.getThreadId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, localConversation.getThreadId());
            }

            if (localConversation.getGroupId() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, localConversation.getGroupId());
            }

            if (localConversation.getUserId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, localConversation.getUserId());
            }

            if (localConversation.getPhoneNumber() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, localConversation.getPhoneNumber());
            }

            // The last two columns take bindLong with no null branch; the count is widened to long
            // before binding.
            statement.bindLong(11, (long)localConversation.getUnreadCount());
            // The flag is stored as 1 for true and 0 for false; both readers turn it back with !=
            // 0, so any nonzero stored value reads as true.
            statement.bindLong(12, (long)(localConversation.isOneToOne() ? 1 : 0));
         }

         @Override
         public String b() {
            // OR REPLACE turns a conflict into an overwrite: when the new row breaks a uniqueness
            // constraint of local_conversation, SQLite deletes the old row and inserts this one,
            // so inserting a row whose key already exists replaces it instead of failing.
            return "INSERT OR REPLACE INTO `local_conversation` (`id`,`type`,`lastMessage`,`updatedAt`,`name`,`avatar`,`threadId`,`groupId`,`userId`,`phoneNumber`,`unreadCount`,`isOneToOne`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      new AtomicBoolean(false);
      new AtomicBoolean(false);

      deleteOneStatement = new SharedSQLiteStatement(obj) {
         @Override
         protected String createQuery() {
            return "DELETE FROM local_conversation WHERE id = ?";
         }
      };
      deleteAllStatement = new SharedSQLiteStatement(obj) {
         @Override
         protected String createQuery() {
            return "DELETE FROM local_conversation";
         }
      };
   }

   @Override
   public void insertConversation(final LocalConversation localConversation){
      // Both assertions run before beginTransaction, so a call from a disallowed context fails
      // before any transaction is open and nothing needs rolling back.
      database.assertNotSuspendingTransaction();
      // open a transaction
      database.assertNotMainThread();
      database.beginTransaction();
      try {
         insertAdapter.insert(localConversation);
         // Reached only when insert returns normally; if it throws, endTransaction in finally runs
         // without this mark and the write is rolled back.
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public void deleteConversation(final String conversationId) {
      database.assertNotSuspendingTransaction();
      // The statement is acquired before the transaction opens and bound at position 1, the single
      // ? in WHERE id = ?.
      SupportSQLiteStatement acquire = deleteOneStatement.acquire();
      // A null id is bound as SQL NULL; since id = NULL is never true in SQL, that call deletes no
      // rows rather than failing.
      if (conversationId == null) {
         acquire.bindNull(1);
      } else {
         acquire.bindString(1, conversationId);
      }

      // open a transaction
      database.assertNotMainThread();
      database.beginTransaction();

      try {
         acquire.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         // Paired with the acquire() call that produced acquire. It sits in finally so it runs even
         // when execution throws.
         deleteOneStatement.release(acquire);
      }

   }

   @Override
   public void deleteAll() {
      database.assertNotSuspendingTransaction();
      // Nothing to bind: the statement removes every row of local_conversation, and the
      // transaction commits only if executeUpdateDelete returns.
      SupportSQLiteStatement acquire = deleteAllStatement.acquire();
      // open a transaction
      database.assertNotMainThread();
      database.beginTransaction();

      try {
         acquire.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         deleteAllStatement.release(acquire);
      }

   }

   @Override
   public LiveData<List<LocalConversation>> observeConversations() {
      // The LEFT JOIN keeps a conversation even when no user matches, filling the user columns
      // with NULL. The CASE picks the avatar: for a row with isOneToOne = 1 and a joined user
      // whose avatar_url is not NULL, that URL wins; otherwise, including every row with
      // isOneToOne = 0 and a one-to-one row with no matching user, the conversation's own avatar
      // is used. The result is aliased as avatar so the cursor reader finds it by that name.
      final String _sql = "SELECT id,    type,    lastMessage,    updatedAt,    name,    CASE       WHEN isOneToOne = 1 AND user.avatar_url IS NOT NULL THEN user.avatar_url        WHEN isOneToOne = 1 AND user.avatar_url IS NULL THEN convers.avatar        ELSE convers.avatar    END AS avatar,    threadId,    groupId,    userId,    phoneNumber,    unreadCount,    isOneToOne FROM local_conversation convers    LEFT JOIN  users user ON isOneToOne = 1 AND user.user_id = convers.userId ORDER BY updatedAt DESC ";
      // Zero arguments, since the query has no ? to bind; the same query object is reused by every
      // re-run of call() below.
      final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(_sql, 0);
      // The LiveData re-runs call() when Room reports a change to local_conversation or users, so
      // an avatar change in users also refreshes the list; false means the query is not wrapped in
      // a transaction.
      return database.getInvalidationTracker().createLiveData(new String[]{"local_conversation", "users"}, false, new Callable<List<LocalConversation>>() {
            @Override
            public List<LocalConversation> call() throws Exception {
               Cursor cursor = DBUtil.query(database, roomQuery, false, null);
               List<LocalConversation> arrayList;
               try {
                  // Column positions are looked up by name once per run rather than per row; a
                  // name missing from the result makes getColumnIndexOrThrow throw before any row
                  // is read.
                  int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                  int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                  int lastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessage");
                  int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                  int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                  int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                  int threadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "threadId");
                  int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                  int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                  int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
                  int unreadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount");
                  int isOneToOneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOneToOne");
                  // Sized to the row count up front; an empty table yields an empty list, not
                  // null.
                  arrayList = new ArrayList(cursor.getCount());

                  while (cursor.moveToNext()) {
                     LocalConversation localConversation = new LocalConversation();
                     localConversation.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                     localConversation.setType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                     localConversation.setLastMessage(cursor.isNull(lastMessageIndex) ? null : cursor.getString(lastMessageIndex));
                     localConversation.setUpdatedAt(cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex));
                     localConversation.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                     localConversation.setAvatar(cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex));
                     localConversation.setThreadId(cursor.isNull(threadIdIndex) ? null : cursor.getString(threadIdIndex));
                     localConversation.setGroupId(cursor.isNull(groupIdIndex) ? null : cursor.getString(groupIdIndex));
                     localConversation.setUserId(cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex));
                     localConversation.setPhoneNumber(cursor.isNull(phoneNumberIndex) ? null : cursor.getString(phoneNumberIndex));
                     localConversation.setUnreadCount(cursor.getInt(unreadCountIndex));
                     localConversation.setOneToOne(cursor.getInt(isOneToOneIndex) != 0);
                     arrayList.add(localConversation);
                  }
               } finally {
                  // Only the cursor is closed here; roomQuery stays live because the LiveData may
                  // call this method again after the next table change.
                  cursor.close();
               }

               return arrayList;
            }

            @Override
            public void finalize() {
               // The query is released only when this callable is finalized, after which no
               // further refresh can use it.
               roomQuery.release();
            }
         });
   }

   @Override
   public LocalConversation getConversation(String v) {
      // Runs synchronously on the calling thread and returns a plain object, unlike
      // observeConversations; the query is built for this one call.
      final String _sql = "SELECT * FROM local_conversation WHERE id = ?";
      final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(_sql, 1);
      // A null id binds SQL NULL, which id = ? never matches, so the method then returns null.
      if (v == null) {
         roomQuery.bindNull(1);
      } else {
         roomQuery.bindString(1, v);
      }

      database.assertNotSuspendingTransaction();
      LocalConversation localConversation;

      Cursor cursor = DBUtil.query(database, roomQuery, false, null);

      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
         int lastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessage");
         int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
         int threadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "threadId");
         int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
         int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
         int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
         int unreadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount");
         int isOneToOneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOneToOne");
         // Only the first row is read; with no match the method returns null, so callers must
         // handle a null result.
         if (cursor.moveToFirst()) {
            localConversation = new LocalConversation();
            localConversation.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
            localConversation.setType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
            localConversation.setLastMessage(cursor.isNull(lastMessageIndex) ? null : cursor.getString(lastMessageIndex));
            localConversation.setUpdatedAt(cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex));
            localConversation.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
            localConversation.setAvatar(cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex));
            localConversation.setThreadId(cursor.isNull(threadIdIndex) ? null : cursor.getString(threadIdIndex));
            localConversation.setGroupId(cursor.isNull(groupIdIndex) ? null : cursor.getString(groupIdIndex));
            localConversation.setUserId(cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex));
            localConversation.setPhoneNumber(cursor.isNull(phoneNumberIndex) ? null : cursor.getString(phoneNumberIndex));
            localConversation.setUnreadCount(cursor.getInt(unreadCountIndex));
            localConversation.setOneToOne(cursor.getInt(isOneToOneIndex) != 0);
         } else {
            localConversation = null;
         }
      } finally {
         // Unlike the LiveData query, this one is used once, so it is released right after the
         // cursor closes, even when reading throws.
         cursor.close();
         roomQuery.release();
      }

      return localConversation;
   }
}
