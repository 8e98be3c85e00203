package text;

import android.content.Context;

import com.lanlenex.oscar.model.Medication;

import medication.MedicationForm;

/** A medication's dose as text, in the plural of its form ("2 tablets"). */
public final class DoseFormatter {
    public static String formatDose(Context context, Medication medication) {
        MedicationForm form = medication.getFormData();
        int dose = medication.getDose();
        return context.getResources().getQuantityString(form.valuePluralRes, dose, dose);
    }

    public static String describe(Context context, Medication medication) {
        return formatDose(context, medication);
    }
}
