/*
 * Models one taxi ride as read from JSON and lets it be passed between Android components as a
 * Parcelable. Gson maps the annotated fields to the keys they name and uses field names for the
 * rest by default. Status comes from which timestamps are set: a cancel time means cancelled, a
 * finish time means finished and a start time means started. isStartsSoon also weighs the planned
 * start against the current time, and getType folds the status into a view type for TypedItem.
 * Parcel writing and reading follow one fixed field order, with a presence byte in front of each
 * nullable number and date.
 */
package com.lanlenex.oscar.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.callbacks2.TimeUtil;

import adapter.TypedItem;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.remote.DriverLocation;

import java.util.Calendar;
import java.util.Date;

public class Ride implements Parcelable, TypedItem {

    /**
     * Each ride built here is read through the Ride(Parcel) constructor, so fields come back in
     * the order writeToParcel wrote them.
     */
    public static final Creator<Ride> CREATOR = new Creator<Ride>() {
        @Override
        public Ride createFromParcel(Parcel source) {
            return new Ride(source);
        }

        @Override
        public Ride[] newArray(int size) {
            return new Ride[size];
        }
    };

    /**
     * Lead time in minutes that isStartsSoon subtracts from the planned start.
     */
    private static final int FIFTEEN_MINS = 15;

    @SerializedName("_id")
    private String id;

    @SerializedName("customer")
    private Passenger passenger;

    private String     driverID;
    private String     createdBy;
    private Date       createdAt;
    private String     currency;

    @SerializedName("from")
    private TaxiStation fromStation;

    @SerializedName("destination")
    private TaxiStation toStation;

    private int driverRating;

    private double estimatedPrice;

    /**
     * Boxed so that a missing price stays null, whereas the primitive estimatedPrice reads as 0.0
     * when absent. The Parcel code writes a presence byte for it for the same reason.
     */
    @SerializedName("price")
    private Double totalPrice;

    private Date   finishedAt;
    private Date   plannedStartAt;
    private Date   startedAt;
    private Date   cancelledAt;
    private String cancelledBy;
    private int    durationMins;
    private boolean endedInApp;

    /**
     * GPS points for when the ride started and stopped. The LatLng setter overloads turn plain
     * coordinates into a DriverLocation through DriverLocation.createFromLatLng.
     */
    @SerializedName("startedGPS")
    private DriverLocation startLocation;

    @SerializedName("stoppedGPS")
    private DriverLocation endLocation;

    public Ride() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Ride ride = (Ride) o;

        if (driverRating != ride.driverRating) return false;
        // Double.compare is used instead of != so that two NaN prices count as equal and 0.0
        // differs from -0.0, which matches the doubleToLongBits step in hashCode.
        if (Double.compare(ride.estimatedPrice, estimatedPrice) != 0) return false;
        if (durationMins != ride.durationMins) return false;
        if (endedInApp != ride.endedInApp) return false;
        if (!id.equals(ride.id)) return false;
        if (passenger != null ? !passenger.equals(ride.passenger) : ride.passenger != null)
            return false;
        if (driverID != null ? !driverID.equals(ride.driverID) : ride.driverID != null)
            return false;
        if (createdBy != null ? !createdBy.equals(ride.createdBy) : ride.createdBy != null)
            return false;
        if (createdAt != null ? !createdAt.equals(ride.createdAt) : ride.createdAt != null)
            return false;
        if (currency != null ? !currency.equals(ride.currency) : ride.currency != null)
            return false;
        if (fromStation != null ? !fromStation.equals(ride.fromStation) : ride.fromStation != null)
            return false;
        if (toStation != null ? !toStation.equals(ride.toStation) : ride.toStation != null)
            return false;
        if (totalPrice != null ? !totalPrice.equals(ride.totalPrice) : ride.totalPrice != null)
            return false;
        if (finishedAt != null ? !finishedAt.equals(ride.finishedAt) : ride.finishedAt != null)
            return false;
        if (plannedStartAt != null ? !plannedStartAt.equals(ride.plannedStartAt) : ride.plannedStartAt != null)
            return false;
        if (startedAt != null ? !startedAt.equals(ride.startedAt) : ride.startedAt != null)
            return false;
        if (cancelledAt != null ? !cancelledAt.equals(ride.cancelledAt) : ride.cancelledAt != null)
            return false;
        if (cancelledBy != null ? !cancelledBy.equals(ride.cancelledBy) : ride.cancelledBy != null)
            return false;
        if (startLocation != null ? !startLocation.equals(ride.startLocation) : ride.startLocation != null)
            return false;
        return endLocation != null ? endLocation.equals(ride.endLocation) : ride.endLocation == null;
    }

    public Date getCancelledAt() {
        return cancelledAt;
    }

    public String getCancelledBy() {
        return cancelledBy;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDriverID() {
        return driverID;
    }

    public int getDriverRating() {
        return driverRating;
    }

    public int getDurationMins() {
        return durationMins;
    }

    public DriverLocation getEndLocation() {
        return endLocation;
    }

    public double getEstimatedPrice() {
        return estimatedPrice;
    }

    public Date getFinishedAt() {
        return finishedAt;
    }

    public TaxiStation getFromStation() {
        return fromStation;
    }

    public String getId() {
        return id;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public Date getPlannedStartAt() {
        return plannedStartAt;
    }

    public DriverLocation getStartLocation() {
        return startLocation;
    }

    public Date getStartedAt() {
        return startedAt;
    }

    public TaxiStation getToStation() {
        return toStation;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    @Override
    public int getType() {
        // Cancellation is checked first, so a ride with both a cancel time and a finish time
        // reports 5. A ride that is neither reports 2, whether or not it has started.
        if (isCancelled()) {
            return 5;
        } else if (isFinished()) {
            return 4;
        }
        return 2;
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, multiplying by 31 at each step, so equal
        // rides give equal hashes; each null field adds 0.
        int result = id.hashCode();
        result = 31 * result + (passenger != null ? passenger.hashCode() : 0);
        result = 31 * result + (driverID != null ? driverID.hashCode() : 0);
        result = 31 * result + (createdBy != null ? createdBy.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + (fromStation != null ? fromStation.hashCode() : 0);
        result = 31 * result + (toStation != null ? toStation.hashCode() : 0);
        result = 31 * result + driverRating;
        long temp;
        // The 64 raw bits of the double are folded into an int by XOR of the high and low halves,
        // the same scheme Double.hashCode uses.
        temp = Double.doubleToLongBits(estimatedPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (totalPrice != null ? totalPrice.hashCode() : 0);
        result = 31 * result + (finishedAt != null ? finishedAt.hashCode() : 0);
        result = 31 * result + (plannedStartAt != null ? plannedStartAt.hashCode() : 0);
        result = 31 * result + (startedAt != null ? startedAt.hashCode() : 0);
        result = 31 * result + (cancelledAt != null ? cancelledAt.hashCode() : 0);
        result = 31 * result + (cancelledBy != null ? cancelledBy.hashCode() : 0);
        result = 31 * result + durationMins;
        result = 31 * result + (endedInApp ? 1 : 0);
        result = 31 * result + (startLocation != null ? startLocation.hashCode() : 0);
        result = 31 * result + (endLocation != null ? endLocation.hashCode() : 0);
        return result;
    }

    /**
     * These status checks look only at whether a timestamp is set, not at its value or at the
     * other timestamps.
     */
    public boolean isCancelled() {
        return cancelledAt != null;
    }

    public boolean isEndedInApp() {
        return endedInApp;
    }

    public boolean isFinished() {
        return finishedAt != null;
    }

    public boolean isStarted() {
        return startedAt != null;
    }

    /**
     * Returns true from fifteen minutes before the planned start onward, including after the
     * planned time has passed, as long as the ride has no start time. Without a planned start it
     * returns false. For a planned start of 10:00 the threshold is 9:45, so the method returns
     * true at 9:50 and false at 9:40 or at exactly 9:45, because the comparison is strict.
     */
    public boolean isStartsSoon() {
        if (!isStarted() && plannedStartAt != null) {
            // Compared below with the Calendar's epoch milliseconds.
            long rn = TimeUtil.now();
            // The minute arithmetic runs on a Calendar set from plannedStartAt, so the stored Date
            // itself is left unchanged.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(plannedStartAt);
            calendar.add(Calendar.MINUTE, -FIFTEEN_MINS);
            return rn > calendar.getTimeInMillis();
        }
        return false;
    }

    public void setCancelledAt(Date cancelledAt) {
        this.cancelledAt = cancelledAt;
    }

    public void setCancelledBy(String cancelledBy) {
        this.cancelledBy = cancelledBy;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDriverID(String driverID) {
        this.driverID = driverID;
    }

    public void setDriverRating(int driverRating) {
        this.driverRating = driverRating;
    }

    public void setDurationMins(int durationMins) {
        this.durationMins = durationMins;
    }

    public void setEndLocation(DriverLocation endLocation) {
        this.endLocation = endLocation;
    }

    /**
     * Replaces any stored location with a DriverLocation built from the coordinates.
     */
    public void setEndLocation(LatLng endLocation) {
        this.endLocation = DriverLocation.createFromLatLng(endLocation);
    }

    public void setEndedInApp(boolean endedInApp) {
        this.endedInApp = endedInApp;
    }

    public void setEstimatedPrice(double estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    public void setFinishedAt(Date finishedAt) {
        this.finishedAt = finishedAt;
    }

    public void setFromStation(TaxiStation fromStation) {
        this.fromStation = fromStation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    public void setPlannedStartAt(Date plannedStartAt) {
        this.plannedStartAt = plannedStartAt;
    }

    public void setStartLocation(DriverLocation startLocation) {
        this.startLocation = startLocation;
    }

    public void setStartLocation(LatLng startLocation) {
        this.startLocation = DriverLocation.createFromLatLng(startLocation);
    }

    public void setStartedAt(Date startedAt) {
        this.startedAt = startedAt;
    }

    public void setToStation(TaxiStation toStation) {
        this.toStation = toStation;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String toString() {
        return "Ride{" +
                "id='" + id + '\'' +
                ", passenger=" + passenger +
                ", driverID='" + driverID + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdAt=" + createdAt +
                ", currency='" + currency + '\'' +
                ", fromStation=" + fromStation +
                ", toStation=" + toStation +
                ", driverRating=" + driverRating +
                ", estimatedPrice=" + estimatedPrice +
                ", totalPrice=" + totalPrice +
                ", finishedAt=" + finishedAt +
                ", plannedStartAt=" + plannedStartAt +
                ", startedAt=" + startedAt +
                ", cancelledAt=" + cancelledAt +
                ", cancelledBy='" + cancelledBy + '\'' +
                ", durationMins=" + durationMins +
                ", endedInApp=" + endedInApp +
                ", startLocation=" + startLocation +
                ", endLocation=" + endLocation +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only some fields are written. Passenger and both stations are left out. A ride read back
     * from a Parcel has them null, so it need not equal the original. The write order must
     * match Ride(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.driverID);
        dest.writeString(this.createdBy);
        dest.writeString(this.currency);
        dest.writeInt(this.driverRating);
        dest.writeDouble(this.estimatedPrice);
        // A presence byte of 0 or 1 is written before the value so that the reader can restore
        // null, which writeDouble alone cannot express.
        if (this.totalPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.totalPrice);
        }
        dest.writeString(this.cancelledBy);
        dest.writeInt(this.durationMins);
        dest.writeByte((byte) (this.endedInApp ? 1 : 0));
        // Written with the caller's flags. Ride(Parcel) reads both back with DriverLocation's
        // class loader, and a null location comes back as null.
        dest.writeParcelable(this.startLocation, flags);
        dest.writeParcelable(this.endLocation, flags);
        // Dates go last, each as a presence byte followed by its epoch milliseconds through
        // writeDate. No time zone is stored because a Date holds only an instant.
        writeDate(dest, this.createdAt);
        writeDate(dest, this.finishedAt);
        writeDate(dest, this.plannedStartAt);
        writeDate(dest, this.startedAt);
        writeDate(dest, this.cancelledAt);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any change to one side must be
     * mirrored on the other, or every later field reads the wrong bytes. Passenger and both
     * stations stay null.
     */
    public Ride(Parcel in) {
        this.id = in.readString();
        this.driverID = in.readString();
        this.createdBy = in.readString();
        this.currency = in.readString();
        this.driverRating = in.readInt();
        this.estimatedPrice = in.readDouble();
        // Reads the presence byte written for totalPrice; a 0 means null and no double follows it.
        if (in.readByte() == 0) {
            this.totalPrice = null;
        } else {
            this.totalPrice = in.readDouble();
        }
        this.cancelledBy = in.readString();
        this.durationMins = in.readInt();
        this.endedInApp = in.readByte() != 0;
        // The class loader lets the Parcel find the DriverLocation class while unmarshalling.
        this.startLocation = in.readParcelable(DriverLocation.class.getClassLoader());
        this.endLocation = in.readParcelable(DriverLocation.class.getClassLoader());
        this.createdAt = readDate(in);
        this.finishedAt = readDate(in);
        this.plannedStartAt = readDate(in);
        this.startedAt = readDate(in);
        this.cancelledAt = readDate(in);
    }

    /**
     * Writes byte 0 for null, or byte 1 followed by getTime(). For example, a Date at epoch
     * millisecond 1000 is written as 1 and then 1000L.
     */
    private static void writeDate(Parcel dest, Date date) {
        if (date == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(date.getTime());
        }
    }

    /**
     * Mirrors writeDate: byte 0 gives null and nothing more is read, while any other byte is
     * followed by the milliseconds.
     */
    private static Date readDate(Parcel in) {
        return in.readByte() == 0 ? null : new Date(in.readLong());
    }
}
