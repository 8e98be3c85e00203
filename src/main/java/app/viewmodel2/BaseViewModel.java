/*
 * Common base for the app's view models. It pulls four shared repositories from the application's
 * dependency component, keeps one-shot event streams for loading, messages and completion, and
 * implements data binding's Observable through a PropertyChangeRegistry. Subclasses read the
 * repositories and post through setFlag, setIntValue and notifyDone, while data-binding layouts
 * register callbacks and hear of changes through notifyPropertyChanged. Rx subscriptions added to
 * disposables are disposed together when the view model is cleared.
 */
package app.viewmodel2;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;

import account.AccountService;

import app.di2.AppComponent;
import app.executor.ExecutorHolder;
import app.core.event.EventLiveData;
import app.launcher.ProjectConfigStore;
import app.socket.ApiRepository;

public class BaseViewModel extends androidx.lifecycle.AndroidViewModel implements androidx.databinding.Observable {

    public AccountService authRepository;

    public ApiRepository apiRepository;

    public ExecutorHolder syncRepository;

    public ProjectConfigStore cacheRepository;

    // The same repositories as the subclasses assign them, from the same providers, under their names there.
    public AccountService accountService;
    public ExecutorHolder dispatcher, executors;
    public ProjectConfigStore settingsStore, configStore;

    public androidx.databinding.PropertyChangeRegistry propertyRegistry;

    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * intValue carries the resource ids from showMessage and showError; counter and progress have
     * no setter in this class.
     */
    public EventLiveData<Integer> intValue = new EventLiveData<>();
    public EventLiveData<Integer> counter = new EventLiveData<>();
    public EventLiveData<Integer> progress = new EventLiveData<>();
    public EventLiveData<Boolean> flagValue = new EventLiveData<>();
    public EventLiveData<Boolean> doneSignal = new EventLiveData<>();

    /** The application, as the bindings and callbacks read it for resources. */
    public android.content.Context context;

    public BaseViewModel(Application application) {
        super(application);
        context = application;
        // The application must be the app's own Application subclass; any other Application makes
        // this cast throw ClassCastException.
        AppComponent component = (AppComponent)((OscarApplication) application).appComponent;
        authRepository = component.uploadProvider.get();
        apiRepository = component.sessionProvider.get();
        syncRepository = component.dispatcherProvider.get();
        cacheRepository = component.pageProvider.get();
        propertyRegistry = new androidx.databinding.PropertyChangeRegistry();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        propertyRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        propertyRegistry.remove(callback);
    }

    public void notifyDone(){
        doneSignal.postValueAsync(true);
    }

    public void notifyPropertyChanged(int fieldId) {
        // The argument is passed as null, so callbacks learn only which field id changed.
        propertyRegistry.notifyCallbacks(this, fieldId, null);
    }

    public void setFlag(boolean set){
        flagValue.postValueAsync(set);
    }

    public void setIntValue(int value){
        intValue.postValueAsync(value);
    }

    // The callers name the loading flag and the message also setLoading, showMessage and showError.
    public void setLoading(boolean loading) { setFlag(loading); }

    public void showMessage(int messageRes) { setIntValue(messageRes); }

    /**
     * showMessage and showError post on the same intValue stream, so an observer gets a resource
     * id without knowing which of the two posted it.
     */
    public void showError(int messageRes) { setIntValue(messageRes); }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
