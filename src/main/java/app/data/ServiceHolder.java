/*
 * Pairs a ProjectConfigStore with AppPreferences in public fields and has no behaviour of its own.
 */
package app.data;

import app.launcher.AppPreferences;
import app.launcher.ProjectConfigStore;

public class ServiceHolder {
    public ProjectConfigStore first;
    public AppPreferences second;

    public ServiceHolder(ProjectConfigStore first, AppPreferences second) {
        this.first = first;
        this.second = second;
    }
}
