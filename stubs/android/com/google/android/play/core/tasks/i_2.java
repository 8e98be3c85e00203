// Stands in for Play Core's task implementation under its renamed name: completes once, then runs its listeners on the main thread.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class i_2<ResultT> extends Task<ResultT> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    public synchronized void setResult(ResultT value) { complete(value, null); }

    public synchronized void setException(Exception e) { complete(null, e); }

    private void complete(ResultT value, Exception e) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        result = value;
        exception = e;
        for (Runnable r : pending) MAIN.post(r);
        pending.clear();
    }

    private synchronized void whenComplete(Runnable r) {
        if (complete) MAIN.post(r); else pending.add(r);
    }

    @Override
    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        whenComplete(() -> { if (exception == null) listener.onSuccess(result); });
        return this;
    }

    @Override
    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        whenComplete(() -> { if (exception != null) listener.onFailure(exception); });
        return this;
    }

    @Override public synchronized boolean isComplete() { return complete; }

    @Override public synchronized boolean isSuccessful() { return complete && exception == null; }

    @Override public synchronized ResultT getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    @Override public synchronized Exception getException() { return exception; }
}
