/*
 * Shows one photo at a time in a ViewPager over DeviceImage items passed as arguments, with a
 * counter and an optional description. onCreate reads the required current_item and images
 * arguments into position and images. onCreateView builds an ImagePagerAdapter, opens it at
 * position and calls showItem for that page. After that, PageChangeListener drives showItem. While
 * the view exists, sessionViewModel.status is true, and onDestroyView sets it back to false.
 */
package com.lanlenex.oscar.apps.gallery;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.actions.ClickHandler;
import app.gallery.PageChangeListener;
import app.notification.FriendRequestViewModel;
import app.ui2.BundleKeyChecker;
import app.ui2.ViewModels;
import app.viewmodel2.SessionViewModel;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/***
 * Fragment for showing single photo in gallery
 */
public class GalleryDetailFragment extends BaseFragment implements ImagePagerAdapter.PagerListener {
    public ViewPager pager;
    public TextView countView;
    public ImagePagerAdapter pagerAdapter;
    public ImageView backButton;
    public int position;
    public SessionViewModel sessionViewModel;
    /**
     * Filled once in onCreate by appending the argument array.
     */
    public List<DeviceImage> images = new ArrayList<DeviceImage>();
    public TextView descriptionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflateView = inflater.inflate(R.layout.fragment_photo_detail, container, false);
        pager = (ViewPager) inflateView.findViewById(R.id.pager);
        countView = (TextView) inflateView.findViewById(R.id.count);
        backButton = (ImageView) inflateView.findViewById(R.id.ivBack);
        descriptionView = (TextView) inflateView.findViewById(R.id.tvDescription);

        backButton.setOnClickListener(new ClickHandler(this));
        // The adapter copies images into its own list, so later changes to this list do not reach
        // the pager.
        pagerAdapter = new ImagePagerAdapter(getActivity(), this.position, this.images);
        pager.setAdapter(pagerAdapter);
        pagerAdapter.listener = this;
        // The start page is set before the page listener is added, so the first page is shown by
        // the direct showItem call below.
        pager.setCurrentItem(this.position);
        showItem(this.position);
        pager.addOnPageChangeListener(new PageChangeListener(this));
        countView.setText(String.format(getString(R.string.of_with_spaces), this.position + 1, images.size()));
        // Paired with the false value set in onDestroyView, so status is true only while this view
        // exists.
        sessionViewModel.status.n(Boolean.TRUE);
        return inflateView;
    }

    public void showItem(int position) {
        // Returns early when the fragment is not attached, since getString needs a context.
        if (!isAdded())
            return;

        this.position = position;
        // Counts from one. For example, position 2 of 7 images fills of_with_spaces with 3 and 7.
        countView.setText(String.format(getString(R.string.of_with_spaces), position + 1, images.size()));
        // position must be a valid index into images; an empty list fails here.
        String description = images.get(this.position).getDescription();
        if (description != null && !description.isEmpty()) {
            descriptionView.setText(description);
            // The description takes the counter's visibility, so the two are shown or hidden
            // together.
            descriptionView.setVisibility(countView.getVisibility());
        } else {
            descriptionView.setText("");
            descriptionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            HashMap map = new HashMap<>();
            // A missing current_item key stops creation with an IllegalArgumentException.
            if (!BundleKeyChecker.hasBundleKey(GalleryDetailFragment.class, arguments, "current_item")) {
                throw new IllegalArgumentException("Required argument \"current_item\" is missing and does not have an android:defaultValue");
            }
            map.put("current_item", arguments.getInt("current_item"));
            if (!arguments.containsKey("images")) {
                throw new IllegalArgumentException("Required argument \"images\" is missing and does not have an android:defaultValue");
            }
            // A Parcelable[] cannot be cast to DeviceImage[] directly. System.arraycopy copies the
            // elements one by one and throws ArrayStoreException for any element that is not a
            // DeviceImage.
            Parcelable[] parcelableArray = arguments.getParcelableArray("images");
            DeviceImage[] deviceImages;
            if (parcelableArray != null) {
                deviceImages = new DeviceImage[parcelableArray.length];
                System.arraycopy(parcelableArray, 0, deviceImages, 0, parcelableArray.length);
            } else {
                deviceImages = null;
            }
            // An images argument that is present but null is rejected the same way as a missing
            // one.
            if (deviceImages == null) {
                throw new IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.");
            }
            map.put("images", deviceImages);
            // The values pass through the map and are then unpacked into position and images.
            this.position = (Integer) map.get("current_item");
            Collections.addAll(this.images, (DeviceImage[]) map.get("images"));
        }

        FriendRequestViewModel friendRequestViewModel = new ViewModelProvider(this).get(FriendRequestViewModel.class);
        // Taken from the activity, so this view model is shared with other fragments of that
        // activity.
        sessionViewModel = (SessionViewModel) ViewModels.getViewModel(getActivity(), SessionViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sessionViewModel.status.n(Boolean.FALSE);
    }
}
