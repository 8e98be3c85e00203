package data;

import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.model.remote.ProjectConfigResponse;
import com.lanlenex.oscar.model.remote.Response;

import app.data.ProjectConfigStore;

import androidx.lifecycle.MutableLiveData;

/**
 * Takes the project config the API returns at start: stores it and posts it to the live data.
 */
public final class ProjectConfigObserver implements io.reactivex.functions.Consumer<Response> {
    public final ProjectConfigStore configStore;
    public final MutableLiveData projectConfigData;

    public ProjectConfigObserver(ProjectConfigStore configStore, MutableLiveData projectConfigData) {
        this.configStore = configStore;
        this.projectConfigData = projectConfigData;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Response response) {
        ProjectConfig project = ((ProjectConfigResponse) response.getData()).getProject();
        configStore.saveProjectConfig(project);
        projectConfigData.postValue(project);
    }
}
