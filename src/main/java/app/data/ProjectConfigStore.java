package app.data;

import app.callbacks2.PreferenceWriter;
import app.executor.ExecutorHolder;
import app.json.JsonParser;
import app.launcher.AppPreferences;
import launcher.ProjectConfigState;
import app.socket.ApiRepository;

import com.lanlenex.oscar.model.projectconfig.ProjectConfig;

import java.util.Objects;

/**
 * Holds the current project config in three places: preferences as JSON, ProjectConfigState, and
 * its live data.
 */
public class ProjectConfigStore
{
    public static final int DEFAULT_ID = 0;
    public ProjectConfigState configState;
    public ApiRepository cache;
    public AppPreferences preferences;

    /**
     * A null config is ignored and changes nothing.
     */
    public void saveProjectConfig(final ProjectConfig config)
    {
        if (config != null)
        {
            AppPreferences appPreferences = this.preferences;
            Objects.requireNonNull(appPreferences);
            String json = JsonParser.toJson(config);
            PreferenceWriter.putString(appPreferences.context, "projectConfig", json);
            ProjectConfigState state = this.configState;
            Objects.requireNonNull(state);
            // Set on the calling thread, so readers of state.config see the new value before the
            // posted update runs.
            state.config = config;
            ExecutorHolder executors = state.executors;
            SwitchTask task = new SwitchTask(state, config);
            // The live-data update is posted to the main thread executor through SwitchTask case
            // 16.
            executors.mainThreadExecutor.execute(task);
        }
    }

    public ProjectConfigStore(ApiRepository projectConfigDao, ProjectConfigState projectConfigState, AppPreferences appPreferences)
    {
        this.cache = projectConfigDao;
        this.configState = projectConfigState;
        this.preferences = appPreferences;
    }
}
