/*
 * Keeps rides in a DAO behind the BaseDao interface: remove deletes by id string, save inserts one
 * ride and deleteAll empties the table. SwitchTask cases 8 and 9 do bulk and single inserts
 * through the same rideService.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;
import app.dao.RideDao;
import app.executor.ExecutorHolder;

import com.lanlenex.oscar.model.Ride;

public class RideStore extends BaseDao
{
    public final ExecutorHolder executors;
    public MutableLiveData<Boolean> resultLive;
    public RideDao rideService;

    public RideStore(RideDao rideService, ExecutorHolder executors)
    {
        this.resultLive = new MutableLiveData<>();
        this.rideService = rideService;
        this.executors = executors;
    }
    @Override
    public void remove(Object item)
    {
        String id = (String) item;
        this.rideService.deleteById(id);
    }

    @Override
    public void save(Object item)
    {
        Ride ride = (Ride) item;
        this.rideService.insert(ride);
    }

    @Override
    public void deleteAll()
    {
        this.rideService.deleteAll();
    }
}
