/*
 * Declares writes, LiveData observers and one-shot reads for a user's activity records, filtered
 * by user and event and ordered by timestamp, plus a full delete.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.UserActivity;

import java.util.List;

public interface UserActivityDao {

    void insert(UserActivity... activities);

    LiveData<List<UserActivity>> observeActivities(String userId, int limit);

    LiveData<List<UserActivity>> observeLatestActivities(String userId);

    List<UserActivity> getActivitiesByEvent(String userId, int event, int limit);

    String getLatestTimestamp(String userId);

    void deleteAll();
}
