/*
 * Keeps one call participant's state and the views of their tile, and moves the participant's
 * video view between containers as the call changes. bindViewHolder takes the tile's views by
 * position from a CallViewHolders, and updateViewsForState picks which of them show for the
 * current stage and call state. attachVideoView, placeVideoView and removeVideoView keep the
 * videoViews map and the view tree in step. videoViews holds at most one view per stream key, and
 * wherever the current video is read the screen-sharing view is preferred over the camera view.
 * equals and hashCode cover most mutable fields, so a holder's hash changes as its state does.
 */
package app.calls2;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoScalingType;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.opentok.android.Publisher;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.silvertech.R;

import app.launcher.AppPreferences;
import app.launcher.ProjectConfigStore;
import app.executor.ExecutorHolder;
import app.support.CollectionUtils;
import app.support.UiHelper;
import app.ui.MultiCallback;
import app.contacts.detail.ContactUiUtils;
import enums.EnumOrdinals;
import videorender.ZOrderableView;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallParticipantHolder implements Comparable {
    /**
     * Maps the flag to one of the two videoViews keys that getVideoView and getVideoViewKey look
     * for; for example true gives "screenSharing".
     */
    public static String getStreamKey(boolean isScreenSharing) {
        return isScreenSharing ? "screenSharing" : "camera";
    }

    public FullUser user;

    public ProjectConfigStore callSession;
    public AppPreferences contactRepository;

    public ImageView avatarView;
    public ImageView secondaryAvatarView;

    public TextView nameView;
    public TextView nameRightView;


    public TextView nameLeftView;
    public TextView leftTextView;

    public ImageView statusIconView;

    public View speakingBorder;

    public CallParticipant participant;

    public ViewGroup subscriberViewContainer;
    public ViewGroup subscriberContainerView;
    public ViewGroup publisherViewContainer;
    public ViewGroup.LayoutParams subscriberViewContainerBaseLayoutParams;

    public View fullCoverageView;
    public View avatarCoverageView;
    public SpinKitView centerLoaderView;
    public SpinKitView bottomLoaderView;

    /**
     * Filled by bindViewHolder in a fixed order and walked by setViewsVisible and hideAllViews;
     * only views in this list get their visibility toggled by those loops.
     */
    public List<View> overlayViews = new ArrayList<>();
    /**
     * Read through getVideoView, which prefers "screenSharing" over "camera"; a view can be stored
     * here before any container is bound and attached later.
     */
    public Map<String, View> videoViews = new HashMap<>();
    public ExecutorHolder participantListener;

    /**
     * Style value handed to applyScaleType on each attach; starts as "STYLE_VIDEO_FILL", and only
     * "STYLE_VIDEO_FIT" gives aspect-fit for a TextureRenderView.
     */
    public String videoScaleType;
    public String status;

    public boolean secondaryAvatarShown;

    /**
     * Index into each list of a CallViewHolders in bindViewHolder, and the sort key of compareTo.
     */
    public int position;
    /**
     * View id taken from the holder's colors list at position; 0 when missing, and only positive
     * values are set on an attached video view.
     */
    public int subscriberViewId;

    public String userName;

    /**
     * Selects the branch of updateViewsForState (0 to 3); setStatus moves 0 to 3 once the status
     * is no longer active.
     */
    public int stage;
    public long timestamp;
    public int rotation;
    public boolean isHighlighted;
    public boolean isPinned;
    /**
     * True once a video view has been added to a bound container; attachVideoView uses it with the
     * same-view check to skip re-adding, and clears it when no container is bound.
     */
    public boolean layoutDirty;

    public Publisher publisher;
    public Subscriber subscriber;
    public boolean showSpeakingBorder;

    public MutableLiveData<Boolean> isSpeakingLive = new MutableLiveData<>();

    /**
     * Only stores collaborators; the views, user and video stay null until bound or set.
     */
    public CallParticipantHolder(ProjectConfigStore callSession, AppPreferences contactRepository, ExecutorHolder participantListener) {
        this.callSession = callSession;
        this.contactRepository = contactRepository;
        this.participantListener = participantListener;
        videoScaleType = "STYLE_VIDEO_FILL";
    }

    public volatile long lastChangeSpeaking;
    public volatile long lastChangeTime;
    /** Set once subscribe has handed this participant's subscriber to the session. */
    public boolean subscribed;

    /**
     * Subscribes this participant's stream on the session, with video only when the call has
     * video and the participant's tile is on screen.
     */
    public void subscribe(com.opentok.android.Session session, boolean audioOnly, boolean visible) {
        // Requires subscriber to be set. For example audioOnly false with visible true subscribes
        // to video; either an audio-only call or an off-screen tile gives audio only.
        subscriber.setSubscribeToVideo(!audioOnly && visible);
        session.subscribe(subscriber);
        subscribed = true;
    }

    /** Marks the participant as the focused one (isHighlighted); GroupCallClickListener clears it when the focus closes. */
    public void setActive(boolean active) {
        isHighlighted = active;
    }

    public boolean isSameParticipant(CallParticipantHolder other) {
        return ParticipantAdapter.isSameParticipant(this, other);
    }

    /**
     * Shows the speaking border while the participant speaks (showSpeakingBorder, set by
     * SpeakingStateUpdater) and brings a speaker's tile, one of the screen's videoTiles or its
     * container, to the front of the participants' container.
     */
    public void updateSpeakingState(ViewGroup container, Map<String, View> videoTiles, View tile) {
        // The border follows showSpeakingBorder on every call, so it also hides again once
        // speaking stops.
        if (speakingBorder != null) {
            speakingBorder.setVisibility(showSpeakingBorder ? View.VISIBLE : View.GONE);
        }
        // The tile from videoTiles is used only while it is a direct child of container, since
        // bringChildToFront only reorders that container's own children; otherwise the passed tile
        // is tried.
        View video = videoTiles.get(getUserId());
        View front = video != null && video.getParent() == container ? video : tile;
        if (showSpeakingBorder && front != null && front.getParent() == container) {
            container.bringChildToFront(front);
        }
    }

    /**
     * Moves the video view into newContainer, which must not be null, and needs user set for the
     * tag. A container counts as changed when none was bound or the ids differ, and only then is
     * the view taken out of the old one and re-attached with forceUpdate; for example moving from
     * R.id.subscriber_container to a publisher container with another id reattaches, while a
     * different container with the same id does not.
     */
    public void setSubscriberViewContainer(ViewGroup newContainer) {
        boolean changed = subscriberViewContainer == null || subscriberViewContainer.getId() != newContainer.getId();

        if (subscriberViewContainer != null && changed) {
            subscriberViewContainer.removeView(getVideoView());
        }
        subscriberViewContainer = newContainer;

        // Remembers the floating subscriber container so updateViewsForState can move the video
        // back into it later.
        if (subscriberViewContainer.getId() == R.id.subscriber_container) {
            subscriberContainerView = subscriberViewContainer;
        }

        subscriberViewContainer.setTag(user.getFirst());

        if (changed) {
            attachVideoView(getVideoView(), getVideoViewKey(), true, true);
        }
    }

    /**
     * Needs a bound container; the drawable is resolved through that container's context.
     */
    public final void setBackgroundResource(int resId) {
        Context context = subscriberViewContainer.getContext();
        subscriberViewContainer.setBackground(context.getDrawable(resId));
    }

    /**
     * Does nothing without a user. The secondary avatar and right-hand name are refreshed only
     * while secondaryAvatarShown is set; avatar images go through
     * ContactUiUtils.loadImageIfChanged.
     */
    public final void updateAvatarsAndNames() {
        if (user == null) return;

        ContactUiUtils.loadImageIfChanged(avatarView, user.getAvatarUrl());

        if (secondaryAvatarShown) {
            ContactUiUtils.loadImageIfChanged(secondaryAvatarView, user.getAvatarUrl());
        }

        setNameText(nameView);
        setNameText(nameLeftView);

        if (secondaryAvatarShown) {
            setNameText(nameRightView);
        }
    }

    /**
     * Attaches without forcing, so setting the view that is already placed in the container again
     * returns early.
     */
    public void setVideoView(View newVideoView, String streamKey) {
        attachVideoView(newVideoView, streamKey, false, true);
    }

    /**
     * Adds newView to the bound container under streamKey, or with a null newView detaches the
     * current video. With no container bound the view is only stored in videoViews, for
     * setSubscriberViewContainer to attach later. placeView false skips placeVideoView;
     * placeVideoView passes false so the two methods do not call each other in turn.
     */
    public final void attachVideoView(View newView, String streamKey, boolean forceUpdate, boolean placeView) {
        if (subscriberViewContainer == null) {
            if (newView != null) {
                videoViews.put(streamKey, newView);
            }
            // Cleared so the next attach after a container is bound is not skipped by the
            // same-view check.
            layoutDirty = false;
            return;
        }
        View currentView = getVideoView();
        if (newView != null) {
            // Already attached and nothing forces a refresh
            if (!forceUpdate && newView.equals(currentView) && layoutDirty) {
                return;
            }

            // removeAllViews empties the whole parent of the current video, not only that view, so
            // the bound container is cleared before the new view goes in.
            if (currentView != null && currentView.getParent() != null) {
                ((ViewGroup) currentView.getParent()).removeAllViews();
            }

            // An Android view can have only one parent and addView throws IllegalStateException
            // otherwise, so the new view is taken out of wherever it was first.
            if (newView.getParent() != null) {
                ((ViewGroup) newView.getParent()).removeAllViews();
            }

            subscriberViewContainer.addView(newView);

            if (placeView) {
                placeVideoView(newView, streamKey);
            }

            layoutDirty = true;
            // Ids of 0 or below mean the slot had none.
            if (subscriberViewId > 0) {
                newView.setId(subscriberViewId);
            }

            // Blue gradient sits behind attached video; the null branch resets it to transparent.
            setBackgroundResource(R.drawable.gradient_bg_blue);
        } else {
            if (currentView != null) {
                // Also dropped from overlayViews so later visibility loops no longer touch a
                // detached video.
                overlayViews.remove(currentView);
                if (currentView.getParent() != null) {
                    ((ViewGroup) currentView.getParent()).removeView(currentView);
                }
            }
            setBackgroundResource(android.R.color.transparent);
        }

        // The null branch leaves videoViews unchanged; clearVideoView empties it after this call.
        if (newView != null) videoViews.put(streamKey, newView);

        // Re-applied on every attach so a new view or stream picks up the current scale style.
        applyScaleType(videoScaleType);

        // currentView is the view found before this call, so with a new view this tags the one
        // that was replaced; user must be set here.
        if (currentView != null) {
            currentView.setTag(user.getFirst());
        }
    }

    /**
     * Sizes are in dp and converted to pixels; for example 120, 90, 10 gives a 120x90 dp box below
     * R.id.call_status, aligned to the parent's right edge (rightToRight 0 is ConstraintLayout's
     * parent id), with 10 dp used for both the top and right margins.
     */
    public void setSubscriberLayout(int width, int height, int topMargin) {
        width = UiHelper.dpToPx(width);
        height = UiHelper.dpToPx(height);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, height);

        layoutParams.topToBottom = R.id.call_status;
        layoutParams.rightToRight = 0;
        layoutParams.topMargin = UiHelper.dpToPx(topMargin);
        layoutParams.rightMargin = UiHelper.dpToPx(topMargin);

        subscriberViewContainer.setVisibility(View.VISIBLE);
        subscriberViewContainer.setLayoutParams(layoutParams);
    }

    /**
     * When position is past the last index of imageViews the holder has no grid slot and takes the
     * publisher-side root, image and text views instead, leaving its grid views as they were.
     * Otherwise each view is read by position from the parallel lists; containers must have an
     * entry at position, since its layout params are read right away.
     */
    public void bindViewHolder(CallViewHolders viewHolder) {
        if (viewHolder == null) {
            return;
        }
        if (viewHolder.imageViews.size() <= position) {
            publisherViewContainer = viewHolder.rootLayout;
            secondaryAvatarView = viewHolder.imageView;
            nameRightView = viewHolder.textView;
            return;
        }
        this.subscriberViewContainer = CollectionUtils.getOrNull(viewHolder.containers, position);

        // Kept so the container's original layout params stay on record after setSubscriberLayout
        // replaces them.
        subscriberViewContainerBaseLayoutParams = subscriberViewContainer.getLayoutParams();
        avatarView = CollectionUtils.getOrNull(viewHolder.imageViews, position);

        fullCoverageView = CollectionUtils.getOrNull(viewHolder.views, position);
        avatarCoverageView = CollectionUtils.getOrNull(viewHolder.hiddenViews, position);

        centerLoaderView = CollectionUtils.getOrNull(viewHolder.spinKitViews, position);
        bottomLoaderView = CollectionUtils.getOrNull(viewHolder.loadingViews, position);

        nameLeftView = CollectionUtils.getOrNull(viewHolder.textViewList, position);
        leftTextView = CollectionUtils.getOrNull(viewHolder.labels, position);

        statusIconView = CollectionUtils.getOrNull(viewHolder.icons, position);

        speakingBorder = CollectionUtils.getOrNull(viewHolder.overlays, position);

        // Unboxed after a null check, so a missing entry gives 0 and no id is set on the video
        // view.
        subscriberViewId = CollectionUtils.getOrNull(viewHolder.colors, position) != null ? CollectionUtils.getOrNull(viewHolder.colors, position) : 0;

        // Nulls are kept. Each bind replaces the entries from earlier binds in overlayViews.
        overlayViews.clear();
        Collections.addAll(overlayViews, avatarView, bottomLoaderView, avatarCoverageView, fullCoverageView, centerLoaderView, nameLeftView, leftTextView, statusIconView, speakingBorder);
    }


    /**
     * Each view in overlayViews is shown when CollectionUtils.find with a MultiCallback for it
     * returns an entry of visibleViews, and hidden otherwise; views outside overlayViews, such as
     * nameView or the video view, are not changed by the loop. The bound container is made visible
     * afterwards whenever one is bound.
     */
    public final void setViewsVisible(Collection<View> visibleViews) {
        for (View view : overlayViews) {
            View visibleView = CollectionUtils.find(visibleViews, new MultiCallback(view));

            if (visibleView != null) {
                UiHelper.applyVisibility(view, View.VISIBLE);
            } else {
                UiHelper.applyVisibility(view, View.GONE);
            }
        }
        if (subscriberViewContainer != null) {
            subscriberViewContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void setVisibleViews(View... visibleViews) {
        setViewsVisible(Arrays.asList(visibleViews));
    }

    /**
     * getDefaultViews returns a fixed-size list, so it is copied into an ArrayList before extras
     * are added. The speaking border and status icon are added only when isBlockedUser is false,
     * that is when contactRepository.isCurrentUser is false for this user id.
     */
    public final void showDefaultViews() {
        List<View> visibleViews = new ArrayList<>();
        visibleViews.addAll(getDefaultViews());

        if (!isBlockedUser()) {
            if (showSpeakingBorder) {
                visibleViews.add(speakingBorder);
            }

            visibleViews.add(statusIconView);
        }

        setViewsVisible(visibleViews);

    }

    /**
     * Requires user to be set; a null textView is skipped.
     */
    public final void setNameText(TextView textView) {
        if (textView != null) {
            textView.setText(user.getFirst());
        }
    }

    public final void showLoader() {
        if (bottomLoaderView != null) {
            bottomLoaderView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * stage picks the branch: stage 0 tests callState directly, stages 1 and 2 switch on
     * EnumOrdinals.ordinal(callState), and stage 3 shows the avatar and left texts. isBlockedUser
     * here means contactRepository reports this holder's user id as the current user. In stage 1
     * the video container can move, into the publisher container or back to the remembered
     * subscriber container. Stages 1 and 2 end with refreshVideoView so z-order and attachment
     * match the container the video now sits in.
     */
    public void updateViewsForState(boolean inMainGroup, int callState, boolean isInCalling) {
        if (inMainGroup) {
            if (stage == 0) {
                if (callState == 2) {
                    hideAllViews();
                } else {
                    setVisibleViews(avatarView, centerLoaderView, nameView);
                }
            } else if (stage == 1) {
                switch (EnumOrdinals.ordinal(callState)) {
                    case 0:
                        showDefaultViews();
                        break;
                    case 1:
                        // The current user's tile hides; for others, outside isInCalling the video
                        // returns to the subscriber container and the tile hides, inside it the
                        // video moves to the publisher container with names refreshed.
                        if (isBlockedUser()) {
                            hideAllViews();
                        } else if (!isInCalling) {
                            if (subscriberContainerView != null) {
                                this.setSubscriberViewContainer(subscriberContainerView);
                            }

                            hideAllViews();
                        } else {
                            setViewsVisible(getDefaultViews());
                            setSubscriberViewContainer(publisherViewContainer);
                            updateAvatarsAndNames();
                        }
                        break;
                    case 2:
                        if (isBlockedUser()) {
                            // The current user's own video floats in a small box: 120x90 dp while
                            // the application's inForeground flag is set, 240x180 dp otherwise,
                            // both 10 dp from the top and right.
                            if (hasVideoViews()) {
                                if (OscarApplication.inForeground) {
                                    setSubscriberLayout(120, 90, 10);
                                } else {
                                    setSubscriberLayout(240, 180, 10);
                                }

                                // A GLSurfaceView's surface is raised above the window so the
                                // floating preview draws over other video surfaces.
                                if (publisher != null && publisher.getView() instanceof GLSurfaceView) {
                                    ((GLSurfaceView) publisher.getView()).setZOrderOnTop(true);
                                }
                            } else {
                                hideAllViews();
                            }
                        } else {
                            if (secondaryAvatarShown) {
                                setViewsVisible(getDefaultViews());
                                setSubscriberViewContainer(publisherViewContainer);
                                updateAvatarsAndNames();
                            } else {
                                if (subscriberContainerView != null) {
                                    this.setSubscriberViewContainer(subscriberContainerView);
                                }
                                showDefaultViews();
                            }

                            // Re-shown after the view changes above, which may have hidden the
                            // border.
                            if (showSpeakingBorder) {
                                UiHelper.applyVisibility(speakingBorder, View.VISIBLE);
                            }
                        }

                        break;
                }
                // Re-applies z-order for the container the video now sits in and reattaches it if
                // it left the window.
                refreshVideoView();
            } else if (stage == 2) {
                switch (EnumOrdinals.ordinal(callState)) {
                    case 0:
                        showLoader();
                        break;
                    case 1:
                        if (isInCalling) {
                            showLoader();
                        }
                        break;
                    case 2:
                        // Only the current user's tile or one with the secondary avatar shows the
                        // bottom loader in this state; nothing is hidden here.
                        if (isBlockedUser() || secondaryAvatarShown) {
                            showLoader();
                        }
                        break;
                }
                refreshVideoView();
            } else if (stage == 3 && !isBlockedUser()) {
                // Reached once setStatus has marked an inactive status; the current user's tile is
                // left unchanged.
                setVisibleViews(avatarView, nameLeftView, leftTextView);
            }
        } else {
            // Outside the main group the current user's tile shows its default views and any other
            // tile shows avatar, bottom loader and name.
            if (isBlockedUser()) {
                setViewsVisible(getDefaultViews());
            } else if (isBlockedUser()) {
                setViewsVisible(getDefaultViews());
            } else {
                setVisibleViews(avatarView, bottomLoaderView, nameView);
            }
        }
    }

    /**
     * The publisher takes precedence over the subscriber. With neither, only a TextureRenderView
     * is updated.
     */
    public void applyScaleType(String streamId) {
        if (publisher != null) {
            publisher.setStyle("STYLE_VIDEO_SCALE", streamId);
        } else if (subscriber != null) {
            subscriber.setStyle("STYLE_VIDEO_SCALE", streamId);
        } else {
            View view = getVideoView();
            if (view instanceof TextureRenderView) {
                // Only "STYLE_VIDEO_FIT" maps to AspectFit; "STYLE_VIDEO_FILL" and any other value
                // give AspectFill.
                VideoScalingType newScalingType = "STYLE_VIDEO_FIT".equals(streamId) ? VideoScalingType.AspectFit : VideoScalingType.AspectFill;
                ((TextureRenderView) view).setScalingType(newScalingType);
                // requestLayout makes the view re-measure with the new scaling.
                view.requestLayout();
            }
        }
    }

    /**
     * The detach runs first because attachVideoView finds the view to remove through videoViews;
     * after the clear getVideoView returns null.
     */
    public void clearVideoView() {
        attachVideoView(null, getVideoViewKey(), false, true);
        videoViews.clear();
    }

    /**
     * Orders holders by position ascending, for example 0 before 2; any object that is not a
     * holder compares as 0.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof CallParticipantHolder) {
            int holderPosition = ((CallParticipantHolder) o).position;

            return Integer.compare(position, holderPosition);
        }
        return 0;
    }

    public String getUserId() {
        if (user != null) {
            return user.getUserID();
        }
        return null;
    }

    /**
     * Covers the user, position, most view references, publisher, subscriber, videoViews, status,
     * stage and speaking fields, but not participant, isHighlighted, isPinned, layoutDirty or the
     * publisher-side views, so two holders differing only there are equal. As most compared fields
     * change during a call, a holder should not be changed while it is a key in a hashed
     * collection.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CallParticipantHolder.class != o.getClass()) return false;

        CallParticipantHolder that = (CallParticipantHolder) o;

        if (position != that.position) return false;
        if (subscriberViewId != that.subscriberViewId) return false;
        if (rotation != that.rotation) return false;
        if (timestamp != that.timestamp) return false;
        if (secondaryAvatarShown != that.secondaryAvatarShown) return false;
        if (showSpeakingBorder != that.showSpeakingBorder) return false;
        if (lastChangeSpeaking != that.lastChangeSpeaking) return false;
        if (user != null ? !user.equals(that.user) : that.user != null)
            return false;
        if (userName != null ? !userName.equals(that.userName) : that.userName != null)
            return false;
        if (avatarView != null ? !avatarView.equals(that.avatarView) : that.avatarView != null)
            return false;
        if (subscriberViewContainer != null ? !subscriberViewContainer.equals(that.subscriberViewContainer) : that.subscriberViewContainer != null)
            return false;
        if (subscriberViewContainerBaseLayoutParams != null ? !subscriberViewContainerBaseLayoutParams.equals(that.subscriberViewContainerBaseLayoutParams) : that.subscriberViewContainerBaseLayoutParams != null)
            return false;
        if (fullCoverageView != null ? !fullCoverageView.equals(that.fullCoverageView) : that.fullCoverageView != null)
            return false;
        if (avatarCoverageView != null ? !avatarCoverageView.equals(that.avatarCoverageView) : that.avatarCoverageView != null)
            return false;
        if (centerLoaderView != null ? !centerLoaderView.equals(that.centerLoaderView) : that.centerLoaderView != null)
            return false;
        if (bottomLoaderView != null ? !bottomLoaderView.equals(that.bottomLoaderView) : that.bottomLoaderView != null)
            return false;
        if (nameView != null ? !nameView.equals(that.nameView) : that.nameView != null)
            return false;
        if (nameLeftView != null ? !nameLeftView.equals(that.nameLeftView) : that.nameLeftView != null)
            return false;
        if (leftTextView != null ? !leftTextView.equals(that.leftTextView) : that.leftTextView != null)
            return false;
        if (statusIconView != null ? !statusIconView.equals(that.statusIconView) : that.statusIconView != null)
            return false;
        if (speakingBorder != null ? !speakingBorder.equals(that.speakingBorder) : that.speakingBorder != null)
            return false;
        if (overlayViews != null ? !overlayViews.equals(that.overlayViews) : that.overlayViews != null)
            return false;
        if (publisher != null ? !publisher.equals(that.publisher) : that.publisher != null)
            return false;
        if (subscriber != null ? !subscriber.equals(that.subscriber) : that.subscriber != null)
            return false;
        if (videoViews != null ? !videoViews.equals(that.videoViews) : that.videoViews != null)
            return false;
        if (status != null ? !status.equals(that.status) : that.status != null) return false;
        if (stage != that.stage) return false;
        if (videoScaleType != null ? !videoScaleType.equals(that.videoScaleType) : that.videoScaleType != null)
            return false;
        return isSpeakingLive != null ? isSpeakingLive.equals(that.isSpeakingLive) : that.isSpeakingLive == null;
    }

    /**
     * The video view comes first and is null when videoViews is empty; the returned list is
     * fixed-size.
     */
    public final Collection<View> getDefaultViews() {
        return Arrays.asList(getVideoView(), avatarView, nameView);
    }

    /**
     * Same precedence as getVideoView: "screenSharing" whenever such a view is stored, otherwise
     * "camera" even if no camera view exists.
     */
    public String getVideoViewKey() {
        return videoViews.containsKey("screenSharing") ? "screenSharing" : "camera";
    }

    /**
     * Hashes the same fields equals compares, combined with the usual 31 multiplier; stage enters
     * through EnumOrdinals.ordinal (0 stays 0) and the long timestamps are folded by xor of their
     * halves.
     */
    @Override
    public int hashCode() {
        int result = position;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + subscriberViewId;
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        result = 31 * result + (avatarView != null ? avatarView.hashCode() : 0);
        result = 31 * result + (subscriberViewContainer != null ? subscriberViewContainer.hashCode() : 0);
        result = 31 * result + (subscriberViewContainerBaseLayoutParams != null ? subscriberViewContainerBaseLayoutParams.hashCode() : 0);
        result = 31 * result + (fullCoverageView != null ? fullCoverageView.hashCode() : 0);
        result = 31 * result + (avatarCoverageView != null ? avatarCoverageView.hashCode() : 0);
        result = 31 * result + (centerLoaderView != null ? centerLoaderView.hashCode() : 0);
        result = 31 * result + (bottomLoaderView != null ? bottomLoaderView.hashCode() : 0);
        result = 31 * result + (nameView != null ? nameView.hashCode() : 0);
        result = 31 * result + (nameLeftView != null ? nameLeftView.hashCode() : 0);
        result = 31 * result + (leftTextView != null ? leftTextView.hashCode() : 0);
        result = 31 * result + (statusIconView != null ? statusIconView.hashCode() : 0);
        result = 31 * result + (speakingBorder != null ? speakingBorder.hashCode() : 0);
        result = 31 * result + (overlayViews != null ? overlayViews.hashCode() : 0);
        result = 31 * result + (publisher != null ? publisher.hashCode() : 0);
        result = 31 * result + (subscriber != null ? subscriber.hashCode() : 0);
        result = 31 * result + (videoViews != null ? videoViews.hashCode() : 0);
        result = 31 * result + rotation;
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (stage != 0 ? EnumOrdinals.ordinal(stage) : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (videoScaleType != null ? videoScaleType.hashCode() : 0);
        result = 31 * result + (secondaryAvatarShown ? 1 : 0);
        result = 31 * result + (showSpeakingBorder ? 1 : 0);
        result = 31 * result + (isSpeakingLive != null ? isSpeakingLive.hashCode() : 0);
        result = 31 * result + (int) (lastChangeSpeaking ^ (lastChangeSpeaking >>> 32));
        return result;
    }

    /**
     * A null or unknown status counts as active; only "REJECTED", "ENDED" and "TIMEOUT" do not.
     */
    public boolean isActive() {
        return !"REJECTED".equals(status) && !"ENDED".equals(status) && !"TIMEOUT".equals(status);
    }

    /**
     * Returns null when neither key is stored.
     */
    public View getVideoView() {
        if (videoViews.containsKey("screenSharing")) {
            return videoViews.get("screenSharing");
        }

        return videoViews.get("camera");
    }

    public boolean hasVideoViews() {
        return !videoViews.isEmpty();
    }

    /**
     * Unlike setViewsVisible, this also hides the bound container, so the whole tile disappears.
     */
    public final void hideAllViews() {
        for (View view : overlayViews) {
            UiHelper.applyVisibility(view, View.GONE);
        }
        UiHelper.applyVisibility(subscriberViewContainer, View.GONE);
    }

    /**
     * The participant's own cameraOff wins when present; with no participant or a null flag the
     * project config's isCameraOff is used.
     */
    public boolean isCameraOff2() {
        if (participant != null) {
            if (participant.getCameraOff() != null) {
                return participant.getCameraOff();
            }
        }
        return callSession.getProjectConfig().isCameraOff();
    }

    /**
     * True when contactRepository.isCurrentUser reports this holder's user id, which is null
     * without a user.
     */
    public boolean isBlockedUser() {
        return contactRepository.isCurrentUser(getUserId());
    }

    /**
     * Role must equal "moderator" exactly.
     */
    public boolean isModerator() {
        return participant != null && "moderator".equals(participant.getRole());
    }

    /**
     * Same fallback as isCameraOff2: the participant's mute flag, else the project config's
     * isMute.
     */
    public boolean isMuted() {
        if (participant != null) {
            if (participant.getMute() != null) {
                return participant.getMute();
            }
        }
        return callSession.getProjectConfig().isMute();
    }

    /**
     * Needs the user's id to be non-null when a user is set, since equals is called on it; a null
     * other or null user gives false.
     */
    public boolean isSameUser(CallParticipantHolder callParticipantHolder) {
        return user != null && callParticipantHolder != null && user.getUserID().equals(callParticipantHolder.getUserId());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CallParticipantHolder{");
        sb.append("position=").append(position);
        sb.append(", user=").append(user);
        sb.append(", avatarView=").append(avatarView);
        sb.append(", subscriberViewID=").append(subscriberViewId);
        sb.append(", subscriberViewContainer=").append(subscriberViewContainer);
        sb.append(", subscriberViewContainerBaseLayoutParams=").append(subscriberViewContainerBaseLayoutParams);
        sb.append(", fullCoverageView=").append(fullCoverageView);
        sb.append(", avatarCoverageView=").append(avatarCoverageView);
        sb.append(", centerLoaderView=").append(centerLoaderView);
        sb.append(", bottomLoaderView=").append(bottomLoaderView);
        sb.append(", nameView=").append(nameView);
        sb.append(", nameLeftView=").append(nameLeftView);
        sb.append(", leftTextView=").append(leftTextView);
        sb.append(", speakingBorder=").append(speakingBorder);
        sb.append(", lastChangeSpeaking=").append(lastChangeSpeaking);
        sb.append(", videoView=").append(videoViews);
        sb.append(", rotation=").append(rotation);
        sb.append(", status='").append(status).append('\'');
        sb.append(", publisher=").append(publisher);
        sb.append(", subscriber=").append(subscriber);
        sb.append(", videoScaleType='").append(videoScaleType).append('\'');
        sb.append(", isSpeakingLive=").append(isSpeakingLive);
        sb.append('}');
        return sb.toString();
    }

    public int pendingState = 0;

    /**
     * The stream type of the publisher, else of the subscriber, decides; without a stream it falls
     * back to whether a screen-sharing view is stored.
     */
    public boolean isScreenShare() {

        Stream stream = null;
        if (publisher != null) {
            stream = publisher.getStream();
        } else if (subscriber != null) {
            stream = subscriber.getStream();
        }

        if (stream != null) {
            return stream.getStreamVideoType() == Stream.StreamVideoType.StreamVideoTypeScreen;
        }

        return "screenSharing".equals(getVideoViewKey());
    }

    /**
     * Falls back to any other stored key: with camera and screenSharing stored, removing
     * screenSharing attaches the camera view, which first detaches the screen view still returned
     * by getVideoView, then drops the screenSharing entry. With no other key, clearVideoView
     * detaches and empties everything. synchronized only serialises this against other
     * synchronized calls on the same holder.
     */
    public synchronized void removeVideoView(String streamKey) {
        String newKey = null;

        for (String key :
                videoViews.keySet()) {
            if (!key.equals(streamKey)) {
                newKey = key;
                break;
            }
        }

        if (newKey != null) {
            attachVideoView(videoViews.get(newKey), newKey, false, true);
            videoViews.remove(streamKey);
        } else {
            clearVideoView();
        }
    }

    /**
     * Re-places the current video under its own key; does nothing without a video view or a bound
     * container.
     */
    public void refreshVideoView() {
        placeVideoView(getVideoView(), getVideoViewKey());
    }

    /**
     * For a GLSurfaceView or ZOrderableView, the floating containers (R.id.subscriber_container
     * and R.id.publisherview) put the surface on top of the window so it draws over the grid's
     * video surfaces; every other container puts it back below.
     */
    public void placeVideoView(View videoView, String streamKey) {
        if (videoView == null || subscriberViewContainer == null) {
            return;
        }

        if (subscriberViewContainer.getId() == R.id.subscriber_container || subscriberViewContainer.getId() == R.id.publisherview) {
            if (videoView instanceof GLSurfaceView) {
                ((GLSurfaceView) videoView).setZOrderOnTop(true);
            } else if (videoView instanceof ZOrderableView) {
                ((ZOrderableView) videoView).setZOrderOnTop(true);
            }
        } else {
            if (videoView instanceof GLSurfaceView) {
                ((GLSurfaceView) videoView).setZOrderOnTop(false);
            } else if (videoView instanceof ZOrderableView) {
                ((ZOrderableView) videoView).setZOrderOnTop(false);
            }
        }

        // A view not yet in a window is attached again with forceUpdate, without placing it a
        // second time.
        if (!videoView.isAttachedToWindow()) {
            attachVideoView(videoView, streamKey, true, false);
        }
    }

    /**
     * Drops the container's background to transparent when one is bound; the blue gradient comes
     * back on the next attach.
     */
    public void setSecondaryAvatarShown(boolean secondaryAvatarShown) {
        this.secondaryAvatarShown = secondaryAvatarShown;

        if (subscriberViewContainer != null) {
            setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Only stage 0 moves: for example stage 0 with "ENDED" becomes stage 3, while stage 1 with
     * "ENDED" stays at 1.
     */
    public void setStatus(String status) {
        this.status = status;

        if (stage == 0 && !isActive()) {
            stage = 3;
        }
    }
}
