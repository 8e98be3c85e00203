/*
 * Loads one user's data: loadData marks loading in loadingLiveData, subscribes to
 * apiRepository.loadUserData with a LoadCallback for each outcome, and schedules a
 * DispatchRunnable ten seconds later. LoadCallback writes the result back into loading,
 * loadingLiveData and either dataLiveData or errorLiveData.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;

import com.lanlenex.oscar.model.remote.DataLoadResponse;

import app.viewmodel2.BaseViewModel;
import app.callbacks2.DispatchRunnable;

public class DataLoadViewModel extends BaseViewModel {
    public boolean loading;
    public androidx.lifecycle.MutableLiveData<Boolean> loadingLiveData = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<DataLoadResponse> dataLiveData = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Throwable> errorLiveData = new androidx.lifecycle.MutableLiveData<>();

    public DataLoadViewModel(Application application) {
        super(application);
        loadingLiveData.postValue(false);
    }

    public void loadData(String id) {
        loadingLiveData.postValue(true);
        // LoadCallback sets this to true on either outcome, so false here marks the request as
        // still pending.
        loading = false;
        disposables.add(apiRepository.loadUserData(id)
            .subscribe(new LoadCallback(this, 0),
                       new LoadCallback(this, 1)));

        Handler handler = new Handler();
        // The runnable runs 10000 ms (10 s) later on the calling thread's Looper, whether or not
        // the request has finished.
        handler.postDelayed(new DispatchRunnable(this), 10000);
    }
}
