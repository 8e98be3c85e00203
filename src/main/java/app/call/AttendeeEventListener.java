/*
 * Turns Chime realtime attendee events into posts of participant holders on the session's
 * live-data streams, plus connect and disconnect log events. Joins refresh each attendee's user
 * name and post to participantsLiveData. Leaves, minus content-share attendees, and drops post to
 * videoLiveData. Volume, mute and signal events are ignored. publishParticipants looks each
 * attendee up in participantsByUserId by attendee id and posts the map's value as is.
 */
package app.call;

import java.util.ArrayList;

import app.core.event.EventLiveData;
import app.calls2.CallParticipantHolder;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate;
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver;

public class AttendeeEventListener implements RealtimeObserver {
  public final ChimeMeetingCall session;

  public AttendeeEventListener(final ChimeMeetingCall session) {
    this.session = session;
  }

  @Override
  public void onVolumeChanged(final VolumeUpdate[] volumeUpdates) {
  }

  @Override
  public void onAttendeesMuted(final AttendeeInfo[] attendees) {
  }

  @Override
  public void onAttendeesLeft(final AttendeeInfo[] attendees) {
    ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<>();
    for (AttendeeInfo info : attendees) {
      // Content-share attendees are filtered out by external user id, so a stopped screen share is
      // not posted as a departing participant.
      if (!ChimeMeetingCall.isContentShare(session, info.externalUserId)) {
        attendeeInfos.add(info);
      }
    }
    publishParticipants(session.videoLiveData, attendeeInfos.toArray(new AttendeeInfo[0]));
    session.callReporter.logEvent("amazon_attendee_disconnected", null);
  }

  @Override
  public void onSignalStrengthChanged(final SignalUpdate[] signalUpdates) {
  }

  @Override
  public void onAttendeesUnmuted(final AttendeeInfo[] attendees) {
  }

  @Override
  public void onAttendeesDropped(final AttendeeInfo[] attendees) {
    publishParticipants(session.videoLiveData, attendees);
    session.callReporter.logEvent("amazon_attendee_disconnected", null);
  }

  @Override
  public void onAttendeesJoined(final AttendeeInfo[] attendees) {
    // refresh user name
    for (AttendeeInfo info : attendees) {
      // The name comes from the external user id with the content suffix stripped, so a share
      // attendee carries the same name as the sharer.
      CallParticipantHolder p = session.getParticipant(info.attendeeId);
      p.userName = session.stripContentSuffix(info.externalUserId);
    }
    publishParticipants(session.participantsLiveData, attendees);
    session.callReporter.logEvent("amazon_attendee_connected", null);
  }

  public final void publishParticipants(EventLiveData<CallParticipantHolder> liveData, AttendeeInfo[] attendees) {
    for (AttendeeInfo info : attendees) {
      liveData.postValueAsync(session.participantsByUserId.get(info.attendeeId));
    }
  }
}
