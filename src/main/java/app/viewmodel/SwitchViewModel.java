package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.viewmodel2.BaseViewModel;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.disposables.Disposable;

/**
 * Holds a subscription and a loading flag; the flag starts as false.
 */
public class SwitchViewModel extends BaseViewModel {
    public Disposable subscription;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public SwitchViewModel(@NonNull Application application) {
        super(application);
        isLoading.postValue(Boolean.FALSE);
    }
}
