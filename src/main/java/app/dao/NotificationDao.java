/*
 * Declares notification storage operations without implementing them. Queries meant to be observed
 * return LiveData, one returns a paging DataSource.Factory keyed by Integer, and the rest return
 * plain lists, a single model or nothing. Several methods take String varargs, arrays or
 * collections, so one call can cover many ids or types; the interface itself sets no rule for
 * empty or null arguments.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.lanlenex.oscar.db.model.NotificationModel;

import java.util.Collection;
import java.util.List;

public interface NotificationDao {
    List<String> getIds(String[] ids);

    void insert(NotificationModel notification);

    void deleteById(String id);

    DataSource.Factory<Integer, NotificationModel> getPagedByOwner(String ownerId);

    void deleteByIds(String... ids);

    LiveData<List<NotificationModel>> getNotifications();

    LiveData<List<NotificationModel>> getByOwnerAndType(String ownerId, String type);


    void updateStatus(String id, String data);


    LiveData<String> observeField(String id, String... values);


    LiveData<List<NotificationModel>> getByIds(String[] ids);

    LiveData<List<NotificationModel>> getNotificationList();

    void deleteList(List<String> ids);

    void deleteByTypesExceptRequestIds(Collection<String> requestIds, String... types);

    NotificationModel findOne(String ownerID, String type);

    void deleteAll();

    void delete(String id);

    LiveData<Integer> observeUnreadCount(String ownerId);

    void deleteArray(String[] ids);


    LiveData<Integer> countByTypes(String... types);

    /** Marks the notification with this id as seen. */
    void markSeen(String id);
}
