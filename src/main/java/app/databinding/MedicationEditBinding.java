/*
 * Binds the medication add/edit form to a MedicationViewModel. setViewModel registers the model as
 * observed field 0 and sets dirty bit 0. executeBindings then reads the edited medication and
 * fills name, dose, start and finish texts, the title and the save-button text; bit 1, set by
 * invalidateAll, also installs text watchers and click listeners. Two InverseBindingListeners copy
 * the typed name and dose back into the edited medication. The save click validates, builds a
 * create or update request through ApiRepository, adjusts reminders for an existing medication and
 * subscribes with a timeout, keeping the subscription in the view model's disposables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import callback.BindingClickListener;
import app.medication.TimeOfDay;
import app.medications.MedicationActionCallback;
import app.medications.MedicationViewModel;
import app.socket.ApiRepository;
import app.viewmodel2.BaseViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("all")
public class MedicationEditBinding extends AbstractNewReminderBinding implements BindingClickListener.BindingClickHandler {
  /**
   * Lists only slots 9 to 21. Slots 1 to 8 are not listed, so mapBindings finds those views by
   * their tags, which the constructor then clears.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.tvMedicationInfoSector, 9);
    viewIds.put(R.id.lName, 10);
    viewIds.put(R.id.lForm, 11);
    viewIds.put(R.id.sForm, 12);
    viewIds.put(R.id.lDose, 13);
    viewIds.put(R.id.tvReminderInfoSector, 14);
    viewIds.put(R.id.lStartDate, 15);
    viewIds.put(R.id.lFinishDate, 16);
    viewIds.put(R.id.lReminderRepeat, 17);
    viewIds.put(R.id.sReminderRepeat, 18);
    viewIds.put(R.id.lReminderFrequency, 19);
    viewIds.put(R.id.sReminderFrequency, 20);
    viewIds.put(R.id.rvRemindersList, 21);
  }

  // listeners
  public InverseBindingListener nameChangedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on each edit of titleInput through the watcher set in a full rebind. The text is
      // trimmed before storing, so "  Aspirin " becomes "Aspirin". Nothing is written while the
      // view model or its edited medication is null.
      String text = TextViewBindingAdapter.getTextString(MedicationEditBinding.this.titleInput);
      MedicationViewModel viewModel = MedicationEditBinding.this.viewModel;
      if (viewModel != null) {
        Medication viewModelEditedMedication = viewModel.editedMedication;
        if (viewModelEditedMedication != null) {
          viewModelEditedMedication.setName(text.trim());
        }
      }
    }
  };
  /**
   * Writes the dose field back into the edited medication on every text change, using the watcher
   * attached to descriptionInput during a full rebind.
   */
  public InverseBindingListener doseChangedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextViewBindingAdapter.getTextString(MedicationEditBinding.this.descriptionInput);
      MedicationViewModel viewModel = MedicationEditBinding.this.viewModel;
      if (viewModel != null) {
        Medication viewModelEditedMedication = viewModel.editedMedication;
        if (viewModelEditedMedication != null) {
          try {
            // Text that is not an integer throws here, and so does an empty field. The exception
            // is printed and the dose is set to 0, so "12a" counts as no dose entered.
            viewModelEditedMedication.setDose(Integer.parseInt(text));
          } catch (NumberFormatException e) {
            e.printStackTrace();
            viewModelEditedMedication.setDose(0);
          }
        }
      }
    }
  };

  // state: bit 0 marks a changed view model, bit 1 a full rebind
  public long dirtyFlags = -1;
  /**
   * Forwards clicks to onClick with id 2, the save path.
   */
  public final View.OnClickListener saveListener;
  /**
   * Forwards clicks to onClick with id 1, which calls notifyDone on the view model.
   */
  public final View.OnClickListener hNodeClickListener;

  public MedicationEditBinding(DataBindingComponent bindingComponent, View root) {
    // 22 slots: indices 0 to 21, the highest value in viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, viewIds));
  }

  private MedicationEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: local field id 0 is the view model, as handled in onFieldChange.
    super(bindingComponent, root, 1
        , (TextInputEditText) bindings[4]
        , (ImageView) bindings[1]
        , (TextInputLayout) bindings[13]
        , (TextView) bindings[16]
        , (TextView) bindings[11]
        , (TextInputLayout) bindings[10]
        , (TextView) bindings[19]
        , (TextView) bindings[17]
        , (TextView) bindings[15]
        , (RecyclerView) bindings[21]
        , (TextInputEditText) bindings[5]
        , (AppCompatSpinner) bindings[12]
        , (AppCompatSpinner) bindings[20]
        , (AppCompatSpinner) bindings[18]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[14]
        , (Button) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
    );
    // Clears the binding tags that mapBindings read from the bound views, before the root is
    // tagged with this binding.
    this.titleInput.setTag(null);
    this.photoView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.descriptionInput.setTag(null);
    this.dateLabel.setTag(null);
    this.timeLabel.setTag(null);
    this.saveButton.setTag(null);
    this.hintLabel.setTag(null);
    this.errorLabel.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Created before invalidateAll so both listeners are set when the first full rebind attaches
    // them.
    hNodeClickListener  = new BindingClickListener(this, 1);
    saveListener  = new BindingClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 (value 2) marks a full rebind that also attaches listeners and watchers. Because the
      // text block tests 0x3, a full rebind refreshes all text as well.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(MedicationViewModel viewModel) {
    // Registers the model as observed field 0 so its change notifications reach onFieldChange with
    // localFieldId 0.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(13);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((MedicationViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 sets bit 0 and returns true; any other field id leaves the flags unchanged and
   * returns false.
   */
  private boolean onChangeViewModel(MedicationViewModel object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags under the lock, so bits set while this pass runs stay for the
    // next rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MedicationViewModel viewModel = this.viewModel;
    String viewModelEditedMedicationName = null;
    int viewModelTitleRes = 0;
    String viewModelEditedMedicationFinishAtBoolean = null;
    int viewModelSaveButtonTextRes = 0;
    String viewModelEditedMedicationDoseInteger = null;
    String viewModelEditedMedicationStartAtBoolean = null;
    int dateLabelAndroidVisibilityViewModelIsNewMedicationViewVISIBLEViewINVISIBLE = 0;

    // Either bit triggers the refresh. With a null view model the strings stay null, the resource
    // ids stay 0 and viewModelNotNewMedication stays false, so the date label becomes INVISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {
      boolean viewModelNotNewMedication = false;
      if (viewModel != null) {
        Medication editedMedication = viewModel.editedMedication;
        // Each value rereads viewModel.editedMedication and falls back when it is null: an empty
        // name, R.string.empty for the title and button, empty date texts and a null dose.
        viewModelEditedMedicationName = editedMedication != null ? editedMedication.getName() : "";
        editedMedication = viewModel.editedMedication;
        // A medication with a null id counts as new, so the title shows add_medication; one with
        // an id shows edit_medication. The save button follows the same rule, using
        // save_medication.
        viewModelTitleRes = editedMedication != null
            ? editedMedication.getId() == null ? R.string.add_medication : R.string.edit_medication
            : R.string.empty;
        editedMedication = viewModel.editedMedication;
        // A null finish date shows the unlimited string from the view model's context. A set date
        // is formatted by formatDateWithOptionalYear with the flag true.
        viewModelEditedMedicationFinishAtBoolean = editedMedication == null ? ""
            : editedMedication.getFinishAt() != null
                ? DateUtils.formatDateWithOptionalYear(viewModel.editedMedication.getFinishAt(), true)
                : viewModel.context.getString(R.string.unlimited);
        viewModelNotNewMedication = !viewModel.isNewMedication();
        editedMedication = viewModel.editedMedication;
        viewModelSaveButtonTextRes = editedMedication != null
            ? editedMedication.getId() == null ? R.string.add_medication : R.string.save_medication
            : R.string.empty;
        editedMedication = viewModel.editedMedication;
        // A dose of 0 gives null, so the field shows empty text rather than "0", while dose 5
        // shows "5". This matches doseChangedListener, which stores 0 for empty text.
        viewModelEditedMedicationDoseInteger = editedMedication != null && editedMedication.getDose() != 0
            ? String.valueOf(viewModel.editedMedication.getDose()) : null;
        editedMedication = viewModel.editedMedication;
        viewModelEditedMedicationStartAtBoolean = editedMedication != null && editedMedication.getStartAt() != null
            ? DateUtils.formatDateWithOptionalYear(viewModel.editedMedication.getStartAt(), true) : "";
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (viewModelNotNewMedication) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      // the date label is shown only for a medication that already exists
      dateLabelAndroidVisibilityViewModelIsNewMedicationViewVISIBLEViewINVISIBLE = ((viewModelNotNewMedication) ? (View.VISIBLE) : (View.INVISIBLE));
    }
    // Applies the values computed above under the same 0x3 test.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleInput, viewModelEditedMedicationName);
      TextViewBindingAdapter.setText(this.descriptionInput, viewModelEditedMedicationDoseInteger);
      this.dateLabel.setVisibility(dateLabelAndroidVisibilityViewModelIsNewMedicationViewVISIBLEViewINVISIBLE);
      TextViewBindingAdapter.setText(this.timeLabel, viewModelEditedMedicationFinishAtBoolean);
      // setText here takes a string resource id rather than a CharSequence.
      this.saveButton.setText(viewModelSaveButtonTextRes);
      TextViewBindingAdapter.setText(this.hintLabel, viewModelEditedMedicationStartAtBoolean);
      this.errorLabel.setText(viewModelTitleRes);
    }
    // Watchers and click listeners are attached only when bit 1 is set, so setViewModel alone,
    // which sets bit 0, does not reattach them.
    if ((dirtyFlags & 0x2L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, nameChangedListener);
      this.photoView.setOnClickListener(hNodeClickListener);
      TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, doseChangedListener);
      this.saveButton.setOnClickListener(saveListener);
    }
  }

  @Override
  public final void onClick(int variableId, View callbackArg_0) {
    switch(variableId) {
      case 1: {
        BaseViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.notifyDone();
        }
        break;
      }
      // Checks run in this order: name present, dose nonzero, start not after finish, start date
      // valid, finish not past for a new medication. The first failure shows its error and nothing
      // is sent.
      case 2: {
        MedicationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          Medication viewModelEditedMedication = viewModel.editedMedication;
          if (viewModelEditedMedication != null) {
            boolean viewModelMedicationValid;
            if (viewModel.editedMedication.getName() != null && !viewModel.editedMedication.getName().isEmpty()) {
              // A dose of 0 also stands for a dose field left empty or unparsable, since
              // doseChangedListener stores 0 in those cases.
              if (viewModel.editedMedication.getDose() == 0) {
                viewModel.showError(R.string.empty_dose_validation);
                viewModelMedicationValid = false;
              } else if (viewModel.editedMedication.getFinishAt() != null
                  && viewModel.editedMedication.getStartAt().after(viewModel.editedMedication.getFinishAt())) {
                // Only a start strictly after the finish fails, so equal start and finish dates
                // pass.
                viewModel.showError(R.string.finish_date_after_start_validation);
                viewModelMedicationValid = false;
              } else {
                boolean viewModelStartDateValid;
                // an unchanged start date of an existing medication may lie in the past
                if (!viewModel.isNewMedication() && viewModel.editedMedication.getStartAt().equals(viewModel.selectedMedication.getStartAt())
                    || !DateUtils.isInPast(viewModel.editedMedication.getStartAt())) {
                  viewModelStartDateValid = true;
                } else {
                  viewModel.showError(R.string.start_date_in_past_validation);
                  viewModelStartDateValid = false;
                }
                if (viewModelStartDateValid) {
                  // For an existing medication the finish date is not checked against the current
                  // time; a new one fails only when its finish date is already past.
                  if (!viewModel.isNewMedication() || viewModel.editedMedication.getFinishAt() == null
                      || !DateUtils.isInPast(viewModel.editedMedication.getFinishAt())) {
                    // A null reminder type becomes "everyDay" before saving, so the later
                    // getReminderType().equals call on the edited medication has a value.
                    if (viewModel.editedMedication.getReminderType() == null) {
                      viewModel.editedMedication.setReminderType("everyDay");
                    }
                    viewModelMedicationValid = true;
                  } else {
                    viewModel.showError(R.string.finish_date_in_past_validation);
                    viewModelMedicationValid = false;
                  }
                } else {
                  viewModelMedicationValid = false;
                }
              }
            } else {
              viewModel.showError(R.string.empty_name_validation);
              viewModelMedicationValid = false;
            }
            if (viewModelMedicationValid) {
              // Reminder times and the app id are written into the medication only after validation
              // passes.
              viewModel.editedMedication.setTimes(viewModel.context, viewModel.doseSlotsState.getValue(), viewModel.appId);
              io.reactivex.Observable request;
              // A null id selects createMedication; otherwise updateMedication is used with the
              // id. Both carry the session token and pass through applySchedulers.
              if (viewModel.editedMedication.getId() == null) {
                ApiRepository repository = viewModel.apiRepository;
                Medication medication = viewModel.editedMedication;
                request = repository.applySchedulers(repository.apiService.createMedication(repository.session.getToken(), medication));
              } else {
                ApiRepository repository = viewModel.apiRepository;
                Medication medication = viewModel.editedMedication;
                request = repository.applySchedulers(repository.apiService.updateMedication(repository.session.getToken(), medication.getId(), medication));
              }
              if (!viewModel.isNewMedication()) {
                // an unchanged schedule sends no reminders, a changed one keeps the existing reminder id
                List<TimeOfDay> originalReminderTimes = viewModel.doseSlots;
                boolean viewModelRemindersUnchanged;
                // Reminders count as unchanged only when dose slots, start date, finish date (two
                // nulls count as equal) and reminder type all match the selected medication.
                if (originalReminderTimes != null && originalReminderTimes.equals(viewModel.doseSlotsState.getValue())
                    && viewModel.editedMedication.getStartAt().equals(viewModel.selectedMedication.getStartAt())) {
                  Date finishAt = viewModel.editedMedication.getFinishAt();
                  Date originalFinishAt = viewModel.selectedMedication.getFinishAt();
                  Calendar calendar = DateUtils.calendar;
                  if ((finishAt == null ? originalFinishAt == null : finishAt.equals(originalFinishAt))
                      && viewModel.editedMedication.getReminderType().equals(viewModel.selectedMedication.getReminderType())) {
                    viewModelRemindersUnchanged = true;
                  } else {
                    viewModelRemindersUnchanged = false;
                  }
                } else {
                  viewModelRemindersUnchanged = false;
                }
                if (viewModelRemindersUnchanged) {
                  viewModel.editedMedication.setReminders(null);
                } else if (!viewModel.selectedMedication.getReminders().isEmpty() && !viewModel.editedMedication.getReminders().isEmpty()) {
                  String reminderID = viewModel.selectedMedication.getReminderID();
                  ((Reminder) viewModel.editedMedication.getReminders().get(0)).setId(reminderID);
                } else {
                  viewModel.editedMedication.setReminders(null);
                }
              }
              // Loading is switched on before subscribing. The first MedicationActionCallback
              // receives each response; the second receives any error, including a timeout after
              // 5000 ms.
              viewModel.setLoading(true);
              io.reactivex.disposables.Disposable subscription = request.timeout(5000L, TimeUnit.MILLISECONDS)
                  .subscribe(new MedicationActionCallback(viewModel, 0), new MedicationActionCallback(viewModel, 1));
              // Keeping the subscription in disposables lets the view model dispose the request
              // later.
              viewModel.disposables.add(subscription);
            }
          }
        }
        break;
      }
    }
  }
}
