package com.lanlenex.oscar.apps.rides;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.model.Ride;
import com.lanlenex.silvertech.R;

import app.actions.ClickHandler;

import java.util.ArrayList;
import java.util.List;

/** The rides of the taxi dashboard and the rides list: planned start, passenger and route per row. */
public class RidesListAdapter extends RecyclerView.Adapter<RidesListAdapter.ViewHolder> {

    /** Told of row clicks (the taxi dashboard). */
    public interface Listener {
    }

    /** Offered an upcoming ride's start and cancel (its row's buttons). */
    public interface RideClickListener extends Listener {
        void onStartRide(Ride ride);

        void onCancelRide(Ride ride);
    }

    public final Object owner;
    public final Listener listener;
    public List<Ride> rides = new ArrayList<>();

    public RidesListAdapter(Object owner) {
        this(owner, null);
    }

    public RidesListAdapter(Object owner, Listener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void setRides(List<Ride> rides) {
        this.rides = rides != null ? rides : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ride, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Ride ride = rides.get(position);
        holder.timeText.setText(ride.getPlannedStartAt() == null ? "" : DateFormat.format("dd.MM.yyyy HH:mm", ride.getPlannedStartAt()));
        holder.passengerText.setText(ride.getPassenger() == null ? "" : ride.getPassenger().getFullName());
        String from = ride.getFromStation() == null ? "" : ride.getFromStation().getTitle();
        String to = ride.getToStation() == null ? "" : ride.getToStation().getTitle();
        holder.routeText.setText(from + " - " + to);
        // An upcoming ride (not started, not cancelled: the dashboard's upcoming query) offers its start and cancel.
        int actions = listener instanceof RideClickListener && !ride.isStarted() && !ride.isCancelled() ? View.VISIBLE : View.GONE;
        holder.startButton.setVisibility(actions);
        holder.cancelButton.setVisibility(actions);
        holder.startButton.setOnClickListener(v -> ((RideClickListener) listener).onStartRide(ride));
        holder.cancelButton.setOnClickListener(v -> ((RideClickListener) listener).onCancelRide(ride));
    }

    @Override
    public int getItemCount() {
        return rides.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RidesListAdapter adapter;
        public final TextView timeText;
        public final TextView passengerText;
        public final TextView routeText;
        public final View startButton;
        public final View cancelButton;

        public ViewHolder(RidesListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            timeText = itemView.findViewById(R.id.tvTime);
            passengerText = itemView.findViewById(R.id.name);
            routeText = itemView.findViewById(R.id.description);
            startButton = itemView.findViewById(R.id.start_ride);
            cancelButton = itemView.findViewById(R.id.cancel_ride);
            itemView.setOnClickListener(new ClickHandler(this));
        }
    }
}
