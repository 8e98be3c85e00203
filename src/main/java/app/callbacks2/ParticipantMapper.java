package app.callbacks2;

import com.lanlenex.oscar.model.remote.GroupParticipant;

import java.util.function.Function;

/** A group chat participant's user id, for the participant list of a group call. */
public final class ParticipantMapper implements Function<GroupParticipant, String> {
    public static final ParticipantMapper INSTANCE = new ParticipantMapper();

    @Override
    public String apply(GroupParticipant participant) {
        return participant.getUser();
    }
}
