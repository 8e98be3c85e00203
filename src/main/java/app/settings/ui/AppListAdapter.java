/*
 * Drives a RecyclerView list of UserApp rows. Each row is inflated from one settings-item layout
 * and shows the app card's title, with the arrow shown and the switch hidden. A tap on a row goes
 * to an ActionClickListener built from the row's holder and its app. DiffCallback compares an old
 * and a new app list: rows match by id and count as unchanged when the UserApp objects are equal.
 * The list starts empty and is replaced by assigning the public apps field.
 */
package app.settings.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.silvertech.R;

import app.actions.ActionClickListener;
import views.ViewInflater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public AppSelectionListener listener;
    public List<UserApp> apps = new ArrayList<>();

    public AppListAdapter() {
        // Collections.emptyList() is immutable, so callers must assign a new list to apps rather
        // than add to this one.
        apps = Collections.emptyList();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only AppViewHolder instances.
        AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        final UserApp userApp = this.apps.get(i);
        appViewHolder.titleView.setText(userApp.getCard().getTitle());
        // Both visibilities are set on every bind because holders are recycled, and a reused row
        // must not keep the arrow or switch state of its previous app.
        appViewHolder.arrowView.setVisibility(View.VISIBLE);
        appViewHolder.switchView.setVisibility(View.GONE);
        // A new listener on each bind ties the tap to the app now at this position, not to one
        // bound to this holder earlier.
        appViewHolder.itemView.setOnClickListener(new ActionClickListener(appViewHolder, userApp));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout whatever view type i is, and the view is not attached
        // here because RecyclerView adds it itself.
        return new AppViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_setting, viewGroup, false));
    }

    /** Told of an app row tapped (through ActionClickListener kind 13). */
    public interface AppSelectionListener {}

    public class DiffCallback extends DiffUtil.Callback {
        public List<UserApp> oldApps;
        public List<UserApp> newApps;

        public DiffCallback(List<UserApp> oldApps, List<UserApp> newApps) {
            this.oldApps = oldApps;
            this.newApps = newApps;
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            // Whether a changed card title triggers a rebind depends on what UserApp.equals
            // compares.
            return oldApps.get(oldPosition).equals(newApps.get(newPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Rows match by id, so an app whose id stays the same but whose position changes is
            // reported as a move rather than as a removal plus an insertion.
            return oldApps.get(oldPosition).getId().equals(newApps.get(newPosition).getId());
        }

        @Override
        public int getNewListSize() {
            return newApps.size();
        }

        @Override
        public int getOldListSize() {
            return oldApps.size();
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public final AppListAdapter outer = AppListAdapter.this;
        public TextView titleView;
        public ImageView arrowView;
        public Switch switchView;

        public AppViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.name);
            arrowView = (ImageView) view.findViewById(R.id.arrow);
            switchView = (Switch) view.findViewById(R.id.switch_view);
        }
    }
}
