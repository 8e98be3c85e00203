/*
 * Reads users on the thread that runs it. Type 0 returns the single user with the given ID from
 * userDao, and any other type returns the users linked to that ID through the friend DAO.
 * fetchUser runs type 0 on the disk executor.
 */
package app.data;

import java.util.concurrent.Callable;

public final class UserQueryTask implements Callable {
    public final int type;
    public final UserRepository userRepo;
    public final String userId;

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                UserRepository userRepo = this.userRepo;
                String id = this.userId;
                return userRepo.userDao.getById(id);
            default:
                UserRepository friendRepo = this.userRepo;
                String ownerId = this.userId;
                return friendRepo.friendDao.getUsers(ownerId);
        }
    }

    public UserQueryTask(UserRepository userRepository, String userId, int type) {
        this.type = type;
        this.userRepo = userRepository;
        this.userId = userId;
    }
}
