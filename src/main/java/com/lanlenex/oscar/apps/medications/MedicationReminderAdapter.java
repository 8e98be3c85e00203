/*
 * Shows medication reminders through a ListAdapter, so a whole list is submitted and DiffUtil
 * works out which rows changed using MedicationReminderDiffCallback. Each bound row shows the
 * medication name, its formatted dose, a time and a done checkbox. Done reminders are tinted green
 * and show the taken-at label, while open ones are black with that label hidden. Checkbox clicks
 * go to an ActionClickListener built from the adapter and the bound item.
 */
package com.lanlenex.oscar.apps.medications;

import text.DoseFormatter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionClickListener;
import views.ViewInflater;

import com.lanlenex.oscar.model.MedicationReminder;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import java.util.Date;

public class MedicationReminderAdapter extends ListAdapter {

    public MedicationReminderListener listener;

    public MedicationReminderAdapter(MedicationReminderListener listener) {
        super(new MedicationReminderDiffCallback());
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.item_medication_reminder, parent, false);
        return new ReminderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReminderViewHolder reminderHolder = (ReminderViewHolder) holder;
        Context context = reminderHolder.nameView.getContext();
        // getItem reads from the list last submitted to the ListAdapter and is cast here from the
        // raw type.
        MedicationReminder item = (MedicationReminder) getItem(position);

        reminderHolder.nameView.setText(item.getMedication().getName());

        String text = DoseFormatter.formatDose(context, item.getMedication());
        reminderHolder.doseView.setText(text);

        // Example: a reminder scheduled for 8:00 and finished at 8:20 displays 8:20. One marked
        // done but with no finishedAt still displays 8:00, and an open one displays 8:00.
        long ms = item.getReminder().getDate();

        // A finished reminder shows the time it was taken instead of the scheduled time
        if (item.getReminder().isDone() && item.getReminder().getFinishedAt() != null) {
            ms = item.getReminder().getFinishedAt().getTime();
        }

        String time = DateUtils.formatTime(context, new Date(ms));
        reminderHolder.timeView.setText(time);

        boolean isDone = item.getReminder().isDone();

        // One done flag drives the checkbox, the colour of all three text views and the taken-at
        // visibility, so these never disagree within a row.
        int colorId = isDone ? R.color.green_phone : R.color.black;
        int color = context.getResources().getColor(colorId);

        reminderHolder.doneCheckbox.setChecked(isDone);
        reminderHolder.nameView.setTextColor(color);
        reminderHolder.doseView.setTextColor(color);
        reminderHolder.timeView.setTextColor(color);

        // GONE rather than INVISIBLE, so the taken-at label takes no space on open reminders.
        int color2 = isDone ? View.VISIBLE : View.GONE;
        reminderHolder.takenAtView.setVisibility(color2);

        // Replaced on every bind, so a recycled row never keeps the previous item's listener.
        reminderHolder.doneCheckbox.setOnClickListener(new ActionClickListener(this, item));
    }

    public class ReminderViewHolder extends RecyclerView.ViewHolder {

        public CheckBox doneCheckbox;
        public TextView nameView;
        public TextView doseView;
        public TextView takenAtView;
        public TextView timeView;

        public ReminderViewHolder(View itemView) {
            super(itemView);

            doneCheckbox = itemView.findViewById(R.id.done_checkbox);
            nameView = itemView.findViewById(R.id.name_value);
            doseView = itemView.findViewById(R.id.dose_value);
            takenAtView = itemView.findViewById(R.id.taken_at_text);
            timeView = itemView.findViewById(com.obrenor.client.R.id.time);
        }
    }

    public interface MedicationReminderListener {
    }

    /**
     * Items match only when both the reminder id and its scheduled date are equal, so the same
     * reminder moved to another date counts as a different row. Contents are compared with
     * MedicationReminder.equals, and a difference there rebinds the matching row in place.
     */
    public static class MedicationReminderDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            MedicationReminder oldReminder = (MedicationReminder) oldItem;
            MedicationReminder newReminder = (MedicationReminder) newItem;

            return oldReminder.getReminder().getId().equals(newReminder.getReminder().getId()) &&
                    oldReminder.getReminder().getDate() == newReminder.getReminder().getDate();
        }

        @Override
        public boolean areContentsTheSame(Object o, Object t1) {
            return (((MedicationReminder) o).equals((MedicationReminder) t1));
        }
    }
}
