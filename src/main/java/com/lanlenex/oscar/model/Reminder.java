/*
 * Models a reminder that keeps its schedule as a JSON string and, on demand, turns it into a
 * ReminderRecurring structure. The static createRepetitionType builds that JSON from a type code
 * and a timestamp, and parseRepetitionType reads the type back from the keys of the first element.
 * generateFinalized must run before the recurring data is read: it builds the recurrence once from
 * the repetition string, finish date, done flag and dates, then fills in a missing start date. The
 * class also moves between Android components as a Parcelable and can be shallow-copied with
 * clone.
 */
package com.lanlenex.oscar.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonParser;

public class Reminder implements Parcelable, Cloneable {
    /**
     * Rebuilds reminders through the Parcel constructor, which reads values in the same order that
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<Reminder> CREATOR = new Parcelable.Creator<Reminder>() {
        @Override
        public Reminder createFromParcel(Parcel source) {
            return new Reminder(source);
        }

        @Override
        public Reminder[] newArray(int size) {
            return new Reminder[size];
        }
    };
    private static final String TAG = "Reminder";
    private String id;
    private String userId;
    private String name;
    private String repetition;
    /**
     * Gson reads and writes this field as "finished"; appId and startDate are likewise mapped to
     * "app" and "start".
     */
    @SerializedName("finished")
    private boolean done;
    /**
     * Epoch milliseconds of the occurrence. originalDate holds the time it is compared against,
     * and when the two differ generateFinalized treats the reminder as moved.
     */
    private long date;
    private long originalDate;
    private String unparsedDate;
    @SerializedName("app")
    private String appId;
    private ReminderTime time;
    private Date finishDate;
    private Date finishedAt;
    @SerializedName("start")
    private Date startDate;
    /**
     * Built lazily by generateRecurring and then left as is; later changes to the repetition or
     * dates do not reach it unless it is first set to null.
     */
    private ReminderRecurring recurring;
    private boolean isSnoozed;

    public Reminder() {
        super();
    }

    /**
     * Builds the repetition JSON for a type code. Hour, minute and day of month are formatted in
     * GMT, and day of week and day of year come from a Calendar in GMT as well. For
     * example, type 1 with a GMT time of 09:05 gives one object with h [9] and m [5].
     */
    public static String createRepetitionType(int repetitionType, long date) {
        SimpleDateFormat hour = new SimpleDateFormat("HH");
        hour.setTimeZone(TimeZone.getTimeZone("gmt"));
        SimpleDateFormat min = new SimpleDateFormat("mm");
        min.setTimeZone(TimeZone.getTimeZone("gmt"));
        SimpleDateFormat day = new SimpleDateFormat("dd");
        day.setTimeZone(TimeZone.getTimeZone("gmt"));

        Date dt = new Date(date);
        //  1 - every day ("h", "m")
        //  2 - every week ("dw", "h", "m")
        //  3 - every month ("D", "h", "m")
        //  4 - every year ("dy", "h", "m")
        // -1 - every hour (all 24 "h", "m")
        //  anything else - no repetition (empty array)
        JSONObject jo = new JSONObject();
        JSONArray repetition = new JSONArray();
        JSONArray reps = new JSONArray();

        switch (repetitionType) {
            case 1:
                try {
                    reps.put(Integer.valueOf(hour.format(dt)));
                    JSONArray minutes = new JSONArray();
                    minutes.put(Integer.valueOf(min.format(dt)));
                    jo.put("m", minutes);
                    jo.put("h", reps);
                    repetition.put(jo);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case 2:
                try {
                    // DAY_OF_WEEK uses Calendar numbering, 1 for Sunday through 7 for Saturday,
                    // read in GMT.
                    Calendar ccal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
                    ccal.setTime(dt);
                    reps.put(ccal.get(Calendar.DAY_OF_WEEK));
                    jo.put("dw", reps);
                    JSONArray hours = new JSONArray();
                    hours.put(Integer.valueOf(hour.format(dt)));
                    JSONArray minutes = new JSONArray();
                    minutes.put(Integer.valueOf(min.format(dt)));
                    jo.put("m", minutes);
                    jo.put("h", hours);
                    repetition.put(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    // The day of month is parsed from the two-digit "dd" text, so "07" becomes 7.
                    reps.put(Integer.valueOf(day.format(dt)));
                    jo.put("D", reps);
                    JSONArray hours = new JSONArray();
                    hours.put(Integer.valueOf(hour.format(dt)));
                    JSONArray minutes = new JSONArray();
                    minutes.put(Integer.valueOf(min.format(dt)));
                    jo.put("m", minutes);
                    jo.put("h", hours);
                    repetition.put(jo);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case 4:
                try {
                    Calendar ccal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
                    ccal.setTime(dt);
                    // DAY_OF_YEAR counts from 1 on the first of January, read in GMT.
                    reps.put(ccal.get(Calendar.DAY_OF_YEAR));
                    jo.put("dy", reps);

                    JSONArray hours = new JSONArray();
                    hours.put(Integer.valueOf(hour.format(dt)));

                    JSONArray mins = new JSONArray();
                    mins.put(Integer.valueOf(min.format(dt)));

                    jo.put("m", mins);
                    jo.put("h", hours);
                    repetition.put(jo);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case -1:
                try {
                    // For hourly repetition reps holds the minute, and all 24 hours are listed: a
                    // GMT time of 14:30 gives h [0..23] and m [30].
                    reps.put(Integer.valueOf(min.format(dt)));

                    JSONArray hours = new JSONArray();
                    for (int i = 0; i < 24; i++) {
                        hours.put(i);
                    }
                    jo.put("h", hours);

                    jo.put("m", reps);
                    repetition.put(jo);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
        }

        // Unknown type codes, including 0, leave the array empty and return "[]". A JSONException
        // inside a case is printed and also yields "[]", because the object is only added at the
        // end of its block.
        return repetition.toString();
    }

    private void generateRecurring() {
        // Returns early once a recurrence exists, so repeated calls through generateFinalized or
        // markOccurenceAsDeleted reuse the first one.
        if (recurring != null) {
            return;
        }

        // Assigned before parsing, so if the repetition JSON fails to parse, the exception is
        // recorded and the reminder keeps an empty recurrence rather than null.
        recurring = new ReminderRecurring();

        try {
            // Each element of the repetition array becomes one schedule; "[]" gives an empty list,
            // which leaves the recurrence disabled a few lines below.
            final List<ReminderSchedule> reminderSchedules = JsonParser.parseList(repetition, ReminderSchedule.class);
            recurring.setData(new ReminderRecurringData(reminderSchedules));
            recurring.setEndDate(finishDate);
            recurring.setEnabled(!reminderSchedules.isEmpty());
            recurring.setFinished(done);

            // Attaches a modified occurrence only when the reminder has an id and its date equals
            // originalDate; the occurrence's date comes from originalDate and its modified date
            // from date.
            if (!isNew() && date == originalDate) {
                ReminderModifiedOccurrence modifiedOccurrence = new ReminderModifiedOccurrence();

                modifiedOccurrence.setFinished(done);
                modifiedOccurrence.setModifiedDate(new Date(date));
                modifiedOccurrence.setDate(new Date(originalDate));
                modifiedOccurrence.setDeleted(isSnoozed);

                recurring.setModifiedOccurrence(modifiedOccurrence);
            }
        } catch (JSONException e1) {
            FirebaseCrashlytics.getInstance().recordException(e1);
        }
    }

    private boolean isNew() {
        return id == null;
    }

    private boolean isRepeatable() {
        return getRepetitionType() != 0;
    }

    /**
     * Null, empty or malformed input returns 0, because type starts at 0 and every exception is
     * caught and printed.
     */
    public static int parseRepetitionType(String repetition) {
        if (repetition == null) {
            return 0;
        }

        //	3 - every month ("D")
        //	2 - every week ("dw")
        //	4 - every year ("dy")
        //	1 - every day ("h")
        //	0 - no repetition
        int type = 0;
        JSONArray rep = null;
        try {
            rep = new JSONArray(repetition);
            if (rep.length() > 0) {
                JSONObject o = rep.getJSONObject(0);

                // The day keys are checked before "h" because every object from
                // createRepetitionType also carries "h"; checking "h" first would report every
                // type as 1. Only the first array element is read.
                if (o.has("D")) {
                    type = 3;
                } else if (o.has("dw")) {
                    type = 2;
                } else if (o.has("dy")) {
                    type = 4;
                } else if (o.has("h")) {
                    type = 1;
                } else {
                    type = 0;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return type;
    }

    public void generateFinalized() {
        generateRecurring();

        // Fills a missing start date from the reminder's date when it is new (no id yet) or has
        // moved away from originalDate; an existing reminder still at its original date keeps
        // startDate null.
        if (startDate == null && (isNew() || date != originalDate)) {
            startDate = new Date(date);
        }
    }

    public String getAppId() {
        return appId;
    }

    public long getDate() {
        return date;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public Date getFinishedAt() {
        return finishedAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public long getOriginalDate() {
        return originalDate;
    }

    public ReminderRecurring getRecurring() {
        return recurring;
    }

    public String getRepetition() {
        // Replaces a null repetition with "[]" and stores it, so this getter never returns null;
        // getRepetitionType reads the field directly and treats null as type 0.
        if (repetition == null) {
            repetition = "[]";
        }

        return repetition;
    }

    public int getRepetitionType() {
        return Reminder.parseRepetitionType(repetition);
    }

    public Date getStartDate() {
        return startDate;
    }

    public ReminderTime getTime() {
        return time;
    }

    public String getUnparsedDate() {
        return unparsedDate;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isInPast() {
        // Date.before is strict, so a reminder dated exactly now is neither in the past here nor
        // upcoming in isUpcoming.
        return (new Date(date).before(new Date()));
    }

    public boolean isSnoozed() {
        return isSnoozed;
    }

    public boolean isToday() {
        // DateUtils.isToday compares against the current day in the device's default time zone,
        // unlike the GMT values in the repetition JSON.
        return DateUtils.isToday(date);
    }

    public boolean isUpcoming() {
        return date > System.currentTimeMillis();
    }

    /**
     * Makes sure the recurrence exists first; when no modified occurrence was attached, the call
     * changes nothing.
     */
    public void markOccurenceAsDeleted() {
        if (recurring == null) {
            this.generateFinalized();
        }

        ReminderModifiedOccurrence modified = getRecurring().getModifiedOccurrence();
        if (modified == null) {
            return;
        }

        modified.setDeleted(true);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public void setFinishedAt(Date finishedAt) {
        this.finishedAt = finishedAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalDate(Long originalDate) {
        this.originalDate = originalDate;
    }

    public void setRecurring(ReminderRecurring recurring) {
        this.recurring = recurring;
    }

    public void setRepetition(String repetition) {
        // A null argument is stored as "[]", the same fallback getRepetition uses.
        if (repetition != null) {
            this.repetition = repetition;
        } else {
            this.repetition = "[]";
        }
    }

    /**
     * Builds the JSON from the current date, so setDate must be called first; with date still 0
     * the JSON encodes 00:00 GMT.
     */
    public void setRepetitionType(int repetition) {
        this.repetition = Reminder.createRepetitionType(repetition, this.date);
    }

    public void setSnoozed(boolean snoozed) {
        isSnoozed = snoozed;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setTime(ReminderTime time) {
        this.time = time;
    }

    public void setUnparsedDate(String unparsedDate) {
        this.unparsedDate = unparsedDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values. time, finishDate, finishedAt, startDate and recurring are not included,
     * so a Reminder rebuilt from the parcel has them null. Any change here must be made in the
     * Parcel constructor too, in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.repetition);
        dest.writeByte(this.done ? (byte) 1 : (byte) 0);
        dest.writeLong(this.date);
        dest.writeLong(this.originalDate);
        dest.writeString(this.unparsedDate);
        dest.writeString(this.appId);
        dest.writeByte(this.isSnoozed ? (byte) 1 : (byte) 0);
    }

    public Reminder(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.name = in.readString();
        this.repetition = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false.
        this.done = in.readByte() != 0;
        this.date = in.readLong();
        this.originalDate = in.readLong();
        this.unparsedDate = in.readString();
        this.appId = in.readString();
        this.isSnoozed = in.readByte() != 0;
    }

    @Nullable
    @Override
    public Reminder clone() {
        // Object.clone copies fields by reference, so the clone shares its Date, ReminderTime and
        // ReminderRecurring objects with the original, and a change to one of them shows in both.
        try {
            return (Reminder) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();

            return null;
        }
    }
}
