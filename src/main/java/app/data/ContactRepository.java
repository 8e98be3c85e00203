package app.data;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.remote.FavouriteContact;

import java.util.List;
import java.util.Objects;

import app.callbacks2.BoundTask;
import app.calls2.CallNotificationTask;
import app.dao.ContactDao;
import app.executor.ExecutorHolder;
import app.messaging.UserToFriend;
import app.socket.ApiRepository;
import app.support.ResultParams;

public class ContactRepository {
    public ApiRepository api;
    public ExecutorHolder executor;
    public ResultParams scheduler;
    public RepositoryHolder sources;
    public ContactDao store;

    public ContactRepository(ApiRepository repository, ExecutorHolder holder, RepositoryHolder sources, ContactDao dao, ResultParams resultParams) {
        this.api = repository;
        this.executor = holder;
        this.sources = sources;
        this.store = dao;
        this.scheduler = resultParams;
    }

    public final void saveFriendLink(String from, String to, boolean flag) {
        // Null ids and links from a user to itself are never stored.
        if (from == null || to == null || from.equals(to)) {
            return;
        }
        UserToFriend userToFriend = new UserToFriend(from, to, flag);
        this.store.insertEntry(userToFriend);
    }

    public final ne.b_2 observeContact(String userId, ContactItem contact, boolean add, boolean silent) {
        // observable stays null for contacts that are not Oscar contacts, so only Oscar contacts
        // reach the favourite API. The DatabaseTask is built either way.
        ne.n_2<yg.h0_2> observable = null;
        if (add) {
            if (contact.isOscarContact()) {
                observable = api.addFavourite(userId, contact.getId());
            }
        } else {
            if (contact.isOscarContact()) {
                observable = api.removeFavourite(userId, contact.getId());
            }
        }
        ne.v_2 ioScheduler = if_.a_2.c;
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        return new ve.b_2(new ve.c_2(new ve.a_2(new CallNotificationTask(this.scheduler, silent, observable, new DatabaseTask(this, userId, contact, add))), ioScheduler), oe.a_2.a());
    }

    /**
     * With necessary true, observeContact runs on each subscription through ContactEmitter with
     * add true. With false, it is called at once with add false.
     */
    public ne.b_2 loadContact(String userId, ContactItem contact, boolean necessary, boolean silent) {
        if (necessary) {
            return new ve.a_2(new ContactEmitter(this, userId, contact, necessary, silent));
        }
        return observeContact(userId, contact, necessary, silent);
    }

    /**
     * Runs on the disk executor. The runnable is handed to the outer BoundTask together with the
     * executor holder.
     */
    public void syncFavourites(String userId, List<FavouriteContact> list, Runnable runnable) {
        ExecutorHolder executorHolder = this.executor;
        executorHolder.diskExecutor.execute(new BoundTask(executorHolder, new BoundTask(this, userId, list), runnable));
    }
}
