/*
 * Pairs a Reminder with the Medication it belongs to. equals and hashCode treat a null field as
 * equal only to null, and otherwise delegate to the field's own methods. A non-null medication
 * must therefore have a non-null id, because Medication's equals and hashCode dereference it.
 */
package com.lanlenex.oscar.model;

public class MedicationReminder {
  private Reminder reminder;
  private Medication medication;

  public MedicationReminder() {
  }

  public Medication getMedication() {
    return medication;
  }

  public Reminder getReminder() {
    return reminder;
  }

  public void setMedication(Medication medication) {
    this.medication = medication;
  }

  public void setReminder(Reminder reminder) {
    this.reminder = reminder;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MedicationReminder that = (MedicationReminder) o;

    if (reminder != null ? !reminder.equals(that.reminder) : that.reminder != null)
      return false;
    // Two reminder pairs are equal only when both the reminders and the medications match.
    return (medication != null) ? medication.equals(that.medication) : that.medication == null;
  }

  @Override
  public int hashCode() {
    // Combines the two hashes as 31 * reminderHash + medicationHash, with 0 for a null field.
    int result = reminder != null ? reminder.hashCode() : 0;
    result = 31 * result + (medication != null ? medication.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MedicationReminder{" +
        "reminder=" + reminder +
        ", medication=" + medication +
        '}';
  }
}
