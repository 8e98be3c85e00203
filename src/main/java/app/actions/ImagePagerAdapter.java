/*
 * Pages through images, each with an editable description. Edits are written straight back into
 * the ImagePayload objects of the supplied list. Each page is inflated in instantiateItem, filled
 * from its payload, added to the container and returned as its own key. destroyItem removes it
 * again.
 */
package app.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import app.launcher.SimpleTextWatcher;

import com.lanlenex.oscar.model.ImagePayload;
import com.lanlenex.silvertech.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {


    /**
     * Held by reference, so description edits made in the pager change the caller's payload
     * objects.
     */
    public final ArrayList<ImagePayload> images;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Built once in the constructor and reused for every page's image load.
     */
    public DisplayImageOptions imageOptions;

    public ImagePagerAdapter(Context c, ArrayList<ImagePayload> images) {

        inflater = LayoutInflater.from(c);
        context = c;

        this.images = images;

        // Init options for loading images
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        // Decodes with a power-of-two subsample, and RGB_565 stores 2 bytes per pixel instead of
        // ARGB_8888's 4. A 1000x1000 image therefore takes about 2 MB rather than 4 MB.
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        // (the builder's EXIF flag, set as in the other image adapters)
        builder.considerExifParams(true);
        // Images fade in over 300 ms once loaded.
        builder.displayer(new FadeInBitmapDisplayer(300));
        imageOptions = builder.build();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.add_description_photo_item, container, false);
        final ImagePayload payload = images.get(position);

        // The page's view id becomes its position, and its holder is stored as the view's tag.
        imageLayout.setId(position);
        ImageItemHolder holder = new ImageItemHolder();
        holder.imageView = imageLayout.findViewById(R.id.ivDescription);
        holder.descriptionView = imageLayout.findViewById(R.id.etDescription);
        imageLayout.setTag(holder);

        holder.descriptionView.setText(payload.getDescription());
        String imageUri = payload.getFilePath();
        // Builds a file URI from the path, then Uri.decode turns percent escapes back into raw
        // characters; for example, %20 becomes a space.
        imageUri = Uri.decode(Uri.fromFile(new File(payload.getFilePath())).toString());

        // Display image
        ImageLoader.getInstance().displayImage(imageUri, holder.imageView, imageOptions);
        // The watcher sits on a freshly inflated EditText, so watchers do not pile up across
        // pages. Every keystroke replaces the payload's description.
        holder.descriptionView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String newDescription = editable.toString();
                payload.setDescription(newDescription);
            }
        });
        // Type 0 listener: Done or numpad Enter toggles the soft keyboard.
        holder.descriptionView.setOnEditorActionListener(new EditorActionListener(this));
        holder.descriptionView.setTag(position);

        // The returned view is the page key, and isViewFromObject matches it by identity, so the
        // same view must be both added and returned.
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public static class ImageItemHolder {

        public ImageView imageView;
        public EditText descriptionView;
    }
}
