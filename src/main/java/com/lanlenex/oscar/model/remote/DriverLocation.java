package com.lanlenex.oscar.model.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

/** Where and when a ride's driver was at its start or end. */
public class DriverLocation implements Parcelable {
    private double lat;
    private double lon;
    private Date time;

    public DriverLocation() {
    }

    protected DriverLocation(Parcel in) {
        lat = in.readDouble();
        lon = in.readDouble();
        long millis = in.readLong();
        time = millis == -1 ? null : new Date(millis);
    }

    /** A location at the given point, stamped now. */
    public static DriverLocation createFromLatLng(LatLng latLng) {
        DriverLocation location = new DriverLocation();
        location.lat = latLng.latitude;
        location.lon = latLng.longitude;
        location.time = new Date();
        return location;
    }

    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
    public Date getTime() { return time; }
    public void setTime(Date time) { this.time = time; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeLong(time == null ? -1 : time.getTime());
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<DriverLocation> CREATOR = new Creator<DriverLocation>() {
        @Override
        public DriverLocation createFromParcel(Parcel in) { return new DriverLocation(in); }

        @Override
        public DriverLocation[] newArray(int size) { return new DriverLocation[size]; }
    };
}
