/*
 * Finds the voice-listening layout's views by id and hands them to ListeningBaseBinding. Nothing
 * is bound from data, so executeBindings just clears the dirty flag and onFieldChange returns
 * false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlenex.oscar.util.uicomponents.WaveformView;
import com.lanlenex.silvertech.R;

import androidx.databinding.DataBindingComponent;

public class VoiceListeningBinding extends ListeningBaseBinding {
    public long mDirtyFlags;
    public static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        // Ids fill slots 1 to 8; the root ConstraintLayout in slot 0 comes from its binding tag.
        viewIdIndexMap.put(R.id.ibClose, 1);
        viewIdIndexMap.put(R.id.tvTitle, 2);
        viewIdIndexMap.put(R.id.tvActivationPhrase, 3);
        viewIdIndexMap.put(R.id.wvSound, 4);
        viewIdIndexMap.put(R.id.ivLogo, 5);
        viewIdIndexMap.put(R.id.tvListeningStatus, 6);
        viewIdIndexMap.put(R.id.tvParsedSpeech, 7);
        viewIdIndexMap.put(R.id.pbMatchProcessing, 8);
    }

    public VoiceListeningBinding(final DataBindingComponent bindingComponent, final View view) {
        // Nine slots: index 0 plus the eight mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, null, viewIdIndexMap));
    }

    // Receives the views found once by mapBindings
    private VoiceListeningBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Position decides each field, so names differ from ids: leftIcon gets ibClose, rightIcon
        // ivLogo, progressBar pbMatchProcessing, titleText tvActivationPhrase, subtitleText
        // tvListeningStatus and statusText tvParsedSpeech.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (ImageView) bindings[5], (ProgressBar) bindings[8], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[2], (WaveformView) bindings[4]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Zeroing the flag makes hasPendingBindings return false.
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
            // Assigns 1 and schedules a pass that only clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // The constructor passes 0 observed slots, so there is never a change to report.
        return false;
    }
}
