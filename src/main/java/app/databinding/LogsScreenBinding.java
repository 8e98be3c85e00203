/*
 * Finds the views of the logs layout by id and passes them to LogsBaseBinding. There are no data
 * expressions, so executeBindings only clears the dirty flag, onFieldChange reports no change and
 * invalidateAll just schedules that empty pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlenex.silvertech.R;

import androidx.databinding.DataBindingComponent;

public class LogsScreenBinding extends LogsBaseBinding {
    public long mDirtyFlags;
    public static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        // Ids fill slots 1 to 9; slot 0, the root ConstraintLayout, is found by its binding tag.
        viewIdIndexMap.put(R.id.tvTitle, 1);
        viewIdIndexMap.put(R.id.bClose, 2);
        viewIdIndexMap.put(R.id.bClearLogs, 3);
        viewIdIndexMap.put(R.id.cbAutoScroll, 4);
        viewIdIndexMap.put(R.id.tvError, 5);
        viewIdIndexMap.put(R.id.tvAssistantLanguage, 6);
        viewIdIndexMap.put(R.id.tvActivationKeyword, 7);
        viewIdIndexMap.put(R.id.svLogs, 8);
        viewIdIndexMap.put(R.id.tvLogs, 9);
    }

    public LogsScreenBinding(final DataBindingComponent bindingComponent, final View view) {
        // Ten slots: index 0 plus the nine mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, null, viewIdIndexMap));
    }

    // Receives the views found once by mapBindings
    private LogsScreenBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Arguments go by position in the base's order: bClearLogs fills confirmButton, and
        // tvTitle, tvError, tvAssistantLanguage, tvActivationKeyword and tvLogs fill the title,
        // error, language, keyword and log texts.
        super(bindingComponent, view, 0, (Button) bindings[3], (ImageButton) bindings[2], (CheckBox) bindings[4], (ScrollView) bindings[8], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[9]);
        // The -1 marks everything dirty until invalidateAll narrows it to 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, and zeroing the flag makes hasPendingBindings return
            // false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // The constructor passes 0 observed slots, so no field change can apply.
        return false;
    }
}
