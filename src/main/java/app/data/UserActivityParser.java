/*
 * Turns a JSON array into UserActivity objects and queues their insertion on executor.diskExecutor
 * as one UserActivityTask.
 */
package app.data;

import app.dao.UserActivityDao;
import app.executor.ExecutorHolder;
import app.json.JsonParser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.db.model.UserActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserActivityParser {

    public final UserActivityDao store;
    public ExecutorHolder executor;

    public UserActivityParser(UserActivityDao store, ExecutorHolder executor) {
        this.store = store;
        this.executor = executor;
    }


    public void parseActivities(JSONArray array) {

        try {
            List<UserActivity> activities = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {

                JSONObject object = array.getJSONObject(i);
                UserActivity activity = JsonParser.fromJson(object, UserActivity.class);
                // An entry without a timestamp is logged to Crashlytics with its JSON and parsed
                // form, then dropped.
                if (activity.getTimestamp() == null) {
                    FirebaseCrashlytics.getInstance().log("UserActivity has null timestamp. Json: " + object + ", parsed activity: " + activity);

                } else {

                    activities.add(activity);
                }

            }

            // No task is queued when every entry was dropped or the array was empty.
            if (!activities.isEmpty()) {
                executor.diskExecutor.execute(new UserActivityTask(this, activities, 0));
            }
        } catch (JSONException e) {
            e.getLocalizedMessage();
        }
    }
}
