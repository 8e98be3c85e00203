/*
 * A callback with two modes, chosen by which constructor is used. Mode 0 looks for the one-to-one
 * group chat with the given user and writes its id; mode 1 finds that user's entry in a UserToApps
 * result. Both write the outcome to the given MutableLiveData, or null when nothing matches.
 */
package app.viewmodel;

import app.callbacks2.FilterPredicate;
import app.support.CollectionUtils;
import app.support.ValueCallback;
import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.UserToApps;

import java.util.Iterator;
import java.util.List;

public final class LookupCallback implements ValueCallback {

    public final int mode;
    public final String userId;
    public final MutableLiveData target;

    /**
     * Argument order alone selects the mode: the String first gives mode 0, the LiveData first
     * gives mode 1.
     */
    public LookupCallback(String userId, MutableLiveData target) {
        this.mode = 0;
        this.userId = userId;
        this.target = target;
    }

    public LookupCallback(MutableLiveData target, String userId) {
        this.mode = 1;
        this.target = target;
        this.userId = userId;
    }

    @Override
    public final void invoke(Object o) {
        switch (this.mode) {
            case 0:
                String id = this.userId;
                MutableLiveData target = this.target;
                // A null list leaves the target untouched, while mode 1 posts null for a null
                // input.
                if (o != null) {
                    Iterator iterator = ((List) o).iterator();

                    while (iterator.hasNext()) {
                        GroupChat chat = (GroupChat) iterator.next();
                        if (chat.isOneToOne()) {
                            // The first one-to-one chat with a participant matching the id through
                            // FilterPredicate type 11 wins. With chats [group, 1:1 with A, 1:1
                            // with B] and id B, B's chat id is set.
                            if (CollectionUtils.find(chat.getParticipants(), new FilterPredicate(id, 11)) != null) {
                                target.setValue(chat.getId());
                                return;
                            }
                        }
                    }

                    target.setValue(null);
                }
                break;
            default:
                MutableLiveData target2 = this.target;
                String userId = this.userId;
                UserToApps apps = (UserToApps) o;
                if (apps == null) {
                    // Mode 1 uses postValue and can run on any thread, whereas mode 0 uses
                    // setValue and must run on the main thread.
                    target2.postValue(null);
                } else {

                    UserApp userApp = CollectionUtils.find(apps.getUserAppsList(), new FilterPredicate(userId, 21));
                    if (userApp != null) {
                        target2.postValue(userApp);
                    } else {
                        target2.postValue(null);
                    }
                }
        }
    }
}
