/*
 * Holds the media endpoint URLs for a call. Gson fills each field from the PascalCase JSON key on
 * its annotation, and the object moves between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the seven strings in the same order. That order puts
 * signalingUrl before turnControlUrl, the reverse of how the fields are declared. The getters and
 * setters only read and write the fields.
 */
package com.lanlenex.oscar.model.remote.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AmazonMediaPlacement implements Parcelable {

    /**
     * Gson maps the JSON key "AudioHostUrl" onto this field, and each field below works the same
     * way. JSON parsing depends only on the annotation value, so renaming the Java field leaves
     * parsing intact, but changing the annotation value does not.
     */
    @SerializedName(value = "AudioHostUrl")
    private String audioHostUrl;

    @SerializedName(value = "AudioFallbackUrl")
    private String audioFallbackUrl;

    @SerializedName(value = "ScreenDataUrl")
    private String screenDataUrl;

    @SerializedName(value = "ScreenSharingUrl")
    private String screenSharingUrl;

    @SerializedName(value = "ScreenViewingUrl")
    private String screenViewingUrl;

    @SerializedName(value = "TurnControlUrl")
    private String turnControlUrl;

    @SerializedName(value = "SignalingUrl")
    private String signalingUrl;

    /**
     * Rebuilds an instance by reading seven strings in exactly the order writeToParcel wrote them.
     * All values are strings, so swapping two reads would silently put one URL into another field
     * instead of failing. A null written by writeString reads back as null.
     */
    public AmazonMediaPlacement(Parcel in) {
        audioHostUrl = in.readString();
        audioFallbackUrl = in.readString();
        screenDataUrl = in.readString();
        screenSharingUrl = in.readString();
        screenViewingUrl = in.readString();
        // Read before turnControlUrl to match the write order, not the declaration order.
        signalingUrl = in.readString();
        turnControlUrl = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild single instances and arrays of this
     * type from a Parcel.
     */
    public static final Creator<AmazonMediaPlacement> CREATOR = new Creator<AmazonMediaPlacement>() {
        @Override
        public AmazonMediaPlacement createFromParcel(Parcel in) {
            return new AmazonMediaPlacement(in);
        }

        @Override
        public AmazonMediaPlacement[] newArray(int size) {
            return new AmazonMediaPlacement[size];
        }
    };

    public String getAudioFallbackUrl() {
        return audioFallbackUrl;
    }

    public String getAudioHostUrl() {
        return audioHostUrl;
    }

    public String getScreenDataUrl() {
        return screenDataUrl;
    }

    public String getScreenSharingUrl() {
        return screenSharingUrl;
    }

    public String getScreenViewingUrl() {
        return screenViewingUrl;
    }

    public String getSignalingUrl() {
        return signalingUrl;
    }

    public String getTurnControlUrl() {
        return turnControlUrl;
    }

    public void setAudioFallbackUrl(String audioFallbackUrl) {
        this.audioFallbackUrl = audioFallbackUrl;
    }

    public void setAudioHostUrl(String audioHostUrl) {
        this.audioHostUrl = audioHostUrl;
    }

    public void setScreenDataUrl(String screenDataUrl) {
        this.screenDataUrl = screenDataUrl;
    }

    public void setScreenSharingUrl(String screenSharingUrl) {
        this.screenSharingUrl = screenSharingUrl;
    }

    public void setScreenViewingUrl(String screenViewingUrl) {
        this.screenViewingUrl = screenViewingUrl;
    }

    public void setSignalingUrl(String signalingUrl) {
        this.signalingUrl = signalingUrl;
    }

    public void setTurnControlUrl(String turnControlUrl) {
        this.turnControlUrl = turnControlUrl;
    }

    /**
     * Prints all seven URLs, showing unset ones as the text null.
     */
    @Override
    public String toString() {
        return "AmazonMediaPlacement{" +
                "audioHostUrl='" + audioHostUrl + '\'' +
                ", audioFallbackUrl='" + audioFallbackUrl + '\'' +
                ", screenDataUrl='" + screenDataUrl + '\'' +
                ", screenSharingUrl='" + screenSharingUrl + '\'' +
                ", screenViewingUrl='" + screenViewingUrl + '\'' +
                ", signalingUrl='" + signalingUrl + '\'' +
                ", turnControlUrl='" + turnControlUrl + '\'' +
                '}';
    }

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence defines the Parcel layout that the Parcel constructor reads back.
        dest.writeString(audioHostUrl);
        dest.writeString(audioFallbackUrl);
        dest.writeString(screenDataUrl);
        dest.writeString(screenSharingUrl);
        dest.writeString(screenViewingUrl);
        dest.writeString(signalingUrl);
        dest.writeString(turnControlUrl);
    }

}
