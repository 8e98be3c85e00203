/*
 * Declares storage operations for taxi stations: insert one or many, delete by name, clear all,
 * and list all.
 */
package app.dao;

import com.lanlenex.oscar.model.TaxiStation;

import java.util.List;

public interface TaxiStationDao {
    void insert(TaxiStation station);
    void deleteByName(String name);
    void insertAll(List<TaxiStation> stations);
    void clear();
    List<TaxiStation> getAll();
}
