package app.reminder;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.apps.reminder.EditReminderFragment;
import com.lanlenex.oscar.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

import app.medication.TimeOfDay;
import app.support.BiCallback;
import app.support.ValueCallback;

public final class ReminderResultCallback implements ValueCallback, BiCallback {
   public final int type;
   public final EditReminderFragment reminderFragment;

    public ReminderResultCallback(EditReminderFragment fragment, int type) {
       this.type = type;
       this.reminderFragment = fragment;
   }

    @Override
    public void onResult(Object obj, Object obj2) {
      
      // type 1 expects a TimeOfDay from the time picker. Any other type expects a Date. obj is
      // ignored, and a wrong type throws ClassCastException.
      switch (this.type) {
          case 1: {
              EditReminderFragment fragment = this.reminderFragment;
              TimeOfDay time = (TimeOfDay) obj2;
              fragment.hour = time.hour;
              fragment.minute = time.minute;
              FragmentActivity activity = fragment.getActivity();
              int hour = fragment.hour;
              int minute = fragment.minute;
              Calendar instance = Calendar.getInstance();
              // 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. The day and seconds stay
              // at the current time, since only the time text is shown.
              instance.set(11, hour);
              instance.set(12, minute);
              String formatted = DateUtils.formatTime(activity, instance.getTime());
              fragment.timeText.setText(formatted);
              return;
          }
          default: {
              EditReminderFragment fragment = this.reminderFragment;
              Date date = (Date) obj2;
              Calendar instance = Calendar.getInstance();
              instance.setTime(date);
              // 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. Month is zero-based, so
              // March is stored as 2.
              fragment.year = instance.get(1);
              fragment.month = instance.get(2);
              fragment.day = instance.get(5);
              fragment.dateText.setText(DateUtils.formatDate(date));
              return;
          }
      }
   }

    @Override
    public void invoke(Object obj) {
       // Date controls are re-enabled whatever obj holds.
       this.reminderFragment.setDateEnabled(true);
   }
}
