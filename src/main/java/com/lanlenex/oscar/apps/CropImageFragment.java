/*
 * Lets the user crop an image, given by a required uri argument, before it becomes the avatar.
 * onCreateView reads the uri, or the saved one, decodes the image down-sampled and rotated into
 * the CropImageView, and wires the done, rotate and back buttons. Done hands off to
 * CropSaveClickListener, which reads cropImageView and the activity-scoped AvatarHolder from this
 * fragment. imageUri is written to the saved state so a recreated fragment without arguments can
 * reload the same image.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.isseiaoki.simplecropview.CropImageView;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import androidx.lifecycle.ViewModelProvider;

import app.text.TypeMessageBuilder;

import app.actions.ClickHandler;
import app.di2.AppComponent;
import util.ImageUtils;
import app.ui.touch.ClickAnimationListener;
import app.ui2.BundleKeyChecker;
import app.ui2.CropImageFragmentArgs;
import app.viewmodel.AvatarHolder;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;

public class CropImageFragment extends BaseFragment {
    public app.launcher.AppPreferences userSession;
    public app.socket.ApiRepository dataManager;
    public app.events2.AppEventLogger apiService;
    public app.launcher.ActionHandler notificationManager;
    public app.calls2.CallFetcher permissionHelper;
    public app.calls.CallSessionStore analyticsHelper;
    public app.calls.CallSessionStore networkMonitor;
    public app.launcher.AppPreferences appPreferences;

    public Uri imageUri;
    public CropImageView cropImageView;
    /**
     * Activity-scoped, so the crop result written to its avatarUri is seen by the activity's other
     * screens.
     */
    public AvatarHolder cropViewModel;

    public CropImageFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        AppComponent component = (AppComponent) getOscarApplication().component;
        userSession = component.userSessionProvider.get();
        dataManager = component.dataManagerProvider.get();
        apiService = component.createApiService();
        notificationManager = component.notificationManagerProvider.get();
        permissionHelper = component.createPermissionHelper();
        analyticsHelper = component.analyticsHelperProvider.get();
        networkMonitor = component.networkMonitorProvider.get();
        configManager = component.configManagerProvider.get();
        appPreferences = component.appPreferencesProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity as owner, so the AvatarHolder is shared with the activity's other
        // fragments.
        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());
        this.cropViewModel = viewModelProvider.get(AvatarHolder.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop_image, container, false);

        if (getArguments() != null) {
            Bundle arguments = getArguments();
            HashMap<String, Object> map = new HashMap<>();
            // A missing uri key or a null uri value both throw IllegalArgumentException, so the
            // screen cannot open without an image.
            if (!BundleKeyChecker.hasBundleKey(CropImageFragmentArgs.class, arguments, "uri")) {
                throw new IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue");
            }
            // Uri implements Parcelable, so this check passes and the cast below is reached.
            if (!Parcelable.class.isAssignableFrom(Uri.class) && !Serializable.class.isAssignableFrom(Uri.class)) {
                throw new UnsupportedOperationException(TypeMessageBuilder.build(Uri.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
            Uri uri = (Uri) arguments.get("uri");
            if (uri == null) {
                throw new IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.");
            }
            map.put("uri", uri);
            imageUri = (Uri) map.get("uri");
        }

        // When arguments exist they always set imageUri, so the saved image_uri is read only when
        // the fragment has no arguments.
        if (imageUri == null && savedInstanceState != null) {
            this.imageUri = savedInstanceState.getParcelable("image_uri");
        }

        cropImageView = view.findViewById(R.id.cropImageView);


        Context activity = getActivity();
        Uri uri = imageUri;
        Bitmap cropBitmap = null;
        try {
            // First pass reads only the bounds to pick a sample size
            InputStream stream = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            // ImageUtils works out the down-sampling factor from the bounds just read, for a 500
            // by 500 target, which keeps the decoded bitmap small.
            options.inSampleSize = ImageUtils.calculateInSampleSize(options, 500, 500);
            // A fresh stream is opened because the bounds pass consumed the first one.
            InputStream sampledStream = activity.getContentResolver().openInputStream(uri);
            options.inJustDecodeBounds = false;
            Bitmap decoded = BitmapFactory.decodeStream(sampledStream, null, options);
            sampledStream.close();
            // The decoded bitmap and the same uri go through ImageUtils.rotateBitmap, and its
            // result is what the view shows.
            cropBitmap = ImageUtils.rotateBitmap(activity, uri, decoded);
        } catch (IOException e) {
            // On IOException cropBitmap stays null, and the view is given no image.
            e.printStackTrace();
        }
        cropImageView.setImageBitmap(cropBitmap);

        cropImageView.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);
        // Starts the crop frame at 75% of its full size.
        cropImageView.setInitialFrameScale(0.75f);
        cropImageView.isSaveEnabled();

        TextView doneView = view.findViewById(R.id.ivDone);
        doneView.setOnClickListener(new CropSaveClickListener(this));

        ClickAnimationListener clickAnimationListener = new ClickAnimationListener(getActivity());
        // One ClickAnimationListener instance serves the done, rotate and back views.
        doneView.setOnTouchListener(clickAnimationListener);

        TextView rotateView = view.findViewById(R.id.ivRotate);
        rotateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap turns the image a further 90 degrees.
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            }
        });
        rotateView.setOnTouchListener(clickAnimationListener);

        ImageView back = view.findViewById(R.id.back);
        back.setOnClickListener(new ClickHandler(this));
        back.setOnTouchListener(clickAnimationListener);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreateView's fallback reads back.
        outState.putParcelable("image_uri", imageUri);
    }

    public static final int DEFAULT_ERROR_CODE = 0;
}
