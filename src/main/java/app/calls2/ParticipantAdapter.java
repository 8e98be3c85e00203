/*
 * Adapter that gives each row's views to a CallParticipantHolder from participants, then asks that
 * participant to redraw itself for the current active flag, layout mode and focus.
 * onCreateViewHolder inflates a row, and its ParticipantViewHolder looks up the child views.
 * onBindViewHolder moves the subscriber container and overlay views onto the participant and then
 * refreshes it. replaceParticipant swaps an entry in place and refreshes the participant's own
 * views without asking the adapter to rebind.
 */
package app.calls2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.lanlenex.silvertech.R;

import views.ViewInflater;

import java.util.Collections;
import java.util.List;

/**
 * Binds each participant in participants to a row. The public active, size and focused fields are
 * read only at bind time, so assigning them does not refresh rows that are already bound.
 */
public class ParticipantAdapter extends RecyclerView.Adapter {
    public List<CallParticipantHolder> participants = Collections.emptyList();
    public boolean active;
    public int layoutMode;
    public CallParticipantHolder focusedParticipant;

    /**
     * Participants match by user id, so two holders for the same user count as the same. A null
     * other gives false, but a null participant throws on getUserId.
     */
    public static boolean isSameParticipant(CallParticipantHolder participant, CallParticipantHolder other) {
        return other != null && participant.getUserId().equals(other.getUserId());
    }

    /**
     * indexOf uses the list's equals, and a participant that is not found is ignored. With the
     * default empty list indexOf returns -1, so set is never reached. The refresh goes straight to
     * the participant's views instead of notifying the adapter.
     */
    public void replaceParticipant(CallParticipantHolder participant) {
        int i = participants.indexOf(participant);
        if (i != -1) {
            participants.set(i, participant);
            participant.updateViewsForState(active, layoutMode, isSameParticipant(participant, focusedParticipant));
        }
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParticipantViewHolder participantHolder = (ParticipantViewHolder) holder;

        CallParticipantHolder participant = participants.get(position);
        // Snapshot the adapter fields into locals for this bind.
        boolean active = this.active;
        int size = this.layoutMode;
        CallParticipantHolder focused = this.focusedParticipant;

        // Attach to this holder's container unless focused or already attached to it
        if (!isSameParticipant(participant, focused)
                && (participant.subscriberViewContainer == null
                || participantHolder.subscriberContainer.getId() != participant.subscriberViewContainer.getId())) {
            participant.setSubscriberViewContainer(participantHolder.subscriberContainer);
        } else {
            // The focused participant, or one already in this container, is not moved with
            // setSubscriberViewContainer; only the container reference is recorded.
            participant.subscriberContainerView = participantHolder.subscriberContainer;
        }

        // Hand the holder's views to the participant whenever it is bound to a different holder
        if (participant.avatarView != participantHolder.avatarView) {
            // avatarView is the guard for this block, so it is assigned first. Views from a
            // previously bound holder are dropped so they are no longer updated.
            participant.overlayViews.clear();
            participant.avatarView = participantHolder.avatarView;
            // updateAvatarsAndNames runs after the avatar, name and left-name views are each
            // assigned, so each newly attached view is filled as soon as it is set.
            participant.updateAvatarsAndNames();
            // overlayViews ends up holding nine views in this fixed order: avatar, avatar
            // coverage, bottom loader, full coverage, center loader, speaking border, name, left
            // name and left text.
            participant.overlayViews.add(participant.avatarView);
            participant.avatarCoverageView = participantHolder.avatarCoverage;
            participant.overlayViews.add(participant.avatarCoverageView);
            participant.bottomLoaderView = participantHolder.loaderView;
            participant.overlayViews.add(participant.bottomLoaderView);
            participant.fullCoverageView = participantHolder.fullCoverage;
            participant.overlayViews.add(participant.fullCoverageView);
            participant.centerLoaderView = participantHolder.centerLoader;
            participant.overlayViews.add(participant.centerLoaderView);
            participant.speakingBorder = participantHolder.speakingIndicator;
            participant.overlayViews.add(participant.speakingBorder);
            participant.nameView = participantHolder.nameText;
            participant.updateAvatarsAndNames();
            participant.overlayViews.add(participant.nameView);
            participant.nameLeftView = participantHolder.leftNameText;
            participant.updateAvatarsAndNames();
            participant.overlayViews.add(participant.nameLeftView);
            participant.leftTextView = participantHolder.leftText;
            participant.overlayViews.add(participant.leftTextView);
        }

        // Runs on every bind, even when no views were moved, so a rebind picks up changes to
        // active, layoutMode or focusedParticipant.
        participant.updateViewsForState(active, layoutMode, isSameParticipant(participant, focusedParticipant));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself.
        View view = ViewInflater.inflate(parent, R.layout.item_call_participant, parent, false);
        return new ParticipantViewHolder(view);
    }

    public static class ParticipantViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public ViewGroup subscriberContainer;
        public View avatarCoverage;
        public SpinKitView loaderView;
        public View fullCoverage;
        public SpinKitView centerLoader;
        public View speakingIndicator;
        public TextView nameText;
        public TextView leftNameText;
        public TextView leftText;

        public ParticipantViewHolder(View itemView) {
            super(itemView);

            // Child views are looked up once per holder here, so binds do not search the row's
            // view tree again.
            avatarView = itemView.findViewById(R.id.participant_avatar);
            subscriberContainer = itemView.findViewById(R.id.subscriber_container);
            avatarCoverage = itemView.findViewById(R.id.participant_avatar_coverage);
            loaderView = itemView.findViewById(R.id.participant_loader);
            fullCoverage = itemView.findViewById(R.id.participant_full_coverage);
            centerLoader = itemView.findViewById(R.id.participant_center_loader);
            speakingIndicator = itemView.findViewById(R.id.participant_speaking);
            nameText = itemView.findViewById(R.id.participant_name);
            leftNameText = itemView.findViewById(R.id.participant_left_name);
            leftText = itemView.findViewById(R.id.participant_left_text);
        }
    }
}
