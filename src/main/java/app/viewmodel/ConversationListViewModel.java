/*
 * A view model for the conversation list that takes the shared base dependencies and a
 * ConversationPresenter from the application's component and adds no behaviour of its own. The
 * Application given must be an OscarApplication, or the cast in the constructor fails.
 */
package app.viewmodel;

import android.app.Application;

import app.data.ConversationPresenter;
import app.di2.AppComponent;
import app.viewmodel2.BaseViewModel;

import com.lanlenex.oscar.OscarApplication;

public class ConversationListViewModel extends BaseViewModel {

    public ConversationPresenter settingsRepository;

    public ConversationListViewModel(Application application) {
        super(application);
        AppComponent deps = (AppComponent) ((OscarApplication) application).appComponent;
        this.syncRepository = deps.syncRepositoryProvider.get();
        this.apiRepository = deps.apiRepositoryProvider.get();
        this.executors = deps.executorsProvider.get();
        this.configStore = deps.configStoreProvider.get();
        this.settingsRepository = deps.conversationPresenterProvider.get();
    }

}
