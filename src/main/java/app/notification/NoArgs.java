/*
 * Empty class; NotificationsToGroupChatAction's constructor takes it as a parameter, and the shown
 * callers pass null.
 */
package app.notification;

public class NoArgs {
}
