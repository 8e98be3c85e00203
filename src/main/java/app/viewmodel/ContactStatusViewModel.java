/*
 * Handles contact actions from the contact screens. removeContact asks the API to remove a friend
 * and returns a new event LiveData for each call; ActionCallback fills it on success and
 * CallbackDispatcher gets any error. Each subscription is kept in the view model's disposables.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.colorchooser.CallbackDispatcher;
import app.ui2.ActionCallback;
import app.core.event.Event;
import app.core.event.EventLiveData;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.viewmodel2.BaseViewModel;
import io.reactivex.disposables.Disposable;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.ContactItem;

public class ContactStatusViewModel extends BaseViewModel {

    public UserRepository localRepository;

    public EventLiveData<Boolean> blockedStatus = new EventLiveData<>();

    /** Set true after a contact's favourite state changed (ContactDetailFragment). */
    public final androidx.lifecycle.MutableLiveData<Boolean> contactsChanged = new androidx.lifecycle.MutableLiveData<>();

    public ContactStatusViewModel(Application application) {
        super(application);
        AppComponent deps = (AppComponent) ((OscarApplication) application).appComponent;
        this.syncRepository = deps.syncRepositoryProvider.get();
        this.apiRepository = deps.apiRepositoryProvider.get();
        this.executors = deps.executorsProvider.get();
        this.configStore = deps.configStoreProvider.get();
        this.localRepository = deps.userRepositoryProvider.get();
    }

    /**
     * Each call returns its own LiveData, so a caller observes only the one it got back and sees
     * no results from other removals.
     */
    public LiveData<Event<Boolean>> removeContact(ContactItem contact, String userId) {
        EventLiveData<Boolean> liveData = new EventLiveData<>();

        Disposable disposable = apiRepository.removeFriend(contact.getId(), userId).subscribe(new ActionCallback(this, contact, userId, liveData),
                new CallbackDispatcher(this));

        disposables.add(disposable);

        return liveData;
    }
}
