/*
 * Binds paged notification records to list rows, choosing each row's title, message, type icon and
 * heading, button labels and visibility, timestamp, heading colour and avatar from the
 * notification's type and event strings. The constructor pulls a chat repository and a project
 * config store from the application's component, and both are read later in onBindViewHolder.
 * Group message rows get their message text asynchronously: a OneShotObserver watches the
 * conversation LiveData and hands the result to a ResultDispatcher holding this adapter, the
 * notification and the holder. The three row buttons get NotificationClickListener instances keyed
 * 0, 1 and 2. getItem is public so the swipe handler can fetch the swiped item by adapter
 * position.
 */
package com.lanlenex.oscar.apps.notification_center;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewInflater;

import com.google.android.material.button.MaterialButton;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import app.data.ChatMessageSync;
import app.callbacks.ResultDispatcher;
import app.launcher.ProjectConfigStore;
import app.di2.AppComponent;
import app.notification.NotificationClickListener;

import androidx.paging.PagedListAdapter;

import app.support.ClickAnimationListener;
import app.support.OneShotObserver;

import java.util.Date;

/**
 * Rows are diffed with DIFF_CALLBACK, so a new PagedList rebinds only rows whose id is new or
 * whose model no longer equals the old one.
 */
public class NotificationAdapter extends PagedListAdapter<NotificationModel, RecyclerView.ViewHolder> {
    /**
     * Read only inside onBindViewHolder, so a change shows only on rows bound afterwards. When
     * false, every row's three buttons are drawn at half alpha and disabled.
     */
    public boolean actionsEnabled = true;
    public final NotificationListener listener;
    /**
     * Its repository field's observeConversation is queried with the notification's request id to
     * fill in group message text.
     */
    public ChatMessageSync groupRepository;
    /**
     * Built once in the constructor and shared by every avatar load.
     */
    public final DisplayImageOptions displayOptions;
    /**
     * Used for all string, drawable and colour lookups while binding.
     */
    public Context context;
    /**
     * Supplies the project config whose operator contact image is the avatar for webinar,
     * active_webinar and announcement rows.
     */
    public ProjectConfigStore userSession;

    /**
     * Identity is the notification id, so getId() must be non-null on old items. Contents count as
     * unchanged only when NotificationModel.equals returns true, and equal rows are not rebound.
     */
    public static DiffUtil.ItemCallback<NotificationModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<NotificationModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull NotificationModel oldItem, @NonNull NotificationModel
                newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull NotificationModel oldItem, @NonNull
                NotificationModel newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * The context's application must be an OscarApplication, or the cast throws
     * ClassCastException. Both dependencies are taken from their providers once here and reused
     * for every bind.
     */
    public NotificationAdapter(Context context, NotificationListener listener) {
        // Hands DIFF_CALLBACK to PagedListAdapter, which uses it to compare each submitted list
        // with the current one.
        super(DIFF_CALLBACK);
        AppComponent appComponent = (AppComponent) ((OscarApplication) context.getApplicationContext())
                .appComponent;
        this.groupRepository = appComponent.listDaoProvider.get();
        this.userSession = appComponent.pageProvider.get();

        this.context = context;
        this.listener = listener;
        // Display options used for the avatar images
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // Memory and disk caching let recycled rows redisplay avatars without refetching them.
        // EXIF orientation is honoured, and CircleBitmapDisplayer shows each image clipped to a
        // circle.
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer());
        this.displayOptions = optionsBuilder.build();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same layout. Passing false leaves attaching the row to the
        // RecyclerView.
        View v = ViewInflater.inflate(parent, R.layout.item_notification, parent, false);
        return new NotificationViewHolder(v);
    }

    /** The notification at position (null while its page is not loaded); public for the swipe handler. */
    @Override
    public NotificationModel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns NotificationViewHolder.
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        NotificationModel notification = (NotificationModel) getItem(position);

        // A null item is a placeholder for a page not yet loaded, so the row is hidden instead of
        // bound. Visibility is restored in the else branch because a recycled holder may still be
        // GONE from an earlier placeholder.
        if(notification == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        // Webinar and announcement rows use their own title when it is present. Otherwise the
        // sender's name is used when there is a fromId, and the recipient's name when there is
        // not. For example, a webinar with a null title and a fromId falls through to the sender's
        // name. Only the last name is defaulted to an empty string before formatting.
        String title;
        if (("webinar".equals(notification.getType()) ||
                "announcement".equals(notification.getType()))
                && notification.getTitle() != null) {
            title = notification.getTitle();
        } else if (notification.getFromId() != null) {
            String last = notification.getFromLast();
            if (last == null) last = "";
            title = context.getString(R.string.user_name, notification.getFromFirstName(), last);
        } else {
            String last = notification.getToLast();
            if (last == null) last = "";
            title = context.getString(R.string.user_name, notification.getToFirst(), last);
        }
        holder.userName.setText(title);

        holder.message.setVisibility(View.VISIBLE);

        // Sets the message line per type. Types not listed here leave the message text as it was.
        if (notification.getType() != null) {
            switch (notification.getType()) {
                case "groupmessage":
                case "groupmessage_oneToOne": {
                    // The text is not set here. observeConversation returns LiveData, and
                    // OneShotObserver passes its result to ResultDispatcher, which gets this
                    // adapter, the notification and the holder so the message can be filled in
                    // after this method returns.
                    ChatMessageSync repository = groupRepository;
                    String requestId = notification.getRequestId();
                    LiveData liveData =
                            repository.repository.observeConversation(requestId);
                    new OneShotObserver<>(liveData, new ResultDispatcher(this, notification, holder));
                    break;
                }
                case "call2": {
                    holder.message.setText(R.string.missed_call);
                    break;
                }
                case "call": {
                    holder.message.setText(R.string.missed_call);
                    break;
                }
                case "active_call": {
                    holder.message.setText(R.string.active_call);
                    break;
                }
                case "active_webinar": {
                    holder.message.setText(R.string.active_webinar);
                    break;
                }
                case "webinar": {
                    holder.message.setText(R.string.missed_webinar);
                    break;
                }
                case "announcement": {
                    holder.message.setText(notification.getMessage());
                    break;
                }
                case "friendRequest": {
                    // A created request has two variants. For a senior, the message is formatted
                    // with the recipient's first and last name; otherwise it is the generic
                    // new-contact text. Any other event shows the accepted text.
                    if (notification.isEvent("created")) {
                        if (notification.isForSenior()) {
                            String caretakerName = context.getString(R.string
                                            .new_contact_for_senior_description,
                                    notification.getToFirst(),
                                    notification.getToLast());
                            holder.message.setText(caretakerName);
                        } else {
                            holder.message.setText(R.string.new_contact_description);
                        }
                    } else {
                        holder.message.setText(R.string.contact_accepted_description);
                    }
                    break;
                }
                case "adminRequest": {
                    // Cleared first, so a null or unrecognised event leaves an empty message
                    // rather than text from the row this holder showed before.
                    holder.message.setText("");
                    if(notification.getEvent() == null) {
                        break;
                    }

                    switch (notification.getEvent()) {
                        case "created": {
                            holder.message.setText(R.string.admin_request_description);
                            break;
                        }
                        case "accepted": {
                            holder.message.setText(R.string.admin_accepted_description);
                            break;
                        }
                        case "rejected": {
                            holder.message.setText(R.string.admin_rejected_description);
                            break;
                        }
                    }
                }
            }
        }

        // Default values
        int typeIcon = R.drawable.message_icon;
        // These defaults equal the groupmessage_oneToOne values. They are applied only when the
        // switch below recognises the type, because unknown or null types skip the whole block
        // guarded by knownType.
        int typeTitle = R.string.notification_new_message_title;
        int negativeText = R.string.mark_read_;
        int positiveText = R.string.reply;
        int positiveIcon = R.drawable.ic_reply_24_px;
        int negativeIcon = R.drawable.ic_cancel_24_px;

        String type = notification.getType();
        // Unknown types leave the icon, title and buttons untouched
        boolean knownType = true;

        if (type != null) {
            switch (type) {
                // For admin requests, the created and other events differ only in the negative
                // label: reject for a new request, ignore otherwise.
                case "adminRequest": {
                    // Admin request
                    if(notification.isEvent("created")) {
                        typeTitle = R.string.notification_admin_request_title;
                        typeIcon = R.drawable.remote_help_icon;
                        negativeText = R.string.reject;
                        negativeIcon = R.drawable.ic_cancel_24_px;
                        positiveText = R.string.accept;
                        positiveIcon = R.drawable.ic_check_circle_24_px;
                    } else {
                        typeTitle = R.string.notification_admin_request_title;
                        typeIcon = R.drawable.remote_help_icon;
                        negativeText = R.string.ignore;
                        negativeIcon = R.drawable.ic_cancel_24_px;
                        positiveText = R.string.accept;
                        positiveIcon = R.drawable.ic_check_circle_24_px;
                    }
                    break;
                }
                // Same pattern as admin requests: only the negative label changes between created
                // (reject) and other events (ignore).
                case "friendRequest": {
                    // Friend request
                    if(notification.isEvent("created")) {
                        typeTitle = R.string.notification_friend_request_title;
                        typeIcon = R.drawable.contact;
                        negativeText = R.string.reject;
                        negativeIcon = R.drawable.ic_cancel_24_px;
                        positiveText = R.string.accept;
                        positiveIcon = R.drawable.ic_check_circle_24_px;
                    } else {
                        typeTitle = R.string.notification_friend_request_title;
                        typeIcon = R.drawable.contact;
                        negativeText = R.string.ignore;
                        negativeIcon = R.drawable.ic_cancel_24_px;
                        positiveText = R.string.accept;
                        positiveIcon = R.drawable.ic_check_circle_24_px;
                    }

                    break;
                }
                case "active_call": {
                    // Video call
                    typeTitle = R.string.video_call;
                    typeIcon = R.drawable.ic_videocam_green;
                    negativeText = R.string.ignore;
                    negativeIcon = R.drawable.ic_cancel_24_px;
                    positiveText = R.string.join_call;
                    positiveIcon = R.drawable.call;
                    break;
                }
                case "call": {
                    // Missed video call
                    typeTitle = R.string.video_call;
                    typeIcon = R.drawable.ic_phone_missed_24_px;
                    negativeText = R.string.reject;
                    negativeIcon = R.drawable.ic_cancel_24_px;
                    positiveText = R.string.call_back;
                    positiveIcon = R.drawable.call;
                    break;
                }
                // call2 takes exactly the same icon, heading and labels as call.
                case "call2": {
                    // Missed video call
                    typeTitle = R.string.video_call;
                    typeIcon = R.drawable.ic_phone_missed_24_px;
                    negativeText = R.string.reject;
                    negativeIcon = R.drawable.ic_cancel_24_px;
                    positiveText = R.string.call_back;
                    positiveIcon = R.drawable.call;
                    break;
                }
                case "active_webinar": {
                    // Video webinar
                    typeTitle = R.string.webinar;
                    typeIcon = R.drawable.ic_videocam_green;
                    negativeText = R.string.ignore;
                    negativeIcon = R.drawable.ic_cancel_24_px;
                    positiveText = R.string.join_call;
                    positiveIcon = R.drawable.call;
                    break;
                }
                case "webinar": {
                    // Missed Webinar
                    typeTitle = R.string.webinar;
                    typeIcon = R.drawable.ic_phone_missed_24_px;
                    negativeText = R.string.ignore;
                    negativeIcon = R.drawable.ic_cancel_24_px;
                    // A value of -1 is checked before the positive icon and text are applied
                    // further down.
                    positiveText = -1;   // This will hide the button
                    positiveIcon = -1;   // This will hide the button
                    break;
                }
                case "announcement": {
                    // Announcement
                    typeTitle = R.string.announcement;
                    typeIcon = R.drawable.ic_campaign;
                    negativeText = R.string.ok;
                    negativeIcon = R.drawable.ic_check_circle_24_px;
                    positiveText = -1;   // This will hide the button
                    positiveIcon = -1;   // This will hide the button
                    break;
                }
                case "groupmessage": {
                    // Group Message
                    typeTitle = R.string.notification_group_message;
                    typeIcon = R.drawable.message_icon;
                    negativeText = R.string.mark_read_;
                    negativeIcon = R.drawable.ic_cancel_24_px;
                    positiveText = R.string.reply;
                    positiveIcon = R.drawable.ic_reply_24_px;
                    break;
                }
                case "groupmessage_oneToOne": {
                    // One-to-one message
                    typeTitle = R.string.notification_new_message_title;
                    typeIcon = R.drawable.message_icon;
                    negativeText = R.string.mark_read_;
                    negativeIcon = R.drawable.ic_cancel_24_px;
                    positiveText = R.string.reply;
                    positiveIcon = R.drawable.ic_reply_24_px;
                    break;
                }
                default: {
                    knownType = false;
                    break;
                }
            }
        }

        // Override values according to event status (e.g. "rejected", "accepted", etc...)
        if (type != null && knownType) {
            Drawable icon;

            icon = context.getResources().getDrawable(typeIcon);
            holder.typeIcon.setImageDrawable(icon);
            holder.typeTitle.setText(typeTitle);

            // The event decides which button takes the negative icon and label. accepted and
            // rejected use ignoreButton, created uses cancelButton, and missed uses ignoreButton
            // for webinars and cancelButton otherwise. For example, an accepted friendRequest puts
            // the ignore label and cancel icon on ignoreButton. These choices match the visibility
            // switch below, which shows that same button for each case.
            if(notification.getEvent() != null) {
                switch (notification.getEvent()) {
                    case "accepted": {
                        icon = context.getResources().getDrawable(negativeIcon);
                        holder.ignoreButton.setIcon(icon);
                        holder.ignoreButton.setText(negativeText);
                        break;
                    }
                    case "rejected": {
                        icon = context.getResources().getDrawable(negativeIcon);
                        holder.ignoreButton.setIcon(icon);
                        holder.ignoreButton.setText(negativeText);
                        break;
                    }
                    case "created": {
                        icon = context.getResources().getDrawable(negativeIcon);
                        holder.cancelButton.setIcon(icon);
                        holder.cancelButton.setText(negativeText);
                        break;
                    }
                    case "missed": {
                        if ("webinar".equals(type)) {
                            icon = context.getResources().getDrawable(negativeIcon);
                            holder.ignoreButton.setIcon(icon);
                            holder.ignoreButton.setText(negativeText);
                        } else {
                            icon = context.getResources().getDrawable(negativeIcon);
                            holder.cancelButton.setIcon(icon);
                            holder.cancelButton.setText(negativeText);
                        }
                        break;
                    }
                }
            } else {
                // Announcements usually have no event; their OK label goes on ignoreButton, which
                // is the only button shown for them below.
                if ("announcement".equals(type)) {
                    icon = context.getResources().getDrawable(negativeIcon);
                    holder.ignoreButton.setIcon(icon);
                    holder.ignoreButton.setText(negativeText);
                }
            }

            // With -1, actionButton keeps the icon and text it already had; whether it is shown is
            // decided separately by the event switch below.
            if(positiveIcon != -1) {
                icon = context.getResources().getDrawable(positiveIcon);
                holder.actionButton.setIcon(icon);
                holder.actionButton.setText(positiveText);
            }
        }


        // Only these types show a timestamp. getCreatedAt() is passed to Date(long), so it is read
        // as milliseconds since the epoch.
        if (notification.getType() != null) {
            switch (notification.getType()) {
                case "groupmessage":
                case "groupmessage_oneToOne":
                case "announcement":
                case "call":
                case "call2":
                case "webinar": {
                    String formattedDate = DateUtils.formatDateOrTime(new Date(notification
                            .getCreatedAt()), true);
                    holder.time.setText(formattedDate);
                    holder.time.setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    holder.time.setVisibility(View.GONE);
                    break;
                }
            }
        } else {
            holder.time.setVisibility(View.GONE);
        }

        // Black stays for announcements, unknown types and a null type.
        int color = R.color.black;

        String type1 = notification.getType();

        type = type1;
        if (type1 != null) {
            switch (type) {
                case "groupmessage":
                case "groupmessage_oneToOne":
                case "active_webinar":
                case "friendRequest":
                case "active_call": {
                    color = R.color.light_green;
                    break;
                }
                case "call":
                case "call2":
                case "webinar": {
                    color = R.color.orange_red;
                    break;
                }
                case "adminRequest": {
                    color = R.color.blue_messages;
                    break;
                }
            }
        }
        // The colour id is resolved to a colour value through the context's resources.
        holder.typeTitle.setTextColor(context.getResources().getColor(color));

        // A new ClickAnimationListener replaces the previous one on every bind.
        holder.itemView.setOnTouchListener(new ClickAnimationListener());

        // Visibility follows the event. missed or created shows cancel and action, except for
        // webinars, which show only ignore. accepted or rejected shows only ignore. For example, a
        // call with event missed shows cancel (reject) and action (call back), while a missed
        // webinar shows just ignore. Other event values hide cancel and action and leave
        // ignoreButton as it was.
        if(notification.getEvent() != null) {
            switch (notification.getEvent()) {
                case "missed":
                case "created": {
                    if ("webinar".equals(notification.getType())) {
                        holder.cancelButton.setVisibility(View.GONE);
                        holder.actionButton.setVisibility(View.GONE);
                        holder.ignoreButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.cancelButton.setVisibility(View.VISIBLE);
                        holder.actionButton.setVisibility(View.VISIBLE);
                        holder.ignoreButton.setVisibility(View.GONE);
                    }
                    break;
                }
                case "accepted":
                case "rejected": {
                    holder.cancelButton.setVisibility(View.GONE);
                    holder.actionButton.setVisibility(View.GONE);
                    holder.ignoreButton.setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    holder.cancelButton.setVisibility(View.GONE);
                    holder.actionButton.setVisibility(View.GONE);
                }
            }
        } else {
            // With no event, an announcement shows only ignoreButton, which carries its OK label;
            // cancel and action are always hidden.
            if("announcement".equals(notification.getType())) {
                holder.ignoreButton.setVisibility(View.VISIBLE);
            } else {
                holder.ignoreButton.setVisibility(View.GONE);
            }

            holder.cancelButton.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.GONE);
        }

        // Listeners are recreated on each bind and receive the holder rather than the item. The
        // integer tells which button was pressed: 0 for cancel, 1 for action, 2 for ignore.
        holder.cancelButton.setOnClickListener(new NotificationClickListener(holder, 0));
        holder.actionButton.setOnClickListener(new NotificationClickListener(holder, 1));
        holder.ignoreButton.setOnClickListener(new NotificationClickListener(holder, 2));

        // An active call shows a fixed drawable. Webinar-type rows and announcements show the
        // operator contact image from the project config. Every other row follows the same
        // sender-or-recipient rule as the title: the sender's avatar when fromId is set, otherwise
        // the recipient's.
        if (notification.isType("active_call")) {
            holder.avatar.setImageResource(R.drawable.chat_avatar);
        } else if (notification.isType("active_webinar")
                || notification.isType("webinar")
                || notification.isType("announcement")) {
            String imageUrl = userSession.getProjectConfig().getOperatorContactImageUrl();
            ImageLoader.getInstance().displayImage(imageUrl, holder.avatar, displayOptions);
        } else {
            String imageUrl = notification.getFromId() != null ?
                    notification.getFromAvatarUrl() :
                    notification.getToAvatarUrl();
            ImageLoader.getInstance().displayImage(imageUrl, holder.avatar, displayOptions);
        }

        // The same flag is applied to all three buttons, so a row's buttons are either all usable
        // or all dimmed.
        boolean actionsEnabled = this.actionsEnabled;

        holder.setEnabledAlpha(holder.cancelButton, actionsEnabled);
        holder.setEnabledAlpha(holder.actionButton, actionsEnabled);
        holder.setEnabledAlpha(holder.ignoreButton, actionsEnabled);
    }

    /**
     * Host callbacks for a row's two outcomes. The swipe handler drives the same pair on its
     * fragment, calling onNotificationAction for accepted items and onNotificationClicked for
     * every other item.
     */
    public interface NotificationListener {
        /** The row's remove/decline control. */
        void onNotificationClicked(NotificationModel notification);

        /** The row's action control. */
        void onNotificationAction(NotificationModel notification);
    }

    /**
     * Looks up the row's views once per inflated layout, so binding reuses the references instead
     * of searching the view tree again.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public ImageView typeIcon;
        public TextView typeTitle;
        public TextView time;
        public TextView message;
        public TextView userName;
        public MaterialButton cancelButton;
        public MaterialButton actionButton;
        public MaterialButton ignoreButton;
        public ImageView avatar;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            typeIcon = itemView.findViewById(R.id.type_icon);
            typeTitle = itemView.findViewById(R.id.type_title);
            time = itemView.findViewById(com.obrenor.client.R.id.time);
            message = itemView.findViewById(R.id.tvMessage);
            userName = itemView.findViewById(R.id.tvUserName);
            avatar = itemView.findViewById(R.id.ivUserAvatar);
            ImageView photo = itemView.findViewById(R.id.ivPhoto);
            cancelButton = itemView.findViewById(R.id.bCancel);
            actionButton = itemView.findViewById(R.id.bAction);
            ignoreButton = itemView.findViewById(R.id.bIgnore);
        }

        /**
         * Both alpha and enabled state are set in each branch, so a recycled button is fully reset
         * either way. A disabled button is drawn at 0.5 alpha and does not react to clicks.
         */
        public final void setEnabledAlpha(View view, boolean enabled) {
            if (enabled) {
                view.setAlpha(1.0f);
                view.setEnabled(true);
            } else {
                view.setAlpha(0.5f);
                view.setEnabled(false);
            }
        }
    }
}
