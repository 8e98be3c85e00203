package app.callbacks2;

import androidx.lifecycle.LiveData;

import app.nav.ResourceHolder;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class ComputableLiveData<T> extends LiveData<T> {

    public final AppDatabase2 database;
    public final Callable<T> computeFunction;
    public final boolean inTransaction;
    public final ResourceHolder invalidationTracker;

    /**
     * Starts true so the first activation computes a value even before any invalidation.
     */
    public final AtomicBoolean computeNeeded = new AtomicBoolean(true);
    public final AtomicBoolean computing = new AtomicBoolean(false);
    /**
     * Ensures the invalidation observer is added to the router at most once, on the first compute.
     */
    public final AtomicBoolean observerRegistered = new AtomicBoolean(false);
    public final CallRouter.Observer observer;

    /**
     * Creates a computable live data which is computed when there are active observers.
     * It also listens to database invalidation events and refreshes itself when database has changed.
     *
     * @param database         The database instance.
     * @param container        Holds the live data instances that are currently active.
     * @param inTransaction    True if the computeFunction will be run on the transaction executor, false otherwise.
     * @param computeFunction  The function that calculates the value
     * @param tableNames       The list of table names that should be observed
     */
    public ComputableLiveData(
            AppDatabase2 database, ResourceHolder container, boolean inTransaction,
            Callable<T> computeFunction, String[] tableNames) {
        this.database = database;
        this.inTransaction = inTransaction;
        this.computeFunction = computeFunction;
        this.invalidationTracker = container;
        observer = new CallRouter.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
                // An invalidation only marks the data stale through refreshRunnable; the query
                // itself always runs on a database executor.
                n.a_2 executor = n.a_2.f();
                Runnable refresh = refreshRunnable;
                if (executor.c()) {
                    refresh.run();
                } else {
                    executor.e(refresh);
                }
            }
        };
    }

    /**
     * Joins the container's active set, then schedules a compute; computeNeeded decides whether
     * that compute actually queries.
     */
    @Override
    public void onActive() {
        ((Set) invalidationTracker.activeLiveData).add(ComputableLiveData.this);
        (inTransaction ? database.transactionExecutor : database.queryExecutor)
                .execute(computeRunnable);
    }

    /**
     * Only leaves the active set; the router observer stays registered and any pending staleness
     * stays in computeNeeded.
     */
    @Override
    public void onInactive() {
        ((Set) invalidationTracker.activeLiveData).remove(ComputableLiveData.this);
    }

    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isActive = ComputableLiveData.this.e();
            // Only the first invalidation after a compute flips the flag; while inactive the flag
            // stays true, so the next h() recomputes.
            if (computeNeeded.compareAndSet(false, true)) {
                if (isActive) {
                    (inTransaction ? database.transactionExecutor : database.queryExecutor)
                            .execute(computeRunnable);
                }
            }
        }
    };

    public final Runnable computeRunnable = new Runnable() {
        @Override
        public void run() {
            // Registering from the compute thread means invalidations are heard only once a first
            // compute has started.
            if (observerRegistered.compareAndSet(false, true)) {
                CallRouter router = database.callRouter;
                router.addObserver(new CallRouter.ObserverWrapper(router, observer));
            }
            // Keeps recomputing while new invalidations arrive during a computation.
            boolean value;
            // After computing is released, loops again if an invalidation landed in between,
            // because that refresh may have lost the computing race below.
            do {
                // One computation at a time; a runner that loses this race exits and relies on the
                // holder re-checking computeNeeded.
                if (computing.compareAndSet(false, true)) {
                    value = false;
                    try {
                        T s = null;
                        // Re-queries while invalidations keep arriving during a call; only the
                        // final result reaches j().
                        while (computeNeeded.compareAndSet(true, false)) {
                            try {
                                s = computeFunction.call();
                                value = Boolean.TRUE;
                            } catch (Exception e) {
                                // A failing query is rethrown unchecked on the executor thread;
                                // the finally below still clears computing.
                                throw new RuntimeException(
                                        "Exception while computing database live data.", e);
                            }
                        }
                        // Nothing is published when another runner had already consumed
                        // computeNeeded.
                        if (value) {
                            j(s);
                        }
                    } finally {
                        computing.set(false);
                    }
                } else {
                    value = false;
                }
            } while (value && computeNeeded.get());
        }
    };
}
