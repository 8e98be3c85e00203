package data;

import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.model.remote.ProjectConfigResponse;
import com.lanlenex.oscar.model.remote.Response;

import app.data.ProjectConfigStore;

import b1.m_2;

/**
 * Takes the project config the API returns at start: stores it and posts it to the live data.
 */
public final class ProjectConfigObserver implements qe.f_2<Response> {
    public final ProjectConfigStore configStore;
    public final m_2 projectConfigData;

    public ProjectConfigObserver(ProjectConfigStore configStore, m_2 projectConfigData) {
        this.configStore = configStore;
        this.projectConfigData = projectConfigData;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void a(Response response) {
        ProjectConfig project = ((ProjectConfigResponse) response.getData()).getProject();
        configStore.saveProjectConfig(project);
        projectConfigData.j(project);
    }
}
