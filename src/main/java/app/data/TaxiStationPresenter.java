/*
 * BaseDao over TaxiStationDao: deleteAll clears the store, remove deletes by station name, and
 * save inserts a TaxiStation.
 */
package app.data;

import app.dao.TaxiStationDao;
import app.executor.ExecutorHolder;
import com.lanlenex.oscar.model.TaxiStation;

public class TaxiStationPresenter extends BaseDao {

    public TaxiStationDao repository;

    public TaxiStationPresenter(TaxiStationDao repository, ExecutorHolder executor) {
        this.repository = repository;
        this.executor = executor;
    }

    @Override
    public void deleteAll() {
        repository.clear();
    }

    @Override
    public void remove(Object stationName) {
        // A non-String argument throws ClassCastException; save likewise requires a TaxiStation.
        String name = (String) stationName;
        repository.deleteByName(name);
    }

    @Override
    public void save(Object station) {
        TaxiStation item = (TaxiStation) station;
        repository.insert(item);
    }
}
