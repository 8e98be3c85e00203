/*
 * Immutable notification value holding a message and a sticky flag, both fixed at construction.
 */
package app.telemetry;

public final class NotificationInfo {
    public final String message;
    public final boolean sticky;

    public NotificationInfo(String message, boolean sticky){
        this.message = message;
        this.sticky = sticky;
    }
}
