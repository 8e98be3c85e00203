/*
 * Groups the favourite phone contact DAO, the executors and the app preferences in one object;
 * BackgroundTask type 0 reads dataStore.getAll through it.
 */
package app.data;

import app.dao.FavoritePhoneContactDao;
import app.executor.ExecutorHolder;
import app.launcher.AppPreferences;

public class RepositoryHolder {
    public AppPreferences settingsStore;
    public ExecutorHolder appExecutor;
    public FavoritePhoneContactDao dataStore;

    public RepositoryHolder(FavoritePhoneContactDao dao, ExecutorHolder holder, AppPreferences prefs) {
        this.dataStore = dao;
        this.appExecutor = holder;
        this.settingsStore = prefs;
    }
}
