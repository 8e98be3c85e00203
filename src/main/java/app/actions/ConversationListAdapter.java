/*
 * Binds LocalConversation records to RecyclerView rows that show the name, last message, avatar,
 * date, read state and presence. onCreateViewHolder inflates a row and, on its first call, caches
 * the read and unread colors that onBindViewHolder applies. Each bind attaches click and
 * long-click listeners that find their conversation through the holder's adapter and its current
 * position. The conversations list is therefore state shared by the adapter and those listeners.
 */
package app.actions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewInflater;
import compat.ColorUtil;
import com.bumptech.glide.RequestBuilder;
import imaging.GlideApp;

import app.support.UiHelper;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.uicomponents.CircularImageView;
import com.lanlenex.silvertech.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ConversationViewHolder> {
    /**
     * Callers fill this list directly, since only the reference is final. After changing it they
     * must notify the adapter, because nothing here observes the list.
     */
    public final List<LocalConversation> conversations =
            new ArrayList<>();
    /**
     * ConversationClickListener casts this host to ConversationListFragment when a row is clicked.
     */
    public final ConversationListAdapter.ConversationListHost listener;

    // Cache colors
    public int readColor;
    /**
     * Both stay 0 until the first onCreateViewHolder.
     */
    public int unreadColor;

    public ConversationListAdapter(ConversationListAdapter.ConversationListHost listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public void onBindViewHolder(ConversationListAdapter.ConversationViewHolder holder, int position) {
        LocalConversation conversation = conversations.get(position);

        // Address
        holder.addressView.setText(conversation.getName());
        // New listeners are made on every bind, but they read the holder's position at click time,
        // so a recycled holder does not act on a stale item.
        holder.photoView.setOnClickListener(new ConversationClickListener(holder, 0));
        holder.itemView.setOnClickListener(new ConversationClickListener(holder, 1));
        holder.itemView.setOnLongClickListener(new ConversationLongClickListener(holder));

        // Message body
        if (conversation.getLastMessage() != null) {
            String lastMessage;
            // Only an exact match of this string is replaced with the localized image label; any
            // other text is shown as it is.
            if ("$%image%$".equals(conversation.getLastMessage())) {
                lastMessage = holder.bodyView.getContext().getString(
                        R.string.image_message_content);
            } else {
                lastMessage = conversation.getLastMessage();
            }
            holder.bodyView.setText(lastMessage);
        } else {
            holder.bodyView.setText("");
        }
        // Resets the avatar to the placeholder first, so a recycled row does not keep the previous
        // conversation's photo while the new one loads.
        holder.photoView.setImageResource(R.drawable.missing_avatar);
        Context context=holder.itemView.getContext();
        holder.logoView.setStroke(UiHelper.toPixels(2,context),Color.WHITE);
        if (conversation.isOneToOne()) {
            holder.logoView.setVisibility(View.VISIBLE);
            holder.photoView.setStroke(UiHelper.toPixels(3,context),Color.WHITE);
            // load avatar image into photo
                RequestBuilder<Drawable> glideRequest =
                        GlideApp.with(holder.photoView)
                        .load(conversation.getAvatar());
                // If the load fails, default_profile is shown instead.
                glideRequest.error(context.getDrawable(R.drawable.default_profile)).into(holder.photoView);
        } else {
            // indicate group chat
            GlideApp.with(holder.photoView).clear(holder.photoView);
            holder.photoView.setImageResource(R.drawable.chat_avatar);
            holder.logoView.setVisibility(View.GONE);
            holder.photoView.setStroke(UiHelper.toPixels(1,context),Color.WHITE);
        }

        // Date
        if (conversation.getUpdatedAt() != null) {
            try {
                Date date = DateUtils.parseIso8601Utc(conversation.getUpdatedAt());
                long dateTime = date.getTime();
                Context localContext = holder.itemView.getContext();
                // small values are taken as seconds
                dateTime = dateTime < 10000000000L ? dateTime * 1000L : dateTime;
                // Times before the instant held by DateUtils.sharedCalendar show as a date, and
                // later ones as a time of day.
                String dateString = dateTime < DateUtils.sharedCalendar.getTimeInMillis() ?
                                               DateUtils.formatDate(new Date(dateTime)) :
                                               DateUtils.formatTime(localContext, new Date(dateTime));
                holder.dateView.setText(dateString);
            } catch (ParseException ex) {
                holder.dateView.setText("");
                ex.printStackTrace();
            }
        } else {
            holder.dateView.setText("");
        }
        // Text color
        int textColor;
        int style;
        // Unread rows get bold text in unreadColor and read rows normal text in readColor, applied
        // alike to all four text views.
        if (conversation.hasUnread()) {
            style = Typeface.BOLD;
            textColor = unreadColor;
        } else {
            style = Typeface.NORMAL;
            textColor = readColor;
        }

        holder.bodyView.setTypeface(null, style);
        holder.bodyView.setTextColor(textColor);

        holder.addressView.setTypeface(null, style);
        holder.addressView.setTextColor(textColor);

        holder.countView.setTypeface(null, style);
        holder.countView.setTextColor(textColor);

        holder.dateView.setTypeface(null, style);
        holder.dateView.setTextColor(textColor);

        // Presence icons are shown only for one-to-one chats; group rows hide all three so a
        // recycled row cannot keep an old status.
        if (conversation.isOneToOne()) {
            UiHelper.showForStatus(conversation.getUserStatus(), holder.activeStatusIcon,
                                        holder.inactiveStatusIcon, holder.goneStatusIcon);
        } else {
            holder.activeStatusIcon.setVisibility(View.GONE);
            holder.inactiveStatusIcon.setVisibility(View.GONE);
            holder.goneStatusIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public ConversationListAdapter.ConversationViewHolder onCreateViewHolder(ViewGroup parent,
                                                                             int viewType) {
        final View view = ViewInflater.inflate(parent, R.layout.item_conversation_item, parent, false);
        // A 0 readColor marks the colors as not yet loaded, so both are resolved once, from the
        // first inflated view's context.
        if (readColor == 0) {
            readColor = ColorUtil.getColor(view.getContext(),
                                                           R.color.steel_gray);
            unreadColor = ColorUtil.getColor(view.getContext(), R.color.black);
        }

        return new ConversationViewHolder(view);
    }

    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets listeners outside this class reach the enclosing adapter's list and host.
         */
        public final ConversationListAdapter adapter = ConversationListAdapter.this;
        public TextView addressView;
        public TextView countView;
        public TextView bodyView;
        public TextView dateView;
        public CircularImageView photoView;
        public CircularImageView logoView;
        public ImageView activeStatusIcon;
        public ImageView inactiveStatusIcon;
        public ImageView goneStatusIcon;

        public ConversationViewHolder(View mainView) {
            super(mainView);
            addressView = (TextView) mainView.findViewById(R.id.addr);
            countView = mainView.findViewById(R.id.count);
            bodyView = mainView.findViewById(R.id.body);
            dateView = mainView.findViewById(R.id.date);
            photoView = mainView.findViewById(R.id.photo);
            View markRead = mainView.findViewById(R.id.read);
            ImageView presenceView = mainView.findViewById(R.id.presence);
            logoView = (CircularImageView) mainView.findViewById(R.id.ivOscarLogo);
            activeStatusIcon = (ImageView) itemView.findViewById(R.id.active_status_icon);
            inactiveStatusIcon = (ImageView) itemView.findViewById(R.id.inactive_status_icon);
            goneStatusIcon = (ImageView) itemView.findViewById(R.id.gone_status_icon);
        }
    }

    public interface ConversationListHost {}
}
