/*
 * Runs a passenger search on the server each time the watched text changes, subscribing one
 * CallbackDispatcher for the result and one for the error, and keeps the subscription in the
 * fragment's createDisposables.
 */
package app.ride.ui;

import app.colorchooser.CallbackDispatcher;
import app.launcher.SimpleTextWatcher;
import app.socket.ApiRepository;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.ride.NewRideFragment;

import io.reactivex.disposables.Disposable;

public class PassengerSearchWatcher extends SimpleTextWatcher {
    public final NewRideFragment fragment;

    public PassengerSearchWatcher(NewRideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Only the first space-separated word is sent: "Anna Lee" queries "Anna", and a leading
        // space yields an empty query.
        String[] parts = sequence.toString().split(" ");
        BaseFragment base = fragment;
        ApiRepository repository = base.audioPermissionRequest;
        String query = parts[0];
        Disposable disposable = repository.applySchedulers(repository.apiService.searchPassenger(repository.session.getToken(), query))
                .subscribe(new CallbackDispatcher(this),
                        new CallbackDispatcher(parts));
        // Each change adds a new subscription; earlier searches are not cancelled here.
        fragment.createDisposables.add(disposable);
    }
}
