/*
 * Holds one notification record in mutable fields and passes it between Android components as a
 * Parcelable. The type and event strings come from the constants declared here. Two factories
 * build records: one for a call or webinar that is going on now, and one that sets only type and
 * event. writeToParcel and the Parcel constructor move all 25 fields in one fixed order, and
 * equals, hashCode and toString also cover every field.
 */
package com.lanlenex.oscar.db.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.model.remote.call.GroupCall;

import app.launcher.AppPreferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.support.CollectionUtils;

public class NotificationModel implements Parcelable {

    /**
     * Source-only marker for parameters that hold one of the type constants below; it declares no
     * allowed values, so it only documents which strings belong in the parameter.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationType {}

    /**
     * The same kind of source-only marker, for parameters that hold one of the EVENT_ constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationEvent {}

    /**
     * Values for the type field, checked by isType; createActiveCallNotification picks between
     * ACTIVE_CALL and ACTIVE_WEBINAR.
     */
    public static final String CALL                     = "call";
    public static final String CALL2                    = "call2";
    public static final String GROUP_MESSAGE            = "groupmessage";
    public static final String GROUP_MESSAGE_ONE_TO_ONE = "groupmessage_oneToOne";

    public static final String WEBINAR = "webinar";

    public static final String MISSED_CALL = "missed_call";

    public static final String FRIEND_REQUEST = "friendRequest";

    public static final String ANNOUNCEMENT = "announcement";
    public static final String ADMIN_REQUEST = "adminRequest";
    public static final String ACTIVE_CALL = "active_call";
    public static final String ACTIVE_WEBINAR = "active_webinar";

    /**
     * Values for the event field, checked by isEvent; createActiveCallNotification uses
     * EVENT_CREATED.
     */
    public static final String EVENT_CREATED = "created";
    public static final String EVENT_REJECTED = "rejected";
    public static final String EVENT_ACCEPTED = "accepted";
    public static final String EVENT_MISSED = "missed";

    /**
     * createActiveCallNotification sets this to the call id; equals calls a method on it directly,
     * so a record needs an id before it is compared.
     */
    private String id;

    /**
     * equals also calls a method on this directly, so it must be set before comparison; isType
     * compares against it.
     */
    private String type;

    private String requestId;

    private String message;

    private String title;

    private String imageUrl;

    private String fromAvatarUrl;

    private String fromFirstName;

    private String fromLast;

    /**
     * For an active call this holds the sorted, comma-joined ids of every participant rather than
     * a single id.
     */
    private String fromId;

    private String fromUserStatus;

    private String fromGroupId;

    private String toId;

    private String toFirst;

    private String toLast;

    private String toAvatarUrl;

    private String receiverId;

    private String ownerId;

    /**
     * Milliseconds since the epoch, as filled from Calendar.getTimeInMillis in
     * createActiveCallNotification.
     */
    private long createdAt;

    private boolean seen;

    private String link;

    private boolean isForSenior;

    private boolean showInFullscreen;

    private boolean isShown;

    private String event;

    public NotificationModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later value. Each boolean comes back from
     * one byte, and any non-zero byte means true.
     */
    public NotificationModel(Parcel in) {
        id = in.readString();
        type = in.readString();
        requestId = in.readString();
        message = in.readString();
        title = in.readString();
        imageUrl = in.readString();
        fromAvatarUrl = in.readString();
        fromFirstName = in.readString();
        fromLast = in.readString();
        fromId = in.readString();
        fromUserStatus = in.readString();
        fromGroupId = in.readString();
        toId = in.readString();
        toFirst = in.readString();
        toLast = in.readString();
        toAvatarUrl = in.readString();
        receiverId = in.readString();
        ownerId = in.readString();
        createdAt = in.readLong();
        seen = in.readByte() != 0;
        link = in.readString();
        isForSenior = in.readByte() != 0;
        showInFullscreen = in.readByte() != 0;
        isShown = in.readByte() != 0;
        event = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the constructor above, and build typed
     * arrays of them.
     */
    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };

    public long getCreatedAt() {
        return createdAt;
    }

    public String getEvent() {
        return event;
    }

    public String getFromAvatarUrl() {
        return fromAvatarUrl;
    }

    public String getFromFirstName() {
        return fromFirstName;
    }

    public String getFromGroupId() {
        return fromGroupId;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromLast() {
        return fromLast;
    }

    public String getFromUserStatus() {
        return fromUserStatus;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTitle() {
        return title;
    }

    public String getToAvatarUrl() {
        return toAvatarUrl;
    }

    public String getToFirst() {
        return toFirst;
    }

    public String getToId() {
        return toId;
    }

    public String getToLast() {
        return toLast;
    }

    public String getType() {
        return type;
    }

    /**
     * Compares all 25 fields: primitives first, then id and type through direct equals calls, so
     * this instance must have both non-null. The rest go through Objects.equals, which treats two
     * nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NotificationModel that = (NotificationModel) o;
        return createdAt == that.createdAt
                && seen == that.seen
                && isForSenior == that.isForSenior
                && showInFullscreen == that.showInFullscreen
                && isShown == that.isShown
                && id.equals(that.id)
                && type.equals(that.type)
                && Objects.equals(requestId, that.requestId)
                && Objects.equals(message, that.message)
                && Objects.equals(title, that.title)
                && Objects.equals(imageUrl, that.imageUrl)
                && Objects.equals(fromAvatarUrl, that.fromAvatarUrl)
                && Objects.equals(fromFirstName, that.fromFirstName)
                && Objects.equals(fromLast, that.fromLast)
                && Objects.equals(fromId, that.fromId)
                && Objects.equals(fromUserStatus, that.fromUserStatus)
                && Objects.equals(fromGroupId, that.fromGroupId)
                && Objects.equals(toId, that.toId)
                && Objects.equals(toFirst, that.toFirst)
                && Objects.equals(toLast, that.toLast)
                && Objects.equals(toAvatarUrl, that.toAvatarUrl)
                && Objects.equals(receiverId, that.receiverId)
                && Objects.equals(ownerId, that.ownerId)
                && Objects.equals(link, that.link)
                && Objects.equals(event, that.event);
    }

    /**
     * Hashes the same 25 fields that equals compares, so equal records always get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, type, requestId, message, title, imageUrl, fromAvatarUrl, fromFirstName, fromLast, fromId, fromUserStatus, fromGroupId, toId, toFirst, toLast, toAvatarUrl, receiverId, ownerId, createdAt, seen, link, isForSenior, showInFullscreen, isShown, event);
    }

    /**
     * The argument must be non-null; if this record's event is null, the result is false rather
     * than an exception.
     */
    public boolean isEvent(String event) {
        return event.equals(this.event);
    }

    public boolean isForSenior() {
        return isForSenior;
    }

    public boolean isSeen() {
        return seen;
    }

    public boolean isShowInFullscreen() {
        return showInFullscreen;
    }

    public boolean isShown() {
        return isShown;
    }

    /**
     * The argument must be non-null; if this record's type is null, the result is false.
     */
    public boolean isType(String type) {
        return type.equals(this.type);
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setForSenior(boolean forSenior) {
        isForSenior = forSenior;
    }

    public void setFromAvatarUrl(String fromAvatarUrl) {
        this.fromAvatarUrl = fromAvatarUrl;
    }

    public void setFromFirstName(String fromFirstName) {
        this.fromFirstName = fromFirstName;
    }

    public void setFromGroupId(String fromGroupId) {
        this.fromGroupId = fromGroupId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setFromLast(String fromLast) {
        this.fromLast = fromLast;
    }

    public void setFromUserStatus(String fromUserStatus) {
        this.fromUserStatus = fromUserStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public void setShowInFullscreen(boolean showInFullscreen) {
        this.showInFullscreen = showInFullscreen;
    }

    public void setShown(boolean isShown) {
        this.isShown = isShown;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToAvatarUrl(String toAvatarUrl) {
        this.toAvatarUrl = toAvatarUrl;
    }

    public void setToFirst(String toFirst) {
        this.toFirst = toFirst;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setToLast(String toLast) {
        this.toLast = toLast;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Lists every field; String values are wrapped in single quotes, so a null String shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "NotificationModel{"
                + "id='" + id + '\''
                + ", type='" + type + '\''
                + ", requestId='" + requestId + '\''
                + ", message='" + message + '\''
                + ", title='" + title + '\''
                + ", imageUrl='" + imageUrl + '\''
                + ", fromAvatarUrl='" + fromAvatarUrl + '\''
                + ", fromFirstName='" + fromFirstName + '\''
                + ", fromLast='" + fromLast + '\''
                + ", fromId='" + fromId + '\''
                + ", fromUserStatus='" + fromUserStatus + '\''
                + ", fromGroupId='" + fromGroupId + '\''
                + ", toId='" + toId + '\''
                + ", toFirst='" + toFirst + '\''
                + ", toLast='" + toLast + '\''
                + ", toAvatarUrl='" + toAvatarUrl + '\''
                + ", receiverId='" + receiverId + '\''
                + ", ownerId='" + ownerId + '\''
                + ", createdAt=" + createdAt
                + ", seen=" + seen
                + ", link='" + link + '\''
                + ", isForSenior=" + isForSenior
                + ", showInFullscreen=" + showInFullscreen
                + ", isShown=" + isShown
                + ", event='" + event + '\''
                + '}';
    }

    /**
     * Returns 0 because no field is a file descriptor that would need special parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; each boolean becomes one byte,
     * 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(requestId);
        dest.writeString(message);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(fromAvatarUrl);
        dest.writeString(fromFirstName);
        dest.writeString(fromLast);
        dest.writeString(fromId);
        dest.writeString(fromUserStatus);
        dest.writeString(fromGroupId);
        dest.writeString(toId);
        dest.writeString(toFirst);
        dest.writeString(toLast);
        dest.writeString(toAvatarUrl);
        dest.writeString(receiverId);
        dest.writeString(ownerId);
        dest.writeLong(createdAt);
        dest.writeByte((byte) (seen ? 1 : 0));
        dest.writeString(link);
        dest.writeByte((byte) (isForSenior ? 1 : 0));
        dest.writeByte((byte) (showInFullscreen ? 1 : 0));
        dest.writeByte((byte) (isShown ? 1 : 0));
        dest.writeString(event);
    }

    /**
     * Builds a record for a call that is going on now. The id and requestId both take the call id,
     * the type is ACTIVE_WEBINAR or ACTIVE_CALL depending on isWebinar, and the event is
     * EVENT_CREATED.
     */
    public static NotificationModel createActiveCallNotification(GroupCall activeCall, AppPreferences appPreferences) {
        NotificationModel result = new NotificationModel();

        result.setId(activeCall.getCallId());
        result.setType(activeCall.isWebinar() ? ACTIVE_WEBINAR : ACTIVE_CALL);
        result.setEvent(EVENT_CREATED);
        result.setRequestId(activeCall.getCallId());

        // The current user from appPreferences becomes both receiver and owner of the record.
        String receiverId = appPreferences.getUserId();
        result.setReceiverId(receiverId);
        result.setOwnerId(receiverId);

        // Participant ids are sorted before joining, so the same set of people always gives the
        // same fromId whatever order the call lists them in; ids u3 and u1 give "u1,u3".
        List<CallParticipant> participants = activeCall.getParticipants();
        List<String> participantsString = CollectionUtils.mapToList(participants, CallParticipant::getUserID);
        Collections.sort(participantsString);
        String participantsId = TextUtils.join(",", participantsString);
        result.setFromId(participantsId);

        // A named call uses its name as the sender name; otherwise the first names of the other
        // participants are listed.
        if (activeCall.getName() != null) {
            result.setFromFirstName(activeCall.getName());
        }
        else {
            // Comma-separated first names of everyone except the current user
            StringBuilder names = new StringBuilder();
            for (CallParticipant participant : activeCall.getParticipants()) {
                if (!appPreferences.isCurrentUser(participant.getUserID())) {
                    names.append(participant.getFirstName()).append(", ");
                }
            }
            // Drops the trailing comma and space: with others named Ann and Bob, "Ann, Bob, "
            // becomes "Ann, Bob". If every participant is the current user, nothing was appended,
            // the length is 0, and fromFirstName becomes an empty string.
            if (names.length() >= 2) {
                names.delete(names.length() - 2, names.length());
            }
            result.setFromFirstName(names.toString());
        }

        // Timestamp set 100 years ahead of now
        Calendar calendar = Calendar.getInstance();
        // Puts createdAt far past the timestamp of any notification created at the present time.
        calendar.add(Calendar.YEAR, 100);
        result.setCreatedAt(calendar.getTimeInMillis());

        return result;
    }

    /**
     * Builds a bare record with only type and event set. Every other String is null, the flags are
     * false and createdAt is 0, so id must still be set before equals is used on it.
     */
    public static NotificationModel createNotificationModel(@NotificationType String type,
                                                            @NotificationEvent String event) {
        NotificationModel result = new NotificationModel();
        result.setType(type);
        result.setEvent(event);
        return result;
    }
}
