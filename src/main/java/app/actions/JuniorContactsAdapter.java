/*
 * Feeds an ExpandableListView with one group per FullUser and, for real users, a single child row
 * summarizing their latest activities. setUsers installs the list and appends an "add_user"
 * placeholder, which getGroupType maps to type 1 and getGroupView draws as an add item whose image
 * calls ContactsCallback. getChildView looks up or creates a LiveData per user id in
 * liveDataByUser, starting a background SwitchTask refresh only on that first lookup. It then
 * binds a UserActivityObserver to the fragment's lifecycle and stores it in the child view's tag,
 * so a recycled view can be detached before it is rebound to another user.
 */
package app.actions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.daimajia.swipe.SwipeLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.db.model.UserActivity;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import app.data.SwitchTask;
import app.data.UserActivityParser;
import app.di2.AppComponent;
import app.calls2.CallFetcher;
import app.colorchooser.InstantCallListener;
import app.executor.ExecutorHolder;
import app.launcher.BatteryUi;
import app.launcher.CircleBorder;
import app.support.ClickAnimationListener;
import analytics.events.FirebaseEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JuniorContactsAdapter extends BaseExpandableListAdapter {
    /**
     * Group type of real user rows; getGroupType returns 1 for the add placeholder, so the only
     * types are 0 and 1.
     */
    public static final int DEFAULT_TYPE = 0;
    public LayoutInflater inflater;
    public Activity activity;

    public final ContactsCallback callback;

    public UserActivityParser parser;
    /**
     * LiveData per user id, created on the first child bind for that user; later binds reuse the
     * entry and skip the refresh task.
     */
    public Map<String, LiveData<List<UserActivity>>> liveDataByUser = new HashMap<>();
    public ClientListFragment fragment;
    public CallFetcher navigator;

    public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    /**
     * Positions index straight into this list, so it is empty until setUsers runs and must not
     * change without notifyDataSetChanged.
     */
    public List<FullUser> users;

    public JuniorContactsAdapter(Activity context, ClientListFragment fragment, ContactsCallback clickIntend, CallFetcher navigator) {
        // The cast chain assumes the activity's application exposes an AppComponent; any other
        // application type throws ClassCastException here.
        parser = ((AppComponent) ((OscarApplication) context.getApplication()).appComponent).eventProvider.get();
        callback = clickIntend;
        activity =  context;
        this.navigator = navigator;
        inflater = LayoutInflater.from(context);
        // Avatar options: the default profile drawable while loading and on failure, memory and
        // disk caching, CircleBorder display and EXIF orientation applied.
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        optionsBuilder.showImageOnFail(R.drawable.default_profile);
        optionsBuilder.showImageOnLoading(R.drawable.default_profile);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.displayer(new CircleBorder());
        optionsBuilder.considerExifParams(true);
        imageOptions = optionsBuilder.build();
        users = new ArrayList<>();
        this.fragment = fragment;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child data is not served through this method; getChildView reads it from the user's
        // LiveData instead.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;

        if (convertView == null) {
            view = inflater.inflate(R.layout.junior_contact_expand_item, parent, false);
        } else {
            view = convertView;
        }

        // Logged on every child bind, including rebinds of recycled views while scrolling.
        FirebaseEvents.logSelectContent("showSeniorLogsSmall", "ACTION");

        // The colour and event views are paired by index; updateEventRows assumes both lists have
        // the same size.
        List<ImageView> colors = Arrays.asList(
                view.findViewById(R.id.first_color),
                view.findViewById(R.id.second_color),
                view.findViewById(R.id.third_color)
                );
        List<TextView> events = Arrays.asList(
                view.findViewById(R.id.first_event),
                view.findViewById(R.id.second_event),
                view.findViewById(R.id.third_event)
        );
        // The group's user id keys both the history button and the LiveData cache.
        String senior = users.get(groupPosition).getUserID();

        TextView historyButton = view.findViewById(R.id.history);
        historyButton.setOnClickListener(new ActionClickListener(this, senior));
        // A reused view may still be observed on another user's LiveData; detach that observer.
        Object previousObserver = view.getTag();
        if (previousObserver instanceof UserActivityObserver) {
            // The old observer may sit on any user's LiveData, so it is removed from every cached
            // entry; removing it from one it is not on does nothing.
            for (LiveData<List<UserActivity>> data : liveDataByUser.values()) {
                data.removeObserver((UserActivityObserver) previousObserver);
            }
        }
        // Shows the downloading state first, so a recycled view does not keep the previous user's
        // events until new data arrives.
        updateEventRows(colors, events, historyButton, -1);

        LiveData<List<UserActivity>> liveData = this.liveDataByUser.get(senior);
        if (liveData == null) {
            // Refresh the user's activities in the background and observe the latest three
            UserActivityParser activityParser = this.parser;
            ExecutorHolder executors = activityParser.executor;
            SwitchTask refreshTask = new SwitchTask(activityParser, senior);
            // The refresh runs on the holder's executor, off the UI thread; the limit of 3 in
            // observeActivities matches the three slots.
            executors.executor.execute(refreshTask);
            liveData = activityParser.store.observeActivities(senior, 3);
            liveDataByUser.put(senior, liveData);
        } else {
            // Removes every observer this fragment holds on the user's data, including one from
            // another view still showing this user, before the new observer is added.
            liveData.removeObservers(fragment);
        }

        UserActivityObserver observer = new UserActivityObserver(this, colors, events, historyButton);
        view.setTag(observer);
        // Tied to the fragment's lifecycle, so updates arrive only while it is at least started
        // and the observer is dropped when it is destroyed.
        liveData.observe(fragment, observer);
        return view;
    }

    /**
     * A negative count shows downloading and 0 shows no activity; both grey slot 0 and hide slots
     * 1 and 2 and the history button. A positive count shows the first count slots, e.g. 2 shows
     * slots 0 and 1 and hides 2, while 5 shows all three; text and colours are not set in that
     * case.
     */
    public final void updateEventRows(List<ImageView> colors, List<TextView> events, TextView button, int latestEventsCount) {
        if (latestEventsCount <= 0) {
            colors.get(0).setBackgroundColor(Color.GRAY);
            if (latestEventsCount == 0) {
                events.get(0).setText(R.string.no_activity);
            } else {
                events.get(0).setText(R.string.downloading_);
            }
            for (int i = 1; i < colors.size(); i++) {
                colors.get(i).setVisibility(View.GONE);
                events.get(i).setVisibility(View.GONE);
            }
            button.setVisibility(View.GONE);

        } else {
            for (int i = 0; i < colors.size(); i++) {
                if (i < latestEventsCount) {
                    colors.get(i).setVisibility(View.VISIBLE);
                    events.get(i).setVisibility(View.VISIBLE);
                } else {
                    colors.get(i).setVisibility(View.GONE);
                    events.get(i).setVisibility(View.GONE);
                }
            }
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Exactly one child per user group: the activity summary row. The add row has none.
        return getGroupType(groupPosition) == DEFAULT_TYPE ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return users.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return users.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // The id "add_user" marks the placeholder added by setUsers and yields type 1; every other
        // id yields DEFAULT_TYPE.
        return "add_user".equals(users.get(groupPosition).getUserID()) ? 1 : DEFAULT_TYPE;
    }

    @Override
    public int getGroupTypeCount() {
        // Matches the two values getGroupType returns, so the list recycles user rows and add rows
        // separately.
        return 2;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View view = null;
        if (convertView == null) {
            view = inflater.inflate(R.layout.junior_contacts_item, parent, false);
            // The tag is set only on inflation, so a recycled view keeps the position it was first
            // created for.
            view.setTag(groupPosition);
        } else {
            view = convertView;
        }
        ImageView image = (ImageView) view.findViewById(R.id.user_image);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
        View buttonLayout = view.findViewById(R.id.buttons_layout);
        // User rows: swipe disabled, then status dot, action buttons, name, avatar and battery
        // icon bound for the user at this position.
        if (getGroupType(groupPosition) == DEFAULT_TYPE) {
            TextView button = (TextView) view.findViewById(R.id.button_remove);
            TextView name = (TextView) view.findViewById(R.id.user_name);
            ImageView callButton = (ImageView) view.findViewById(R.id.button_call);
            ImageView messageButton = (ImageView) view.findViewById(R.id.button_message);
            ImageView remoteButton = (ImageView) view.findViewById(R.id.button_remote);
            ImageView status = (ImageView) view.findViewById(R.id.online);
            ImageView batteryImage = (ImageView) view.findViewById(R.id.battery_level);
            swipeLayout.setSwipeEnabled(false);
            FullUser senior = users.get(groupPosition);
            // Non-focusable row buttons let the list row itself still take clicks for expanding
            // and collapsing.
            callButton.setFocusable(false);
            messageButton.setFocusable(false);
            remoteButton.setFocusable(false);
            // Status 0 is red, 1 orange, 2 green; any other value leaves whatever background the
            // recycled view had.
            switch (senior.getUserStatus()) {
                case 0:
                    status.setBackground(activity.getResources().getDrawable(R.drawable.circle_red));
                    break;
                case 1:
                    status.setBackground(activity.getResources().getDrawable(R.drawable.circle_orange));
                    break;
                case 2:
                    status.setBackground(activity.getResources().getDrawable(R.drawable.circle_green));
                    break;
                default:
                    break;
            }

            ImageView instantCallButton = (ImageView) view.findViewById(R.id.button_instant_call);
            // Null-checked, so layouts without this button still bind.
            if (instantCallButton != null) {
                instantCallButton.setOnClickListener(new InstantCallListener(this, fragment, senior));
            }
            callButton.setOnTouchListener(new ClickAnimationListener());
            messageButton.setOnTouchListener(new ClickAnimationListener());
            remoteButton.setOnTouchListener(new ClickAnimationListener());
            // ClientListClickListener gets an action code per control: 0 remove, 1 call, 2
            // message, 3 remote, 4 battery.
            button.setOnClickListener(new ClientListClickListener(this, senior, 0));
            callButton.setOnClickListener(new ClientListClickListener(this, senior, 1));
            messageButton.setOnClickListener(new ClientListClickListener(this, senior, 2));
            remoteButton.setOnClickListener(new ClientListClickListener(this, senior, 3));
            image.setOnClickListener(null);
            // A null first or last name is printed as the text "null" by string concatenation.
            name.setText(senior.getFirst() + " " + senior.getLast());
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(senior.getAvatarUrl(), image, imageOptions);

            // The battery icon comes from the user's usage info and is bound only if the layout
            // has that view.
            if (activity != null && batteryImage != null) {
                batteryImage.setImageDrawable(BatteryUi.getBatteryIcon(activity, senior.getUsageInfo()));
                batteryImage.setOnClickListener(new ClientListClickListener(this, senior, 4));
            }
            // The remote button is shown only for users whose isCanAdmin is true.
            if (senior.isCanAdmin()) {
                remoteButton.setVisibility(View.VISIBLE);
            } else {
                remoteButton.setVisibility(View.GONE);
            }

        } else {
            // Add row: the action buttons are hidden but keep their space, and the image becomes
            // the add control.
            buttonLayout.setVisibility(View.INVISIBLE);
            swipeLayout.setSwipeEnabled(false);

            // Loads a fixed drawable URI with no display options or listener, so the avatar
            // caching and circle border do not apply.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("drawable://2131230815", new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(image), null, null, null);
            ImageTouchUtils.blockTouch(image);
            // Tapping the image forwards to ContactsCallback.onAddItemClick through ClickHandler.
            image.setOnClickListener(new ClickHandler(callback));
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift whenever setUsers changes the list.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Adapts a ContactsCallback into a click listener for the add item's image.
     */
    class ClickHandler implements View.OnClickListener {

        ContactsCallback handler;
        private ClickHandler(ContactsCallback handler) {
            this.handler = handler;
        }

        @Override
        public void onClick(View v) {
            handler.onAddItemClick();
        }
    }

    /**
     * Adopts the caller's list itself and edits it in place, so it must be mutable; null is
     * ignored and the old list stays. A non-empty list without a placeholder gets one appended,
     * then users with null ids are dropped: [A, B] becomes [A, B, add_user], and [A, C with null
     * id] becomes [A, add_user]. An empty list stays empty, so no add item shows.
     */
    public void setUsers(List<FullUser> users) {
        if (users == null) {
            return;
        }
        this.users = users;
        if (!users.isEmpty()) {
            // Append a placeholder entry that shows the add-user item
            boolean containsAdd = false;
            for (FullUser user : users) {
                if ("add_user".equals(user.getUserID())) {
                    containsAdd = true;
                    break;
                }
            }
            if (!containsAdd) {
                FullUser add = new FullUser();
                add.setUserID("add_user");
                users.add(add);
            }
        }
        // Runs after the placeholder is added; the placeholder has an id, so it survives this
        // pass.
        removeNullUsers(users);
        notifyDataSetChanged();
    }

    /**
     * Removing through the iterator avoids ConcurrentModificationException; each dropped user is
     * reported to Crashlytics as a non-fatal exception.
     */
    public final void removeNullUsers(List<FullUser> users) {
        Iterator<FullUser> iter = users.iterator();

        while (iter.hasNext()) {
            FullUser user = iter.next();
            if (user.getUserID() == null) {
                FirebaseCrashlytics.getInstance().recordException(new Exception("User with id=null has been set to JuniorUsersAdapter"));
                iter.remove();
            }
        }
    }

    /**
     * Implemented by the host to react when the add item is tapped.
     */
    public interface ContactsCallback {
        void onAddItemClick();
    }
}
