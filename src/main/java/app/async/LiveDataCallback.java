package app.async;

import app.executor.ExecutorHolder;

/** Hands a task's result on to the live data given at construction. */
public final class LiveDataCallback implements ExecutorHolder.ResultCallback {
    public final b1.m_2 liveData;

    public LiveDataCallback(b1.m_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResult(Object result) {
        liveData.j(result);
    }
}
