/*
 * Base for DAOs that declares synchronous save, remove and clear operations, and queues save or
 * remove on the holder's disk executor as a DaoTask.
 */
package app.data;

import app.executor.ExecutorHolder;

public abstract class BaseDao<ENTITY, PRIMARY_KEY> {
    /**
     * Must be assigned before insertAsync or deleteAsync runs, since both dereference it directly.
     */
    public ExecutorHolder executor;

    public abstract void deleteAll();

    public abstract void remove(PRIMARY_KEY primary_key);

    public abstract void save(ENTITY entity);

    public void insertAsync(ENTITY entity) {
        // Mode 0 makes DaoTask call save; mode 1 makes it call remove.
        this.executor.diskExecutor.execute(new DaoTask(this, entity, 0));
    }

    public void deleteAsync(PRIMARY_KEY primary_key) {
        this.executor.diskExecutor.execute(new DaoTask(this, primary_key, 1));
    }
}
