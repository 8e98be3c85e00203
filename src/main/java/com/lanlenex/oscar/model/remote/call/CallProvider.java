/*
 * Records which media backend a call uses, opentok or amazon, with a session id and an
 * AmazonMediaPlacement of endpoint URLs. Gson reads the backend name from the JSON key "type". As
 * a Parcelable it nests the placement through writeParcelable and readParcelable, so all three
 * values round-trip in one fixed order.
 */
package com.lanlenex.oscar.model.remote.call;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

public class CallProvider implements Parcelable {

    public static final String PROVIDER_AMAZON = "amazon";
    public static final String PROVIDER_OPENTOK = "opentok";

    /**
     * May be null: writeParcelable records a null marker, and readParcelable returns null for it.
     */
    private AmazonMediaPlacement mediaPlacement;
    private String sessionId;
    /**
     * The JSON key "type" fills this field; the Provider StringDef only guides lint and does not
     * reject other strings.
     */
    @SerializedName(value = "type")
    @Provider
    private String provider;

    public CallProvider(Parcel in) {
        // Passes AmazonMediaPlacement's class loader so the nested object's CREATOR can be found
        // while unparceling.
        mediaPlacement = in.readParcelable(AmazonMediaPlacement.class.getClassLoader());
        sessionId = in.readString();
        provider = in.readString();
    }

    public static final Creator<CallProvider> CREATOR = new Creator<CallProvider>() {
        @Override
        public CallProvider createFromParcel(Parcel in) {
            return new CallProvider(in);
        }

        @Override
        public CallProvider[] newArray(int size) {
            return new CallProvider[size];
        }
    };

    public AmazonMediaPlacement getMediaPlacement() {
        return mediaPlacement;
    }

    @Provider
    public String getProvider() {
        return provider;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setMediaPlacement(AmazonMediaPlacement mediaPlacement) {
        this.mediaPlacement = mediaPlacement;
    }

    public void setProvider(@Provider String provider) {
        this.provider = provider;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "CallProvider{" +
                "mediaPlacement=" + mediaPlacement +
                ", sessionId='" + sessionId + '\'' +
                ", provider='" + provider + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these three writes must match the three reads in the Parcel constructor.
        dest.writeParcelable(mediaPlacement, flags);
        dest.writeString(sessionId);
        dest.writeString(provider);
    }

    @StringDef({PROVIDER_AMAZON, PROVIDER_OPENTOK})
    public @interface Provider {
    }
}
