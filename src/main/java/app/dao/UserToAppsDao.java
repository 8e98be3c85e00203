/*
 * Declares storing, one-shot reading, observing and clearing of a per-user apps record keyed by
 * user id.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.model.UserToApps;

public interface UserToAppsDao {
  void insert(UserToApps userToApps);

  UserToApps getByUserId(String userId);

  LiveData<UserToApps> observeByUserId(String userId);

  void deleteAll();
}
