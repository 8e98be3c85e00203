/*
 * Declares blocking storage for sensor measurements: insert, update, all of one user's
 * measurements, and the latest measurement of a given type.
 */
package app.dao;

import com.lanlenex.oscar.db.model.SensorMeasurement;

import java.util.List;

public interface SensorMeasurementDao {
    void insert(SensorMeasurement measurement);

    void update(SensorMeasurement measurement);

    List<SensorMeasurement> getMeasurements(String userId);
    SensorMeasurement getLatestMeasurement(String userId, String type);
}
