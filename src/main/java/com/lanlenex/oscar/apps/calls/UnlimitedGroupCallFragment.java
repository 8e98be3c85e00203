/*
 * A group-call screen built on BaseCallFragment: it supplies the base class's layout id and view
 * holders, and reacts to participant events (connect, disconnect, speaking, camera and video-type
 * changes). One participant is focused through callViewModel.localParticipant and drawn in the
 * main area. Every other non-blocked participant appears as a row in a RecyclerView whose adapter
 * list is rebuilt and diffed by user id in refreshAllParticipants. Shared state lives in
 * callViewModel (callState, localParticipant, localMuted) and is copied into the adapter's fields
 * before rows are rebound. When callViewModel.isConnected() is true, the participant strip and the
 * add-participant button are hidden. Dependencies are injected in onAttach, arguments are read in
 * onCreate, and views are bound once in onCreateView.
 */
package com.lanlenex.oscar.apps.calls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.silvertech.R;

import app.actions.ActionClickListener;
import app.actions.ClickHandler;
import app.actions.ImageTouchUtils;
import app.calls2.BaseCallFragment;
import app.calls2.CallParticipantHolder;
import app.calls2.CallViewHolders;
import app.calls2.GroupCallCallback;
import app.calls2.GroupCallScrollListener;
import app.calls2.ParticipantAdapter;
import app.calls2.ParticipantRemovalTask;
import app.calls2.ScrollButtonClickListener;
import app.calls2.GroupCallFragmentArgs;
import app.callbacks2.MultiplexedCallback;
import app.callbacks2.ResultHandler;
import app.callbacks2.TimeUtil;
import app.core.event.EventObserver;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.launcher.CallErrorHandler;
import app.launcher.DisplayOptionsFactory;
import app.support.CollectionUtils;
import app.ui.CallObserver;
import app.ui.MultiCallback;
import androidx.core.util.Pair;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class UnlimitedGroupCallFragment extends BaseCallFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Title shown under the avatar for calls that are not one-to-one. onCreate sets it from the
     * group call name for incoming calls and from the chat name argument otherwise, and also
     * stores it as the view model's conversationId.
     */
    public String displayName;
    public ImageView calleeAvatar;
    public TextView calleeName;
    public ImageView scrollBackButton;
    public ImageView scrollForwardButton;
    public ImageView addParticipantButton;

    /**
     * Created once in onCreateView. refreshAllParticipants replaces
     * participantsAdapter.participants wholesale and issues the matching notify calls itself.
     */
    public RecyclerView participantsList;
    public ParticipantAdapter participantsAdapter;
    /**
     * Both are injected in onAttach; contactStore decides in onParticipantUpdate whether a
     * participant is the current user.
     */
    public UserRepository callManager;
    public AppPreferences contactStore;

    public androidx.appcompat.app.AlertDialog endCallDialog;
    /**
     * Built in onCreate by DisplayOptionsFactory and passed to ImageLoader when the callee avatar
     * is shown.
     */
    public DisplayImageOptions imageOptions;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unlimited_group_call;
    }

    @Override
    public void refreshCallControls() {
        super.refreshCallControls();
        // Recomputed after the base refresh because its visibility depends on the participant
        // count and the connected state.
        updateAddParticipantButton();
    }

    @Override
    public void toggleScreenShare(@Nullable Intent data) {
        super.toggleScreenShare(data);
        // After the base class handles the toggle, the connected case hides the participant strip
        // and posts false on CallErrorHandler.events. The other case posts true and lets
        // updateParticipantsList decide whether the strip comes back.
        if (callViewModel.isConnected()) {
            // Throws NullPointerException here if onAttach never set callRepository, before any
            // event is posted.
            Objects.requireNonNull(this.callRepository);
            CallErrorHandler.events.postValueAsync(Boolean.FALSE);
            this.participantsList.setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(this.callRepository);
            CallErrorHandler.events.postValueAsync(Boolean.TRUE);
            this.updateParticipantsList();
        }
    }

    @Override
    public void updateParticipantLayout(@NonNull CallParticipantHolder dynamicParticipant) {
        // isOneToOneLayout is true only for the focused participant, so blocked users and the
        // focused user redraw their own holder views. Every other participant is redrawn as its
        // row in the adapter.
        if (dynamicParticipant.isBlockedUser() || isOneToOneLayout(dynamicParticipant)) {
            dynamicParticipant.updateViewsForState(hasStartedTimers, callViewModel.callState, isOneToOneLayout(dynamicParticipant));
        } else {
            participantsAdapter.replaceParticipant(dynamicParticipant);
        }
    }

    @Override
    public void refreshAllParticipants() {
        // The focused participant is redrawn first, so its main-area views are current before the
        // list diff below runs.
        CallParticipantHolder focusedParticipant = callViewModel.localParticipant;
        if (focusedParticipant != null) {
            updateParticipantLayout(focusedParticipant);
        }

        {
            // The adapter's inputs are synced before any notify call, so rows rebound below see
            // the current timer flag, call state and focus.
            ParticipantAdapter adapter = this.participantsAdapter;
            boolean hasStarted = hasStartedTimers;
            int layoutMode = callViewModel.callState;
            adapter.active = hasStarted;
            adapter.layoutMode = layoutMode;
            adapter.focusedParticipant = callViewModel.localParticipant;
        }

        // Works on a copy, so removing blocked users here leaves the view model's collection
        // untouched.
        ArrayList<CallParticipantHolder> participants2 = new ArrayList<>(callViewModel.getParticipants2());

        for (Iterator<CallParticipantHolder> it = participants2.iterator(); it.hasNext(); ) {
            CallParticipantHolder p = it.next();
            if(p.isBlockedUser()) {
                it.remove();
            }
        }

        // Uses CallParticipantHolder's natural ordering; the diff below compares positions in this
        // sorted order.
        Collections.sort(participants2);

        ParticipantAdapter adapter = participantsAdapter;

        // Same size: refresh items in place; otherwise removed and newly added positions are notified
        if (adapter.participants.size() == participants2.size()) {
            adapter.participants = participants2;
            // Equal counts skip the diff, even if different users are present. Every element is
            // handed with its index to a MultiCallback built on the adapter.
            CollectionUtils.forEachIndexed(participants2, new MultiCallback(adapter));
        } else {
            List<CallParticipantHolder> inParticipants = adapter.participants;
            ArrayList<Integer> added = new ArrayList<>();
            ArrayList<Integer> removed = new ArrayList<>();

            // Maps each old user id to its old position and holder. If an id appears twice, only
            // its last occurrence is kept.
            HashMap<String, Pair<Integer, CallParticipantHolder>> inMap = new HashMap<>();
            {
                int i = 0;
                for (CallParticipantHolder p : inParticipants) {
                    inMap.put(p.getUserId(), new Pair<>(i, p));
                    i++;
                }
            }

            {
                // New ids missing from the map are recorded as inserts at their new index, and
                // matched ids are removed from the map, so only departed users remain. Example:
                // old [A,B], new [A,B,C] gives added [2].
                int i = 0;
                for (CallParticipantHolder p : participants2) {
                    String id = p.getUserId();
                    Pair<Integer, CallParticipantHolder> bypp = inMap.get(id);
                    if (bypp == null) {
                        added.add(i);
                    } else {
                        inMap.remove(id);
                    }
                    i++;
                }
            }

            // The leftover entries are users who left; their old positions are found with indexOf.
            // Example: old [A,B,C], new [A,C] leaves B, so removed is [1].
            for (String id2 : inMap.keySet()) {
                Pair<Integer, CallParticipantHolder> pp = inMap.get(id2);
                if (pp != null)
                    removed.add(inParticipants.indexOf(pp.second));
            }

            // The list is swapped before notifying. Removals are sent from the highest index down,
            // so an earlier notification cannot shift a later index: removed [1,3] is sent as 3,
            // then 1. Inserts then use new-list indices.
            adapter.participants = participants2;
            Collections.sort(removed, Collections.reverseOrder());
            for (Integer i : removed) {
                adapter.notifyItemRemoved(i);
            }
            for (Integer i : added) {
                adapter.notifyItemInserted(i);
            }
        }
        // The strip's visibility is re-evaluated because the row count may have crossed the
        // more-than-one threshold.
        CallParticipantHolder dynamicParticipant = callViewModel.getCurrentParticipant();
        updateParticipantLayout(dynamicParticipant);
        updateParticipantsList();
    }

    public final void focusParticipant(@NonNull CallParticipantHolder participant) {
        // Focus changes are ignored while localMuted is set (onParticipantSpeakingChanged sets it
        // after focusing a speaker), when the participant is already focused, or when the
        // participant is inactive.
        if (!callViewModel.localMuted && !isOneToOneLayout(participant) && participant.isActive()) {
            callViewModel.localParticipant = participant;
            onParticipantVideoReady(participant);
        }
    }

    public final void selectDefaultParticipant() {
        // Tries two predicates in turn, then the fallback loop. If nothing matches, the focus
        // stays unchanged, and focusParticipant may still decline the candidate.
        CallParticipantHolder participant = CollectionUtils.find(callViewModel.getParticipants2(), MultiplexedCallback.CASE_9);
        if (participant == null) participant = CollectionUtils.find(callViewModel.getParticipants2(), ResultHandler.CASE_9);
        if (participant == null) {
            // Fall back to the first active participant that is not blocked
            for (CallParticipantHolder candidate : callViewModel.getParticipants2()) {
                if (!candidate.isBlockedUser() && candidate.isActive()) {
                    participant = candidate;
                    break;
                }
            }
        }
        if (participant != null) {
            focusParticipant(participant);
        }
    }

    public void updateCalleeView() {
        // A one-to-one call shows the first non-blocked participant's avatar. The full name is set
        // only when that user's first name is non-null, otherwise the previous text stays. Group
        // calls show the generic avatar and displayName.
        if (callViewModel.oneToOne) {
            Iterator<CallParticipantHolder> it = callViewModel.getParticipants2().iterator();
            while (true) {
                if (it.hasNext()) {
                    CallParticipantHolder next = it.next();
                    if (!next.isBlockedUser()) {
                        CallParticipantHolder dynamicParticipant = next;
                        String calleeProfileURL = dynamicParticipant.user.getAvatarUrl();
                        ImageLoader.getInstance().displayImage(calleeProfileURL, this.calleeAvatar, this.imageOptions);
                        if (dynamicParticipant.user.getFirst() != null) {
                            calleeName.setText(dynamicParticipant.user.getFullName());
                        }
                        break;
                    }
                } else {
                    break;
                }
            }

        } else {
            calleeAvatar.setImageResource(R.drawable.chat_avatar);
            calleeName.setText(displayName);
        }
        // getActivity() is null while detached, and the animation needs a context to load, so the
        // pulse is skipped then.
        if (getActivity() != null) {
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.calling_anim);
            this.calleeAvatar.startAnimation(hyperspaceJumpAnimation);
        }
    }

    public final void updateAddParticipantButton() {
        // A non-null per-participant setting wins over the session config default. The result also
        // needs the participant count below the configured limit and a disconnected state: with a
        // limit of 8 and 8 participants, the button is hidden even when enabled.
        CallParticipantHolder dynamicParticipant = callViewModel.getCurrentParticipant();
        boolean addParticipantEnabled;
        if (dynamicParticipant.participant != null && dynamicParticipant.participant.getCallAddParticipantEnabled() != null)
            addParticipantEnabled = dynamicParticipant.participant.getCallAddParticipantEnabled();
        else
            addParticipantEnabled = dynamicParticipant.callSession.getConfig().isCallAddParticipantEnabled();
        addParticipantEnabled = addParticipantEnabled && callViewModel.getParticipants2().size() < configManager.getConfig().getCallParticipantsLimit() && !callViewModel.isConnected();

        setViewVisible(addParticipantButton, addParticipantEnabled);
    }

    public final void updateParticipantsList() {
        CallParticipantHolder dynamicParticipant = callViewModel.getCurrentParticipant();
        boolean showParticipantsList;
        // Uses the same precedence as the add button: the participant override first, then the
        // session config.
        if (dynamicParticipant.participant != null && dynamicParticipant.participant.getParticipantsListEnabled() != null)
            showParticipantsList = dynamicParticipant.participant.getParticipantsListEnabled();
        else
            showParticipantsList = dynamicParticipant.callSession.getConfig().isParticipantsListEnabled();
        // Requires at least two rows; one row (or a null list) hides the strip and both scroll
        // buttons.
        showParticipantsList = showParticipantsList && participantsAdapter.participants != null && participantsAdapter.participants.size() > 1;
        if (showParticipantsList) {
            // When the strip qualifies but the call is connected, its visibility is left
            // untouched; toggleScreenShare hides it in that state.
            if (!callViewModel.isConnected()) {
                this.updateScrollButtons();
                participantsList.setVisibility(View.VISIBLE);
            }
        } else {
            scrollBackButton.setVisibility(View.GONE);
            scrollForwardButton.setVisibility(View.GONE);
            participantsList.setVisibility(View.GONE);
        }
    }

    public final void updateScrollButtons() {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) this.participantsList.getLayoutManager());
        // Each button is disabled when its end row is fully visible. Example: 5 rows with 0..2
        // fully visible disables back, enables forward and shows both. If no row is fully visible,
        // the finder returns RecyclerView.NO_POSITION (-1), so both buttons stay enabled and
        // shown.
        boolean firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        boolean lastVisible = layoutManager.findLastCompletelyVisibleItemPosition() == participantsAdapter.getItemCount() - 1;
        if (firstVisible) this.disableView(scrollBackButton);
        else this.enableView(scrollBackButton);
        if (lastVisible) this.disableView(scrollForwardButton);
        else this.enableView(scrollForwardButton);

        // Scroll buttons are hidden only when the whole list fits on screen
        boolean scrollButtonsVisible = !firstVisible || !lastVisible;
        scrollBackButton.setVisibility(scrollButtonsVisible ? View.VISIBLE : View.GONE);
        scrollForwardButton.setVisibility(scrollButtonsVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onParticipantUpdate(@NonNull CallParticipantHolder cp) {
        // Only changes to other users matter, and only in one-to-one calls, because only then does
        // the header show a participant's own avatar and name.
        if (!contactStore.isCurrentUser(cp.getUserId()) && callViewModel.oneToOne)
            updateCalleeView();
    }

    @Override
    public void onParticipantVideoReady(@NonNull CallParticipantHolder participant) {
        // callState becomes 3 unless the call is connected; updateParticipantLayout and the
        // adapter read that value.
        if (!callViewModel.isConnected()) callViewModel.callState = 3;
        participant.setSecondaryAvatarShown(true);
        // Only the newly ready participant keeps the secondary avatar. Each other holder that had
        // it is cleared and its row rebound, and the adapter fields are synced again before each
        // rebind.
        for (CallParticipantHolder cp : callViewModel.getParticipants2()) {
            if (!participant.isSameUser(cp))
                if (cp.secondaryAvatarShown) {
                    cp.setSecondaryAvatarShown(false);
                    {
                        ParticipantAdapter adapter = this.participantsAdapter;
                        boolean hasStarted = hasStartedTimers;
                        int layoutMode = callViewModel.callState;
                        CallParticipantHolder focusedParticipant = callViewModel.localParticipant;
                        adapter.active = hasStarted;
                        adapter.layoutMode = layoutMode;
                        adapter.focusedParticipant = focusedParticipant;
                    }
                    participantsAdapter.replaceParticipant(cp);
                }
        }
        updateParticipantLayout(participant);

        // Every participant's video view is refreshed after the flag changes and the layout
        // update.
        for (CallParticipantHolder cp : callViewModel.getParticipants2()) {
            cp.refreshVideoView();
        }
    }

    @Override
    public CallViewHolders createCallViews(View rootView) {
        CallViewHolders vh = new CallViewHolders();
        vh.imageViews.add(null);

        ViewGroup publisherViewContainer = (ViewGroup) rootView.findViewById(R.id.publisherview);
        vh.containers.add(publisherViewContainer);

        vh.colors.add(R.id.publisherview);

        SpinKitView publisherLoaderAnimation = (SpinKitView) rootView.findViewById(R.id.publisher_loader);
        vh.loadingViews.add(publisherLoaderAnimation);

        vh.rootLayout = (ViewGroup) rootView.findViewById(R.id.subscriberview);
        vh.imageView = (ImageView) rootView.findViewById(R.id.subscriber_fullscreen_avatar);
        vh.textView = (TextView) rootView.findViewById(R.id.subscriber_fullscreen_name);

        return vh;
    }

    @Override
    public boolean isOneToOneLayout(@NonNull CallParticipantHolder participant) {
        // True only when a focused participant exists and has the same user id, whatever the call
        // type.
        CallParticipantHolder ld = callViewModel.localParticipant;
        return ld != null && ld.getUserId().equals(participant.getUserId());
    }

    @Override
    public void updateCallControlsVisibility() {
        super.updateCallControlsVisibility();
        // Runs after the base update so the connected state always ends with the add button
        // hidden.
        if (callViewModel.isConnected()) addParticipantButton.setVisibility(View.GONE);
    }

    @Override
    public void startCallTimers() {
        super.startCallTimers();
        // Rebuilds the adapter and layouts so they pick up the current hasStartedTimers value.
        this.refreshAllParticipants();
    }

    @Override
    public void onRemoteHangup(@Nullable Boolean error) {
        // Only an explicit true re-evaluates the add button; null and false do nothing.
        if(error != null && error) updateAddParticipantButton();
    }

    @Override
    public void onParticipantsChanged(Collection<CallParticipantHolder> participants) {
        refreshAllParticipants();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so these fields are set before any lifecycle method below
        // reads them.
        AppComponent component = ((AppComponent) getOscarApplication().appComponent);
        this.repository = component.noteRepositoryProvider.get();
        this.audioPermissionRequest = component.sessionProvider.get();
        this.analyticsTracker = component.createCacheHelper();
        this.itemCache = component.dataSourceProvider.get();
        this.preferenceStore = component.createRequestHelper();
        this.uiState = component.workerProvider.get();
        this.rxBus = component.databaseProvider.get();
        this.configManager = component.pageProvider.get();
        this.sessionManager = component.preferencesProvider.get();
        this.callRepository = component.createSessionConfig();
        this.userSession = component.preferencesProvider.get();
        this.callManager = component.settingsProvider.get();
        this.contactStore = component.preferencesProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GroupCallFragmentArgs args = GroupCallFragmentArgs.fromBundle(getArguments());
        // Incoming calls take the title from groupCall; outgoing ones take the chat name passed in
        // the arguments.
        if (args.getIsIncomming()) {
            this.displayName = this.groupCall.getName();
        } else {
            this.displayName = args.getChatname();
        }
        callViewModel.conversationId = this.displayName;
        this.imageOptions = DisplayOptionsFactory.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views and the adapter are bound only when rootView is still null; later calls reuse the
        // existing view tree. The observers below are registered on every call.
        if (rootView == null) {
            View root = super.onCreateView(inflater, container, savedInstanceState);

            calleeAvatar = (ImageView) root.findViewById(R.id.callee_avatar);
            calleeName = (TextView) root.findViewById(R.id.callee_name);
            scrollBackButton = (ImageView) root.findViewById(R.id.bScrollParticipantsBack);
            scrollForwardButton = (ImageView) root.findViewById(R.id.bScrollParticipantsForward);
            addParticipantButton = (ImageView) root.findViewById(R.id.bAddParticipant);
            ImageTouchUtils.blockTouch(scrollBackButton);
            ImageTouchUtils.blockTouch(scrollForwardButton);
            ImageTouchUtils.blockTouch(addParticipantButton);
            addParticipantButton.setOnClickListener(new ClickHandler(this));

            // Looked up on rootView, not root, unlike the views above.
            participantsList = (RecyclerView) rootView.findViewById(R.id.rvParticipants);

            participantsAdapter = new ParticipantAdapter();

            participantsList.setAdapter(participantsAdapter);

            LinearLayoutManager layoutManager = (LinearLayoutManager) participantsList.getLayoutManager();
            // Scroll handling is wired only when the RecyclerView already has a
            // LinearLayoutManager. The back button gets direction 0 and the forward button 1.
            if (layoutManager != null) {
                participantsList.addOnScrollListener(new GroupCallScrollListener(this));
                scrollBackButton.setOnClickListener(new ScrollButtonClickListener(this, layoutManager, 0));
                scrollForwardButton.setOnClickListener(new ScrollButtonClickListener(this, layoutManager, 1));
            }
        }

        // The three GroupCallCallback codes (0, 1, 2) route participants, active-speaker and
        // reconnect-error events. They are tied to the view lifecycle owner, so LiveData drops
        // them when the view is destroyed.
        callViewModel.heartbeatTimer.participantsLiveData.observe(getViewLifecycleOwner(), new EventObserver<>(new GroupCallCallback(this,0)));
        callViewModel.heartbeatTimer.activeSpeakerLiveData.observe(getViewLifecycleOwner(), new EventObserver<>(new GroupCallCallback(this,1)));
        callViewModel.reconnectTimer.errorLiveData.observe(getViewLifecycleOwner(), new EventObserver<>(new GroupCallCallback(this,2)));

        // The calling header is drawn on every view creation; onParticipantConnected hides it
        // later.
        updateCalleeView();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop: while not connected, true is posted on start and false on stop, the
        // same values toggleScreenShare posts.
        if (!callViewModel.isConnected()) {
            Objects.requireNonNull(this.callRepository);
            CallErrorHandler.events.postValueAsync(Boolean.TRUE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!callViewModel.isConnected()) {
            Objects.requireNonNull(this.callRepository);
            CallErrorHandler.events.postValueAsync(Boolean.FALSE);
        }
    }

    @Override
    public void onParticipantConnected(@NonNull CallParticipantHolder participant) {
        super.onParticipantConnected(participant);

        // Once anyone connects, the calling header's pulse stops and the header is hidden;
        // INVISIBLE keeps its layout space.
        calleeAvatar.clearAnimation();
        calleeAvatar.setVisibility(View.INVISIBLE);
        calleeName.setVisibility(View.INVISIBLE);

        if (!participant.isBlockedUser()) {
            // The first non-blocked connection picks a default focus when none exists yet.
            if (callViewModel.localParticipant == null) selectDefaultParticipant();
            // Observers owned by this fragment are removed first, so a repeated connect does not
            // stack speaking observers.
            participant.isSpeakingLive.removeObservers(this);
            participant.isSpeakingLive.observe(this, new CallObserver(this, participant));
            if (participant.statusIconView != null)
                participant.statusIconView.setOnClickListener(new ActionClickListener(this, participant));
        }

        updateParticipantLayout(participant);
    }

    @Override
    public void onParticipantDisconnected(@NonNull CallParticipantHolder participant) {
        super.onParticipantDisconnected(participant);
        // Removal is deferred by 3000 ms through a Handler on the calling thread's Looper, and the
        // task receives the disconnect timestamp.
        long now = TimeUtil.now();
        new Handler().postDelayed(new ParticipantRemovalTask(this, participant, now), 3000L);
    }

    @Override
    public void onParticipantSpeakingChanged(@Nullable CallParticipantHolder participant) {
        // A non-null speaker is focused, and then localMuted locks focus and the share button is
        // hidden. Null unlocks focus and lets updateScreenShareButton restore the share button.
        if (participant != null) {
            this.focusParticipant(participant);
            callViewModel.localMuted = true;
            shareScreenButton.setVisibility(View.GONE);
        } else {
            callViewModel.localMuted = false;
            this.updateScreenShareButton();
        }
    }

    @Override
    public void onParticipantCameraChanged(@NonNull CallParticipantHolder participant) {
        // The "camera" video view is dropped before the relayout; a focused participant is laid
        // out a second time.
        participant.removeVideoView("camera");
        updateParticipantLayout(participant);
        if (isOneToOneLayout(participant))
            updateParticipantLayout(participant);
    }

    @Override
    public void onParticipantVideoTypeChanged(@NonNull CallParticipantHolder participant) {
        super.onParticipantVideoTypeChanged(participant);

        // Connected calls return before any focus or layout change.
        if (callViewModel.isConnected()) {
            return;
        }
        if (!callViewModel.isConnected()) {
            // Sets callState to 3 and picks a default focus when none exists or the focused user
            // has no video views.
            callViewModel.callState = 3;
            CallParticipantHolder focusedParticipant = callViewModel.localParticipant;
            if (focusedParticipant == null || !focusedParticipant.hasVideoViews()) {
                selectDefaultParticipant();
            }
        }
        updateParticipantLayout(participant);

        CallParticipantHolder dynamicParticipant = callViewModel.getCurrentParticipant();
        // Stores the current participant's container layout params as
        // subscriberViewContainerBaseLayoutParams, after the relayout above.
        dynamicParticipant.subscriberViewContainerBaseLayoutParams = dynamicParticipant.subscriberViewContainer.getLayoutParams();
    }

    @Override
    public void observeCallState(CallResponse callState) {
        super.observeCallState(callState);
        // The strip is re-evaluated because the call config behind its visibility can change with
        // each call state.
        updateParticipantsList();
    }
}
