/*
 * Adapts the untyped BaseDao operations to PendingTaskDao by casting. remove expects an Integer id
 * and save expects a PendingTask; any other type throws ClassCastException.
 */
package app.data;

import app.dao.PendingTaskDao;

import com.lanlenex.oscar.db.model.PendingTask;

public class PendingTaskHandler extends BaseDao
{
  public final PendingTaskDao delegate;

  public PendingTaskHandler(PendingTaskDao delegate)
  {
    this.delegate = delegate;
  }

  @Override
  public void deleteAll() {
    delegate.deleteAll();
  }

  @Override
  public void remove(Object taskId) {
    Integer id = (Integer) taskId;
    delegate.deleteById(id);
  }

  @Override
  public void save(Object task) {
    delegate.insert((PendingTask) task);
  }
}
