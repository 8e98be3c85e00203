/*
 * Lists times of day as tappable text rows, each formatted with the device's time format. The
 * times list is a public field filled by callers. The editable flag, set at construction, works
 * together with each entry's enabled flag to decide whether a row gets a
 * ContactActionClickListener carrying the adapter, the position and the time.
 */
package com.lanlenex.oscar.apps.medications;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ContactActionClickListener;
import app.medication.TimeOfDay;

import views.ViewInflater;

import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeFieldAdapter extends RecyclerView.Adapter {

    /**
     * Filled by callers, who must notify the adapter after changing it.
     */
    public List<TimeOfDay> times = new ArrayList();
    public boolean editable = true;

    public TimeFieldListener listener;

    public TimeFieldAdapter(TimeFieldListener listener, boolean editable) {
        this.listener = listener;
        this.editable = editable;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.item_reminder_field, parent, false);
        return new TimeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TimeViewHolder timeHolder = (TimeViewHolder) holder;
        TimeOfDay time = this.times.get(position);
        Context context = timeHolder.itemView.getContext();

        Calendar calendar = DateUtils.sharedCalendar;
        calendar = Calendar.getInstance();
        // The date and seconds stay at the current moment, but only the time is formatted.
        calendar.set(Calendar.HOUR_OF_DAY, time.hour);
        calendar.set(Calendar.MINUTE, time.minute);

        // DateFormat.getTimeFormat follows the user's 12- or 24-hour setting and locale, so hour
        // 14 and minute 5 show as 14:05 or as 2:05 PM.
        String timeText = DateFormat.getTimeFormat(context).format(calendar.getTime());
        timeHolder.timeView.setText(timeText);

        // Both must hold: a row in a non-editable adapter, or one whose time is disabled, gets no
        // listener from this bind.
        if (this.editable && time.enabled) {
            timeHolder.timeView.setOnClickListener(new ContactActionClickListener(this, position, time));
        }

        // Applied on every bind, whatever the editable flag says.
        timeHolder.timeView.setEnabled(time.enabled);
    }

    @Override
    public int getItemCount() {
        return this.times.size();
    }

    public interface TimeFieldListener {
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);

            this.timeView = itemView.findViewById(com.obrenor.client.R.id.time);
        }
    }
}
