/*
 * Persists a project config and then publishes it. The preference write and the configInstance
 * assignment happen on the caller's thread. The LiveData update is queued as SwitchTask case 16 on
 * the default executor, so observers hear of the new config after configInstance already holds it.
 */
package app.data;

import app.callbacks2.PreferenceWriter;
import app.executor.ExecutorHolder;
import app.json.JsonParser;
import app.launcher.AppPreferences;
import app.socket.ApiRepository;

import com.lanlenex.oscar.model.projectconfig.ProjectConfig;

import java.util.Objects;

/**
 * Holds the current project config in three places: preferences as JSON, app.launcher.ProjectConfigStore, and
 * its live data.
 */
public class ProjectConfigStore
{
    public static final int DEFAULT_ID = 0;
    public app.launcher.ProjectConfigStore configState;
    public ApiRepository cache;
    public AppPreferences preferences;

    public void saveProjectConfig(final ProjectConfig config)
    {
        // A null config is ignored, leaving preferences, configInstance and the live data
        // untouched.
        if (config != null)
        {
            AppPreferences appPreferences = this.preferences;
            Objects.requireNonNull(appPreferences);
            String json = JsonParser.toJson(config);
            PreferenceWriter.putString2(appPreferences.context, "projectConfig", json);
            app.launcher.ProjectConfigStore state = this.configState;
            Objects.requireNonNull(state);
            state.configInstance = config;
            ExecutorHolder executors = state.executors;
            SwitchTask task = new SwitchTask(state, config);
            // Case 16 calls setValue, which LiveData only permits on the main thread, so this
            // executor needs to run its tasks there.
            executors.defaultExecutor.execute(task);
        }
    }

    public ProjectConfigStore(ApiRepository projectConfigDao, app.launcher.ProjectConfigStore projectConfigState, AppPreferences appPreferences)
    {
        this.cache = projectConfigDao;
        this.configState = projectConfigState;
        this.preferences = appPreferences;
    }
}
