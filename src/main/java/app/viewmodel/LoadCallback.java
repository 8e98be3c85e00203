/*
 * Consumer that writes the outcome of DataLoadViewModel.loadData back into its owner, with the
 * branch fixed by the id given at construction. Both branches set owner.loading to true and post
 * false to loadingLiveData before posting either the response's data to dataLiveData or the
 * Throwable to errorLiveData.
 */
package app.viewmodel;

import com.lanlenex.oscar.model.remote.DataLoadResponse;
import com.lanlenex.oscar.model.remote.Response;

// Id 0 handles a loaded response, any other id handles an error.
public final class LoadCallback implements io.reactivex.functions.Consumer {
    public final int callbackId;
    public final DataLoadViewModel owner;

    public LoadCallback(DataLoadViewModel dataLoadViewModel, int callbackId) {
        this.callbackId = callbackId;
        this.owner = dataLoadViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.callbackId) {
            case 0:
                DataLoadViewModel dataLoadViewModel = this.owner;
                Response response = (Response) obj;
                // true marks the request as finished; loadData resets it to false before each new
                // request.
                dataLoadViewModel.loading = true;
                dataLoadViewModel.loadingLiveData.postValue(Boolean.FALSE);
                // postValue can be called from any thread. getData must return a DataLoadResponse
                // or the cast throws ClassCastException.
                dataLoadViewModel.dataLiveData.postValue((DataLoadResponse) response.getData());
                return;
            default:
                DataLoadViewModel dataLoadViewModel2 = this.owner;
                Throwable th = (Throwable) obj;
                dataLoadViewModel2.loading = true;
                dataLoadViewModel2.loadingLiveData.postValue(Boolean.FALSE);
                dataLoadViewModel2.errorLiveData.postValue(th);
                return;
        }
    }
}
