package com.lanlenex.oscar.model.remote;

import com.lanlenex.oscar.model.Medication;

/** One medication as the server returns it. */
public class MedicationResponse {
    private Medication medication;

    public Medication getMedication() { return medication; }
    public void setMedication(Medication medication) { this.medication = medication; }
}
