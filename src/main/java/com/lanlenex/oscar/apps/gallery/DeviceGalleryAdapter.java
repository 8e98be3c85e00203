/*
 * Displays a flat list of GalleryItem entries as a mixed grid. DateItem rows show a date label,
 * and ImageItem rows show an image loaded by Universal Image Loader with shared display options.
 * getItemViewType maps each item to type 1 or 2, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fills a holder by checking its class, so the item kinds and holder
 * kinds must stay in step. Image taps go to an ActionClickListener built from the adapter and the
 * tapped item. NonScrollableGridView is a GridView that measures itself at its full content
 * height.
 */
package com.lanlenex.oscar.apps.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionClickListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import views.ViewInflater;

import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceGalleryAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and is the only source for item count, view type and binding.
     */
    public List<GalleryItem> items;
    public List<DeviceImage> images;
    public DisplayImageOptions displayOptions;
    public GalleryListener listener;

    public static abstract class GalleryItem {
    }

    public static class DateViewHolder extends GalleryViewHolder {
        public TextView dateLabel;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateLabel = itemView.findViewById(R.id.date);
        }
    }

    public static class ImageItem extends GalleryItem {
        public DeviceImage image;

        public ImageItem(DeviceImage image) {
            this.image = image;
        }
    }

    public static class DateItem extends GalleryItem {
        public String date;

        public DateItem(String date) {
            this.date = date;
        }
    }

    public static class ImageViewHolder extends GalleryViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(com.obrenor.client.R.id.image);
        }
    }

    public interface GalleryListener {
    }

    public static class GalleryViewHolder extends RecyclerView.ViewHolder {
        public GalleryViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class NonScrollableGridView extends GridView {
        public NonScrollableGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A measure spec keeps its mode in the top two bits, so the size is shifted right by
            // two to fit the remaining bits. AT_MOST with that very large size lets the grid
            // measure every row without a limit.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            // The measured full height is written into the layout params, so the parent lays the
            // grid out at that height instead of letting it scroll.
            getLayoutParams().height = getMeasuredHeight();
        }
    }

    public DeviceGalleryAdapter(GalleryListener listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Images are cached both in memory and on disk. A transparent drawable shows while an
        // image loads and ic_error shows if the load fails.
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnFail(R.drawable.ic_error);
        builder.showImageOnLoading(R.drawable.transparent);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        // The fade-in lasts 1 ms, so images appear almost at once.
        builder.displayer(new FadeInBitmapDisplayer(1));
        this.displayOptions = builder.build();
    }

    public int getItemCount() {
        return this.items.size();
    }

    public int getItemViewType(int position) {
        // A DateItem maps to type 1 and any other item maps to type 2.
        return this.items.get(position) instanceof DateItem ? 1 : 2;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
        // Binding dispatches on the holder's class. This matches the item kind because type 1
        // creates a DateViewHolder and type 2 creates an ImageViewHolder.
        if (holder instanceof DateViewHolder) {
            DateViewHolder dateHolder = (DateViewHolder) holder;
            DateItem dateItem = (DateItem) this.items.get(position);
            dateHolder.dateLabel.setText(dateItem.date);
            return;
        }
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        // This cast needs every item that is not a DateItem to be an ImageItem.
        ImageItem imageItem = (ImageItem) this.items.get(position);
        ImageLoader.getInstance().displayImage(imageItem.image.getUrl(), imageHolder.imageView, this.displayOptions);
        // The click listener is replaced on every bind so a recycled holder reports the item it
        // currently shows.
        imageHolder.imageView.setOnClickListener(new ActionClickListener(this, imageItem));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GalleryViewHolder holder;
        //@formatter:off
        if (viewType == 1) {
            View inflate = ViewInflater.inflate(parent, R.layout.item_device_gallary_date, parent, false);
            holder = new DateViewHolder(inflate);
        } else {
            View inflate = ViewInflater.inflate(parent, R.layout.item_device_gallary_image, parent, false);
            holder = new ImageViewHolder(inflate);
        }
        return holder;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows a slot in the list rather than an image
        // when items shift.
        return position;
    }
}
