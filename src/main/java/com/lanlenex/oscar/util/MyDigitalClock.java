/*
 * Text view that shows the time in the 12- or 24-hour pattern chosen by the system setting,
 * refreshed at each minute boundary. A content observer on system settings re-picks the pattern.
 * Both the constructor and attach register it, guarded by a flag so it is added once and removed
 * on detach. Attaching creates a handler and a runnable that reposts itself, and detaching sets a
 * flag that makes the next run return without reposting.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Calendar;

/**
 * Text view showing the current time (hours and minutes), updated every minute.
 */
public class MyDigitalClock extends AppCompatTextView {

  public static final String hour12Pattern  = DateUtils.getLocalizedPattern("h:mm a");
  public static final String hour24Pattern = DateUtils.getLocalizedPattern("k:mm");

	public Calendar calendar;
  public String timeFormat;
  public ClockSettingsObserver settingsObserver;
  private boolean observerRegistered = false;

  public MyDigitalClock(Context context, AttributeSet attrs) {
  	super(context, attrs);
  	if (calendar == null) calendar = Calendar.getInstance();              
  	
  	settingsObserver = new ClockSettingsObserver();
  	getContext().getContentResolver().registerContentObserver(
  			Settings.System.CONTENT_URI, true, settingsObserver);
  	// Set here so the first attach does not register a second time; onAttachedToWindow
  	// re-registers only after a detach has cleared this flag.
  	observerRegistered = true;
  	
  	if (get24HourMode()) timeFormat = hour24Pattern;
  	else timeFormat = hour12Pattern;
  	
  }

  public static void applyTimeFormat(MyDigitalClock clock) {
    if (clock.get24HourMode()) clock.timeFormat = hour24Pattern;
    else clock.timeFormat = hour12Pattern;
  }
  
  private boolean get24HourMode() {
  	return android.text.format.DateFormat.is24HourFormat(getContext());
  }

  public Handler handler;
  public Runnable tickRunnable;  // runnable for the ticker
  public boolean detached = false;

  @Override
  public void onAttachedToWindow() {
    detached = false;
    super.onAttachedToWindow();
    if (!observerRegistered) {
      getContext().getContentResolver().registerContentObserver(
          Settings.System.CONTENT_URI, true, settingsObserver);
      observerRegistered = true;
      // Settings may have changed while unobserved, so the pattern is re-read whenever the
      // observer is registered again.
      applyTimeFormat(this);
    }

    // The handler is bound to the thread running attach, so ticks and setText run on that thread.
    handler = new Handler();

    this.tickRunnable = new Runnable() {
      public void run() {
        if (detached) return;
        
        // Get the date and format it
        calendar.setTimeInMillis(System.currentTimeMillis());
        setText( DateFormat.format(timeFormat, calendar));		
        invalidate();

        // Logic for updating the view again on the 0 second of the next minute
        long millisUntilNextMinute = DateUtils.millisUntilNextMinute();
        MyDigitalClock.this.handler.postDelayed(MyDigitalClock.this.tickRunnable, millisUntilNextMinute);
      }
    };
    
    // The first run fills in the text at once instead of waiting for the next minute.
    this.tickRunnable.run();
  }
  
  @Override
  public void onDetachedFromWindow() {
  	super.onDetachedFromWindow();
  	detached = true;
  	if (observerRegistered) {
  		getContext().getContentResolver().unregisterContentObserver(settingsObserver);
  		observerRegistered = false;
  	}
  }
  
  /**
   * Observer to watch for changes to the 12/24 hour format so the next
   * tick uses the current format.
   */
  public class ClockSettingsObserver extends ContentObserver {

    public ClockSettingsObserver() {
      super(new Handler());
    }

    @Override public void onChange(boolean selfChange) {
      // Any Settings.System change triggers this, because the observer also watches descendant
      // URIs. Only the pattern is updated, so the shown text changes on the next tick.
      applyTimeFormat(MyDigitalClock.this);
    }
  }
}
