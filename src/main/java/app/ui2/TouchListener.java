/*
 * Routes touch events to one of three targets, chosen by which constructor was used: a news
 * fragment, a daily-medications week strip, or a draggable close-keyboard button shown by a
 * service. The target is stored as Object and cast back in the branch matching the mode, so each
 * mode works only with its own target type.
 */
package app.ui2;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.calls2.DelayedTask;
import app.medication.WeekCalendar;
import app.medications.MedicationsViewModel;
import com.lanlenex.oscar.apps.NewsAppFragment;
import com.lanlenex.oscar.apps.medications.DailyMedicationsFragment;
import com.lanlenex.oscar.services.CloseKeyboardButtonService;

import java.util.Objects;

 public final class TouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    @Override
    public final boolean onTouch( View view,  MotionEvent motionEvent) {
        switch (this.mode) { default : {
                CloseKeyboardButtonService closeKeyboardButtonService = (CloseKeyboardButtonService)this.target;
                boolean running = CloseKeyboardButtonService.running;
                Objects.requireNonNull(closeKeyboardButtonService);
                int action = motionEvent.getAction();
                // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. Other actions, such as ACTION_UP,
                // change nothing but are still reported as consumed.
                if (action != 0) {
                    if (action != 2) break;
                    // Adding the offset saved on the down event keeps the button at the same
                    // position relative to the finger. For example, layout x 100 and raw x 130
                    // give an offset of -30, so a move to raw x 180 places the button at 150.
                    closeKeyboardButtonService.layoutParams.x = (int)(motionEvent.getRawX() + closeKeyboardButtonService.offsetX);
                    closeKeyboardButtonService.layoutParams.y = (int)(motionEvent.getRawY() + closeKeyboardButtonService.offsetY);
                    closeKeyboardButtonService.windowManager.updateViewLayout(view, closeKeyboardButtonService.layoutParams);
                    break;
                }
                closeKeyboardButtonService.offsetX = closeKeyboardButtonService.layoutParams.x - motionEvent.getRawX();
                closeKeyboardButtonService.offsetY = closeKeyboardButtonService.layoutParams.y - motionEvent.getRawY();
                int startX = closeKeyboardButtonService.layoutParams.x;
                int startY = closeKeyboardButtonService.layoutParams.y;
                // The starting position is captured here and handed to DelayedTask. The Handler is
                // bound to the current thread's looper, which runs the task after 200 ms.
                new Handler().postDelayed(new DelayedTask(closeKeyboardButtonService, startX, startY), 200L);
                break; }  case 1 : {
                DailyMedicationsFragment dailyMedicationsFragment = (DailyMedicationsFragment)this.target;
                Objects.requireNonNull(dailyMedicationsFragment);
                if (motionEvent.getAction() != 0) break;
                // the view shows seven day columns; map the touched column to a day
                int columnWidth = view.getWidth() / 7;
                // For example, a 700-pixel-wide strip gives columns 100 pixels wide, so a touch at
                // x 250 selects column 2, the third day of the displayed week.
                int column = (int)motionEvent.getX() / columnWidth;
                MedicationsViewModel medicationsViewModel = dailyMedicationsFragment.viewModel;
                // The day index is the offset of the current week's start plus the column. It is
                // written to selectedDate and to calendarState before the reminders for that day's
                // date are loaded.
                int day = medicationsViewModel.calendarState.dayOffset(WeekCalendar.weekRange(medicationsViewModel.calendarState.weekIndex).start) + column;
                medicationsViewModel.selectedDate.setValue(day);
                medicationsViewModel.calendarState.dayIndex = day;
                medicationsViewModel.loadReminders(WeekCalendar.dayAt(day).date, medicationsViewModel.medicationId);
                break; }  case 0 : 

                ((NewsAppFragment)this.target).searchSubmitted = true;
                // After the search flag is set, returning false leaves the event unconsumed so the
                // touched view still handles it.
                return false;
        }

        // The other two modes report the event as consumed.
        return true;
    }

     public TouchListener(CloseKeyboardButtonService serviceClickListener) {this.mode = 2; this.target = serviceClickListener; }

     public TouchListener(NewsAppFragment newsAppFragment) { this.mode = 0; this.target = newsAppFragment; }

     public TouchListener(DailyMedicationsFragment dailyMedicationsFragment) { this.mode = 1; this.target = dailyMedicationsFragment; }
}
