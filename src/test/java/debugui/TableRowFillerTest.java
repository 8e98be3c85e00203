package debugui;

import static org.junit.Assert.assertEquals;

import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.launcher.AppPreferences;

import com.lanlenex.oscar.debug.DatabaseViewerActivity;
import com.lanlenex.oscar.model.Passenger;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.TaxiStation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

/** The rides table: a ride not yet started fills each column under its header. */
@RunWith(RobolectricTestRunner.class)
public class TableRowFillerTest {

    @Test
    public void eachRideCellStandsUnderItsHeader() {
        DatabaseViewerActivity activity = Robolectric.buildActivity(DatabaseViewerActivity.class).get();
        activity.tableLayout = new TableLayout(activity);
        activity.validator = new AppPreferences(activity);
        Ride ride = new Ride();
        ride.setId("r1");
        ride.setPassenger(new Passenger());
        ride.getPassenger().setId("p1");
        ride.setDriverID("d1");
        ride.setCreatedBy("p1");
        ride.setCreatedAt(new Date());
        ride.setFromStation(new TaxiStation("s1", "Home"));
        ride.setToStation(new TaxiStation("s2", "Clinic"));
        new TableRowFiller(activity, 2).invoke(List.of(ride));
        TableRow header = (TableRow) activity.tableLayout.getChildAt(0), row = (TableRow) activity.tableLayout.getChildAt(1);
        assertEquals(header.getChildCount(), row.getChildCount());
        assertEquals("driver id", ((TextView) header.getChildAt(2)).getText().toString());
        assertEquals("d1", ((TextView) row.getChildAt(2)).getText().toString());
        assertEquals("Clinic", ((TextView) row.getChildAt(10)).getText().toString());
    }
}
