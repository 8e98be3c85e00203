/*
 * Backs a RecyclerView grid of the user's apps, choosing a photo gallery, weather or plain app
 * cell for each item by its type. It also pads the list with blank placeholder cards so the last
 * row looks filled. Each cell is half the parent's width on phones and a third on tablets. Clicks
 * reach handleClick, which drops most clicks in edit mode when the reorder policy matches this
 * section and otherwise passes the app to the host, which must be an AppsFragment. Weather arrives
 * through an observer registered in the constructor, and removeApp updates the view model before
 * changing the local list and padding it again.
 */
package app.actions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.apps.Reorderable;
import app.core.AppContext;
import app.launcher.ActionHandler;
import app.launcher.AppPreferences;
import app.launcher.ProjectConfigStore;
import app.launcher.WeatherIconLoader;
import app.support.BackgroundFactory;
import app.support.NumberUtils;
import app.ui.UiChangeObserver;
import app.ui4.SvgImageLoader;
import app.viewmodel.UserAppsViewModel;
import views.ViewInflater;

import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.AppCard;
import com.lanlenex.oscar.model.AppData;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.model.weather.WeatherCondition;
import com.lanlenex.silvertech.R;

import app.data.WeatherRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Reorderable support comes through isPositionLocked, which reports apps whose reordering is
 * disabled.
 */
public class AppGridAdapter extends RecyclerView.Adapter implements Reorderable {
    public Context context;
    public ActionHandler labelBinder;
    public AppPreferences reorderPolicy;
    public AppsCallback host;
    public LayoutInflater inflater;
    public ProjectConfigStore settings;
    public List<UserApp> apps;
    /**
     * In edit mode cells show remove buttons and availability labels and hide the new and count
     * indicators.
     */
    public boolean editMode;
    /**
     * While null, "photos" apps use the plain cell type instead of the gallery cell.
     */
    public String photoUrl;
    /**
     * Read only by fillPlaceholders, which divides 6 by it, so it must be set to a nonzero value
     * before that runs; the constructor does not set it.
     */
    public int columnCount;
    public String sectionId;
    public WeatherRepository viewModel;
    /**
     * Stays null until assigned, and while it is null weather cells hide city and temperature.
     */
    public Weather weather;
    public androidx.lifecycle.Observer<Weather> weatherObserver;
    public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    public LiveData<Weather> weatherLiveData;


    public AppGridAdapter(Context context, WeatherRepository viewModel, ActionHandler labelBinder, final AppPreferences reorderPolicy, final ProjectConfigStore appsRepo, final AppsCallback host, String sectionId, boolean editMode) {
        this.context = context;
        this.labelBinder = labelBinder;
        this.host = host;
        this.reorderPolicy = reorderPolicy;
        this.settings = appsRepo;
        this.editMode = editMode;
        this.inflater = LayoutInflater.from(context);

        // A mutable list, because fillPlaceholders and removeApp add and remove entries in place.
        this.apps = new ArrayList<>();
        this.sectionId = sectionId;

        // Gallery images are cached in memory and on disk, downsampled by powers of two, honor
        // EXIF orientation and show a transparent drawable while loading.
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.showImageOnLoading(R.drawable.transparent);
        builder.considerExifParams(true);
        this.imageOptions = builder.build();
        this.viewModel = viewModel;
        weatherObserver = new UiChangeObserver(this);
        weatherLiveData = viewModel.weatherData;
        // observeForever ties the observer to no lifecycle, so it stays registered, and keeps this
        // adapter reachable, until removeObserver is called with it.
        weatherLiveData.observeForever(weatherObserver);
    }

    /**
     * Recomputes the trailing blank cells so the real apps end in a visually complete block of
     * six, then refreshes the whole grid.
     */
    public final void fillPlaceholders() {
        List<UserApp> dummies = new ArrayList<>();
        // Earlier placeholders are gathered first and removed in a second loop; removing while
        // iterating would throw ConcurrentModificationException, and keeping them would stack
        // padding on repeated calls.
        for (final UserApp app : apps) {
            if ("empty_app_placeholder".equals(app.getId())) {
                dummies.add(app);
            }
        }
        for (final UserApp dummy : dummies) {
            apps.remove(dummy);
        }

        // Example on a phone with columnCount 2: 7 apps give s = 1, the threshold is 6 / 2 = 3,
        // and 1 <= 3 gives (3 - 1) + 1 + 0 = 3 placeholders, for 10 items.
        final int s = apps.size() % 6;
        int emptyAppsCount = 0;
        // Tablets add two cells both to the threshold and to the count; with columnCount 3 and 8
        // apps, s = 2 <= 2 + 2, giving (2 - 2) + 1 + 2 = 3 placeholders.
        int tabletExtra = AppContext.application.isTabletLayout() ? 2 : 0;
        // A multiple of six gets no padding, and a remainder above the threshold gets none either.
        if (s != 0) {
            if (s <= (6 / columnCount) + tabletExtra) {
                emptyAppsCount = ((6 / columnCount) - s) + 1 + tabletExtra;
            } else {
                emptyAppsCount = 0;
            }
        }

        for (int i = 0; i < emptyAppsCount; i++) {
            final UserApp app = new UserApp();
            // The placeholder id is what GridAppViewHolder.bind checks to draw the cell blank.
            app.setId("empty_app_placeholder");
            final AppCard card = new AppCard();
            card.setColor("#ffffffff");
            app.setCard(card);
            final AppData appData = new AppData();
            appData.setUrl("oscar://app-open?type=empty_app_placeholder");
            app.setAppData(appData);

            apps.add(app);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isPositionLocked(int position) {
        // Negative positions report as unlocked; positions at or past the end throw from apps.get.
        if (position < 0) {
            return false;
        }

        return apps.get(position).getAppData().isReorderingDisabled();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids derive from the app id's hash code, so every placeholder yields the same id.
        return apps.get(position).getId().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 3 marks folders, 1 a "photos" app once photoUrl is set, 2 a "weather" app while the
        // application is not in the foreground, and 0 everything else, including a null app type.
        UserApp app = apps.get(position);
        if (app.isFolder()) {
            return 3;
        } else if (app.getAppType() == null) {
            return 0;
        } else {
            switch (app.getAppType()) {
                case "photos":
                    if (photoUrl == null) {
                        return 0;
                    }
                    return 1;
                case "weather":
                    if (OscarApplication.inForeground) {
                        return 0;
                    }
                    return 2;
                default:
                    return 0;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserApp app = apps.get(position);
        BaseAppViewHolder baseAppViewHolder = (BaseAppViewHolder) holder;
        baseAppViewHolder.bind(app);
    }


    /**
     * Type 1 gets the gallery cell, type 2 the weather cell unless the application is now in the
     * foreground, type 0 and unknown types a GridAppViewHolder; type 3 and foreground weather
     * break out to a MobileAppViewHolder on the same item layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case 1:
                itemView = inflater.inflate(R.layout.item_list_app_gallery, parent, false);
                setItemWidth(itemView, parent);
                return new GalleryViewHolder(itemView);
            case 2:
                if (OscarApplication.inForeground) {
                    break;
                } else {
                    itemView = inflater.inflate(R.layout.item_list_app_weather, parent, false);
                    setItemWidth(itemView, parent);
                    return new WeatherViewHolder(itemView);
                }
            case 3:
                break;
            default:
                itemView = ViewInflater.inflate(parent, R.layout.item_mobile_app, parent, false);
                setItemWidth(itemView, parent);
                return new GridAppViewHolder(itemView);
        }

        itemView = inflater.inflate(R.layout.item_mobile_app, parent, false);
        setItemWidth(itemView, parent);
        return new MobileAppViewHolder(itemView);
    }

    public final void setItemWidth(View itemView, View parent) {
        int newItemWidth;
        if (AppContext.application.isTabletLayout()) {
            // Tablet layouts fit three cells across the parent's current width, phones two.
            newItemWidth = parent.getWidth() / 3;
        } else {
            newItemWidth = parent.getWidth() / 2;
        }
        // Inflating against the parent supplies layout params, which are edited here.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = newItemWidth;
        itemView.setLayoutParams(params);
    }

    /**
     * The host is cast to AppsFragment, whose view model is updated and republished before the
     * local list changes.
     */
    public void removeApp(UserApp app) {
        AppsFragment fragment = (AppsFragment) host;
        UserAppsViewModel viewModel = fragment.mainViewModel;
        viewModel.userToApps.removeApp(app);
        viewModel.userToAppsLive.postValue(viewModel.userToApps);
        viewModel.updateApps(viewModel.getUserApps());

        apps.remove(app);
        // Placeholders are recomputed so the grid keeps its padded shape after the removal.
        fillPlaceholders();
    }

    public interface AppsCallback {
    }

    public class BaseAppViewHolder extends RecyclerView.ViewHolder {
        public BaseAppViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each cell's click is routed through ActionClickListener with the bound app; subclasses
         * call this first and may install their own listeners afterwards.
         */
        public void bind(final UserApp userApp) {
            TouchUtils.blockTouch(itemView);
            itemView.setOnClickListener(new ActionClickListener(this, userApp));
        }

        public void handleClick(UserApp userApp) {
            // In edit mode with a matching reorder policy, only "appstore" and "news" apps still
            // open; other clicks are dropped.
            boolean allowReorder = editMode && reorderPolicy.isCurrentUser(sectionId);
            if (allowReorder && !userApp.isAppType("appstore") && !userApp.isAppType("news")) {
                return;
            }
            ((AppsFragment) host).onAppClicked(userApp);
        }
    }

    public class WeatherViewHolder extends BaseAppViewHolder {
        public ImageView weatherIcon;
        public TextView tempView;
        public TextView cityView;
        public View background;


        public WeatherViewHolder(View itemView) {
            super(itemView);

            weatherIcon = itemView.findViewById(com.obrenor.client.R.id.icon);
            tempView = itemView.findViewById(R.id.temp);
            cityView = itemView.findViewById(R.id.city);
            background = itemView.findViewById(R.id.rl_background);
        }

        @Override
        public void bind(final UserApp userApp) {
            super.bind(userApp);

            int color = userApp.getCard().getParsedColor();
            background.setBackground(BackgroundFactory.createBackground(context, color));

            // City and temperature appear only after onboarding and once weather data exists;
            // otherwise both are hidden.
            if (AppsFragment.onboardingDone && weather != null) {
                cityView.setVisibility(View.VISIBLE);
                tempView.setVisibility(View.VISIBLE);
                cityView.setText(weather.getLocation().getCity());
                // The temperature text follows the degree unit chosen by the weather repository.
                tempView.setText(weather.getCurrentTemperature(viewModel.getDegree()));
                tempView.setTextColor(userApp.getCard().getParsedTitleColor());
                cityView.setTextColor(userApp.getCard().getParsedTitleColor());
                WeatherCondition condition = weather.getCurrent().getCondition();
                WeatherIconLoader.load(weatherIcon, condition.getIconCode(), condition.getIconUrl());
            } else {
                cityView.setVisibility(View.GONE);
                tempView.setVisibility(View.GONE);
            }
        }
    }

    public class GalleryViewHolder extends BaseAppViewHolder {
        public ImageView imageView;


        public GalleryViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(com.obrenor.client.R.id.image);
            TextView textView = itemView.findViewById(com.obrenor.client.R.id.text);
            View background = itemView.findViewById(R.id.rl_background);
        }

        @Override
        public void bind(final UserApp userApp) {
            super.bind(userApp);
            try {
                // The true flag makes the image aware use the view's actual measured size; load
                // errors are only logged.
                com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware = new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView, true);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(photoUrl, imageAware, imageOptions, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class GridAppViewHolder extends BaseAppViewHolder {
        /** The adapter this holder belongs to. */
        public final AppGridAdapter outer = AppGridAdapter.this;
        public TextView labelView;
        public ImageView iconView;
        public Guideline topGuide;
        public Guideline bottomGuide;
        public ConstraintLayout container;
        public ImageView removeButton;
        public ImageView newIndicator;
        public TextView countIndicator;
        public TextView unavailableLabel;
        public ImageView lockIcon;


        public GridAppViewHolder(View itemView) {
            super(itemView);

            labelView = itemView.findViewById(R.id.grid_item_label);
            iconView = itemView.findViewById(R.id.grid_item_image);
            topGuide = itemView.findViewById(R.id.gImageTop);
            bottomGuide = itemView.findViewById(R.id.gImageBottom);
            container = itemView.findViewById(R.id.ll_background);
            removeButton = itemView.findViewById(R.id.ivRemove);
            newIndicator = itemView.findViewById(R.id.ivNewIndicator);
            countIndicator = itemView.findViewById(R.id.ivCountIndicator);
            unavailableLabel = itemView.findViewById(R.id.not_available_label);
            lockIcon = itemView.findViewById(R.id.ivLock);
        }

        @Override
        public void bind(final UserApp userApp) {
            super.bind(userApp);

            // Placeholder cells get a transparent background and have every part hidden, so they
            // read as empty space.
            if (userApp.getId().equals("empty_app_placeholder")) {
                container.setBackgroundColor(Color.TRANSPARENT);
                labelView.setText("");
                iconView.setVisibility(View.GONE);
                removeButton.setVisibility(View.GONE);
                newIndicator.setVisibility(View.GONE);
                countIndicator.setVisibility(View.GONE);
                unavailableLabel.setVisibility(View.GONE);
                lockIcon.setVisibility(View.GONE);
            } else {
                TouchUtils.blockTouch(itemView);
                itemView.setOnClickListener(new UserAppClickListener(this, userApp, 0));
                // Default apps and the app with id "appstore" never get a remove button, even in
                // edit mode.
                if (editMode && !userApp.getAppData().isDefault() && !"appstore".equals(userApp.getId())) {
                    ImageTouchUtils.blockTouch(removeButton);
                    removeButton.setOnClickListener(new UserAppClickListener(this, userApp, 1));
                    removeButton.setVisibility(View.VISIBLE);
                } else {
                    removeButton.setVisibility(View.GONE);
                }

                // The new and count indicators are hidden in edit mode; the count shows only when
                // positive.
                if (!editMode && userApp.isHasNewDataIndicator()) {
                    newIndicator.setVisibility(View.VISIBLE);
                } else {
                    newIndicator.setVisibility(View.GONE);
                }

                if (!editMode && userApp.getCountIndicator() > 0) {
                    countIndicator.setText(String.valueOf(userApp.getCountIndicator()));
                    countIndicator.setVisibility(View.VISIBLE);
                } else {
                    countIndicator.setVisibility(View.GONE);
                }
                Drawable drawable = BackgroundFactory.createBackground(context, userApp.getCard().getParsedColor());
                container.setBackground(drawable);
                labelView.setTextColor(userApp.getCard().getParsedTitleColor());
                labelView.setText(userApp.getCard().getTitle());
                iconView.setVisibility(View.VISIBLE);

                // Example: an image size percent of 0.5 gives size = (0.7 - 0.35) / 2 = 0.175, so
                // the guidelines sit at 0.275 and 0.625 and the icon spans half of the 0.1 to 0.8
                // band, centered; a percent of 1 fills the band.
                double imagePercent = settings.getProjectConfig().getAppImageSizePercent();
                double baseSize = 0.8 - 0.1;
                double size = (baseSize - (baseSize * imagePercent)) / 2.0d;

                ConstraintSet set = new ConstraintSet();
                set.clone(container);
                set.setGuidelinePercent(topGuide.getId(), (float) (0.1 + size)); // Start
                set.setGuidelinePercent(bottomGuide.getId(), (float) (0.8 - size)); // End
                // Guideline moves are animated on this container when the set is applied.
                androidx.transition.TransitionManager.beginDelayedTransition(container, null);
                set.applyTo(container);

                // The SVG loader is created on first use and shared by every cell.
                if (SvgImageLoader.instance == null) {
                    SvgImageLoader.instance = new SvgImageLoader();
                }

                SvgImageLoader svgImageLoader = SvgImageLoader.instance;
                svgImageLoader.load(userApp.getCard().getIconUrl(), iconView);

                // Installed after the setup above, this is the listener in effect unless the
                // offline branch below replaces it.
                itemView.setOnClickListener(new UserAppClickListener(this, userApp, 2));

                // An app is shown at full alpha when the device is online or the app allows
                // offline use; otherwise it is dimmed and its clicks go to
                // ContextClickListener.instance.
                if (NumberUtils.isOnline(context) || !userApp.getAppData().isDisabledOffline()) {
                    setDimmed(false);
                } else {
                    setDimmed(true);
                    itemView.setOnClickListener(ContextClickListener.instance);
                }

                if (!editMode) {
                    unavailableLabel.setVisibility(View.GONE);
                } else {
                    // labelBinder decides in edit mode whether the unavailable label is shown for
                    // this app.
                    labelBinder.showAvailability(unavailableLabel, userApp);
                }

                // The offline check above already reset the alpha, so only dim here
                if (editMode && !userApp.getAppData().isAvailable()) {
                    setDimmed(true);
                }

                // Password-protected apps show a lock tinted with the card's title color.
                if (userApp.getAppData().hasPassword()) {
                    lockIcon.setVisibility(View.VISIBLE);
                    lockIcon.setColorFilter(userApp.getCard().getParsedTitleColor());
                } else {
                    lockIcon.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void handleClick(UserApp userApp) {
            // A holder being removed or not yet bound has no adapter position, so the click is
            // ignored.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The app is read at the current position, not taken from the argument, so a click
            // after a move acts on whatever app now sits there.
            UserApp app = apps.get(this.getAdapterPosition());
            boolean allowReorder = editMode && reorderPolicy.isCurrentUser(sectionId);
            if (allowReorder && !app.isAppType("appstore") && !app.isAppType("news")) {
                return;
            }
            // When the reorder policy does not match this section, edit mode blocks folders from
            // opening.
            boolean allowRearrange = editMode && !reorderPolicy.isCurrentUser(sectionId);
            if (allowRearrange && app.isFolder()) {
                return;
            }
            ((AppsFragment) host).onAppClicked(app);
        }

        public final void setDimmed(boolean dimmed) {
            // Dimmed cells use half alpha; undimmed cells are fully opaque.
            float alpha = dimmed ? 0.5f : 1.0f;
            itemView.setAlpha(alpha);
        }
    }

    public class MobileAppViewHolder extends GridAppViewHolder {


        public MobileAppViewHolder(View itemView) {
            super(itemView);

        }
    }
}
