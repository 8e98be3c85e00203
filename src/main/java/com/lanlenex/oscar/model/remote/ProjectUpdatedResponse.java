package com.lanlenex.oscar.model.remote;

import com.lanlenex.oscar.model.projectconfig.ProjectConfig;

/** Payload of the socket's project update: the project's new configuration. */
public class ProjectUpdatedResponse {
    private ProjectConfig projectConfig;

    public ProjectConfig getProjectConfig() { return projectConfig; }

    public void setProjectConfig(ProjectConfig projectConfig) { this.projectConfig = projectConfig; }
}
