/*
 * Wraps one ProjectConfig under the field project. getProject returns null when it was never set,
 * and toString defers to ProjectConfig's own toString.
 */
package com.lanlenex.oscar.model.remote;

import com.lanlenex.oscar.model.projectconfig.ProjectConfig;

public class ProjectConfigResponse {

    private ProjectConfig project;

    public ProjectConfig getProject() {
        return project;
    }

    public void setProject(ProjectConfig project) {
        this.project = project;
    }

    @Override public String toString() {
        return "ProjectConfigResponse{" +
               "project=" +
               project +
               '}';
    }
}
