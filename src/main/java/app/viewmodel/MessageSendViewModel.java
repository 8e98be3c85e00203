/*
 * Sends a text message to a user over the app-wide socket connection. The constructor only loads
 * the user settings repository. sendMessage wraps the message, user id and ack callback in a
 * ResultDispatcher and invokes it on the socket.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.callbacks.ResultDispatcher;
import app.core.AppContext;
import app.data.UserRepository;
import app.di2.AppComponent;
import io.socket.client.Ack;
import app.logging.Log;
import app.socket.SocketConnection;
import androidx.lifecycle.AndroidViewModel;
import com.lanlenex.oscar.OscarApplication;

public class MessageSendViewModel extends AndroidViewModel {
    public UserRepository repository;

    public MessageSendViewModel(@NonNull Application application) {
        super(application);
        OscarApplication oscarApplication = (OscarApplication) application;
        repository = ((AppComponent) oscarApplication.appComponent).userSettingsRepository.get();
    }

    public void sendMessage(String message, String userId, Ack callback) {
        OscarApplication oscarApplication = AppContext.application;
        ResultDispatcher dispatcher = new ResultDispatcher(message, userId, callback);
        SocketConnection socketConnection = oscarApplication.socket;
        // With no socket the message is dropped after a warning; the ack callback is never passed
        // on, so it is not called.
        if (socketConnection != null)
            dispatcher.invoke(socketConnection);
        else
            Log.warn("Socket connection is null");
    }
}
