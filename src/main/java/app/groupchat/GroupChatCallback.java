/*
 * Routes the results of group chat network calls and executor lookups back into
 * GroupChatViewModel, with the integer kind given at construction choosing the branch. As an
 * RxJava Consumer, accept handles success callbacks and error callbacks: kinds 0 and 5 pass a
 * Response to onChatResponse, and kinds 1, 2, 3 and 6 clear the loading flag and raise
 * selectedUserEvent. As an executor ResultCallback, onResult either reselects the view model's
 * current chat or, for kind 4, merges fetched user details into its participants and republishes
 * them.
 */
package app.groupchat;

import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.Response;

import app.executor.ExecutorHolder;

import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class GroupChatCallback implements Consumer, ExecutorHolder.ResultCallback {
    /**
     * Selects the branch taken in both accept and onResult. The constructor does not check it, so
     * any int is accepted, and values without a branch of their own take the fallback paths.
     */
    public final int kind;
    public final GroupChatViewModel viewModel;

    public GroupChatCallback(GroupChatViewModel groupChatViewModel, int kind) {
        this.kind = kind;
        this.viewModel = groupChatViewModel;
    }

    @Override
    public void accept(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            GroupChatViewModel.onChatResponse(this.viewModel, (Response) obj);
        } else if (kind == 1) {
            GroupChatViewModel groupChatViewModel = this.viewModel;
            // Kinds 1 and 6 clear the flag with postValue, while kinds 2 and 3 use setValue. In
            // every error branch the flag is cleared before selectedUserEvent fires.
            groupChatViewModel.isLoading.postValue(Boolean.FALSE);
            groupChatViewModel.selectedUserEvent.postValueAsync(Boolean.TRUE);
        } else if (kind == 2) {
            GroupChatViewModel groupChatViewModel = this.viewModel;
            groupChatViewModel.isLoading.setValue(Boolean.FALSE);
            groupChatViewModel.selectedUserEvent.postValueAsync(Boolean.TRUE);
        } else if (kind != 3) {
            if (kind == 5) {
                GroupChatViewModel.onChatResponse(this.viewModel, (Response) obj);
            } else if (kind == 6) {
                GroupChatViewModel groupChatViewModel = this.viewModel;
                groupChatViewModel.isLoading.postValue(Boolean.FALSE);
                groupChatViewModel.selectedUserEvent.postValueAsync(Boolean.TRUE);
            } else {
                // Any other kind, including 4 and 7, only checks that the view model is non-null
                // and otherwise does nothing.
                Objects.requireNonNull(this.viewModel);
            }
        } else {
            GroupChatViewModel groupChatViewModel = this.viewModel;
            groupChatViewModel.isLoading.setValue(Boolean.FALSE);
            groupChatViewModel.selectedUserEvent.postValueAsync(Boolean.TRUE);
        }
    }

    @Override
    public void onResult(Object obj) {
        // Every kind except 4 ignores obj and reruns selectChat with the view model's current
        // groupChat.
        if (this.kind != 4) {
            GroupChatViewModel groupChatViewModel = this.viewModel;
            groupChatViewModel.selectChat(groupChatViewModel.groupChat);
        } else {
            GroupChatViewModel groupChatViewModel = this.viewModel;
            // Kind 4 expects obj to be a List of FullUser. A null groupChat skips the whole merge
            // and leaves participants and the live data untouched.
            List<FullUser> users = (List) obj;
            if (groupChatViewModel.groupChat != null) {
                // copy the fetched user details onto the first matching participant
                for (FullUser fullUser : users) {
                    GroupParticipant match = null;
                    for (GroupParticipant groupParticipant : groupChatViewModel.groupChat.getParticipants()) {
                        // Matching is by user id, and only the first matching participant is
                        // updated. For example, users [A, B] against participants [A, C] update
                        // only A, and B is skipped.
                        if (fullUser.getUserID().equals(groupParticipant.getUser())) {
                            match = groupParticipant;
                            break;
                        }
                    }
                    if (match != null) {
                        match.setName(fullUser.getFullName());
                        match.setAvatar(fullUser.getAvatarUrl());
                        match.setFullUser(fullUser);
                    }
                }
                // The participants collection is cleared and refilled in place rather than
                // replaced, so existing references to it see the new contents. The same
                // participants are then posted to participantsLiveData.
                groupChatViewModel.participants.clear();
                groupChatViewModel.participants.addAll(groupChatViewModel.groupChat.getParticipants());
                groupChatViewModel.participantsLiveData.postValue(groupChatViewModel.groupChat.getParticipants());
            }
        }
    }
}
