/*
 * View model that starts the describe-photos step: sendImages turns a list of ImagePayloads into
 * an array and navigates to it through DeepLinkRouter.navigateSafely, using the activity's
 * NavController.
 */
package app.viewmodel;

import android.app.Application;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.model.ImagePayload;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.BaseViewModel;
import app.groupchat.NavToAddDescriptionPhotosAction;
import app.support.DeepLinkRouter;

public class ImageSendViewModel extends BaseViewModel {

    public androidx.lifecycle.MutableLiveData<ArrayList<ImagePayload>> pendingImages = new androidx.lifecycle.MutableLiveData<>();

    public ImageSendViewModel(Application app) {
        super(app);
    }

    public final void sendImages(BaseActivity activity, List<ImagePayload> pending) {
        // The array is sized to the list, so an empty list still navigates, with no payloads.
        final ImagePayload[] payloads = pending.toArray(new ImagePayload[pending.size()]);
        // The second argument is passed as null here.
        NavToAddDescriptionPhotosAction action = new NavToAddDescriptionPhotosAction(payloads, null);

        DeepLinkRouter.navigateSafely(activity.getNavController(), action);
    }
}
