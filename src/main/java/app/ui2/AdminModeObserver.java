/*
 * A single LiveData observer class whose mode, fixed at construction, selects which of four
 * fragment updates runs on each change. Each mode casts the incoming value to the type its source
 * emits: a user, a data-load response, a loading flag or an error. Loaded app settings are handed
 * to a background task. Loading flags drive the progress dialog. Errors are recorded, shown as a
 * toast and followed by a delayed runnable bound to the fragment.
 */
package app.ui2;

import android.os.Handler;
import android.widget.Toast;

import app.callbacks2.BoundTask;
import app.callbacks2.DispatchRunnable;
import app.executor.ExecutorHolder;
import androidx.lifecycle.Observer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonElement;
import com.lanlenex.oscar.apps.AdminModeFragment;
import com.lanlenex.oscar.model.remote.DataLoadResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;
import app.data.UserRepository;

import org.json.JSONArray;
import org.json.JSONException;

public final class AdminModeObserver implements Observer {
    // 0 observes the user, 1 the loaded data, 2 the loading state, anything else errors.
    public final int mode;
    public final AdminModeFragment fragment;

    public AdminModeObserver(AdminModeFragment adminModeFragment, int value) {
        this.mode = value;
        this.fragment = adminModeFragment;
    }

    @Override
    public final void onChanged(Object object) {
        AdminModeFragment adminModeFragment = this.fragment;
        switch (mode) {
            case 0: {
                FullUser user = (FullUser) object;
                // A null user, or one without a settings object, triggers a fresh load for the
                // session's user id instead of filling the name and avatar.
                if (user != null && user.getSettingsObject() != null) {
                    adminModeFragment.userName.setText(user.getFullName());
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(user.getAvatarUrl(), adminModeFragment.avatarView, adminModeFragment.session);
                } else {
                    adminModeFragment.adminViewModel.loadData(adminModeFragment.sessionStore.getUserId());
                }
                return;
            }
            case 1: {
                DataLoadResponse response = (DataLoadResponse) object;
                // The apps array is read before the check below, so it is fetched even when the
                // fragment's senior is not the current user.
                JsonElement apps = response.getUser().getSettings().getAsJsonArray("apps");
                // The apps are stored only when the senior id is the signed-in user. Otherwise the
                // response is dropped.
                if (adminModeFragment.sessionStore.isCurrentUser(adminModeFragment.seniorId)) {
                    try {
                        // The Gson element is parsed again from its JSON text into an org.json
                        // array, because the task takes a JSONArray. A parse failure is only
                        // printed.
                        JSONArray array = new JSONArray(apps.toString());
                        UserRepository userRepository = adminModeFragment.userRepository;
                        String clientId = adminModeFragment.seniorId;
                        ExecutorHolder executors = userRepository.executor;
                        BoundTask task = new BoundTask(userRepository, clientId, array);
                        // The store runs on the repository's executor, so the observer returns
                        // without waiting for it.
                        executors.executor.execute(task);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 2: {
                // Unboxing a null value here would throw NullPointerException.
                boolean loading = (Boolean) object;
                if (loading) {
                    adminModeFragment.showProgressDialog(R.string.please_wait);
                } else {
                    adminModeFragment.dismissProgressDialog();
                }
                return;
            }
            default: {
                Throwable error = (Throwable) object;
                FirebaseCrashlytics.getInstance().recordException(error);
                Toast.makeText(adminModeFragment.getActivity(), R.string.error_loading_data, Toast.LENGTH_SHORT).show();
                // The Handler uses the calling thread's looper. After 1000 ms the runnable runs
                // with the fragment.
                new Handler().postDelayed(new DispatchRunnable(adminModeFragment), 1000L);
                return;
            }
        }
    }
}
