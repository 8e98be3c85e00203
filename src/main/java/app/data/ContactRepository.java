/*
 * Contact-level operations. It writes friend links to the contact DAO, adds or removes a favourite
 * on the server together with a local DatabaseTask, and queues favourite syncs on the disk
 * executor. observeContact builds the Completable that loadContact returns, and ContactEmitter
 * calls back into observeContact when a subscription starts.
 */
package app.data;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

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

    /**
     * Links with a missing ID and self-links are ignored; otherwise one UserToFriend row is
     * inserted with the given flag.
     */
    public final void saveFriendLink(String from, String to, boolean flag) {
        if (from == null || to == null || from.equals(to)) {
            return;
        }
        UserToFriend userToFriend = new UserToFriend(from, to, flag);
        this.store.insertEntry(userToFriend);
    }

    /**
     * add picks the server call: addFavourite when true, removeFavourite when false. Non-Oscar
     * contacts get no server call, so CallNotificationTask receives a null observable along with
     * the DatabaseTask. Work runs on the IO scheduler, and results arrive on the Android main
     * thread.
     */
    public final Completable observeContact(String userId, ContactItem contact, boolean add, boolean silent) {
        Observable<ResponseBody> observable = null;
        if (add) {
            if (contact.isOscarContact()) {
                observable = api.addFavourite(userId, contact.getId());
            }
        } else {
            if (contact.isOscarContact()) {
                observable = api.removeFavourite(userId, contact.getId());
            }
        }
        Scheduler ioScheduler = Schedulers.io();
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        return Completable.create(new CallNotificationTask(this.scheduler, silent, observable, new DatabaseTask(this, userId, contact, add))).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * With necessary true, the call to observeContact waits for subscription through
     * ContactEmitter and is made with add true. With false it is made now with add false, so this
     * flag also chooses add versus remove.
     */
    public Completable loadContact(String userId, ContactItem contact, boolean necessary, boolean silent) {
        if (necessary) {
            return Completable.create(new ContactEmitter(this, userId, contact, necessary, silent));
        }
        return observeContact(userId, contact, necessary, silent);
    }

    /**
     * The sync itself is a BoundTask on this repository; the outer BoundTask pairs it with
     * runnable, and the pair is queued on the disk executor.
     */
    public void syncFavourites(String userId, List<FavouriteContact> list, Runnable runnable) {
        ExecutorHolder executorHolder = this.executor;
        executorHolder.diskExecutor.execute(new BoundTask(executorHolder, new BoundTask(this, userId, list), runnable));
    }
}
