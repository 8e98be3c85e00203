package app.launcher;

import com.lanlenex.oscar.model.projectconfig.ProjectConfig;

import app.data.SwitchTask;
import app.executor.ExecutorHolder;
import app.json.JsonParser;

/**
 * Holds latest {@link ProjectConfig}. Data is fetched from {@link PrefsStore}
 * @see #getProjectConfig()
 */
public class ProjectConfigStore {
    public androidx.lifecycle.MutableLiveData<ProjectConfig> configLiveData;
    public ProjectConfig configInstance;
    public PrefsStore prefs;
    public ExecutorHolder executors;

    public ProjectConfigStore(ExecutorHolder executors, PrefsStore prefs) {
        this.configLiveData = new androidx.lifecycle.MutableLiveData<>();
        this.executors = executors;
        this.prefs = prefs;
    }


    /**
     * Only a successfully parsed config is cached. While nothing parses, each call retries and
     * returns a fresh default ProjectConfig.
     */
    public ProjectConfig getProjectConfig() {
        if (configInstance != null) {
            return configInstance;
        }

        ProjectConfig projectConfig = JsonParser.fromJson(prefs.userPrefs.getString("projectConfig", null), ProjectConfig.class);
        if (projectConfig != null) {
            configInstance = projectConfig;
            // This runs only on the first successful load, because later calls return the cached
            // instance above.
            executors.defaultExecutor.execute(new SwitchTask(this, projectConfig));
            return projectConfig;
        }
        return new ProjectConfig();
    }

    /** The names most screens read the config under. */
    public ProjectConfig getConfig() {
        return getProjectConfig();
    }

    public ProjectConfig getSettings() {
        return getProjectConfig();
    }

    /**
     * Makes the config of a login response the current one, as app.data.ProjectConfigStore's
     * saveProjectConfig does: stored as JSON, cached, and posted to the live data (SwitchTask).
     */
    public void save(ProjectConfig config) {
        if (config != null) {
            prefs.userPrefs.edit().putString("projectConfig", JsonParser.toJson(config)).apply();
            configInstance = config;
            executors.defaultExecutor.execute(new SwitchTask(this, config));
        }
    }
}
