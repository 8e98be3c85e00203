/*
 * Base binding type for a reminder entry form: it exposes the title and description inputs, a
 * photo view, an item list, unit, frequency and time spinners, date and time labels, a save button
 * and hint and error labels, and holds a MedicationViewModel that the abstract setViewModel
 * assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.medications.MedicationViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractNewReminderBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final TextInputEditText titleInput;

    public final ImageView photoView;

    public final RecyclerView itemList;

    public final TextInputEditText descriptionInput;

    public final AppCompatSpinner unitSpinner;

    public final AppCompatSpinner frequencySpinner;

    public final AppCompatSpinner timeSpinner;

    public final TextView dateLabel;

    public final TextView timeLabel;

    public final Button saveButton;

    public final TextView hintLabel;

    public final TextView errorLabel;

    /**
     * Null until an implementation of setViewModel assigns it.
     */
    public MedicationViewModel viewModel;

    /**
     * Of the 21 views passed in, twelve are stored; the two input layouts and the seven title,
     * start, description, amount and end labels go no further than this call.
     */
    public AbstractNewReminderBinding(Object bindingComponent, View view, int i, TextInputEditText titleInput, ImageView photoView, TextInputLayout titleInputLayout, TextView titleLabel, TextView startHintLabel, TextInputLayout descriptionInputLayout, TextView descriptionLabel, TextView amountHintLabel, TextView amountLabel, RecyclerView itemList, TextInputEditText descriptionInput, AppCompatSpinner unitSpinner, AppCompatSpinner frequencySpinner, AppCompatSpinner timeSpinner, TextView dateLabel, TextView timeLabel, TextView endHintLabel, TextView endMinLabel, Button saveButton, TextView hintLabel, TextView errorLabel) {
        // The owner, the root view and i go to ViewDataBinding, where i sets how many observed
        // objects the binding can track.
        super(bindingComponent, view, i);
        this.titleInput = titleInput;
        this.photoView = photoView;
        this.itemList = itemList;
        this.descriptionInput = descriptionInput;
        this.unitSpinner = unitSpinner;
        this.frequencySpinner = frequencySpinner;
        this.timeSpinner = timeSpinner;
        this.dateLabel = dateLabel;
        this.timeLabel = timeLabel;
        this.saveButton = saveButton;
        this.hintLabel = hintLabel;
        this.errorLabel = errorLabel;
    }

    public abstract void setViewModel(MedicationViewModel medicationViewModel);
}
