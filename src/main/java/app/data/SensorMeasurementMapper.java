/*
 * Merges one sensor's stored measurements into a shared JSON table that maps each measurement id
 * to values keyed by recentID.
 */
package app.data;

import app.dao.SensorMeasurementDao;
import app.executor.ExecutorHolder;
import app.socket.ApiRepository;
import com.lanlenex.oscar.db.model.SensorMeasurement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorMeasurementMapper {

    public SensorMeasurementDao repository;
    public ExecutorHolder executor;

    public SensorMeasurementMapper(SensorMeasurementDao repository, ExecutorHolder executor, ApiRepository api) {
        this.repository = repository;
        this.executor = executor;
    }

    /**
     * Changes both arguments. Take measurement m1 with value 5 and recentID r: m1 is added to
     * sensorIDs once, and allSensors m1 gets r set to 5. Keys already under m1 are kept, and an
     * earlier r is overwritten.
     */
    public final void addMeasurements(ArrayList<String> sensorIDs, JSONObject allSensors, String sensorID, String recentID) throws JSONException {
        List<SensorMeasurement> measurementList = repository.getMeasurements(sensorID);
        for (SensorMeasurement sensor : measurementList) {

            String identifier = sensor.getMeasurementID();

            // Keeps sensorIDs free of duplicates.
            if (!sensorIDs.contains(identifier)) {
                sensorIDs.add(identifier);
            }

            JSONObject json;

            if (allSensors.has(identifier)) {
                json = allSensors.getJSONObject(identifier);
            } else {
                json = new JSONObject();
            }

            json.put(recentID, sensor.getValue());
            allSensors.put(identifier, json);
        }
    }
}
