/*
 * Groups the meeting, external meeting and attendee ids with an AmazonMediaPlacement. The join
 * token is kept as the kind 0 LabeledValue value, so toString falls back to Object's default.
 */
package app.session;

import com.lanlenex.oscar.model.remote.call.AmazonMediaPlacement;

public class MeetingDetails extends LabeledValue {

    public String meetingId;
    public String externalMeetingId;
    public String attendeeId;
    public AmazonMediaPlacement mediaPlacement;

    public MeetingDetails(String joinToken, String meetingId, String externalMeetingId, String attendeeId, AmazonMediaPlacement mediaPlacement) {
        super(joinToken, 0);
        this.meetingId = meetingId;
        this.externalMeetingId = externalMeetingId;
        this.attendeeId = attendeeId;
        this.mediaPlacement = mediaPlacement;
    }
}
