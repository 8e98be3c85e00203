/*
 * Supplies the rows of a list of recent user activities, each showing the event text from
 * ActivityFormatter.format, a formatted local time and an optional description. getView recycles
 * rows through an ActivityViewHolder kept in the row's tag. For rows whose detail parses as a JSON
 * object, getView starts an AssistantTask on the repository's executor, and its ResponseCallback
 * writes the description through a MultiCallback that wraps the holder. getCount, getItem and
 * getView all read the same activities list, which starts empty.
 */
package app.actions;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.callbacks2.BoundTask;
import app.executor.ExecutorHolder;
import app.launcher.ActivityFormatter;
import app.ui.MultiCallback;

import assistant.AssistantTask;
import assistant.ResponseCallback;

import analytics.events.FirebaseEvents;

import com.google.gson.JsonElement;
import com.lanlenex.oscar.db.model.UserActivity;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import app.data.UserRepository;

import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAdapter extends BaseAdapter {
    public static final int DEFAULT_VALUE = 0;
    public LayoutInflater inflater;
    public ActivityFormatter activityFormatter;
    /**
     * Starts as the immutable Collections.emptyList(), so new rows must come from assigning a new
     * list, not from adding to this one.
     */
    public List<UserActivity> activities;
    public Context context;


    public ActivityAdapter(Context context, ActivityFormatter activityFormatter, String userId) {
        FirebaseEvents.logSelectContent(ActivityAdapter.class.getSimpleName(), "VIEW");
        this.activityFormatter = activityFormatter;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.activities = Collections.emptyList();

    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int i) {
        return activities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so a row's id changes whenever rows before it are
        // inserted or removed.
        return (long) i;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // BaseAdapter's isEnabled is not overridden, so it still reports each single row as
        // enabled.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder viewHolder;
        // Only a fresh row pays for inflation and the findViewById lookups; recycled rows get
        // their cached holder back from the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.settings_recent_activity_item, parent, false);
            convertView.setId(position);
            viewHolder = new ActivityViewHolder();
            viewHolder.eventView = convertView.findViewById(R.id.event);
            viewHolder.timeView = convertView.findViewById(R.id.time_of_event);
            viewHolder.descriptionView = convertView.findViewById(R.id.description);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ActivityViewHolder) convertView.getTag();
        }
        final UserActivity activity = this.activities.get(position);
        // A null detail or an empty JSON element hides the description line entirely instead of
        // showing an empty gap.
        if (activity.getDetail() == null || activity.getDetail().size() == 0) {
            viewHolder.descriptionView.setVisibility(View.GONE);
        } else {
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            JsonElement detail = activity.getDetail();
            MultiCallback callback = new MultiCallback(viewHolder);
            // A recycled row drops the previous row's text, and only this bind's callback writes it.
            viewHolder.descriptionView.setText("");
            viewHolder.descriptionView.setTag(callback);
            // Resolves the "from" and "to" entries in the background; unparsable detail is shown as is
            try {
                // Detail that is not a JSON object, such as an array or a bare string, makes this
                // constructor throw, so the catch shows the raw text.
                JSONObject object = new JSONObject(detail.toString());
                // A missing "from" or "to" key leaves that value null for both the callback and
                // the task.
                String from = object.has("from") ? object.getString("from") : null;
                String to = null;
                if (object.has("to")) {
                    to = object.getString("to");
                }
                UserRepository repository = activityFormatter.repository;
                ResponseCallback responseCallback = new ResponseCallback(activityFormatter, from, to, context, callback);
                ExecutorHolder executorHolder = repository.executor;
                AssistantTask task = new AssistantTask(repository, from, to);
                // BoundTask pairs the background AssistantTask with the callback that later fills
                // the description view.
                executorHolder.executor.execute(new BoundTask(executorHolder, task, responseCallback));
            } catch (JSONException e) {
                ((ActivityViewHolder) callback.target).descriptionView.setText(detail.toString());
            }
        }

        // When the timestamp is null or fails to parse, timeView is left empty.
        viewHolder.timeView.setText("");
        if (activity.getTimestamp() != null) {
            try {
                // A timestamp that fails to parse is only logged, so the row keeps the empty time
                // set just above.
                Date time = DateUtils.parseIso8601Utc(activity.getTimestamp());

                String formattedTime = DateUtils.formatDateOrTime(time, true);

                viewHolder.timeView.setText(formattedTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        // String.valueOf turns a null event into the text "null" before formatting, so format
        // never receives null.
        String valueForEvent = ActivityFormatter.format(String.valueOf(activity.getEvent()), context);
        viewHolder.eventView.setText(valueForEvent);

        // Set Colors
        switch (activity.getLevel()) {
            case 1:
                viewHolder.eventView.setTextColor(Color.parseColor("#F44336"));
                break;
            case 2:
                viewHolder.eventView.setTextColor(Color.parseColor("#FFEB3B"));
                break;
            case 3:
                viewHolder.eventView.setTextColor(Color.parseColor("#4CAF50"));
                break;
            default:
                viewHolder.eventView.setTextColor(Color.parseColor("#9E9E9E"));
                break;

        }

        return convertView;

    }

    public static class ActivityViewHolder {
        public TextView eventView;
        public TextView timeView;
        public TextView descriptionView;
    }
}
