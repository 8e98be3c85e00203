/*
 * Renders a group conversation as a RecyclerView list, choosing one of four row layouts from each
 * item's type relative to the current user: incoming or outgoing, text or picture. Consecutive
 * rows are grouped: the sender-and-time caption and the avatar appear only on the last row of a
 * sender's run, and a day header appears where the day changes before the next row. Text rows get
 * clickable spans for words that pass the link checks. Binding also reports unread items as seen
 * through the fragment held in chatListener, once per message id.
 */
package app.actions;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.DispatchRunnable;
import app.callbacks2.FilterPredicate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import app.launcher.AppPreferences;
import app.launcher.ProjectConfigStore;
import app.lists.DiffItemAdapter;
import app.support.CollectionUtils;
import app.support.UiHelper;
import app.text.TaggedMessageBuilder;
import app.viewmodel.HelperUtils;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.custom_view.RoundedImageView;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.ConversationItem;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.db.model.SeenMessageData;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter that renders grouped conversation messages inside
 * group chat screens, including different layouts for incoming and outgoing items.
 */

public class GroupChatAdapter extends DiffItemAdapter<ConversationItem, RecyclerView.ViewHolder> {
    /**
     * recyclerView, activity and chatListener are not set by the constructor but are all used in
     * onBindViewHolder (scrolling at row 0, link colour, marking seen), so they must be assigned
     * before rows are bound; chatListener is cast to GroupChatFragment there.
     */
    public RecyclerView recyclerView;
    public BaseFragment activity;
    public ChatListener chatListener;
    public DataListener dataListener;
    public AppPreferences currentUser;
    public ProjectConfigStore appSettingsProvider;

    public DisplayImageOptions avatarImageOptions, urlImageOptions;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Message ids already passed to markItemSeen; checking it stops repeated reports when a row is
     * rebound.
     */
    public List<String> readIds = new ArrayList<>();
    /**
     * Seen-by data keyed by message id; while it stays empty, every seen-by line is hidden.
     */
    public Map<String, SeenMessageData> seenDataById = Collections.emptyMap();
    public Map<String, MessageViewHolder> holdersById = new HashMap<>();
    /**
     * Members used to look up a sender's status; while it is empty, status icons on other senders'
     * rows are hidden.
     */
    public List<FullUser> users = Collections.emptyList();

    /**
     * Creates the adapter with the inflater and configuration providers needed for message rendering.
     *
     * @param context                    UI context used to create the adapter and resolve resources
     * @param currentUser                configuration source carrying the current account context
     * @param appSettingsProvider        application settings provider used by this adapter
     */
    public GroupChatAdapter(Context context, AppPreferences currentUser, ProjectConfigStore appSettingsProvider) {
        // The diff callback gets the same preferences, so it classifies items by the same types
        // that getItemViewType uses.
        super(new ConversationDiffCallback(currentUser));
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.currentUser = currentUser;
        this.appSettingsProvider = appSettingsProvider;
    }




    public interface DataListener {

    }


    public interface ChatListener {

    }

    /**
     * Fills the message_seen_by string with the entry's users only when seenDataById has an entry
     * for the message; otherwise it hides the line, so a recycled holder does not keep another
     * message's text.
     */
    public final void showSeenBy(final MessageViewHolder holder, final String messageId) {
        final SeenMessageData toSeenMessageData = seenDataById.get(messageId);
        if (toSeenMessageData != null) {
            String seenBy = holder.seenByText.getContext().getString(R.string.message_seen_by, toSeenMessageData.getSeenByUsers());
            holder.seenByText.setText(seenBy);
            holder.seenByText.setVisibility(View.VISIBLE);
        } else {
            holder.seenByText.setVisibility(View.GONE);
        }
    }

    /**
     * True for items that start a minutes group, for the last row, and for rows whose next item is
     * null or comes from another sender. Example: two items from the same sender at positions 4
     * and 5, neither first in its group, give false for 4 and true for 5, so only row 5 shows the
     * caption and avatar.
     */
    public final boolean isLastOfSenderRun(ConversationItem item, int position) {
        boolean differentName = true;
        if (!item.getFirstInMinsGroup()) {
            if (position != getItemCount() - 1) {
                ConversationItem next = getItem(position + 1);
                if (next != null)
                    differentName = !item.getSenderID().equals(next.getSenderID());
            }
            return differentName;
        }
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        ConversationItem item = getItem(position);
        // A null item reports type 0, so it gets the incoming text layout; type 0 and any unlisted
        // value keep that default in onCreateViewHolder.
        return item != null ? item.getType(currentUser):0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int viewId = R.layout.item_group_message_incoming;
        switch (viewType) {
            case 1:
                viewId = R.layout.item_group_picture_incoming;
                break;
            case 2:
                viewId = R.layout.item_group_message_outgoing;
                break;
            case 3:
                viewId = R.layout.item_group_picture_outgoing;
                break;
        }
        final View v = inflater.inflate(viewId, parent, false);
        return new MessageViewHolder(v);
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder{
        public TextView messageText;
        public RoundedImageView pictureView;
        public TextView timestampText, statusText, seenByText;
        public ImageView avatarView, activeStatusIcon, inactiveStatusIcon, goneStatusIcon;

        /**
         * Holds references to all message nodes required to render one chat item.
         * Stores the resolved message, avatar, picture, and metadata views for the item currently being populated.
         * The adapter reuses this holder as rows are recycled.
         *
         * @param itemView view rendered for one item in the holder list
         */
        public MessageViewHolder(View itemView) {
            super(itemView);
            // A field whose id is missing from the inflated layout stays null; binding uses
            // messageText only for types 0 and 2 and pictureView only for types 1 and 3.
            this.messageText = itemView.findViewById(com.obrenor.client.R.id.text);
            this.pictureView = itemView.findViewById(com.obrenor.client.R.id.image);
            this.statusText = itemView.findViewById(R.id.status);
            this.timestampText = itemView.findViewById(R.id.timestamp);
            this.avatarView = itemView.findViewById(R.id.avatar);
            this.seenByText = itemView.findViewById(R.id.seen_by);
            this.activeStatusIcon = itemView.findViewById(R.id.active_status_icon);
            this.inactiveStatusIcon = itemView.findViewById(R.id.inactive_status_icon);
            this.goneStatusIcon = itemView.findViewById(R.id.gone_status_icon);
        }
    }

    /**
     * Binds the selected conversation item into the reusable chat message view.
     * Populates avatar, text, status, and picture-related views from the conversation data.
     * The method adjusts visibility and listeners so the same holder can represent different message shapes safely.
     *
     * @param holder   the holder being updated with message content for one chat row
     * @param position current list position being bound by the adapter
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        final ConversationItem item = getItem(position);
        if(item != null) {
            int type = getItemViewType(position);
            // The caption joins the sender label (the "you" string for own messages) and the
            // formatted time with ", ". It is hidden on earlier rows of the run, so a recycled
            // holder never keeps a stale caption.
            if (isLastOfSenderRun(item, position)) {
                String sender = item.isMine(currentUser) ? context.getString(R.string.you) : item.getSenderFirstName();
                Date time = item.getChatItem().getCreatedAt();
                viewHolder.timestampText.setText(TaggedMessageBuilder.builderOf(sender, ", ").append(DateUtils.formatTime(context, time)).toString());
                viewHolder.timestampText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.timestampText.setVisibility(View.GONE);
            }
            // Only other people's messages show an avatar, and only on the last row of their run.
            if (!item.isMine(currentUser)) {
                if (isLastOfSenderRun(item, position)) {
                    ImageLoader.getInstance().displayImage(item.getSenderAvatar(), viewHolder.avatarView, avatarImageOptions);
                    viewHolder.avatarView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.avatarView.setVisibility(View.GONE);
                }
            }
            if (item.getChatItem() != null) {
                if (type == 2) {
                    // Outgoing text bubbles are fully opaque once isSent is true, and drawn at
                    // alpha 126 while it is false or null.
                    int alpha = item.getChatItem().isSent() != null && item.getChatItem().isSent() ? 255 : 126;
                    viewHolder.messageText.getBackground().setAlpha(alpha);
                } else {
                    // Picture rows round three corners with the message_item_radius dimension and
                    // leave one corner square, a different corner for incoming (type 1) and
                    // outgoing (type 3).
                    float radius = context.getResources().getDimension(R.dimen.message_item_radius);
                    switch (type) {
                        case 1:
                            viewHolder.pictureView.setCornerRadii(radius, radius, radius, 0);
                            break;
                        case 3:
                            viewHolder.pictureView.setCornerRadii(radius, radius, 0, radius);
                            break;
                    }
                }
            }
            ConversationItem next = position + 1 < getItemCount() ? getItem(position + 1) : null;
            ConversationItem cur = getItem(position);
            boolean showDateHeader = true;
            if (cur != null) {
                final Date chatItemCreatedDate = cur.getChatItem().getCreatedAt();
                // The header shows by default, so the last row, or a row with no next item, always
                // gets one; otherwise it shows only when the next item falls on another calendar
                // day in the default time zone. Example: this message at 23:50 and the next at
                // 00:10 the following day give different days, so this row shows the header.
                if (next != null && position != getItemCount() - 1) {
                    long nextTime = next.getChatItem().getCreatedAt().getTime();
                    long curTime = chatItemCreatedDate.getTime();
                    // Show the date header only when this message and the next one fall on different days
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(nextTime);
                    int nextYear = calendar.get(Calendar.YEAR);
                    int nextMonth = calendar.get(Calendar.MONTH);
                    int nextDay = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.setTimeInMillis(curTime);
                    int curYear = calendar.get(Calendar.YEAR);
                    int curMonth = calendar.get(Calendar.MONTH);
                    int curDay = calendar.get(Calendar.DAY_OF_MONTH);
                    showDateHeader = !(nextYear == curYear && nextMonth == curMonth && nextDay == curDay);
                }
                viewHolder.statusText.setVisibility(showDateHeader ? View.VISIBLE : View.GONE);
                if (showDateHeader) {
                    // Falls back to the EEEE, MMMM dd pattern, which gives the full weekday, the
                    // full month name and a two-digit day.
                    if (DateUtils.isToday(chatItemCreatedDate)) {
                        viewHolder.statusText.setText(R.string.today);
                    } else if (DateUtils.isYesterday(chatItemCreatedDate.getTime())) {
                        viewHolder.statusText.setText(R.string.yesterday);
                    } else {
                        String dateToShow = DateUtils.formatWithPattern(chatItemCreatedDate, "EEEE, MMMM dd");
                        viewHolder.statusText.setText(dateToShow);
                    }
                }
            }

            showSeenBy(viewHolder, item.getChatItem().getId());

            String senderID = item.getSenderID();
            // Status icons are set only for other senders; the matching member decides which of
            // the three icons shows, and an unknown sender gets all three hidden.
            if (!currentUser.isCurrentUser(senderID)) {
                FullUser user = CollectionUtils.findFirst(users, new FilterPredicate(senderID, 1));
                if (user != null) {
                    UiHelper.showForStatus(user.getUserStatus(), viewHolder.activeStatusIcon, viewHolder.inactiveStatusIcon, viewHolder.goneStatusIcon);
                } else {
                    UiHelper.applyVisibility(viewHolder.activeStatusIcon, View.GONE);
                    UiHelper.applyVisibility(viewHolder.inactiveStatusIcon, View.GONE);
                    UiHelper.applyVisibility(viewHolder.goneStatusIcon, View.GONE);
                }
            }

            if (type == 0 || type == 2) {
                String message = item.getChatItem().getMessage();
                ArrayList<String> matchesList;
                if (message == null) {
                    matchesList = new ArrayList<>();
                } else {
                    matchesList = new ArrayList<>();
                    String[] words = message.split("\\s+");
                    for (String word : words) {
                        // Each whitespace-separated word is tested in lower case, but the original
                        // word is kept so that indexOf can find it in the message.
                        String currentChar = word.toLowerCase();
                        boolean externalLinksAllowed = appSettingsProvider.getProjectConfig().isExternalLinksEnabled();
                        // With external links enabled, a word counts as a link if URLUtil accepts
                        // it, it matches Patterns.WEB_URL, or HelperUtils.isAbsoluteUri accepts it
                        // (its flag is always false in this branch); with them disabled, only
                        // HelperUtils.isHttpOrHttpsUrl decides.
                        if (externalLinksAllowed) {
                            if (URLUtil.isValidUrl(currentChar) || Patterns.WEB_URL.matcher(currentChar).matches() || HelperUtils.isAbsoluteUri(currentChar, !externalLinksAllowed)) {
                                matchesList.add(word);
                            }
                        } else {
                            if (HelperUtils.isHttpOrHttpsUrl(currentChar)) {
                                matchesList.add(word);
                            }
                        }
                    }
                }
                if (matchesList.size() > 0) {
                    TextView sTextView = viewHolder.messageText;
                    SpannableString sString = new SpannableString(message);
                    // searchFrom moves past each span, so a link that appears twice gets two
                    // spans. Example: in "see a.io or a.io" the first match starts at 4 and sets
                    // searchFrom to 8, so the second search finds index 12.
                    int searchFrom = 0;
                    for (String matchText : matchesList) {
                        // Create a custom clickable span for the match
                        LinkSpan clickableSpan = new LinkSpan(this, matchText);
                        // Set the custom span to start from the starting point of the match
                        // and end at the ending point of the match
                        int startIndexOfLink = message.indexOf(matchText, searchFrom);
                        int endIndexOfLink = startIndexOfLink;
                        searchFrom = endIndexOfLink + matchText.length();
                        sString.setSpan(clickableSpan, startIndexOfLink, endIndexOfLink + matchText.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // LinkMovementMethod lets the TextView pass taps to the LinkSpans; the
                        // link colour comes from the fragment's resources, so activity must be
                        // set.
                        sTextView.setMovementMethod(LinkMovementMethod.getInstance());
                        sTextView.setLinkTextColor(activity.getResources().getColor(R.color.blue_text));
                        sTextView.setLinksClickable(true);
                    }
                    sTextView.setText(sString);
                } else {
                    viewHolder.messageText.setText(message);
                }
                if (type == 0) {
                    // Incoming text with status 0 for the current user is drawn bold, and a
                    // DispatchRunnable is posted on the view to run after 2 seconds. Every other
                    // text row is reset to normal weight, so recycled holders do not stay bold.
                    if (item.getMyStatus(currentUser).getStatus() == 0) {
                        viewHolder.messageText.setTypeface(null, Typeface.BOLD);
                        viewHolder.messageText.postDelayed(new DispatchRunnable(this), 2000);
                    } else {
                        viewHolder.messageText.setTypeface(null, Typeface.NORMAL);
                    }
                } else {
                    viewHolder.messageText.setTypeface(null, Typeface.NORMAL);
                }
            } else {
                String url = item.getChatItem().getUrl();
                ImageLoader.getInstance().displayImage(url, viewHolder.pictureView, urlImageOptions);
                ChatItem chatItem = item.getChatItem();
                // The tapped picture is described as an Image built from the chat item, with the
                // URL used as both url and image id, and handed to ActionClickListener.
                Image image = new Image();
                image.setCreatedAt(chatItem.getCreatedAt().getTime());
                image.setFromUserID(chatItem.getSenderID());
                image.setUrl(chatItem.getUrl());
                image.setImageID(chatItem.getUrl());
                viewHolder.pictureView.setOnClickListener(new ActionClickListener(this, image));
            }
            ConversationItem conversationItem = getItem(position);
            // The contains-then-add check runs under the adapter's lock, so a message id reaches
            // markItemSeen only once while readIds keeps it; items whose status for the current
            // user is 2 are never reported.
            synchronized (this) {
                if (conversationItem != null) {
                    if (conversationItem.getMyStatus(currentUser).getStatus() != 2) {
                        if (!readIds.contains(conversationItem.getChatItem().getId())) {
                            ((GroupChatFragment) chatListener).markItemSeen(conversationItem); // (read as dataListener: the fragment sets itself as chatListener, LinkSpan reads it there; dataListener holds its observer)
                            readIds.add(conversationItem.getChatItem().getId());
                        }
                    }
                }
            }
            if (position == 0) {
                // Binding row 0 asks the list to scroll down by the largest int, which moves it as
                // far as the content allows.
                recyclerView.smoothScrollBy(0, Integer.MAX_VALUE);
            }
            // Records this holder as the current one for the message id, replacing any earlier
            // holder stored for it.
            holdersById.put(item.getChatItem().getId(), viewHolder);
        }
    }

    /**
     * Compares conversation items so that list updates only rebind changed rows.
     */
    public static class ConversationDiffCallback extends DiffUtil.ItemCallback<ConversationItem> {
        public AppPreferences currentUser;

        public ConversationDiffCallback(AppPreferences currentUser) {
            this.currentUser = currentUser;
        }

        @Override
        public boolean areItemsTheSame(@NonNull ConversationItem oldItem, @NonNull ConversationItem newItem) {
            // Items of different types are never the same. With equal ids, picture items (types 1
            // and 3) must also have equal URLs. With different ids, an outgoing text (type 2)
            // still counts as the same item when its text is equal, so DiffUtil treats it as
            // changed rather than removed and inserted.
            int oldType  = oldItem.getType(currentUser), newType = newItem.getType(currentUser);
            boolean isSameType = oldType == newType;
            if (!isSameType) return false;

            boolean isSame = oldItem.getChatItem().getId().equals(newItem.getChatItem().getId());
            if (!isSame) {
                if (oldItem.getType(currentUser) == 2) {
                    return oldItem.getChatItem().getMessage().equals(newItem.getChatItem().getMessage());
                }
            } else {
                if (oldItem.getType(currentUser) == 3 || oldItem.getType(currentUser) == 1) {
                    return oldItem.getChatItem().getUrl().equals(newItem.getChatItem().getUrl());
                }
            }

            return isSame;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ConversationItem oldItem, @NonNull ConversationItem newItem) {
            // Contents differ when the first-in-minutes-group flag changes, because
            // isLastOfSenderRun reads it. If either isSent is null the contents count as equal;
            // otherwise they differ exactly when isSent changed. Example: isSent going from false
            // to true rebinds an outgoing text row, and its alpha rises from 126 to 255.
            boolean isSameName = oldItem.getFirstInMinsGroup().equals(newItem.getFirstInMinsGroup());
            if (!isSameName) return false;

            if (oldItem.getChatItem().isSent() == null || newItem.getChatItem().isSent() == null) {
                return true;
            }

            boolean isSameState = oldItem.getChatItem().isSent().equals(newItem.getChatItem().isSent());

            return isSameState;
        }
    }
}
