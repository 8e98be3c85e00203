/*
 * Binds a list of medications into numbered RecyclerView rows. Each row shows a two-digit counter,
 * the name, a dose string built by DoseFormatter and a repetition label. The list is a public
 * field that callers fill, and getItemCount and onBindViewHolder both read it by position.
 * MedicationViewHolder looks up the four text views once per inflated row, so binding only sets
 * text. A row click goes to an ActionClickListener built from the holder and its medication.
 */
package com.lanlenex.oscar.apps.medications;

import text.DoseFormatter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionClickListener;
import views.ViewInflater;

import com.lanlenex.oscar.model.Medication;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MedicationAdapter extends RecyclerView.Adapter {
    /**
     * Callers set or edit this list directly. The adapter sends no change notifications of its
     * own, so whoever changes the list must notify the RecyclerView.
     */
    public List<Medication> medications = new ArrayList();
    public MedicationListener listener;

    public MedicationAdapter(MedicationListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.item_medication, parent, false);
        return new MedicationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MedicationViewHolder medicationHolder = (MedicationViewHolder) holder;
        Medication medication = this.medications.get(position);

        // Null entries bind nothing.
        if (medication != null) {

            // Position is zero-based, so the counter is position plus one, padded to at least two
            // digits: position 0 shows 01, position 11 shows 12 and position 99 shows 100.
            medicationHolder.counterView.setText(String.format("%02d", position + 1));
            medicationHolder.nameView.setText(medication.getName());

            String text = DoseFormatter.formatDose(medicationHolder.doseView.getContext(), medication);
            medicationHolder.doseView.setText(text);

            Context context = medicationHolder.repeatView.getContext();

            String repeat;

            // A null reminder type also gets the every-day label.
            if (medication.getReminderType() == null) {
                repeat = context.getString(R.string.medication_repetition_every_day);
            } else {
                String type = medication.getReminderType();

                Objects.requireNonNull(type);
                if (type.equals("everyDay")) {
                    repeat = context.getString(R.string.medication_repetition_every_day);
                } else {
                    repeat = context.getString(R.string.medication_repetition_every_day);
                }
            }

            medicationHolder.repeatView.setText(repeat);

            // Set on every bind, so a recycled row's listener is replaced by one for its new
            // medication.
            medicationHolder.itemView.setOnClickListener(new ActionClickListener(medicationHolder, medication));
        }
    }

    @Override
    public int getItemCount() {
        return this.medications.size();
    }

    public interface MedicationListener {
    }

    public class MedicationViewHolder extends RecyclerView.ViewHolder {

        public TextView counterView;
        public TextView nameView;
        public TextView doseView;
        public TextView repeatView;

        public MedicationViewHolder(View itemView) {
            super(itemView);

            this.counterView = itemView.findViewById(R.id.counter);
            this.nameView = itemView.findViewById(R.id.name_value);
            this.doseView = itemView.findViewById(R.id.dose_value);
            this.repeatView = itemView.findViewById(R.id.repeat_value);
        }
    }
}
