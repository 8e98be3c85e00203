package stations;

import com.lanlenex.oscar.model.TaxiStation;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.TaxiStationsResponse;

import app.viewmodel.SettingsViewModel;
import io.reactivex.functions.Consumer;

/**
 * Stores the taxi stations MainActivity.loadTaxiStations fetches: each station of a successful
 * answer is written through the view model's station store on its disk executor.
 */
public final class TaxiStationsConsumer implements Consumer<Response<TaxiStationsResponse>> {
    public final SettingsViewModel viewModel;

    public TaxiStationsConsumer(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Response<TaxiStationsResponse> response) {
        if (response == null || !response.isSuccess() || response.getData() == null
                || response.getData().getStations() == null) {
            return;
        }
        for (TaxiStation station : response.getData().getStations()) {
            viewModel.settings.insertAsync(station);
        }
    }
}
