/*
 * Declares medication operations for an implementing class: two reads returned as LiveData for
 * observation, plus synchronous inserts and deletes.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.model.Medication;

import java.util.List;

public interface MedicationDao {
    LiveData<List<Medication>> getMedicationsByOwner(String ownerId);

    void insertAll(List<Medication> medications);

    void insert(Medication medication);

    LiveData<Medication> getMedication(String id);

    void deleteById(String id);

    void deleteAll();
}
