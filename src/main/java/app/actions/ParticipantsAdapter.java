/*
 * Shows group chat participants with their avatar, name and online status in a RecyclerView. The
 * adapter copies the given collection into its own list, so later changes to that collection do
 * not appear. Each row uses a single layout and one holder type. A click on the whole row goes to
 * an ActionClickListener that receives the adapter and the participant.
 */
package app.actions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.DisplayOptionsFactory;
import app.support.UiHelper;

import views.ViewInflater;

import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ParticipantsAdapter extends RecyclerView.Adapter {

    public List<GroupParticipant> participants;

    /**
     * Stored for click handling. ParticipantClickListener declares no methods.
     */
    public ParticipantClickListener listener;

    public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

    public ParticipantsAdapter(Collection<GroupParticipant> participants, ParticipantClickListener listener) {
        // A fresh list holding the given participants; nothing in this class changes it
        // afterwards.
        this.participants = new ArrayList<>();
        this.participants.addAll(participants);
        this.listener = listener;

        // Avatar display options are built once by DisplayOptionsFactory and reused for every row.
        imageOptions = DisplayOptionsFactory.create();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_chat_participant, parent, false);
        return new ParticipantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParticipantViewHolder participantViewHolder = (ParticipantViewHolder) holder;
        GroupParticipant participant = participants.get(position);

        // Load avatar
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(participant.getAvatar(), participantViewHolder.avatar, imageOptions);
        // Load name
        participantViewHolder.name.setText(participant.getName());
        // Set click on the whole item
        participantViewHolder.itemView.setOnClickListener(new ActionClickListener(this, participant));
        // getFullUser must return non-null. Its status decides which of the three status icons
        // show.
        UiHelper.showForStatus(participant.getFullUser().getUserStatus(), participantViewHolder.activeStatusIcon, participantViewHolder.inactiveStatusIcon, participantViewHolder.goneStatusIcon);
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    public static class ParticipantViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView name;

        public ImageView activeStatusIcon, inactiveStatusIcon, goneStatusIcon;

        public ParticipantViewHolder(View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);

            activeStatusIcon = (ImageView) itemView.findViewById(R.id.active_status_icon);
            inactiveStatusIcon = (ImageView) itemView.findViewById(R.id.inactive_status_icon);
            goneStatusIcon = (ImageView) itemView.findViewById(R.id.gone_status_icon);

        }
    }

    /**
     * Declares no methods, so it carries no callbacks by itself.
     */
    public static interface ParticipantClickListener {
    }

}
