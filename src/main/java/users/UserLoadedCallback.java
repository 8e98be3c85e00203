package users;

import com.lanlenex.oscar.model.remote.FullUser;

import app.call.VideoCallViewModel;
import app.calls2.CallParticipantHolder;
import app.calls2.CallViewHolders;
import app.executor.ExecutorHolder;

/**
 * Receives the current user once loaded and shows their avatar and name in the call views. A
 * user that could not be loaded leaves the placeholder in place.
 */
public class UserLoadedCallback implements ExecutorHolder.ResultCallback<FullUser> {
    public final VideoCallViewModel viewModel;
    public final CallViewHolders views;

    public UserLoadedCallback(VideoCallViewModel viewModel, CallViewHolders views) {
        this.viewModel = viewModel;
        this.views = views;
    }

    @Override
    public void onResult(FullUser user) {
        if (user == null) return;
        CallParticipantHolder participant = viewModel.getCurrentParticipant();
        participant.user = user;
        participant.bindViewHolder(views);
        participant.updateAvatarsAndNames();
    }
}
