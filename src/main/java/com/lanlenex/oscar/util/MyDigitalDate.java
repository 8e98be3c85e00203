/*
 * Text view that shows today's date, capitalized at the start and after the second space, and
 * redrawn at each local midnight. When the application is flagged as in the foreground, the
 * pattern is the locale's best weekday-month-day form; otherwise it is a full weekday, day, month
 * and year form. The pattern is picked at construction and whenever a system setting changes. The
 * settings observer and the runnable that reposts itself at midnight are active only between
 * attach and detach.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanlenex.oscar.OscarApplication;

import java.util.Calendar;
import java.util.Locale;

public class MyDigitalDate extends AppCompatTextView {
  public static final int UNSET;
  public boolean detached = false;
  public String datePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEMMd");
  public String dateFormat;
  public Calendar calendar;
  public DateSettingsObserver settingsObserver;

  static {
    UNSET = 0;
  }

  public MyDigitalDate(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (calendar == null) calendar = Calendar.getInstance();

    // Created here but registered only in onAttachedToWindow.
    settingsObserver = new DateSettingsObserver();

    updateDateFormat();
  }

  private boolean get24HourMode() {
    return android.text.format.DateFormat.is24HourFormat(getContext());
  }

  public final void updateDateFormat() {
    // OscarApplication.inForeground is read only at construction and on settings changes, not on
    // each tick.
    if (OscarApplication.inForeground) dateFormat = DateUtils.getLocalizedPattern(datePattern);
    else dateFormat = DateUtils.getLocalizedPattern("EEEE d MMMM yyyy");
  }

  public Handler handler;
  public Runnable dateTicker;  // runnable for the ticker

  @Override public void onAttachedToWindow() {
    detached = false;
    super.onAttachedToWindow();
    getContext().getContentResolver().registerContentObserver(
        Settings.System.CONTENT_URI, true, settingsObserver);
    handler = new Handler();
    
    dateTicker = new Runnable() {
      public void run() {
        if (detached) return;

        // Get the date and format it
        calendar.setTimeInMillis(System.currentTimeMillis());
        String aString =
            DateFormat.format(MyDigitalDate.this.dateFormat, calendar).toString();

        StringBuilder aBuilder = new StringBuilder(aString);

        // Capitalize first letter
        aBuilder.setCharAt(0, Character.toUpperCase(aString.charAt(0)));

        int idx = aString.indexOf(' ');
        // For "mardi 5 mars" the spaces sit at indexes 5 and 7, so index 8 becomes "M". With fewer
        // than two spaces this search gives -1, and index 0 is capitalized again.
        idx = aString.indexOf(' ', idx + 1);

        // Capitalize the first letter after the second space
        aBuilder.setCharAt(idx + 1, Character.toUpperCase(aString.charAt(idx + 1)));

        MyDigitalDate.this.setText(aBuilder.toString());

        invalidate();

        // Logic for updating view on midnight next day
        Calendar now = Calendar.getInstance();
        long millisNow = now.getTimeInMillis();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        // Time left until the next local midnight: at 18:00 the elapsed part is 64800000 ms,
        // giving 21600000 ms, or six hours.
        long millisUntilNext = 86400000L - (millisNow - now.getTimeInMillis());
        handler.postDelayed(MyDigitalDate.this.dateTicker, millisUntilNext);
      }
    };

    dateTicker.run();
  }
  
  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Clears the pending midnight run so the detached view gets no further ticks.
    if (dateTicker != null) handler.removeCallbacks(dateTicker);
    getContext().getContentResolver().unregisterContentObserver(settingsObserver);
    detached = true;
  }
  
  /**
   * Observer that re-evaluates the date pattern when system settings change,
   * so the next tick uses it.
   */
  public class DateSettingsObserver extends ContentObserver {

    public DateSettingsObserver() {
      super(new Handler());
    }

    @Override public void onChange(boolean selfChange) {
      MyDigitalDate.this.updateDateFormat();
    }
  }
}
