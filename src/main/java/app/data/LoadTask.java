package app.data;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * A read from the local store, run through BoundTask on an executor: kind 0 is the one-to-one
 * group chat with a user (null when there is none yet), kind 1 the stored users with the given ids.
 */
public final class LoadTask implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public LoadTask(GroupChatSaver groupChatSaver, String userId) {
        this.kind = 0;
        this.target = groupChatSaver;
        this.argument = userId;
    }

    public LoadTask(UserRepository userRepository, List<String> userIds) {
        this.kind = 1;
        this.target = userRepository;
        this.argument = userIds;
    }

    @Override
    public Object call() {
        if (kind == 0) {
            return ((GroupChatSaver) target).groupChatDao.findGroupChat((String) argument);
        }
        return ((UserRepository) target).userDao.getByIds((List<String>) argument);
    }
}
