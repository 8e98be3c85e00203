/*
 * Creates one instance from a wrapped Provider on first use and then caches it, using
 * double-checked locking. get() first reads the volatile instance without a lock, then checks
 * again inside the lock before calling the provider. The UNINITIALIZED sentinel marks the empty
 * cache, so a null result is cached like any other value.
 */
package app.di;

public final class DoubleCheckProvider<T> implements javax.inject.Provider<T> {
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;
    public volatile javax.inject.Provider<T> provider;

    public DoubleCheckProvider(javax.inject.Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * Fails when an instance was already cached and differs from the newly created one.
     */
    public static Object ensureSameResult(Object instance, Object newInstance) {
        boolean instanceCacheInitialized = instance != UNINITIALIZED;

        if (instanceCacheInitialized && instance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + instance
                            + " & "
                            + newInstance
                            + ". This is likely "
                            + "due to a circular dependency.");
        }
        return newInstance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // The lock is reentrant. If provider.get() calls back into this get() on the
                    // same thread and stores a result, instance is no longer UNINITIALIZED, and a
                    // different result from the outer call throws.
                    ensureSameResult(instance, result);
                    instance = result;
                    // After instance is set, no later call reaches the provider, so the provider
                    // reference is dropped.
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
