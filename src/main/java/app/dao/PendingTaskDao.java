/*
 * Declares the pending task store: inserts, LiveData reads by type or by exact task JSON, and
 * deletes by id or of everything.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.PendingTask;

import java.util.List;

public interface PendingTaskDao {

    void insert(PendingTask task);

    LiveData<List<PendingTask>> getAll();

    LiveData<List<PendingTask>> getByType(String type);

    LiveData<PendingTask> getByTaskJson(String taskJson);

    void deleteById(int id);

    void deleteAll();

}
