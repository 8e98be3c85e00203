/*
 * Shows a RecyclerView list of call requests, one row per CallRequest, each with the requester's
 * avatar, name, relative request time, status dot, new badge and battery icon. setRequests swaps
 * in a new list and redraws all rows. onCreateViewHolder inflates the single row layout, and
 * onBindViewHolder fills it and attaches fresh click listeners on every bind. Those listeners
 * receive the view holder, whose outer field leads back to this adapter's context, inflater and
 * image options.
 */
package app.actions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.AppPreferences;
import app.launcher.BatteryUi;
import app.launcher.CircleBorder;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class CallRequestAdapter extends RecyclerView.Adapter {
    public Context context;
    public final LayoutInflater inflater;
    public AppPreferences repository;
    public CallRequestHost host;
    public OnCallRequestActionListener listener;
    /**
     * Built once in the constructor and shared by every row's avatar load.
     */
    public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    /**
     * Starts empty so that getItemCount works before setRequests is called.
     */
    public List<CallRequest> requests = new ArrayList();
    public SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

    /**
     * Keeps the caller's list itself, not a copy, and turns null into an empty list.
     * notifyDataSetChanged then rebinds every row, since no finer change is reported.
     */
    public void setRequests(List<CallRequest> requests) {
        this.requests = requests;
        if (requests == null) {
            this.requests = new ArrayList();
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return requests.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CallRequestViewHolder callRequestViewHolder = (CallRequestViewHolder) viewHolder;
        CallRequest callRequest = requests.get(position);
        Objects.requireNonNull(callRequestViewHolder);
        FullUser user = callRequest.getUser();
        String first = user.getFirst();
        // Loads the avatar by URL through the shared ImageLoader with the adapter's options:
        // default_profile on failure, transparent while loading, drawn through CircleBorder.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(user.getAvatarUrl(), callRequestViewHolder.userImage, callRequestViewHolder.outer.imageOptions);
        // Clears any click listener left on the avatar from an earlier bind, so the avatar is not
        // tappable.
        callRequestViewHolder.userImage.setOnClickListener(null);
        callRequestViewHolder.userName.setText(first + " " + user.getLast());
        // The time text comes from DateUtils.formatRelativeDate with both flags set to true.
        String formatRelativeDate = DateUtils.formatRelativeDate(callRequest.getRequestTime(), true, true);
        callRequestViewHolder.timeText.setText(formatRelativeDate);
        // Status 0 gives a red dot, 1 orange and 2 green. Any other value leaves the indicator's
        // background as it was.
        int i = user.getUserStatus();
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    callRequestViewHolder.onlineIndicator.setBackgroundDrawable(callRequestViewHolder.itemView.getResources().getDrawable(R.drawable.circle_green));
                }
            } else {
                callRequestViewHolder.onlineIndicator.setBackgroundDrawable(callRequestViewHolder.itemView.getResources().getDrawable(R.drawable.circle_orange));
            }
        } else {
            callRequestViewHolder.onlineIndicator.setBackgroundDrawable(callRequestViewHolder.itemView.getResources().getDrawable(R.drawable.circle_red));
        }

        // For a request that is not new, the badge is set to GONE and takes no space, rather than
        // only being hidden.
        callRequestViewHolder.newBadge.setVisibility(callRequest.isNew() ? View.VISIBLE : View.GONE);

        // The battery icon is built from the user's usage info. Tapping it shows the battery
        // details through ActionClickListener kind 1.
        Drawable d = BatteryUi.getBatteryIcon(callRequestViewHolder.outer.context, callRequest.getUser().getUsageInfo());
        callRequestViewHolder.batteryLevel.setImageDrawable(d);
        callRequestViewHolder.batteryLevel.setOnClickListener(new ActionClickListener(callRequestViewHolder, callRequest));
        // Both call buttons use CallRequestClickListener: kind 0 for the call button and 1 for the
        // instant-call button, which also checks connectivity first.
        callRequestViewHolder.callButton.setOnClickListener(new CallRequestClickListener(callRequestViewHolder, user, 0));
        callRequestViewHolder.instantCallButton.setOnClickListener(new CallRequestClickListener(callRequestViewHolder, user, 1));
        callRequestViewHolder.remoteButton.setOnClickListener(new ClickHandler(user));
        callRequestViewHolder.doneButton.setOnClickListener(new CloseCallRequestClickListener(callRequestViewHolder, callRequest));
    }

    public interface CallRequestHost {
    }

    public interface OnCallRequestActionListener {
    }

    /**
     * Stores the collaborators and builds the image options, caching in memory and on disk and
     * following EXIF orientation. It then sets the time format to the device's default time zone.
     */
    public CallRequestAdapter(Context context, AppPreferences appPreferences, LayoutInflater layoutInflater, CallRequestHost callRequestHost, OnCallRequestActionListener onCallRequestActionListener) {
        this.context = context;
        this.repository = appPreferences;
        this.host = callRequestHost;
        this.listener = onCallRequestActionListener;
        this.inflater = layoutInflater;

        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.showImageOnFail(R.drawable.default_profile);
        builder.showImageOnLoading(R.drawable.transparent);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.displayer(new CircleBorder());
        builder.considerExifParams(true);
        this.imageOptions = builder.build();
        this.timeFormat.setTimeZone(TimeZone.getDefault());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, since RecyclerView adds the row itself. There
        // is a single row type, so the view type argument is not used.
        View inflate = this.inflater.inflate(R.layout.item_call_request, viewGroup, false);
        return new CallRequestViewHolder(inflate);
    }

    /**
     * Inner (non-static) class, so each holder keeps its adapter in outer for the click listeners
     * to reach.
     */
    public class CallRequestViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;
        public TextView userName;
        public View callButton;
        public View instantCallButton;
        public View doneButton;
        public View remoteButton;
        public ImageView onlineIndicator;
        public TextView timeText;
        public ImageView userImage;
        public LinearLayout newBadge;
        public ImageView batteryLevel;
        public final CallRequestAdapter outer;

        /**
         * Looks up every row view once here, so each bind reuses the references instead of
         * searching again.
         */
        public CallRequestViewHolder(View view) {
            super(view);
            this.outer = CallRequestAdapter.this;
            this.userName = (TextView) view.findViewById(R.id.user_name);
            this.callButton = view.findViewById(R.id.button_call);
            this.instantCallButton = view.findViewById(R.id.btnInstantCall);
            this.remoteButton = view.findViewById(R.id.btnRemote);
            this.doneButton = view.findViewById(R.id.btnDone);
            this.onlineIndicator = (ImageView) view.findViewById(R.id.online);
            this.timeText = (TextView) view.findViewById(R.id.tvTime);
            this.userImage = (ImageView) view.findViewById(R.id.user_image);
            this.newBadge = (LinearLayout) view.findViewById(R.id.new_badge);
            this.batteryLevel = (ImageView) view.findViewById(R.id.battery_level);
        }
    }
}
