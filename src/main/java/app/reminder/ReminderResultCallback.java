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
              // The day and seconds stay at the current time, since only the time text is shown.
              instance.set(Calendar.HOUR_OF_DAY, hour);
              instance.set(Calendar.MINUTE, minute);
              String formatted = DateUtils.formatTime(activity, instance.getTime());
              fragment.timeText.setText(formatted);
              return;
          }
          default: {
              EditReminderFragment fragment = this.reminderFragment;
              Date date = (Date) obj2;
              Calendar instance = Calendar.getInstance();
              instance.setTime(date);
              // Month is zero-based, so March is stored as 2.
              fragment.year = instance.get(Calendar.YEAR);
              fragment.month = instance.get(Calendar.MONTH);
              fragment.day = instance.get(Calendar.DAY_OF_MONTH);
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
