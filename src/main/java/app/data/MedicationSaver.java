/*
 * Persists medications through the BaseDao contract, copying the first reminder's ID onto the
 * medication before each insert.
 */
package app.data;

import app.dao.MedicationDao;
import app.executor.ExecutorHolder;

import com.lanlenex.oscar.model.Medication;

public class MedicationSaver extends BaseDao {
    public MedicationDao medicationDao;

    public MedicationSaver(MedicationDao medicationDao, ExecutorHolder executor) {
        this.medicationDao = medicationDao;
        // executor is not declared here, so it is a field inherited through BaseDao.
        this.executor = executor;
    }

    @Override
    public void save(Object med) {
        // The argument must be a Medication, otherwise the cast throws ClassCastException.
        Medication med1 = (Medication) med;
        attachReminderId(med1);
        medicationDao.insert(med1);
    }

    @Override
    public void remove(Object identifier) {
        String id = (String) identifier;
        medicationDao.deleteById(id);
    }

    @Override
    public void deleteAll() {
        medicationDao.deleteAll();
    }

    public final void attachReminderId(Medication med2) {
        // With no reminders the reminder ID is left as it was; with several, only the first one's
        // ID is used.
        if (!med2.getReminders().isEmpty())
            med2.setReminderID(med2.getReminders().get(0).getId());
    }
}
