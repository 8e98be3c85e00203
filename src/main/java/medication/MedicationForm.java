package medication;

/** One form a medication can take: its key (Medication.FORM_*), its label and its dose plural. */
public class MedicationForm {
    public final String key;
    public final int labelRes;
    public final int valuePluralRes;

    public MedicationForm(String key, int labelRes, int valuePluralRes) {
        this.key = key;
        this.labelRes = labelRes;
        this.valuePluralRes = valuePluralRes;
    }
}
