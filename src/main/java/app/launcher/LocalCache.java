package app.launcher;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;

import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestRequest;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import app.socket.ApiRepository;
import app.support.DeepLinkRouter;

import java.util.Date;

/**
 * Opens the operator: asks the backend for a call from the operator (a call request). With
 * showScreen the call-requested screen follows; the returned value tells whether the request
 * went through.
 */
public class LocalCache {
    public final ApiRepository apiRepository;

    public LocalCache(ApiRepository apiRepository) {
        this.apiRepository = apiRepository;
    }

    public LiveData<Boolean> loadCallRequest(Activity activity, NavController navController, boolean showScreen) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        CallRequestRequest request = new CallRequestRequest(null, DateUtils.formatIso8601Utc(new Date()));
        apiRepository.applySchedulers(apiRepository.apiService.createCallRequest(apiRepository.session.getCookie(), request))
                .subscribe(response -> {
                    result.setValue(Boolean.TRUE);
                    if (showScreen && navController != null) {
                        DeepLinkRouter.navigateSafely(navController, new SeniorNavDirections.ActionNavCallRequested());
                    }
                }, error -> {
                    result.setValue(Boolean.FALSE);
                    Toast.makeText(activity, R.string.call_was_not_requested_error, Toast.LENGTH_SHORT).show();
                });
        return result;
    }
}
