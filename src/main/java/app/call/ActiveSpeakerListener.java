/*
 * Turns Chime active-speaker detections into speaking updates for each participant. Each detection
 * builds the set of talking attendee ids. It then walks the keys of the session's participant map
 * and skips the current user. For each other participant it queues a SpeakingStateUpdater,
 * carrying the participant and its speaking flag, on that participant's listener executor. Score
 * callbacks are not requested.
 */
package app.call;

import java.util.HashSet;
import java.util.Map;

import app.calls2.CallParticipantHolder;
import app.calls2.SpeakingStateUpdater;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver;

public class ActiveSpeakerListener implements ActiveSpeakerObserver {
  public final ChimeMeetingCall session;

  public ActiveSpeakerListener(final ChimeMeetingCall session) {
    this.session = session;
  }

  @Override
  public void onActiveSpeakerDetected(final AttendeeInfo[] attendees) {
    HashSet<String> idsTalking = new HashSet<>();
    for (AttendeeInfo attendee : attendees) {
      idsTalking.add(attendee.attendeeId);
    }
    for (String attendeeId : session.participantsByUserId.keySet()) {
      if (session.userSession.isCurrentUser(attendeeId)) continue;
      CallParticipantHolder participant = session.getParticipant(attendeeId);
      boolean isSpeaking = idsTalking.contains(attendeeId);
      if (isSpeaking) {
        // Raised once per detection that lists this participant, before the update is queued, so
        // the count is already higher when the updater runs.
        participant.pendingState += 1;
      }
      boolean finalIsSpeaking = isSpeaking;
      CallParticipantHolder finalParticipant = participant;
      participant.participantListener.defaultExecutor.execute(new SpeakingStateUpdater(finalParticipant, finalIsSpeaking));
    }
  }

  @Override
  public Integer getScoreCallbackInterval() {
    // Null requests no score callbacks from the detector.
    return null;
  }

  @Override
  public void onActiveSpeakerScoreChanged(final Map<AttendeeInfo, Double> scoreCallback) {
  }
}
