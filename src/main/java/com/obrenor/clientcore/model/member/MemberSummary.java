/*
 * Holds a member id, a state string and a nested User. Gson fills it from "id", "state" and
 * "user", MemberSummaryDeserializer builds it through the value constructor, and Android rebuilds
 * it from a Parcel. Equality and hashing cover all three fields, and the value constructor logs
 * the summary at debug level while the Parcel constructor does not.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class MemberSummary implements Serializable, Parcelable {

    /**
     * Logs under Member's class name, so this class's entries share a tag with Member's.
     */
    private static final String TAG = Member.class.getName();

    @SerializedName("id")
    private final String memberId;

    @SerializedName("state")
    private final String state;

    @SerializedName("user")
    private final User user;

    public MemberSummary(String memberId, String state, User user) {
        this.memberId = memberId;
        this.state = state;
        this.user = user;
        Log.d(TAG, toString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MemberSummary that = (MemberSummary) o;
        return Objects.equals(memberId, that.memberId) &&
                Objects.equals(state, that.state) &&
                Objects.equals(user, that.user);
    }

    public String getMemberId() {
        return memberId;
    }

    public String getState() {
        return state;
    }

    public User getUser() {
        return user;
    }

    @Override
    public int hashCode() {
        // Objects.hash counts a null field as 0, so a summary whose three fields are all null
        // hashes to 31 * (31 * (31 + 0) + 0) + 0 = 29791.
        return Objects.hash(memberId, state, user);
    }

    @Override
    public String toString() {
        return "ConversationMember{" +
                "memberId='" + memberId + '\'' +
                ", state='" + state + '\'' +
                ", user=" + user +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
        dest.writeString(state);
        // The user is written as a Parcelable with the same flags, after the two strings, and read
        // back with User's class loader; the order here and in the Parcel constructor must stay
        // matched.
        dest.writeParcelable(user, flags);
    }

    public MemberSummary(Parcel in) {
        this.memberId = in.readString();
        this.state = in.readString();
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<MemberSummary> CREATOR = new Creator<MemberSummary>() {
        @Override
        public MemberSummary createFromParcel(Parcel source) {
            return new MemberSummary(source);
        }

        @Override
        public MemberSummary[] newArray(int size) {
            return new MemberSummary[size];
        }
    };
}
