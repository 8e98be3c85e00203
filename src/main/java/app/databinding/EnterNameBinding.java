/*
 * Binds a name-entry layout to an AccountViewModel and turns its two button clicks into view-model
 * calls. Clicks reach onClick through BindingClickListener objects tagged 1 for confirm and 2 for
 * cancel; onClick reads the viewModel field at click time, so a later setViewModel needs no rebind
 * to take effect. Dirty bit 0x2 means a full refresh and bit 0x1 a view-model change;
 * executeBindings acts only on 0x2, which attaches both listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewmodel2.BaseViewModel;
import callback.BindingClickListener;
import app.viewmodel.AccountViewModel;
import com.lanlenex.silvertech.R;
import androidx.databinding.DataBindingComponent;

public class EnterNameBinding extends AbstractEnterNameBinding implements BindingClickListener.BindingClickHandler {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 3 is the only slot located by id; slots 0 to 2 are filled by mapBindings without
        // this table.
        viewIdMap.put(R.id.enter_name_description, 3);
    }

    public long dirtyFlags = -1L;

    public final View.OnClickListener confirmClickListener;
    public final View.OnClickListener cancelClickListener;

    public EnterNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // Maps the layout's views once and hands them to the superclass.
    private EnterNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives one observed-object slot, used by setViewModel at index 0. Superclass order
        // is cancel, description, confirm, so slot 2 becomes cancelButton and slot 1
        // confirmButton.
        super(bindingComponent, root, 1,
                (Button) bindings[2],
                (TextView) bindings[3],
                (Button) bindings[1]);

        root.setTag(R.id.dataBinding, this);
        cancelButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        confirmButton.setTag(null);
        // Id 1 routes to the confirm case of onClick and id 2 to the cancel case; swapping them
        // would swap the buttons' actions.
        this.confirmClickListener = new BindingClickListener(this, 1);
        this.cancelClickListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock lets a setter that runs during this pass leave
            // its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            cancelButton.setOnClickListener(cancelClickListener);
            confirmButton.setOnClickListener(confirmClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(AccountViewModel accountViewModel) {
        // Registration at slot 0 makes changes of the view model call onFieldChange with
        // localFieldId 0.
        updateRegistration(0, accountViewModel);
        this.viewModel = accountViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AccountViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(AccountViewModel viewModel, int fieldId) {
        // Only fieldId 0 marks bit 0x1; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        final AccountViewModel viewModelJavaLangObjectNull;
        switch (sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = viewModel;
                boolean viewModelJavaLangObjectNull2 = false;
                viewModelJavaLangObjectNull2 = (viewModelJavaLangObjectNull) != (null);
                // A click with no view model set does nothing.
                if (viewModelJavaLangObjectNull2) {
                    viewModelJavaLangObjectNull.loadingState.n(Boolean.TRUE);
                }
                break;
            }
            case 2: {
                final BaseViewModel viewModelJavaLangObjectNull2 = viewModel;
                boolean viewModelJavaLangObjectNull3 = false;
                viewModelJavaLangObjectNull3 = (viewModelJavaLangObjectNull2) != (null);
                if (viewModelJavaLangObjectNull3) {
                    viewModelJavaLangObjectNull2.notifyDone();
                }
                break;
            }
        }
    }
}
