package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorHolder {

    public final Executor diskExecutor;

    public final Executor networkExecutor;

    /**
     * Every holder shares the one static main-thread executor; the disk and network pools are new
     * for each instance.
     */
    public final Executor defaultExecutor = HANDLER_EXECUTOR;

    public static Executor HANDLER_EXECUTOR = new HandlerExecutor();

    /**
     * The same pools under the names other callers read: executor, diskIO, ioExecutor and
     * taskExecutor are the disk pool, backgroundExecutor the network pool, mainThread and mainThreadExecutor the main
     * thread.
     */
    public final Executor executor, diskIO, ioExecutor, taskExecutor, backgroundExecutor, mainThread, mainThreadExecutor;

    public ExecutorHolder() {
        this.diskExecutor = Executors.newFixedThreadPool(3);
        this.networkExecutor = Executors.newFixedThreadPool(3);
        executor = diskIO = ioExecutor = taskExecutor = diskExecutor;
        backgroundExecutor = networkExecutor;
        mainThread = mainThreadExecutor = defaultExecutor;
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }

}
