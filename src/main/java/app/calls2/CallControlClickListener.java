/*
 * One click listener class serves every call control button, with kind selecting the action: hang
 * up, camera, mute, camera flip, speaker, or, for any other value, screen sharing. All state lives
 * in the fragment and its call view model, so an instance holds nothing beyond the kind and the
 * fragment.
 */
package app.calls2;

import android.view.View;

import app.call.VideoCallViewModel;

import com.lanlenex.silvertech.R;

public final class CallControlClickListener implements View.OnClickListener {

    public final int kind;
    public final BaseCallFragment $fragment;

    public CallControlClickListener(BaseCallFragment fragment, int kind) {
        this.kind = kind;
        $fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                $fragment.callViewModel.hangUp("by_user");
                return;
            case 1:
                // The current camera-off flag is passed as the new enabled value, so a camera that
                // is off gets enabled and one that is on gets disabled.
                $fragment.setCameraEnabled($fragment.callViewModel.getCurrentParticipant().isCameraOff2());
                return;
            case 2:
                // Video toggles from the participant's camera state (case 1), audio from the
                // fragment's mute flag.
                $fragment.setMuted(!$fragment.isMuted);
                return;
            case 3: {
                VideoCallViewModel viewModel = $fragment.callViewModel;
                // The flag is flipped before logging, so the event names the camera that is now
                // selected.
                viewModel.frontCamera = !viewModel.frontCamera;
                if (viewModel.frontCamera) {
                    viewModel.callAnalytics.logEvent("user_camera_switched_front", null);
                } else {
                    viewModel.callAnalytics.logEvent("user_camera_switched_back", null);
                }
                viewModel.callSession.pauseAudio();
                return;
            }
            case 4:
                $fragment.callViewModel.callSession.toggleSpeaker();
                // The icon is read after toggling, so it reflects the new speaker preference.
                $fragment.switchSpeakerButton.setImageResource($fragment.callViewModel.callSession.speakerPreferred
                        ? R.drawable.ic_phone_in_talk : R.drawable.ic_volume_up_black_48dp);
                return;
            default:
                $fragment.requestScreenShare();
                return;
        }
    }

}
