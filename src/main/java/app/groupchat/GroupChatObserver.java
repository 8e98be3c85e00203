/*
 * Observes the group chat fragment's LiveData sources; kind chooses how a change is applied. Kind
 * 0 updates "seen by" data on the message adapter. Kind 1 shows or hides a progress dialog. Kind 2
 * toggles the call and join-call controls. Kind 3 draws participant avatars and sets up the paged
 * message list. Kind 4, the default, receives that paged list. The kind-3 branch creates
 * conversationLiveData once and attaches a kind-4 observer to it. On the first page it receives,
 * the kind-4 observer loads the group and uses the fragment's sendPending flag to do so only once.
 */
package app.groupchat;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.db.model.ConversationItem;
import com.lanlenex.oscar.db.model.SeenMessageData;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.uicomponents.CircularImageView;
import com.lanlenex.silvertech.R;

import app.actions.ActionClickListener;
import app.actions.GroupChatAdapter;
import app.support.UiHelper;

import app.data.ChatMessageSync;
import app.data.ConversationItemHolder;

import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;


public final class GroupChatObserver implements androidx.lifecycle.Observer {

    public final int kind;
    public final GroupChatFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // Each branch casts obj to the type its source emits: a seen-data list, a Boolean, a call
        // id, a user list or a PagedList.
        switch (kind) {
            case 0:
                GroupChatFragment groupChatFragment = fragment;
                List<SeenMessageData> seenDataList = (List) obj;
                Objects.requireNonNull(groupChatFragment);
                // When several entries share a message id, the later one wins.
                HashMap<String, SeenMessageData> seenDataById = new HashMap<>();
                for (SeenMessageData seenMessageData : seenDataList) {
                    seenDataById.put(seenMessageData.getMessageID(), seenMessageData);
                }
                GroupChatAdapter groupChatAdapter = groupChatFragment.messageAdapter;
                Objects.requireNonNull(groupChatAdapter);
                // The union of old and new ids covers messages that gained, lost or changed seen
                // data.
                HashSet<String> changedIds = new HashSet<>();
                changedIds.addAll(groupChatAdapter.seenDataById.keySet());
                changedIds.addAll(seenDataById.keySet());
                Iterator<String> it = changedIds.iterator();
                // Keep only the message ids whose seen data changed
                while (it.hasNext()) {
                    String messageId = it.next();
                    SeenMessageData oldSeenData = (SeenMessageData) groupChatAdapter.seenDataById.get(messageId);
                    SeenMessageData newSeenData = seenDataById.get(messageId);
                    // Example: old {a:X, b:Y} and new {a:X, c:Z} leave {b, c}. a is equal in both;
                    // b now maps to null, and X.equals(null) is false; c had no old value.
                    if (oldSeenData != null && oldSeenData.equals(newSeenData)) {
                        it.remove();
                    }
                }
                // The new map is stored before the holders are refreshed, so showSeenBy reads the
                // updated data.
                groupChatAdapter.seenDataById = seenDataById;
                for (String messageId : changedIds) {
                    // Only messages with a bound view holder are redrawn; the others pick up the
                    // new map when they are bound later.
                    GroupChatAdapter.MessageViewHolder messageViewHolder = (GroupChatAdapter.MessageViewHolder) groupChatAdapter.holdersById.get(messageId);
                    if (messageViewHolder != null) {
                        groupChatAdapter.showSeenBy(messageViewHolder, messageId);
                    }
                }
                return;
            case 1:
                BaseFragment baseFragment = fragment;
                Boolean bool = (Boolean) obj;
                Objects.requireNonNull(baseFragment);
                if (bool) {
                    baseFragment.showPleaseWait();
                    return;
                } else {
                    baseFragment.dismissProgressDialog();
                    return;
                }
            case 2:
                GroupChatFragment groupChatFragment2 = fragment;
                String callId = (String) obj;
                // A non-null id means a call is running, so the join controls replace the call
                // button and their click gets that id.
                if (callId != null) {
                    groupChatFragment2.callButton.setVisibility(View.GONE);
                    groupChatFragment2.joinCallButton.setVisibility(View.VISIBLE);
                    groupChatFragment2.joinCallText.setVisibility(View.VISIBLE);
                    groupChatFragment2.joinCallText.setOnClickListener(new ActionClickListener(groupChatFragment2, callId));
                    return;
                }
                groupChatFragment2.callButton.setVisibility(View.VISIBLE);
                groupChatFragment2.joinCallButton.setVisibility(View.GONE);
                groupChatFragment2.joinCallText.setVisibility(View.GONE);
                return;
            case 3:
                GroupChatFragment groupChatFragment3 = fragment;
                List<FullUser> participants = (List) obj;
                // Returns without change if the fragment is detached, the list is null or the
                // group is not loaded yet.
                if (groupChatFragment3.getActivity() != null && participants != null && groupChatFragment3.chatViewModel.groupChat != null) {
                    groupChatFragment3.participantsLayout.removeAllViews();
                    boolean isOneToOne = groupChatFragment3.chatViewModel.groupChat.isOneToOne();
                    for (FullUser fullUser : participants) {
                        // In a one-to-one chat the current user's own avatar is skipped, so only
                        // the other person is shown.
                        if (isOneToOne && groupChatFragment3.contactStore.isCurrentUser(fullUser.getUserID())) {
                            continue;
                        }
                        String avatarUrl = fullUser.getAvatarUrl();
                        androidx.fragment.app.FragmentActivity activity = groupChatFragment3.getActivity();
                        CircularImageView circularImageView = new CircularImageView(activity);
                        circularImageView.setStroke(UiHelper.toPixels(2, groupChatFragment3.getActivity()), Color.WHITE);
                        // Each avatar is 32 dp square with a 2 dp white stroke, converted to
                        // pixels for the current screen.
                        int pixels = UiHelper.toPixels(32, groupChatFragment3.getContext());
                        circularImageView.setLayoutParams(new ViewGroup.LayoutParams(pixels, UiHelper.toPixels(32, groupChatFragment3.getContext())));
                        groupChatFragment3.participantsLayout.addView(circularImageView);
                        com.bumptech.glide.Glide.with(groupChatFragment3).load(avatarUrl)
                                .error(R.drawable.default_profile).into(circularImageView);
                    }
                    GroupChatAdapter groupChatAdapter2 = groupChatFragment3.messageAdapter;
                    // The adapter receives the full list, including the current user, and redraws
                    // all rows.
                    groupChatAdapter2.users = participants;
                    groupChatAdapter2.notifyDataSetChanged();
                    // The paged source is built only once per fragment. Later participant changes
                    // reuse it, and the ConversationItemHolder acts as the boundary callback.
                    if (groupChatFragment3.conversationLiveData == null) {
                        GroupChatViewModel groupChatViewModel = groupChatFragment3.chatViewModel;
                        ChatMessageSync chatMessageSync = groupChatViewModel.userRepository;
                        DataSource.Factory<Integer, ConversationItem> dataSourceFactory = chatMessageSync.repository.getConversationsPaged(groupChatViewModel.chatId);
                        // Pages of 20, prefetching 20, with placeholders, 60 loaded first and no size
                        // limit; pages are fetched on the IO executor and delivered on the main thread.
                        PagedList.Config config = new PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20)
                                .setEnablePlaceholders(true).setInitialLoadSizeHint(60).setMaxSize(Integer.MAX_VALUE).build();
                        ConversationItemHolder boundaryCallback = new ConversationItemHolder(chatMessageSync);
                        groupChatFragment3.conversationLiveData = new LivePagedListBuilder<>(dataSourceFactory, config)
                                .setBoundaryCallback(boundaryCallback).build();
                    }
                    // This call runs on every participant change, and each run attaches another
                    // kind-4 observer to the same LiveData.
                    groupChatFragment3.conversationLiveData.observe(groupChatFragment3, new GroupChatObserver(groupChatFragment3, 4));
                    return;
                }
                return;
            default:
                GroupChatFragment groupChatFragment4 = fragment;
                PagedList pagedList = (PagedList) obj;
                Objects.requireNonNull(groupChatFragment4);
                if (pagedList != null) {
                    // loading is true while the adapter's item count differs from the new list's
                    // size, before the list is submitted.
                    groupChatFragment4.loading = groupChatFragment4.messageAdapter.getItemCount() != pagedList.size();
                    pagedList.size();
                    groupChatFragment4.messageAdapter.submitList(pagedList);
                    // sendPending works as a one-time guard. The first list with arguments present
                    // triggers loadGroup, and setting it true stops later pages from reloading the
                    // group.
                    if (groupChatFragment4.sendPending || groupChatFragment4.getArguments() == null) {
                        return;
                    }
                    String groupId = GroupChatFragmentArgs.fromBundle(groupChatFragment4.getArguments()).getGroupId();
                    groupChatFragment4.chatViewModel.loadGroup(groupId);
                    groupChatFragment4.sendPending = true;
                    return;
                }
                return;
        }
    }

    public GroupChatObserver(GroupChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
