/*
 * Binds and unbinds Chime video tiles to participant holders. A local tile maps to the local
 * participant. A remote tile maps to the participant whose user name equals the attendee id once
 * both have the content suffix stripped. Added tiles get a new VideoRenderView bound to the tile
 * id, attached under a camera or content-share key, and announced through live data. Removed tiles
 * undo this. Pause, resume and size changes are ignored.
 */
package app.call;

import app.calls2.CallParticipantHolder;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState;

public class VideoEventListener implements VideoTileObserver {
  public final ChimeMeetingCall session;

  public VideoEventListener(final ChimeMeetingCall session) {
    this.session = session;
  }

  @Override
  public void onVideoTilePaused(final VideoTileState attendeeVideoStream) {
  }

  @Override
  public void onVideoTileResumed(final VideoTileState attendeeVideoStream) {
  }

  @Override
  public void onVideoTileAdded(final VideoTileState attendeeVideoStream) {
    CallParticipantHolder p = findParticipant(attendeeVideoStream);
    if (p == null) {
      return;
    }

    // A tile is handled only if the participant is blocked or can be heard or seen;
    // onVideoTileRemoved applies the same gate, so removal matches adding.
    if (!(p.isBlockedUser() || session.canHearAudio(p) || session.canSeeVideo(p))) {
      return;
    }

    VideoRenderView view = new VideoRenderView(session.context);
    if (p.isBlockedUser()) {
      view.setMirror(true);
    }
    boolean isContentShare = ChimeMeetingCall.isContentShare(session, attendeeVideoStream.attendeeId);
    // A participant who can only be seen still gets the tile bound, but no view attached and no
    // screen-share or speaker posts.
    if (p.isBlockedUser() || session.canHearAudio(p)) {
      p.attachVideoView(view, CallParticipantHolder.getStreamKey(isContentShare), false, true);
      session.screenShareLiveData.postValueAsync(p);
      session.speakerLiveData.postValueAsync(p);
    }

    session.meetingSession.getAudioVideo().bindVideoView(view, attendeeVideoStream.tileId);
    if (isContentShare) {
      // A content tile posts the participant to statsLiveData and a camera tile posts null, here
      // through postValue rather than postValueAsync.
      session.statsLiveData.postValue(p);
    } else {
      session.statsLiveData.postValue(null);
    }

    session.callReporter.logEvent("amazon_attendee_video_enabled", null);
  }

  @Override
  public void onVideoTileRemoved(final VideoTileState attendeeVideoStream) {
    CallParticipantHolder p = findParticipant(attendeeVideoStream);
    if (p == null) {
      return;
    }

    if (!(p.isBlockedUser() || session.canHearAudio(p) || session.canSeeVideo(p))) {
      return;
    }

    // A user name still carrying the content suffix is reset to the plain name when the tile goes.
    if (ChimeMeetingCall.isContentShare(session, p.userName)) {
      p.userName = session.stripContentSuffix(p.userName);
    }

    boolean isContentShare = ChimeMeetingCall.isContentShare(session, attendeeVideoStream.attendeeId);
    p.removeVideoView(CallParticipantHolder.getStreamKey(isContentShare));

    session.meetingSession.getAudioVideo().unbindVideoView(attendeeVideoStream.tileId);

    // Camera tiles re-post the participant to pinnedLiveData; content tiles clear statsLiveData.
    if (!isContentShare) {
      session.pinnedLiveData.postValueAsync(p);
    } else {
      session.statsLiveData.postValue(null);
    }
    session.callReporter.logEvent("amazon_attendee_video_disabled", null);
  }

  @Override
  public void onVideoTileSizeChanged(final VideoTileState attendeeVideoStream) {
  }

  public final CallParticipantHolder findParticipant(final VideoTileState attendeeVideoStream) {
    CallParticipantHolder participant;
    if (attendeeVideoStream.isLocalTile) {
      participant = session.getLocalParticipant();
    } else {
      // remove the content share suffix and compare with the participants of the session.
      String callId = session.stripContentSuffix(attendeeVideoStream.attendeeId);
      participant = null;
      if (callId != null) {
        for (CallParticipantHolder p : session.participantsByUserId.values()) {
          String userName = session.stripContentSuffix(p.userName);
          if (callId.equals(userName)) {
            participant = p;
            break;
          }
        }
      }
    }
    return participant;
  }
}
