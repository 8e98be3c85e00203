/*
 * RecyclerView adapter that shows a list of ShortcutItem rows, each either a section title or a
 * website shortcut. getItemViewType returns the item's own type code, and onCreateViewHolder picks
 * a layout and holder from it: 2 gives a title and any other code gives a shortcut.
 * onBindViewHolder passes the item to that holder's bind. Shortcut rows request a site logo with
 * shared caching options and show a one-letter fallback when the load fails.
 */
package ui.shortcuts;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionClickListener;
import app.image.ErrorWrapper;
import views.ViewInflater;
import com.lanlenex.oscar.model.remote.Shortcut;
import com.lanlenex.silvertech.R;
import imageloader.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;

public class ShortcutAdapter extends RecyclerView.Adapter<ShortcutAdapter.BaseViewHolder> {

    public DisplayImageOptions displayOptions;
    public ShortcutAdapterListener listener;
    /**
     * Starts as the immutable empty list, so the adapter shows no rows until items is replaced.
     * Adding to this initial list throws UnsupportedOperationException.
     */
    public List<ShortcutItem> items = Collections.emptyList();

    public ShortcutAdapter(ShortcutAdapterListener listener) {
        this.listener = listener;

        // One options object, caching in memory and on disk, is built once and reused for every
        // logo request.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        displayOptions = builder.build();

    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        BaseViewHolder holder;

        switch (viewType) {
            // 2 is the type ShortcutsTitleItem reports. Every other code gets the shortcut layout,
            // whose bind casts the item to Shortcut.
            case 2:
                View titleView = ViewInflater.inflate(
                        parent,
                        R.layout.item_browser_shortcuts_title,
                        parent,
                        false
                );
                holder = new TitleViewHolder(titleView);
                break;
            default:
                View shorcutsView = ViewInflater.inflate(
                        parent,
                        R.layout.item_browser_shortcut,
                        parent,
                        false
                );
                holder = new ShortcutViewHolder(shorcutsView);
                break;
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item itself, so holder choice and the cast in bind depend
        // on getType matching the item's class.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Common base, so onBindViewHolder can call bind without knowing the row kind. Each subclass
     * casts the item to the type it expects.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ShortcutItem item);



    }

    /**
     * Declares no methods; the adapter only stores the listener it is given.
     */
    public interface ShortcutAdapterListener {

    }

    public class ShortcutViewHolder extends BaseViewHolder {
        /** The adapter this holder belongs to. */
        public final ShortcutAdapter outer = ShortcutAdapter.this;

        public ImageView icon;
        public TextView defaultIconView;
        public TextView nameView;

        public ShortcutViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(com.obrenor.client.R.id.icon);
            defaultIconView = itemView.findViewById(R.id.tvDefaultIcon);
            nameView = itemView.findViewById(R.id.name);
        }

        @Override
        public void bind(final ShortcutItem item) {
            // Any item bound here must be a Shortcut, or this cast throws ClassCastException.
            final Shortcut shortcut = (Shortcut) item;
            String url = shortcut.getURL();
            // Site logo from the Clearbit logo service, looked up by host
            String logoUrl;
            try {
                String fullUrl = !url.startsWith("http") ? "http://" + url : url;
                logoUrl = "http://logo.clearbit.com/" + new URL(fullUrl).getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // On a malformed URL the display request is still made, with an empty URI.
                logoUrl = "";
            }
            // The logo and the letter fallback are shown or hidden only in these callbacks, never
            // earlier in bind.
            ImageLoader.getInstance().displayImage(logoUrl, new ImageViewAware(icon), displayOptions,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, ErrorWrapper failReason) {
                            // The fallback icon is the first character of the title, or blank
                            // when the title is empty.
                            String title = shortcut.getTitle();
                            defaultIconView.setText(title.isEmpty() ? "" : "" + title.charAt(0));
                            // Show default icon view
                            defaultIconView.setVisibility(View.VISIBLE);
                            // Hide loaded icon
                            icon.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
                            // Hide default icon view
                            defaultIconView.setVisibility(View.GONE);
                            // Show loaded icon
                            icon.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    }, null);

            nameView.setText(shortcut.getTitle());

            // The click listener gets this holder and the bound shortcut, and binding again
            // replaces any previous listener.
            itemView.setOnClickListener(new ActionClickListener(this, shortcut));
        }
    }

    /**
     * Binds section headings; its title view is looked up in com.obrenor.client.R.
     */
    public class TitleViewHolder extends BaseViewHolder {

        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.obrenor.client.R.id.title);
        }

        @Override
        public void bind(final ShortcutItem item) {
            final ShortcutsTitleItem titleItem = (ShortcutsTitleItem) item;
            // title is an int, so setText(int) treats it as a string resource id and throws
            // Resources.NotFoundException for an id that does not exist.
            titleView.setText(titleItem.title);
        }
    }
}
