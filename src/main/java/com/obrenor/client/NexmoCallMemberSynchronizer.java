/*
 * Keeps a map of call members keyed by member id. The map is seeded from the constructor's
 * collection and then changed by events passed to handleEvent. Member events add unknown members
 * or update known ones, while media and leg events for unknown members are logged and dropped.
 * Each applied change is reported to the optional listener with a NexmoMemberUpdatedType naming
 * what changed. addMember also records which member belongs to the current user, and getMyMember
 * exposes it.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.enums.EMediaActionEventType;
import com.obrenor.clientcore.model.enums.EMediaActionState;
import com.obrenor.clientcore.model.enums.EMediaState;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.utils.logger.Log;

import app.log.DebugLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NexmoCallMemberSynchronizer implements NexmoMemberSyncronizerListener, Serializable, Parcelable {

    private static final String TAG = NexmoCallMemberSynchronizer.class.getName();

    private final NexmoUser currentUser;
    /**
     * Member id to member; a later member with the same id replaces the earlier one. Read and
     * changed by every handler and written out when parceling.
     */
    private final HashMap<String, NexmoMemberImpl> membersMapper = new HashMap<>();
    /**
     * Set by addMember when a member's user id equals currentUser's id; stays null until such a
     * member is added.
     */
    private NexmoMemberImpl myMember;
    private NexmoCallMemberSyncronizerListener callMemberSyncronizerListener;


    /**
     * A null members collection leaves the map empty. Each member goes through addMember, so
     * myMember is found while seeding.
     */
    public NexmoCallMemberSynchronizer(NexmoUser currentUser, Collection<Member> members, NexmoCallMemberSyncronizerListener callMemberSyncronizerListener) {
        this.callMemberSyncronizerListener = callMemberSyncronizerListener;
        this.currentUser = currentUser;

        if (members != null) {
            for (Member member : members) {
                NexmoMemberImpl nexmoLegMember = new NexmoMemberImpl(member);
                addMember(nexmoLegMember);
            }
        }
    }

    /**
     * Reads in the order writeToParcel writes: user, my member, then the map. The listener is not
     * in the parcel, so an instance built here has a null listener and its handlers notify no one.
     */
    public NexmoCallMemberSynchronizer(Parcel in) {
        currentUser = in.readParcelable(NexmoUser.class.getClassLoader());
        myMember = in.readParcelable(NexmoMember.class.getClassLoader());
        in.readMap(membersMapper, NexmoMember.class.getClassLoader());
    }

    private void addMember(NexmoMemberImpl member) {

        // A null currentUser skips the match, so myMember stays unset.
        if (currentUser != null && currentUser.getId().equals(member.getUser().getId())) {
            myMember = member;
        }

        membersMapper.put(member.getMemberId(), member);
    }

    /**
     * Copies the map's values into a new list, so callers can change the list without touching the
     * map; order follows HashMap iteration and is unspecified.
     */
    public List<NexmoMember> getAllMembers() {
        List<NexmoMember> allMembers = new ArrayList<>();
        for (Map.Entry<String, NexmoMemberImpl> entry : membersMapper.entrySet()) {
            allMembers.add(entry.getValue());
        }


        return allMembers;
    }

    public NexmoMember getMyMember() {
        return myMember;
    }

    private void handleMediaEvent(Event event) {
        Log.d(TAG, TAG + ":handleMediaEvent Event:" + event);

        // Media events are matched by the sender's member id.
        NexmoMemberImpl member = membersMapper.get(event.getFromMemberId());

        if (member == null) {
            DebugLog.logMessage(TAG, ":handleMediaEvent member is null", TAG);
            return;
        }

        if (event instanceof MediaEvent) {
            MediaEvent mediaEvent = (MediaEvent) event;

            // A MediaEvent replaces all three flags at once; enabled is true only for
            // MEDIA_STATE_ENABLE.
            member.updateMedia(mediaEvent.getMediaState() == EMediaState.MEDIA_STATE_ENABLE,
                    mediaEvent.isMuted(),
                    mediaEvent.isEarmuffed());
        }

        // A MediaActionEvent changes one flag and keeps the others from the member's current
        // media. SUSPEND sets muted and any other action type sets earmuffed, each true only when
        // the state is ON. Example: muted false and earmuffed true, then SUSPEND ON, gives muted
        // true and earmuffed true.
        if (event instanceof MediaActionEvent) {
            MediaActionEvent mediaEvent = (MediaActionEvent) event;

            boolean isMuted = member.getMedia().isMuted();
            boolean isEarmuffed = member.getMedia().isEarmuffed();

            if (mediaEvent.getMediaActionEventType() == EMediaActionEventType.SUSPEND) {
                isMuted = mediaEvent.getState() == EMediaActionState.ON;
            } else {
                isEarmuffed = mediaEvent.getState() == EMediaActionState.ON;
            }

            member.updateMedia(member.getMedia().isEnabled(),
                    isMuted,
                    isEarmuffed);
        }

        if (callMemberSyncronizerListener != null) {
            callMemberSyncronizerListener.onMemberUpdated(member, null, NexmoMemberUpdatedType.Media);
        }
    }

    private void handleMemberEvent(MemberEvent memberEvent) {
        Log.d(TAG, TAG + ":handleMemberEvent memberEvent:" + memberEvent);

        // Unlike media and leg events, an unknown member id here creates the member instead of
        // dropping the event.
        NexmoMemberImpl member = membersMapper.get(memberEvent.getMemberId());

        if (member == null) {
            member = new NexmoMemberImpl(memberEvent);

            addMember(member);
        } else {
            member.updateState(memberEvent);
        }

        if (callMemberSyncronizerListener != null) {
            // Only member events pass a client reference to the listener.
            callMemberSyncronizerListener.onMemberUpdated(member, memberEvent.getClientReference(), NexmoMemberUpdatedType.State);
        }
    }

    private void handleLegEvent(LegStatusEvent legEvent) {

        Log.d(TAG, TAG + ":handleLegEvent legEvent:" + legEvent);

        NexmoMemberImpl member = membersMapper.get(legEvent.getFromMemberId());

        if (member == null) {
            DebugLog.logMessage(TAG, ":handleLegEvent member is null", TAG);
            return;
        }

        member.updateChannel(legEvent.getCurrent());

        if (callMemberSyncronizerListener != null) {
            callMemberSyncronizerListener.onMemberUpdated(member, null, NexmoMemberUpdatedType.Leg);
        }
    }


    @Override
    public void conversationExpired() {
        // Marks every member expired and notifies once per member, using the Leg update type.
        for (Map.Entry<String, NexmoMemberImpl> entry : membersMapper.entrySet()) {

            entry.getValue().updateExpired();

            if (callMemberSyncronizerListener != null) {
                callMemberSyncronizerListener.onMemberUpdated(entry.getValue(), null, NexmoMemberUpdatedType.Leg);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NexmoCallMemberSynchronizer that = (NexmoCallMemberSynchronizer) o;
        // Compares only the member map and the listener; currentUser and myMember are left out.
        // hashCode uses the same two fields, so the two stay consistent.
        return Objects.equals(membersMapper, that.membersMapper) && Objects.equals(callMemberSyncronizerListener, that.callMemberSyncronizerListener);
    }

    @Override
    public int hashCode() {
        return Objects.hash(membersMapper, callMemberSyncronizerListener);
    }

    public static final Creator<NexmoCallMemberSynchronizer> CREATOR = new Creator<NexmoCallMemberSynchronizer>() {
        @Override
        public NexmoCallMemberSynchronizer createFromParcel(Parcel in) {
            return new NexmoCallMemberSynchronizer(in);
        }

        @Override
        public NexmoCallMemberSynchronizer[] newArray(int size) {
            return new NexmoCallMemberSynchronizer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(currentUser, flags);
        dest.writeParcelable(myMember, flags);
        // Must stay in the same order as the reads in the Parcel constructor.
        dest.writeMap(membersMapper);
    }

    @Override
    public void handleEvent(Event event) {
        // Event types other than the four listed are ignored. MEMBER and LEG_STATUS_UPDATE events
        // are cast directly, so they must be of the matching class.
        switch (event.getType()) {
            case MEMBER:
                handleMemberEvent((MemberEvent) event);
                break;
            case MEDIA:
            case MEDIA_ACTION: {
                handleMediaEvent(event);
            }
            break;
            case LEG_STATUS_UPDATE:

                handleLegEvent((LegStatusEvent) event);
                break;
        }
    }
}
