/*
 * Binds a list of UserApp entries to rows that show each app's title, icon and card colour, plus
 * add and remove buttons whose visibility depends on whether the app's id is in selectedIds.
 * onBindViewHolder fills a row and then calls bindButtons. bindButtons sets the button states
 * through updateButtons and attaches ButtonClickListener instances tagged 0 for add and 1 for
 * remove. availabilityHelper then sets the unavailable label. selectedIds is public shared state
 * that the owning screen can replace, and rows pick up the new set the next time they are bound.
 */
package com.lanlenex.oscar.apps.external_app;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.colorchooser.ButtonClickListener;
import app.launcher.ActionHandler;
import app.ui4.SvgImageLoader;

import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.List;

public class AddAppAdapter extends RecyclerView.Adapter {

    /**
     * Used as passed, not copied: its size is the item count and bind positions index straight
     * into it, so changes to this list must be followed by a notify call on the adapter.
     */
    public List<UserApp> apps;
    public ActionHandler availabilityHelper;
    public final AppListener listener;

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class AppViewHolder extends BaseViewHolder {

        public TextView appName;
        public ImageView logo;
        public Button addButton;
        public Button removeButton;
        public TextView unavailableLabel;

        /**
         * Looks up every view of one app row once, so binding never has to search the layout
         * again.
         */
        public AppViewHolder(View itemView) {
            super(itemView);
            this.appName = (TextView) itemView.findViewById(R.id.tv_app_name);
            this.logo = (ImageView) itemView.findViewById(R.id.iv_app_logo);
            FrameLayout fl = (FrameLayout) itemView.findViewById(R.id.fl_app_logo);
            this.addButton = (Button) itemView.findViewById(R.id.add_btn);
            this.removeButton = (Button) itemView.findViewById(R.id.remove_btn);
            this.unavailableLabel = (TextView) itemView.findViewById(R.id.tv_app_not_available);
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {
        public TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public interface AppListener {

    }

    /***
     * List of app ids that are selected by the user.
     */
    public List<String> selectedIds = new ArrayList<>();

    public AddAppAdapter(ActionHandler availabilityHelper, List<UserApp> apps, AppListener listener) {
        this.availabilityHelper = availabilityHelper;
        this.apps = apps;
        this.listener = listener;
    }

    /**
     * Selected apps hide the add button and show remove only when the app is not a default. For
     * example, a selected default app shows neither button, so it cannot be removed from this row.
     * An unselected app shows only the add button.
     */
    public final void updateButtons(UserApp UserApp, AppViewHolder holder, boolean selected) {
        if (selected) {
            holder.addButton.setVisibility(View.GONE);
            if (!UserApp.getAppData().isDefault()) {
                holder.removeButton.setVisibility(View.VISIBLE);
            } else {
                holder.removeButton.setVisibility(View.GONE);
            }
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.removeButton.setVisibility(View.GONE);
        }
    }

    public final void bindButtons(AppViewHolder holder, UserApp UserApp) {
        // Selection is membership by id, so a row counts as selected as long as its id appears
        // anywhere in selectedIds.
        boolean selected = selectedIds.contains(UserApp.getId());
        updateButtons(UserApp, holder, selected);

        // Listeners are set again on every bind because a recycled holder would otherwise keep the
        // click listener of the app it showed before.
        holder.addButton.setOnClickListener(new ButtonClickListener(this, UserApp, holder, 0));
        holder.removeButton.setOnClickListener(new ButtonClickListener(this, UserApp, holder, 1));
    }

    public int getItemCount() {
        return apps.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder defaultHolder = (BaseViewHolder) holder;
        UserApp UserApp = this.apps.get(position);
        // This cast needs every holder to be an AppViewHolder, which holds because getItemViewType
        // reports type 1 for every position.
        AppViewHolder itemHolder = (AppViewHolder) defaultHolder;
        itemHolder.appName.setText(UserApp.getCard().getTitle());
        itemHolder.appName.setTextColor(UserApp.getCard().getParsedTitleColor());
        //@formatter:off
        if (SvgImageLoader.instance == null) {
            // The loader is created lazily on the first bind and then shared through the static
            // field by every later bind.
            SvgImageLoader.instance = new SvgImageLoader();
        }
        SvgImageLoader.instance.load(UserApp.getCard().getIconUrl(), itemHolder.logo);

        int parsedColor = UserApp.getCard().getParsedColor();
        // PorterDuff SRC mode paints the card colour over the row background in place of the
        // drawable's own colours.
        itemHolder.itemView.getBackground().setColorFilter(parsedColor, PorterDuff.Mode.SRC);
        //@formatter:on
        bindButtons(itemHolder, UserApp);
        // The availability label is set last, after the buttons, so that availabilityHelper works
        // on a fully bound row.
        this.availabilityHelper.showAvailability(itemHolder.unavailableLabel, UserApp);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any non-zero type inflates the app item layout, and type 0 inflates the header layout.
        if (viewType != 0) {
            View view = inflater.inflate(R.layout.item_add_app_item, parent, false);
            viewHolder = new AppViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_add_app_header, parent, false);
            viewHolder = new HeaderViewHolder(view);
        }
        return viewHolder;
    }

    public int getItemViewType(int position) {
        // Every position reports type 1, so every row is created as an AppViewHolder.
        return 1;
    }
}
