/*
 * Handles clicks on the add-description photos screen. Mode 0 hides the keyboard and hands the
 * fragment's image payloads to its ImageSendViewModel, and any other mode navigates back from the
 * clicked view.
 */
package app.ui2;

import android.view.View;

import app.viewmodel.ImageSendViewModel;
import com.lanlenex.oscar.apps.AddDescriptionPhotosFragment;
import com.lanlenex.oscar.model.ImagePayload;

import java.util.ArrayList;

public final class AddDescriptionPhotosClickListener implements View.OnClickListener {
    public final int mode;
    public final AddDescriptionPhotosFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AddDescriptionPhotosFragment addDescriptionPhotosFragment = this.fragment;
                app.viewmodel.HelperUtils.hideKeyboard(addDescriptionPhotosFragment.rootView);
                ImageSendViewModel imageSendViewModel = addDescriptionPhotosFragment.photosViewModel;
                ArrayList<ImagePayload> images = addDescriptionPhotosFragment.imagePayloads;
                // Publish the images, then reset the event so it is not delivered again
                imageSendViewModel.pendingImages.setValue(images);
                // LiveData.setValue delivers to active observers synchronously, so they have
                // already received the list before this null. Both calls must run on the main
                // thread, where onClick runs.
                imageSendViewModel.pendingImages.setValue(null);
                return;
            default:
                this.fragment.navigateBackFromView(view);
                return;
        }
    }

    public AddDescriptionPhotosClickListener(AddDescriptionPhotosFragment addDescriptionPhotosFragment, int mode) {
        this.mode = mode;
        this.fragment = addDescriptionPhotosFragment;
    }
}
