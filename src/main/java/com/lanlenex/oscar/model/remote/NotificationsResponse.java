/*
 * Wraps an array of NotificationRemote that is null when never set; toString expands each element
 * through its own toString.
 */
package com.lanlenex.oscar.model.remote;

import java.util.Arrays;

public class NotificationsResponse {
    private NotificationRemote[] notifications;

    public NotificationRemote[] getNotifications() {
        return notifications;
    }

    public void setNotifications(NotificationRemote[] notifications) {
        this.notifications = notifications;
    }

    @Override public String toString() {
        return "NotificationsResponse{" + "notifications=" + Arrays.toString(notifications) + '}';
    }
}
