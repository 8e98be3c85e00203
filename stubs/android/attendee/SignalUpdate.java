// Stands in for the Amazon Chime SDK's SignalUpdate.
package attendee;

public class SignalUpdate {
    public final AttendeeInfo attendeeInfo;
    public final int signalStrength;

    public SignalUpdate(AttendeeInfo attendeeInfo, int signalStrength) {
        this.attendeeInfo = attendeeInfo;
        this.signalStrength = signalStrength;
    }
}
