/*
 * Carries a custom-typed event with a free-form map payload on top of the base event fields, its
 * type fixed to CUSTOM, and moves it through Android parcels: the Parcel constructor, reached
 * through CREATOR, reads back what writeToParcel wrote.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.enums.EEventType;

import java.util.HashMap;

public class CustomEvent extends Event {
    private final String customType;
    private final HashMap data;

    public CustomEvent(Integer sequenceId, String fromMemberId, String conversationId, String timestamp, EventEmbeddedInfo eventEmbeddedInfo, String customType, HashMap data) {
        super(EEventType.CUSTOM, sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo);
        this.customType = customType;
        this.data = data;
    }

    public String getCustomType() {
        return customType;
    }

    public HashMap getData() {
        return data;
    }

    /**
     * Reads must follow writeToParcel's order: base fields via super first, then the custom type,
     * then the map; a change on one side needs the same change on the other.
     */
    public CustomEvent(Parcel in) {
        super(in);
        this.customType = in.readString();
        this.data = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(customType);
        dest.writeMap(data);
    }

    public static final Parcelable.Creator<CustomEvent> CREATOR = new Parcelable.Creator<CustomEvent>() {
        public CustomEvent createFromParcel(Parcel source) {
            return new CustomEvent(source);
        }

        public CustomEvent[] newArray(int size) {
            return new CustomEvent[size];
        }
    };

}
