package app.async;

import app.executor.ExecutorHolder;

/** Hands a task's result on to the live data given at construction. */
public final class LiveDataCallback implements ExecutorHolder.ResultCallback {
    public final androidx.lifecycle.MutableLiveData liveData;

    public LiveDataCallback(androidx.lifecycle.MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResult(Object result) {
        liveData.postValue(result);
    }
}
