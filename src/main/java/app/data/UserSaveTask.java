/*
 * Saves a user's profile in steps on the thread that runs it. First come the user row and its link
 * to the owner, then the user's friend list, then a favourite sync when favourites are given. The
 * callback goes to a SwitchTask with the user, and that task is passed to the favourite sync. When
 * favourites is null, no SwitchTask is created, so the callback is not handed on.
 */
package app.data;

import com.lanlenex.oscar.model.remote.FullUser;

import java.util.List;

import app.executor.ExecutorHolder;

public final class UserSaveTask implements Runnable {
    public final UserRepository userRepo;
    public final FullUser user;
    public final String userId;
    public final List friends;
    public final List favourites;
    public final ExecutorHolder.ResultCallback callback;

    @Override
    public final void run() {
        UserRepository userRepo = this.userRepo;
        FullUser user = this.user;
        String ownerId = this.userId;
        List friendList = this.friends;
        List favouriteList = this.favourites;
        ExecutorHolder.ResultCallback resultCallback = this.callback;
        userRepo.upsertUser(user, ownerId, false);
        // Friends are linked to the saved user's own ID, not to the owner ID passed in.
        userRepo.saveFriendList(friendList, user.getUserID());
        if (favouriteList != null) {
            userRepo.contactRepository.syncFavourites(user.getUserID(), favouriteList, new SwitchTask(resultCallback, user));
        }
    }

    public UserSaveTask(UserRepository userRepository, FullUser fullUser, String userId, List friends, List favourites, ExecutorHolder.ResultCallback callback) {
        this.userRepo = userRepository;
        this.user = fullUser;
        this.userId = userId;
        this.friends = friends;
        this.favourites = favourites;
        this.callback = callback;
    }
}
