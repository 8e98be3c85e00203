package tasks;

import com.lanlenex.oscar.model.TaxiStation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.TaxiStationPresenter;

/** Reads the stored taxi stations (the home address among them) off the main thread, as a list the caller may change. */
public final class HomeAddressTask implements Callable<List<TaxiStation>> {
    public final TaxiStationPresenter presenter;

    public HomeAddressTask(TaxiStationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<TaxiStation> call() {
        return new ArrayList<>(presenter.repository.getAll());
    }
}
