package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.launcher.ProjectConfigStore;
import app.viewmodel2.BaseViewModel;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.disposables.Disposable;

/**
 * Holds a subscription and a loading flag; the flag starts as false.
 */
public class SwitchViewModel extends BaseViewModel {
    public Disposable subscription;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /** True once the call-requested screen should go back home (CallRequestedFragment's timer, its Ok). */
    public androidx.lifecycle.MutableLiveData<Boolean> returnHome = new androidx.lifecycle.MutableLiveData<>();
    public Context context;
    /** The project configuration the call-requested texts and the return-home timer come from. */
    public ProjectConfigStore callRequest, settingsRepository;

    public SwitchViewModel(@NonNull Application application) {
        super(application);
        context = application;
        callRequest = settingsRepository = cacheRepository;
        isLoading.postValue(Boolean.FALSE);
    }
}
