/*
 * Lets a DAO's save or remove run later on an executor. It holds the DAO, one argument and a mode:
 * 0 calls save with the argument, and any other value calls remove.
 */
package app.data;

public final class DaoTask implements Runnable {
    public final int switching_field;
    public final BaseDao repository;
    /**
     * Holds the entity for mode 0 or the primary key otherwise, and is passed on unchecked through
     * the raw BaseDao type.
     */
    public final Object entity;

    public DaoTask(BaseDao dao, Object entity, int mode) {
        this.switching_field = mode;
        this.repository = dao;
        this.entity = entity;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                this.repository.save(this.entity);
                return;
            default:
                this.repository.remove(this.entity);
                return;
        }
    }
}
