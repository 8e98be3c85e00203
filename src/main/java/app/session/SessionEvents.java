package app.session;

import androidx.lifecycle.MutableLiveData;

/** Session events of the app: observers of loggedIn are told each time a login completes. */
public enum SessionEvents {
    INSTANCE;

    public final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();

    public void notifyLoggedIn() {
        loggedIn.postValue(Boolean.TRUE);
    }
}
