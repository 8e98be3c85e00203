package app.colorchooser;

import android.view.View;

import com.lanlenex.oscar.apps.external_app.AddAppAdapter;
import com.lanlenex.oscar.apps.external_app.AddAppFragment;
import com.lanlenex.oscar.model.UserApp;

import app.viewmodel.UserAppsViewModel;

/**
 * The add (kind 0) and remove (kind 1) buttons of an app row in the app store: the app's id goes
 * into or out of the adapter's selected ids and the user's apps, and the row's buttons follow.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final AddAppAdapter adapter;
    public final UserApp app;
    public final AddAppAdapter.AppViewHolder holder;
    public final int kind;

    public ButtonClickListener(AddAppAdapter adapter, UserApp app, AddAppAdapter.AppViewHolder holder, int kind) {
        this.adapter = adapter;
        this.app = app;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            if (!adapter.selectedIds.contains(app.getId())) {
                adapter.selectedIds.add(app.getId());
            }
        } else {
            adapter.selectedIds.remove(app.getId());
        }
        adapter.updateButtons(app, holder, kind == 0);
        // Saved at once, as the grid saves a removal (AppGridAdapter.removeApp): the user's list
        // goes to the backend (setApps), then to the device's store.
        UserAppsViewModel viewModel = ((AddAppFragment) adapter.listener).appsViewModel;
        if (kind == 0) {
            viewModel.userToApps.addApp(app);
        } else {
            viewModel.userToApps.removeApp(app);
        }
        viewModel.userToAppsLive.postValue(viewModel.userToApps);
        viewModel.updateApps(viewModel.getUserApps());
    }
}
