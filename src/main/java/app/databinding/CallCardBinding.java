package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanlenex.silvertech.R;

import app.onboarding.CallItemState;
import cards.ViewUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a CallItemState to a call card: text resources, description and which side images show.
 * Bit 0x1 means the view model changed, 0x2 a full invalidate.
 */
public class CallCardBinding extends OnboardingBinding {
    public long mDirtyFlags;

    public CallCardBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, null));
    }

    // Receives the views found once by mapBindings
    private CallCardBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 1, null, (Guideline) bindings[4], (Guideline) bindings[10], (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[9], (ImageView) bindings[11], (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (Guideline) bindings[6], (Guideline) bindings[8]);
        this.mDirtyFlags = -1L;
        // Clears the tags mapBindings read, leaving each view's tag free.
        this.bottomGuideline.setTag(null);
        this.endGuideline.setTag(null);
        this.imageBottom.setTag(null);
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        this.imageTop.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.startGuideline.setTag(null);
        this.topGuideline.setTag(null);
        // Lets the binding be found again from its root view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags2;
        synchronized (this) {
            mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String j = null;
        final CallItemState viewModel = this.viewModel;
        int visibility2 = 0;
        // Either bit means the values derived from the view model must be recomputed.
        final long changedFlags = mDirtyFlags2 & 0x3L;
        int k;
        int visibility3;
        int visibility;
        int i;
        int visibility4;
        if (changedFlags != 0L) {
            boolean b3;
            boolean b2;
            boolean b;
            boolean b4;
            if (viewModel != null) {
                // The left image shows only when the card has a non-zero width and displayMode is
                // 1.
                b3 = viewModel.viewWidth != 0.0f && viewModel.slideIndex == 1;
                b2 = viewModel.showBottomImage();
                j = viewModel.getDescription();
                k = viewModel.getTitleRes();
                b = viewModel.showRightImage();
                i = viewModel.getButtonTextRes();
                b4 = viewModel.showTopImage();
            } else {
                j = null;
                b3 = false;
                b4 = false;
                b2 = false;
                k = 0;
                b = false;
                i = 0;
            }
            if (changedFlags != 0L) {
                mDirtyFlags2 |= b3 ? 512L : 256L;
            }
            if ((mDirtyFlags2 & 0x3L) != 0L) {
                mDirtyFlags2 |= b2 ? 8L : 4L;
            }
            if ((mDirtyFlags2 & 0x3L) != 0L) {
                mDirtyFlags2 |= b ? 128L : 64L;
            }
            if ((mDirtyFlags2 & 0x3L) != 0L) {
                mDirtyFlags2 |= b4 ? 32L : 16L;
            }
            visibility = b3 ? View.VISIBLE : View.GONE;
            visibility2 = b2 ? View.VISIBLE : View.GONE;
            visibility3 = b ? View.VISIBLE : View.GONE;
            visibility4 = b4 ? View.VISIBLE : View.GONE;
        } else {
            visibility = 0;
            visibility4 = 0;
            i = 0;
            k = 0;
            visibility3 = 0;
        }
        // Guideline labels do not depend on the view model, so they are set only on a full
        // invalidate.
        if ((mDirtyFlags2 & 0x2L) != 0L) {
            ViewUtils.setLabelFor(this.bottomGuideline, 1);
            ViewUtils.setLabelFor(this.endGuideline, 4);
            ViewUtils.setLabelFor(this.startGuideline, 2);
            ViewUtils.setLabelFor(this.topGuideline, 3);
        }
        if ((mDirtyFlags2 & 0x3L) != 0L) {
            this.imageBottom.setVisibility(visibility2);
            this.imageLeft.setVisibility(visibility);
            this.imageRight.setVisibility(visibility3);
            this.imageTop.setVisibility(visibility4);
            this.actionButton.setText(i);
            TextViewBindingAdapter.setText(this.subtitleText, j);
            this.titleText.setText(k);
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
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * Only slot 0, the view model, is observed. Only a whole-object change (field id 0) marks the
     * card dirty.
     */
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean changed = false;
        if (n != 0) {
            return false;
        }
        final CallItemState viewModel = (CallItemState) o;
        if (n2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setViewModel(final CallItemState viewModel) {
        // Slot 0 must match the id tested in onFieldChange. Registering a new model drops the
        // listener on the previous one.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(13);
        this.requestRebind();
    }
}
