package core;

import android.content.Context;

import account.AccountService;

import app.data.BroadcastHelper;
import app.data.UserActivityParser;
import app.data.UserRepository;
import app.launcher.AppPreferences;
import app.launcher.ProjectConfigStore;
import app.socket.SocketConnection;
import app.socket.SeniorSocket;

import com.lanlenex.oscar.network.PushHandler;

/**
 * Holds what the app's socket needs and makes the socket on request.
 */
public class SessionManager {
    public final Context context;
    public final PushHandler pushHandler;
    public final AccountService accountService;
    public final BroadcastHelper broadcastHelper;
    public final UserRepository userRepository;
    public final UserActivityParser activityParser;
    public final ProjectConfigStore projectConfigStore;
    public final AppPreferences preferences;

    public SessionManager(Context context, PushHandler pushHandler, AccountService accountService, BroadcastHelper broadcastHelper,
                          UserRepository userRepository, UserActivityParser activityParser, ProjectConfigStore projectConfigStore,
                          AppPreferences preferences) {
        this.context = context;
        this.pushHandler = pushHandler;
        this.accountService = accountService;
        this.broadcastHelper = broadcastHelper;
        this.userRepository = userRepository;
        this.activityParser = activityParser;
        this.projectConfigStore = projectConfigStore;
        this.preferences = preferences;
    }

    public SocketConnection createSocket() {
        return new SeniorSocket(context, accountService, pushHandler, broadcastHelper, userRepository, activityParser,
                projectConfigStore, preferences);
    }
}
