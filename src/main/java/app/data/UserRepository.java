/*
 * Local store for user profiles and their friend links, built on UserDao, ContactDao and the disk
 * executor. Users arrive as objects or JSON: parseUserJson overlays JSON on the stored copy.
 * upsertUser merges into an existing row, inserts a new one, or skips the current user's row, then
 * records the owner link. mergeUser and the insert path of upsertUser split application lists off
 * the settings and save them through UserAppSaver. The public save methods queue tasks on the disk
 * executor, while mergeUser, upsertUser and saveFriendList call the DAOs on the calling thread.
 */
package app.data;

import android.database.sqlite.SQLiteConstraintException;

import androidx.lifecycle.LiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.remote.FavouriteContact;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks2.BoundTask;
import app.dao.ContactDao;
import app.dao.UserDao;
import app.executor.ExecutorHolder;
import app.json.JsonParser;
import app.launcher.AppPreferences;
import app.launcher.ProjectConfigStore;
import app.messaging.UserToFriend;
import app.ui.DeferredTask;

public class UserRepository {
    public AppPreferences idHelper;
    public UserDao userDao;
    public ExecutorHolder executor;
    public ContactRepository contactRepository;
    public ContactDao friendDao;
    public UserAppSaver appRepository;
    public ProjectConfigStore config;
    /**
     * Serializes the stored user in parseUserJson; parsing goes through JsonParser.gson instead.
     */
    public Gson gson = new Gson();

    public UserRepository(ExecutorHolder executor, UserDao userDao, ContactDao friendDao, UserAppSaver appRepository, ContactRepository contactRepository, ProjectConfigStore config, AppPreferences idHelper) {
        this.executor = executor;
        this.userDao = userDao;
        this.friendDao = friendDao;
        this.appRepository = appRepository;
        this.contactRepository = contactRepository;
        this.config = config;
        this.idHelper = idHelper;
    }

    /**
     * Fills gaps in an incoming user from the stored row before updating it. The stored row is
     * used without a null check, so one must exist for fullUser's ID; upsertUser and
     * SettingsUpdateTask both check this before calling.
     */
    public final void mergeUser(FullUser fullUser, String userId, boolean isVerifyMode) {
        FullUser data = this.getUser(fullUser.getUserID());
        if (fullUser.getUsageInfo() == null) {
            fullUser.setUsageInfo(data.getUsageInfo());
        }
        // The client flag can only be raised here: a stored true forces true, and a stored false
        // keeps whatever came in.
        if (data.isClient()) {
            fullUser.setClient(true);
        }

        // In verify mode, with an owner other than the current user, the admin flags come from the
        // stored row instead of the payload.
        if (isVerifyMode && userId != null && !this.idHelper.isCurrentUser(userId)) {
            fullUser.setCanAdmin(data.isCanAdmin());
            fullUser.setMyAdmin(data.isMyAdmin());
        }
        // Applications are stripped before the update so the user row is written without them.
        // They are stored through UserAppSaver on the disk executor.
        List<UserApp> applications = extractApplications(fullUser);
        // Settings from the payload win; the stored ones are used only when the payload has none.
        if (fullUser.getSettings() == null && data.getSettings() != null) {
            fullUser.setSettings(data.getSettings());
        }
        this.userDao.update(fullUser);
        String id = fullUser.getUserID();
        // A null list, from a user without a settings object, leaves the stored applications
        // untouched.
        if (applications != null) {
            UserAppSaver localStore = this.appRepository;
            ExecutorHolder executorHolder = localStore.executor;
            executorHolder.diskExecutor.execute(new BoundTask(localStore, id, applications));
        }
    }

    /**
     * Takes the signed-in ID from preferences and observes that user's row.
     */
    public LiveData<FullUser> getCurrentUser() {
        return this.observeStoredUser(this.idHelper.getUserId());
    }

    public LiveData<FullUser> observeUserOrOperator(String userId) {
        // the operator is not stored locally and is built from the project config
        if ("general_operator_id".equals(userId)) {
            // The operator LiveData holds one value built now and is not backed by the database,
            // so later config changes do not reach it.
            androidx.lifecycle.MutableLiveData<FullUser> liveData = new androidx.lifecycle.MutableLiveData<>();
            liveData.postValue(this.createOperatorUser());
            return liveData;
        }
        return this.observeStoredUser(userId);
    }

    public LiveData<FullUser> observeStoredUser(String userId) {
        return this.userDao.observeById(userId);
    }

    public LiveData<FullUser> observeFriend(String userId, String friendId) {
        return this.friendDao.observeUser(userId, friendId);
    }

    /**
     * saveUser, insertUser and saveUserWithId all queue the same DatabaseTask on the disk
     * executor.
     */
    public void saveUser(FullUser fullUser) {
        ExecutorHolder executorHolder = this.executor;
        executorHolder.diskExecutor.execute(new DatabaseTask(this, fullUser, null, false));
    }

    public void insertUser(FullUser fullUser) {
        ExecutorHolder executorHolder = this.executor;
        executorHolder.diskExecutor.execute(new DatabaseTask(this, fullUser, null, false));
    }

    public FullUser getUser(String userId) {
        return this.userDao.getById(userId);
    }

    /**
     * Mutates the given user: the application list is removed from its settings object and
     * returned. Returns null when there is no settings object.
     */
    public final List<UserApp> extractApplications(FullUser fullUser) {
        List<UserApp> list = null;
        Settings settingsObject = fullUser.getSettingsObject();
        if (settingsObject != null) {
            Settings currentSettings = fullUser.getSettingsObject();
            list = currentSettings.getApplications();
            currentSettings.setApplications(null);
            fullUser.setSettingsObject(currentSettings);
        }
        return list;
    }

    /**
     * Null JSON is ignored; otherwise the object is handed to a DeferredTask on the disk executor.
     */
    public void saveUserFromJson(JSONObject jsonObject, String userId) {
        if (jsonObject != null) {
            ExecutorHolder executorHolder = this.executor;
            executorHolder.diskExecutor.execute(new DeferredTask(this, jsonObject, userId, null));
        }
    }

    public void saveUserDetails(String userId, FullUser fullUser, List<FullUser> list, List<FavouriteContact> favourites, ExecutorHolder.ResultCallback<FullUser> callback) {
        ExecutorHolder executorHolder = this.executor;
        executorHolder.diskExecutor.execute(new UserSaveTask(this, fullUser, userId, list, favourites, callback));
    }

    /**
     * Builds a user from JSON while keeping stored fields the payload leaves out. A user with no
     * stored row is parsed as is. For a known user, the stored row is serialized, each top-level
     * payload key overwrites it, and the result is parsed. Example: stored first "Ann", last
     * "Lee", with a payload of only first "Bo", gives first "Bo", last "Lee". Nested objects are
     * replaced whole. Returns null on a JSONException.
     */
    public final FullUser parseUserJson(JSONObject jsonObject) {
        FullUser data = JsonParser.gson.fromJson(jsonObject.toString(), FullUser.class);

        FullUser localData = this.getUser(data.getUserID());
        if (localData == null) {
            return data;
        }

        try {
            JSONObject json = new JSONObject(this.gson.toJson(localData));
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                json.put(key, jsonObject.get(key));
            }
            return JsonParser.gson.fromJson(json.toString(), FullUser.class);
        } catch (JSONException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            return null;
        }
    }

    public void saveUserWithId(FullUser fullUser, String userId) {
        ExecutorHolder executorHolder = this.executor;
        executorHolder.diskExecutor.execute(new DatabaseTask(this, fullUser, null, false));
    }

    /**
     * The operator exists only in memory: its ID is general_operator_id, its name and avatar come
     * from the project config, and its last name is empty.
     */
    public FullUser createOperatorUser() {
        FullUser fullUser = new FullUser();
        fullUser.setUserID("general_operator_id");
        fullUser.setFirst(this.config.getProjectConfig().getOperatorContactName());
        fullUser.setLast("");
        fullUser.setAvatarUrl(this.config.getProjectConfig().getOperatorContactImageUrl());
        return fullUser;
    }

    public void saveUsersBatch(List<FullUser> list, String userId, Runnable runnable) {
        ExecutorHolder executorHolder = this.executor;
        executorHolder.diskExecutor.execute(new DeferredTask(this, list, userId, runnable));
    }

    /**
     * A JSONException stops the loop and returns the users parsed so far; a null from
     * parseUserJson stays in the list as a null entry.
     */
    public final List<FullUser> parseUserList(JSONArray jsonArray) {
        ArrayList<FullUser> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); ++i) {
                list.add(this.parseUserJson(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return list;
    }

    /**
     * The lookup runs on the disk executor as UserQueryTask type 0, which BoundTask pairs with
     * callback.
     */
    public void fetchUser(String userId, ExecutorHolder.ResultCallback<FullUser> callback) {
        ExecutorHolder executorHolder = this.executor;
        BoundTask task = new BoundTask(executorHolder, new UserQueryTask(this, userId, 0), callback);
        executorHolder.diskExecutor.execute(task);
    }

    /**
     * Saves one user received for the owner userId and links the two.
     */
    public void upsertUser(FullUser fullUser, String userId, boolean isVerifyMode) {
        String userApiId = fullUser.getUserID();
        // The signed-in user's row is not rewritten when it arrives under another owner; only the
        // link step below runs.
        if (this.idHelper.isCurrentUser(userApiId) && userId != null && !this.idHelper.isCurrentUser(userId)) {
            // skip
        } else if (this.getUser(userApiId) != null) {
            this.mergeUser(fullUser, userId, isVerifyMode);
        } else {
            // A new user with neither a first nor a last name is not inserted, but the link below
            // is still written. Example: first null with last "Lee" is inserted.
            Boolean newState = fullUser.getFirst() == null && fullUser.getLast() == null;
            if (!newState) {
                List<UserApp> applications = this.extractApplications(fullUser);
                this.userDao.insert(fullUser);
                String id = fullUser.getUserID();
                if (applications != null) {
                    UserAppSaver localStore = this.appRepository;
                    ExecutorHolder executorHolder = localStore.executor;
                    executorHolder.diskExecutor.execute(new BoundTask(localStore, id, applications));
                }
            }
        }
        // A link needs a non-null owner that is not the user itself, and is added only when none
        // exists for the pair. A constraint failure on insert is caught so one bad link does not
        // end a batch.
        if (userId != null && !userId.equals(fullUser.getUserID()) && this.friendDao.findEntry(userId, fullUser.getUserID()) == null) {
            UserToFriend relationship = new UserToFriend(userId, fullUser.getUserID());
            try {
                this.friendDao.insertEntry(relationship);
            } catch (SQLiteConstraintException ex) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Failed to save UserToFriend ");
                stringBuilder.append(relationship);
            }
        }
    }

    public final void saveFriendList(List<FullUser> list, String userId) {
        // Clearing first makes the stored links match the list; a link that stays keeps its
        // favourite flag. An empty list removes all links but keeps the user rows.
        List<UserToFriend> previous = this.friendDao.getEntries(userId);
        this.friendDao.clearContacts(userId);
        for (FullUser fullUser : list) {
            this.upsertUser(fullUser, userId, false);
        }
        // Only favourites whose friend was linked again by the upserts above are reinserted.
        for (UserToFriend entry : previous) {
            if (entry.isFavourite && this.friendDao.findEntry(userId, entry.friendID) != null) {
                this.friendDao.insertEntry(entry);
            }
        }
    }
}
