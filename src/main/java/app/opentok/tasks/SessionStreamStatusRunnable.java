/*
 * Carries one of two kinds of deferred work. The first is a Session stream event with an int
 * status, where the caller sets kind. The second is a user status update, which the other
 * constructor fixes at kind 6. For kinds 0 to 5, run casts the fields back and forwards session,
 * stream and status to one of six static Session methods. Kind 6 falls into the default branch and
 * writes the int onto a stored user looked up by id.
 */
package app.opentok.tasks;

import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.lanlenex.oscar.model.remote.FullUser;

import app.data.UserRepository;

public final class SessionStreamStatusRunnable implements Runnable {

    public final int kind;
    /**
     * Holds a Session for kinds 0 to 5, or a UserRepository for kind 6; the constructor used
     * decides which.
     */
    public final Object target;
    /**
     * A Stream for the Session kinds, or a user id String for kind 6.
     */
    public final Object payload;
    public final int status;

    public SessionStreamStatusRunnable(Session target, Stream stream, int status, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = stream;
        this.status = status;
    }

    /**
     * Sets kind to 6, outside the Session range, so run always takes the repository branch for
     * this object.
     */
    public SessionStreamStatusRunnable(UserRepository target, String userId, int userReaction) {
        this.kind = 6;
        this.target = target;
        this.payload = userId;
        this.status = userReaction;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Session.w((Session) target, (Stream) payload, status);
                break;
            }
            case 1: {
                Session.B((Session) target, (Stream) payload, status);
                break;
            }
            case 2: {
                Session.i((Session) target, (Stream) payload, status);
                break;
            }
            case 3: {
                Session.D((Session) target, (Stream) payload, status);
                break;
            }
            case 4: {
                Session.f((Session) target, (Stream) payload, status);
                break;
            }
            case 5: {
                Session.E((Session) target, (Stream) payload, status);
                break;
            }
            // Reached by kind 6 and by any kind outside 0 to 5. The user is read, changed in
            // memory and then passed back through userDao.update, so the new status reaches the
            // DAO only through that last call.
            default: {
                // Stores the new status on the cached user, if one exists.
                UserRepository repository = (UserRepository) target;
                String userId = (String) payload;
                int userStatus = status;
                FullUser user = repository.userDao.getById(userId);
                if (user != null) {
                    user.setUserStatus(userStatus);
                    repository.userDao.update(user);
                }
            }
        }
    }
}
