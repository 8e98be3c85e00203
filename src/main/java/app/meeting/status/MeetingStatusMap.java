/*
 * Maps MeetingSessionStatusCode ordinals to small switch case numbers: one public table, filled
 * once when the class loads, gives 1 for OK, 2 for NetworkBecamePoor and 0 for every other code.
 */
package app.meeting.status;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode;

/**
 * Ordinal lookup tables for switches over {@link MeetingSessionStatusCode} and {@link k2.b_2}.
 */
public final class MeetingStatusMap {
    /**
     * Sized by the enum's value count so every ordinal is a valid index; entries left at 0 match
     * no case.
     */
    public static final int[] $SwitchMap$com$amazonaws$services$chime$sdk$meetings$session$MeetingSessionStatusCode = new int[MeetingSessionStatusCode.values().length];

    static {
        $SwitchMap$com$amazonaws$services$chime$sdk$meetings$session$MeetingSessionStatusCode[MeetingSessionStatusCode.OK.ordinal()] = 1;
        $SwitchMap$com$amazonaws$services$chime$sdk$meetings$session$MeetingSessionStatusCode[MeetingSessionStatusCode.NetworkBecamePoor.ordinal()] = 2;
        // Each of the next three tables is sized by k2.b_2's value count and numbers chosen
        // ordinals from 1 upward, leaving the others at 0.
        int[] firstMapping = new int[k2.b_2.values().length];
        firstMapping[2] = 1;
        firstMapping[6] = 2;
        firstMapping[3] = 3;
        int[] secondMapping = new int[k2.b_2.values().length];
        secondMapping[2] = 1;
        secondMapping[3] = 2;
        secondMapping[6] = 3;
        int[] thirdMapping = new int[k2.b_2.values().length];
        thirdMapping[3] = 1;
        thirdMapping[6] = 2;
        thirdMapping[8] = 3;
        thirdMapping[9] = 4;
    }
}
