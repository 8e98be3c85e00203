/*
 * Parcelable record of a timestamp, title, url and enabled flag. The constructor stores its
 * message argument in url.
 */
package model.group;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelItem implements Parcelable {
    public long timestamp;
    public String title;
    public String url;
    public boolean enabled;
    public ParcelItem(long timestamp,String title,String message,boolean enabled){
        this.timestamp= timestamp;
        this.title=title;
        this.url =message;
        this.enabled=enabled;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: long, string,
        // string, byte. The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeLong(timestamp);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    public ParcelItem(Parcel in){
        timestamp=in.readLong();
        title=in.readString();
        url =in.readString();
        // Any non-zero byte reads back as true.
        enabled= in.readByte() != 0;
    }
    /**
     * Android rebuilds instances from a parcel through this static CREATOR.
     */
    public static final Parcelable.Creator<ParcelItem> CREATOR
            = new Parcelable.Creator<ParcelItem>() {
        public ParcelItem createFromParcel(Parcel in) {
            return new ParcelItem(in);
        }

        public ParcelItem[] newArray(int size) {
            return new ParcelItem[size];
        }
    };



}
