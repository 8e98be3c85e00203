package app.actions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.launcher.ActivityFormatter;

import com.google.gson.JsonParser;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.UserActivity;
import com.lanlenex.silvertech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A recent-activity row reused for another activity drops the old description and shows its own. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAdapterTest {

    @Test
    public void aReusedRowShowsOnlyItsOwnDescription() throws InterruptedException {
        OscarApplication app = (OscarApplication) RuntimeEnvironment.getApplication();
        ActivityFormatter formatter = app.appComponent.activityFormatterProvider.get();
        formatter.prefs.userPrefs.edit().putString("id", "u1").putString("first", "Anna").commit();
        ActivityAdapter adapter = new ActivityAdapter(app, formatter, "u1");
        adapter.activities = List.of(activity("{\"from\":\"u1\"}"), activity("{\"to\":\"u1\"}"));
        ListView parent = new ListView(app);
        View row = adapter.getView(0, null, parent);
        TextView description = row.findViewById(R.id.description);
        String from = resolved(description);
        adapter.getView(1, row, parent);
        assertEquals("", description.getText().toString());
        assertEquals(app.getString(R.string.activity_description_to, "Anna"), resolved(description));
        assertEquals(app.getString(R.string.activity_description_from, "Anna"), from);
    }

    private static UserActivity activity(String detail) {
        UserActivity activity = new UserActivity();
        activity.setDetail(JsonParser.parseString(detail).getAsJsonObject());
        return activity;
    }

    private static String resolved(TextView view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getText().toString();
    }
}
