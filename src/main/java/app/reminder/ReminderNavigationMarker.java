/*
 * Empty type; EditReminderAction accepts one but does not keep it.
 */
package app.reminder;

public class ReminderNavigationMarker {
}
