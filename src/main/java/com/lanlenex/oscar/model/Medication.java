/*
 * Holds one medication, whose fields map to JSON keys through Gson annotations, together with
 * static catalogues of dose forms, repetition types and per-day frequencies. Reminder times live
 * inside the reminders list. setTimes builds a single Reminder from the owner, the name, a dose
 * description, and the start and expiry dates. getTimes reads the times back by parsing the first
 * reminder's repetition JSON. Set the other fields before calling setTimes, because it copies them
 * at call time. equals and hashCode cover every instance field and need a non-null id.
 */
package com.lanlenex.oscar.model;

import android.content.Context;

import androidx.annotation.StringDef;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.SerializedName;
import com.lanlenex.silvertech.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.json.JsonParser;

import medication.MedicationForm;
import app.medication.TimeOfDay;

import org.json.JSONException;

import text.DoseFormatter;

public class Medication implements Cloneable {
    private static final String TAG = "Medication";

    public static final String FORM_PILL = "pill";
    public static final String FORM_DROP = "drop";
    public static final String FORM_PIECE = "piece";
    public static final String FORM_TEASPOON = "teaspoon";
    public static final String FORM_TABLESPOON = "tablespoon";
    public static final String FORM_PATCH = "patch";
    public static final String FORM_MG = "mg";
    public static final String FORM_ML = "ml";
    public static final String FORM_UNIT = "unit";

    public static final String REMINDER_TYPE_EVERY_DAY = "everyDay";
    public static final String REMINDER_TYPE_AS_NEEDED = "asNeeded";
    public static final String REMINDER_TYPE_DAYS_INTERVAL = "daysInterval";
    public static final String REMINDER_TYPE_SPECIFIC_DAYS = "specificDays";

    /**
     * Exclusive upper bound for repetitionFrequencyPerDay.
     */
    public static final int MAX_FREQUENCY = 7;

    /**
     * These static catalogues are filled once in the static block below. Their getters return
     * these same lists, not copies, so a caller that changes one changes it for every other
     * caller.
     */
    private static final List<MedicationForm> medicationForms = new ArrayList<>();
    /**
     * Index from each FORM_ key to its MedicationForm, built from medicationForms; getFormData
     * reads it.
     */
    private static final Map<String, MedicationForm> medicationFormsData = new HashMap<>();
    private static final List<String> reminderRepetitions = new ArrayList<>();
    private static final List<Integer> repetitionFrequencyPerDay = new ArrayList<>();

    /*
        Static data initialization.
     */
    static {
        // Initialize the form names.
        medicationForms.add(new MedicationForm(FORM_PILL, R.string.medication_form_pill, R.plurals.medication_form_pill_value));
        medicationForms.add(new MedicationForm(FORM_DROP, R.string.medication_form_drop, R.plurals.medication_form_drop_value));
        medicationForms.add(new MedicationForm(FORM_PIECE, R.string.medication_form_piece, R.plurals.medication_form_piece_value));
        medicationForms.add(new MedicationForm(FORM_TEASPOON, R.string.medication_form_teaspoon, R.plurals.medication_form_teaspoon_value));
        medicationForms.add(new MedicationForm(FORM_TABLESPOON, R.string.medication_form_tablespoon, R.plurals.medication_form_tablespoon_value));
        medicationForms.add(new MedicationForm(FORM_PATCH, R.string.medication_form_patch, R.plurals.medication_form_patch_value));
        medicationForms.add(new MedicationForm(FORM_MG, R.string.medication_form_mg, R.plurals.medication_form_mg_value));
        medicationForms.add(new MedicationForm(FORM_ML, R.string.medication_form_ml, R.plurals.medication_form_ml_value));
        medicationForms.add(new MedicationForm(FORM_UNIT, R.string.medication_form_unit, R.plurals.medication_form_unit_value));

        // Keys are the FORM_ constants, so getFormData finds only those strings.
        for (MedicationForm form : medicationForms) {
            medicationFormsData.put(form.key, form);
        }

        // Initialize list of repetitions
        reminderRepetitions.add(REMINDER_TYPE_EVERY_DAY);
        // The loop stops before MAX_FREQUENCY, so with 7 the list is [1, 2, 3, 4, 5, 6].
        // reminderRepetitions ends up holding only the every-day type.
        for (int i = 1; i < MAX_FREQUENCY; i++) {
            repetitionFrequencyPerDay.add(i);
        }
    }

    /**
     * Gson reads the owner from "userId", or from "user" when only that key is present, and always
     * writes "userId".
     */
    @SerializedName(value = "userId", alternate = "user")
    private String ownerID;
    @SerializedName(value = "repetitionType")
    private String reminderType;
    @SerializedName("start")
    private Date startAt;
    @SerializedName("expiration")
    private Date finishAt;
    @SerializedName("reminders")
    private List<Reminder> reminders;

    @Form
    @SerializedName("dosageForm")
    private String form;
    /**
     * Bound to the JSON key "quantity".
     */
    @SerializedName("quantity")
    private int dose;
    private int reminderFrequency;
    private String name;
    @SerializedName("_id")
    private String id;
    private String createdBy;
    private Date createdAt;
    private String reminderID;

    /**
     * Returns the shared static list itself.
     */
    public static List<MedicationForm> getAvailableForms() {
        return medicationForms;
    }

    public static List<String> getAvailableRepetitions() {
        return reminderRepetitions;
    }

    public static List<Integer> getRepetitionFrequencyPerDay() {
        return repetitionFrequencyPerDay;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public int getDose() {
        return dose;
    }

    public Date getFinishAt() {
        return finishAt;
    }

    @Form
    public String getForm() {
        return form;
    }

    /**
     * Looks form up in the static index. The result is null when form is null or not a FORM_ key;
     * for example, a form of "capsule" gives null.
     */
    public MedicationForm getFormData() {
        return medicationFormsData.get(form);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public int getReminderFrequency() {
        return reminderFrequency;
    }

    public String getReminderID() {
        return reminderID;
    }

    /**
     * Frequency of medicine repetition. Can be one of:
     * <ul>
     * <li>{@link #REMINDER_TYPE_AS_NEEDED}</li>
     * <li>{@link #REMINDER_TYPE_DAYS_INTERVAL}</li>
     * <li>{@link #REMINDER_TYPE_EVERY_DAY}</li>
     * <li>{@link #REMINDER_TYPE_SPECIFIC_DAYS}</li>
     * </ul>
     *
     * @return Expected reminder type.
     */
    public String getReminderType() {
        return reminderType;
    }

    public List<Reminder> getReminders() {
        return reminders;
    }

    public Date getStartAt() {
        return startAt;
    }

    /**
     * Returns list of times, when user should drink their medication.
     *
     * @return List of times for medication reminders.
     */
    public List<TimeOfDay> getTimes() {
        // With no reminders the result is an immutable empty list, so callers must not add to it.
        if (reminders == null || reminders.isEmpty()) {
            return Collections.emptyList();
        }

        List<TimeOfDay> ret = new ArrayList<>();
        // Only the first reminder is read; setTimes always stores exactly one.
        Reminder reminder = reminders.get(0);
        try {
            // Each entry of the reminder's repetition JSON array becomes one TimeOfDay.
            List<ReminderSchedule> scheduleList =
                JsonParser.fromJsonArray(reminder.getRepetition(), ReminderSchedule.class);
            for (ReminderSchedule schedule : scheduleList) {
                TimeOfDay time = TimeOfDay.fromSchedule(schedule);
                ret.add(time);
            }
        } catch (JSONException e) {
            reminder.getRepetition();
            reminder.getId();
            // Parse failures are sent to Crashlytics rather than thrown. The method then returns
            // the times collected before the failure, which is none if the array itself could not
            // be parsed.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return ret;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDose(int dose) {
        this.dose = dose;
    }

    public void setFinishAt(Date finishAt) {
        this.finishAt = finishAt;
    }

    public void setForm(@Form String form) {
        this.form = form;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    public void setReminderFrequency(int reminderFrequency) {
        this.reminderFrequency = reminderFrequency;
    }

    public void setReminderID(String reminderID) {
        this.reminderID = reminderID;
    }

    public void setReminderType(String reminderType) {
        this.reminderType = reminderType;
    }

    public void setReminders(List<Reminder> reminders) {
        this.reminders = reminders;
    }

    public void setStartAt(Date startAt) {
        this.startAt = startAt;
    }

    public void setTimes(Context context, List<TimeOfDay> times, String appId) {
        // Any existing reminders are discarded; afterwards the list holds exactly one.
        reminders = new ArrayList<>();
        Reminder reminder = new Reminder();
        reminder.setAppId(appId);
        // ownerID is copied now, so setting it afterwards leaves this reminder unchanged.
        reminder.setUserId(ownerID);
        // Reminder name is the medication name, a comma, then the text DoseFormatter.describe returns for
        // this medication.
        reminder.setName(getName() + ", " + DoseFormatter.describe(context, this));
        // startAt is passed as the same Date reference, not a copy.
        reminder.setStartDate(startAt);
        // The expiry date and the chosen times both go to ReminderRecurring.createFromTime; a null
        // finishAt is passed through as is.
        reminder.setRecurring(ReminderRecurring.createFromTime(finishAt, times));
        reminders.add(reminder);
    }

    @Override
    public String toString() {
        return "Medication{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", ownerID='" + ownerID + '\'' +
                ", form='" + form + '\'' +
                ", dose=" + dose +
                ", reminderType='" + reminderType + '\'' +
                ", reminderFrequency=" + reminderFrequency +
                ", createdBy='" + createdBy + '\'' +
                ", createdAt=" + createdAt +
                ", startAt=" + startAt +
                ", finishAt=" + finishAt +
                ", reminderID=" + reminderID +
                ", reminders=" + reminders +
                '}';
    }

    @Override
    public Medication clone() {
        Medication clone;
        try {
            // Object.clone copies field references, so the clone shares the reminders list and the
            // Date objects with this medication. Adding to the clone's reminders adds to the
            // original's too.
            clone = (Medication) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // Unreachable, because the class implements Cloneable and its superclass is Object, so
            // this method never returns null in practice.
            return null;
        }
        return clone;
    }

    /**
     * Lint-only constraint, kept only in source, restricting a String to the FORM_ constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({FORM_PILL, FORM_DROP, FORM_PIECE, FORM_TEASPOON, FORM_TABLESPOON, FORM_PATCH,
            FORM_MG, FORM_ML, FORM_UNIT})
    public @interface Form {
    }

    /**
     * Lint-only constraint, kept only in source, restricting a String to the REMINDER_TYPE_
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({REMINDER_TYPE_AS_NEEDED, REMINDER_TYPE_DAYS_INTERVAL, REMINDER_TYPE_EVERY_DAY,
            REMINDER_TYPE_SPECIFIC_DAYS})
    public @interface ReminderType {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Medication that = (Medication) o;

        if (dose != that.dose) return false;
        if (reminderFrequency != that.reminderFrequency) return false;
        // id is dereferenced without a null check, so this medication must have a non-null id; a
        // null id on the other object simply gives false.
        if (!id.equals(that.id)) return false;
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        if (ownerID != null ? !ownerID.equals(that.ownerID) : that.ownerID != null)
            return false;
        if (form != null ? !form.equals(that.form) : that.form != null)
            return false;
        if (reminderType != null ? !reminderType.equals(that.reminderType) : that.reminderType != null)
            return false;
        if (createdBy != null ? !createdBy.equals(that.createdBy) : that.createdBy != null)
            return false;
        if (createdAt != null ? !createdAt.equals(that.createdAt) : that.createdAt != null)
            return false;
        if (startAt != null ? !startAt.equals(that.startAt) : that.startAt != null)
            return false;
        if (finishAt != null ? !finishAt.equals(that.finishAt) : that.finishAt != null)
            return false;
        if (reminderID != null ? !reminderID.equals(that.reminderID) : that.reminderID != null)
            return false;
        // Uses List.equals, so both lists must hold equal Reminder objects in the same order.
        return (reminders != null) ? reminders.equals(that.reminders) : that.reminders == null;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal medications hash alike, and id must be non-null
        // here too. Each step computes 31 * result + the field's hash; for example, result 2
        // followed by dose 5 gives 67.
        int result = id.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (ownerID != null ? ownerID.hashCode() : 0);
        result = 31 * result + (form != null ? form.hashCode() : 0);
        result = 31 * result + dose;
        result = 31 * result + (reminderType != null ? reminderType.hashCode() : 0);
        result = 31 * result + reminderFrequency;
        result = 31 * result + (createdBy != null ? createdBy.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (startAt != null ? startAt.hashCode() : 0);
        result = 31 * result + (finishAt != null ? finishAt.hashCode() : 0);
        result = 31 * result + (reminderID != null ? reminderID.hashCode() : 0);
        result = 31 * result + (reminders != null ? reminders.hashCode() : 0);
        return result;
    }

}
