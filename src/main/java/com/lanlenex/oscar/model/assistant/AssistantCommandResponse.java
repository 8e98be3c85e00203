/*
 * Carries a single event string between Android components by writing it to and reading it from a
 * Parcel. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.lanlenex.oscar.model.assistant;

import android.os.Parcel;
import android.os.Parcelable;

public class AssistantCommandResponse implements Parcelable {

    private String event;

    /**
     * Only way to build an instance: it reads back the event string that writeToParcel wrote, and
     * a null event reads back as null.
     */
    public AssistantCommandResponse(Parcel in) {
        event = in.readString();
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public static final Creator<AssistantCommandResponse> CREATOR = new Creator<AssistantCommandResponse>() {
        @Override
        public AssistantCommandResponse createFromParcel(Parcel in) {
            return new AssistantCommandResponse(in);
        }

        @Override
        public AssistantCommandResponse[] newArray(int size) {
            return new AssistantCommandResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(event);
    }

}
