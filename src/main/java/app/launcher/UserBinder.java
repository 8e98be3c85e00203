package app.launcher;

import app.data.UserRepository;

/**
 * Gives the launcher's actions the user store (ActionHandler reads the user before it changes
 * device settings).
 */
public class UserBinder {
    public final UserRepository userRepository;

    public UserBinder(UserRepository userRepository) {
        this.userRepository = userRepository;
    }
}
