/*
 * Turns a Ride into the shape the server expects when saving it. It is serialized by Gson, and
 * SerializedName renames keys such as _id, customer, driver, from, destination and price. The
 * create factory copies fields one by one, replaces the passenger with its id and reduces each
 * station to a single identifying form.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.TaxiStation;

import java.util.Date;

public class SaveRideRequest {
    @SerializedName("_id")
    private String id;
    @SerializedName("customer")
    private String passenger_id;
    @SerializedName("driver")
    private String driverID;
    private String createdBy;
    private Date createdAt;

    private String currency;
    @SerializedName("from")
    private TaxiStation fromStation;
    @SerializedName("destination")
    private TaxiStation toStation;
    private int driverRating;
    private double estimatedPrice;
    /**
     * Boxed, so a null total is omitted under Gson's default settings, while the primitive
     * estimatedPrice is always written, as 0.0 when unset.
     */
    @SerializedName("price")
    private Double totalPrice;
    private Date finishedAt;
    private Date plannedStartAt;
    private Date startedAt;

    /**
     * Precondition: the ride needs a passenger and both stations, since each is dereferenced
     * without a null check. Dates are copied as the same Date references.
     */
    public static SaveRideRequest create(Ride ride) {
        SaveRideRequest request = new SaveRideRequest();
        request.id = ride.getId();
        request.passenger_id = ride.getPassenger().getId();
        request.driverID = ride.getDriverID();
        request.createdBy = ride.getCreatedBy();
        request.createdAt = ride.getCreatedAt();

        request.currency = ride.getCurrency();

        request.fromStation = ride.getFromStation();
        {
            TaxiStation station = request.fromStation;
            if (station.isHomeAddress()) {
                station.setId(null);
            } else {
                station.setAddress(null);
            }
        }

        request.toStation = ride.getToStation();
        {
            TaxiStation station = request.toStation;
            if (station.isHomeAddress()) {
                station.setId(null);
            } else {
                station.setAddress(null);
            }
        }

        request.driverRating = ride.getDriverRating();
        request.estimatedPrice = ride.getEstimatedPrice();
        request.totalPrice = ride.getTotalPrice();
        request.finishedAt = ride.getFinishedAt();
        request.plannedStartAt = ride.getPlannedStartAt();
        request.startedAt = ride.getStartedAt();

        return request;

    }

    @Override
    public String toString() {
        // Station values are wrapped in quotes around their own toString output, unlike the dates
        // and numbers.
        return "SaveRideRequest{" +
                "id='" + id + '\'' +
                ", passenger_id='" + passenger_id + '\'' +
                ", driverID='" + driverID + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdAt=" + createdAt +
                ", currency='" + currency + '\'' +
                ", fromStation='" + fromStation  + '\'' +
                ", toStation='" + toStation + '\'' +
                ", driverRating=" + driverRating +
                ", estimatedPrice=" + estimatedPrice +
                ", totalPrice=" + totalPrice +
                ", finishedAt=" + finishedAt +
                ", plannedStartAt=" + plannedStartAt +
                ", startedAt=" + startedAt +
                '}';
    }
}
