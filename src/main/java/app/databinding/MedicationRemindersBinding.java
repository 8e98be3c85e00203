/*
 * Binds a MedicationsViewModel to a screen with a left and a right image button and three
 * RecyclerViews. The view model sits in observed slot 5 and its monthIndex, hasSchedule,
 * reminders, selectedDate and selectedSlot LiveData in slots 0 to 4; each change sets the matching
 * dirty bit 0x1 to 0x20, and 0x40 marks a full refresh. executeBindings re-reads and re-registers
 * each LiveData whose bit, the view-model bit or the full bit is set, then passes positions to
 * RecyclerViewScroller, updates the date selection, submits the reminder list and enables or dims
 * the left button. Clicks on the two buttons go through onClick, which moves the calendar week
 * index down or up.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import callback.BindingClickListener;
import app.medication.DateAdapter;
import app.medications.MedicationsViewModel;
import app.ui4.RecyclerViewScroller;
import com.lanlenex.oscar.model.MedicationReminder;
import com.lanlenex.silvertech.R;
import androidx.databinding.DataBindingComponent;

import java.util.List;

public class MedicationRemindersBinding extends ContactListBinding implements BindingClickListener.BindingClickHandler {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // ibClose and tvTitle are found by id at slots 6 and 7; slots 0 to 5 are filled by
        // mapBindings without this table.
        viewIdMap.put(R.id.ibClose, 6);
        viewIdMap.put(R.id.tvTitle, 7);
    }

    public long dirtyFlags = -1L;

    /**
     * incrementListener is attached to rightImage and decrementListener to leftImage; their ids 2
     * and 1 pick the onClick case.
     */
    public final View.OnClickListener incrementListener;
    public final View.OnClickListener decrementListener;

    public MedicationRemindersBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, viewIdMap));
    }

    // Maps the layout's views once and hands them to the superclass.
    private MedicationRemindersBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 6 sizes the observed-object slots 0 to 5 that onFieldChange dispatches on.
        super(bindingComponent, view, 6,
                (ImageButton) bindings[6],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (RecyclerView) bindings[4],
                (RecyclerView) bindings[5],
                (RecyclerView) bindings[3],
                (TextView) bindings[7]);

        view.setTag(R.id.dataBinding, this);
        leftImage.setTag(null);
        rightImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        upcomingList.setTag(null);
        pastList.setTag(null);
        favoriteList.setTag(null);
        incrementListener = new BindingClickListener(this, 2);
        decrementListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean viewModelHasSchedule = false;

        int viewModelMonthIndex = 0;
        List<MedicationReminder> viewModelReminders = null;
        int viewModelSelectedDate = 0;
        int viewModelSelectedSlot = 0;

        MedicationsViewModel viewModel = this.viewModel;
        // The combined mask is 0x7F, so any of the seven bits leads into the reads below.
        if ((dirtyFlags & (0x3FL | 0x7FL)) != 0) {
            LiveData<Integer> viewModelMonthIndexData = null;
            LiveData<Boolean> viewModelHasScheduleData = null;
            LiveData<List<MedicationReminder>> viewModelRemindersData = null;
            LiveData<Integer> viewModelSelectedDateData = null;
            LiveData<Integer> viewModelSelectedSlotData = null;

            // Each mask is one LiveData's bit plus 0x20 and 0x40, so a new view model or a full
            // refresh reloads all five values; 0x61 covers monthIndex.
            if ((dirtyFlags & 0x61L) != 0) {
                viewModelMonthIndexData = viewModel != null ? viewModel.monthIndex : null;
                // Re-registering on each pass moves observation to the current view model's
                // LiveData, so a later change calls onFieldChange with slot 0.
                updateLiveDataRegistration(0, viewModelMonthIndexData);
                // safeUnbox turns a missing value into 0 or false, so with no view model every
                // index is 0 and hasSchedule is false.
                viewModelMonthIndex = safeUnbox(viewModelMonthIndexData != null ? viewModelMonthIndexData.getValue() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                viewModelHasScheduleData = viewModel != null ? viewModel.hasSchedule : null;
                updateLiveDataRegistration(1, viewModelHasScheduleData);
                viewModelHasSchedule = safeUnbox(viewModelHasScheduleData != null ? viewModelHasScheduleData.getValue() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                viewModelRemindersData = viewModel != null ? viewModel.reminders : null;
                updateLiveDataRegistration(2, viewModelRemindersData);
                // Reminders are not unboxed and stay null when absent.
                viewModelReminders = viewModelRemindersData != null ? viewModelRemindersData.getValue() : null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                viewModelSelectedDateData = viewModel != null ? viewModel.selectedDate : null;
                updateLiveDataRegistration(3, viewModelSelectedDateData);
                viewModelSelectedDate = safeUnbox(viewModelSelectedDateData != null ? viewModelSelectedDateData.getValue() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                viewModelSelectedSlotData = viewModel != null ? viewModel.selectedSlot : null;
                updateLiveDataRegistration(4, viewModelSelectedSlotData);
                viewModelSelectedSlot = safeUnbox(viewModelSelectedSlotData != null ? viewModelSelectedSlotData.getValue() : null);
            }
        }
        // Listeners are set only on a full refresh; setViewModel does not re-attach them, and
        // onClick reads the current viewModel when clicked.
        if ((dirtyFlags & 0x40L) != 0) {
            leftImage.setOnClickListener(this.decrementListener);
            rightImage.setOnClickListener(this.incrementListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // With hasSchedule false or unset the left button is dimmed to half alpha and
            // disabled, blocking further decrements until it becomes true.
            if (viewModelHasSchedule) {
                leftImage.setAlpha(1.0F);
                leftImage.setEnabled(true);
            } else {
                leftImage.setAlpha(0.5F);
                leftImage.setEnabled(false);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // upcomingList is given selectedSlot here and its adapter also receives selectedDate
            // below, so both bits drive the same list.
            RecyclerViewScroller.smoothScrollToPosition(this.upcomingList, viewModelSelectedSlot);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            RecyclerView recyclerView = this.upcomingList;
            // An adapter that is not a DateAdapter, or no adapter at all, skips this step.
            if (recyclerView.getAdapter() instanceof DateAdapter) {
                DateAdapter dateAdapter = (DateAdapter) recyclerView.getAdapter();
                int previous = dateAdapter.selectedPosition;
                dateAdapter.selectedPosition = viewModelSelectedDate;
                // Both the old and the new positions are notified so both rows redraw; moving from
                // 2 to 5 notifies 2, then 5.
                dateAdapter.notifyItemChanged(previous);
                dateAdapter.notifyItemChanged(viewModelSelectedDate);
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            RecyclerView recyclerView = this.pastList;
            // pastList must already hold a ListAdapter whenever a pass with bit 0x4, 0x20 or 0x40
            // runs, including the first pass after the constructor's invalidateAll, or this
            // throws.
            if (!(recyclerView.getAdapter() instanceof ListAdapter)) {
                throw new IllegalArgumentException("Cannot submit list for not ListAdapter adapter");
            }
            ListAdapter listAdapter = (ListAdapter) recyclerView.getAdapter();
            // A null list, as when there is no view model, empties the adapter.
            listAdapter.submitList(viewModelReminders);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // favoriteList is positioned by monthIndex, which both buttons change.
            RecyclerViewScroller.smoothScrollToPosition(this.favoriteList, viewModelMonthIndex);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 64 (0x40) replaces pending bits, which is enough because 0x40 is in every
            // mask executeBindings checks.
            dirtyFlags = 64L;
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
    public void setViewModel(MedicationsViewModel viewModel) {
        // Registering at slot 5 routes view-model change notices to onChangeViewModel.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 reloads all five LiveData values on the next pass but does not re-attach the
            // click listeners, which need 0x40.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match those given to updateLiveDataRegistration and
        // updateRegistration; slot 2 is reminders, for example.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMonthIndex((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelHasSchedule((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelReminders((LiveData<List<MedicationReminder>>) object, fieldId);
            case 3:
                return onChangeViewModelSelectedDate((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeViewModelSelectedSlot((LiveData<Integer>) object, fieldId);
            case 5:
                return onChangeViewModel((MedicationsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMonthIndex(LiveData<Integer> viewModelMonthIndex, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasSchedule(LiveData<Boolean> viewModelHasSchedule, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReminders(LiveData<List<MedicationReminder>> viewModelReminders, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedDate(LiveData<Integer> viewModelSelectedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedSlot(LiveData<Integer> viewModelSelectedSlot, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(MedicationsViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                MedicationsViewModel localViewModel = viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (localViewModel) != (null);
                // With no view model a click does nothing.
                if (viewModelJavaLangObjectNull) {
                    // The pre-decrement changes the calendar's week index before posting it; an index
                    // of 3 becomes 2 and 2 is posted.
                    localViewModel.monthIndex.setValue(--localViewModel.calendarState.weekIndex);
                    // refreshAvailability runs only on the decrement path; the increment path sets
                    // hasSchedule to TRUE instead.
                    localViewModel.refreshAvailability();
                    // updateIndex is given the selectedSlot LiveData itself, not its value.
                    localViewModel.updateIndex(localViewModel.selectedSlot);
                }
                break;
            }
            case 2: {
                MedicationsViewModel localViewModel = viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (localViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The pre-increment posts the new week index: 2 becomes 3 and 3 is posted,
                    // which, while monthIndex is observed, sets bit 0x1 so favoriteList is given 3
                    // on the next pass.
                    localViewModel.monthIndex.setValue(++localViewModel.calendarState.weekIndex);
                    localViewModel.updateIndex(localViewModel.selectedSlot);
                    // Setting TRUE re-enables leftImage at full alpha on the next pass through bit
                    // 0x2, while the LiveData is observed.
                    localViewModel.hasSchedule.setValue(Boolean.TRUE);
                }
                break;
            }
        }
    }
}
