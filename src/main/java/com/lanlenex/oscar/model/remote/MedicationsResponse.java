package com.lanlenex.oscar.model.remote;

import com.lanlenex.oscar.model.Medication;
import java.util.List;

/** The medications of a user. */
public class MedicationsResponse {
    private List<Medication> medications;

    public List<Medication> getMedications() { return medications; }
    public void setMedications(List<Medication> medications) { this.medications = medications; }
}
