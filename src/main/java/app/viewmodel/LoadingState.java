/*
 * Exposes one observable Boolean loading flag for a screen to set and observe.
 */
package app.viewmodel;

public class LoadingState extends androidx.lifecycle.ViewModel {
    public androidx.lifecycle.MutableLiveData<Boolean> loading = new androidx.lifecycle.MutableLiveData<>();
}
