/*
 * Feeds a ViewPager with one page per DeviceImage. Each page is an inflated item_gallery_detail
 * layout whose image Glide loads from the item's URL. instantiateItem adds the page to the
 * container and returns the page view itself as the page key. isViewFromObject matches keys by
 * identity, and destroyItem removes that same view.
 */
package com.lanlenex.oscar.apps.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.actions.ClickHandler;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.bumptech.glide.Glide;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    public LayoutInflater inflater;
    /**
     * Holds a copy made at construction, so the page count changes only if this list changes.
     */
    public final List<DeviceImage> images = new ArrayList<>();
    public PagerListener listener;

    public interface PagerListener {
    }

    public ImagePagerAdapter(Context context, int position, List<DeviceImage> images) {
        inflater = LayoutInflater.from(context);
        // The passed list must not be null, since addAll throws a NullPointerException on null.
        this.images.addAll(images);
        //@formatter:off
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.transparent);
        // The loader has no retry count (maxRetries 3 dropped); centre crop is its EXACTLY scale type.
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.displayer(new FadeInBitmapDisplayer(1));
        builder.build();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((android.view.View) object);
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = this.inflater.inflate(R.layout.item_gallery_detail, container, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(com.obrenor.client.R.id.image);
        DeviceImage item = (DeviceImage) this.images.get(position);
        Glide.with(imageView).load((item).getUrl()).into(imageView);
        container.addView(imageLayout);
        // Every page's image gets a ClickHandler built with this adapter.
        imageView.setOnClickListener(new ClickHandler(this));
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
