/*
 * Binds a CallItemState to an onboarding card: it sets the title, description and button text,
 * shows or hides four side images, and passes each guideline an integer through
 * ViewUtils.setLabelFor. setViewModel and onFieldChange set bit 0x1 and request a rebind, while
 * invalidateAll sets 0x2. executeBindings copies and clears the bits, reads the model when either
 * bit is set, and applies guideline labels only for 0x2.
 */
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

public class CallCardBinding extends OnboardingBinding {
    public long mDirtyFlags;

    public CallCardBinding(final DataBindingComponent bindingComponent, final View view) {
        // Twelve slots and no id map, so each view is found by its binding tag: 0 is the root, 1
        // to 3 the texts and button, and 4 to 11 the guidelines and images.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, null));
    }

    // Receives the views found once by mapBindings
    private CallCardBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The first view argument is null where CallCardSizedBinding passes a ConstraintLayout, so
        // this card never resizes a root layout; 1 is the single observed slot, the view model.
        super(bindingComponent, view, 1, null, (Guideline) bindings[4], (Guideline) bindings[10], (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[9], (ImageView) bindings[11], (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (Guideline) bindings[6], (Guideline) bindings[8]);
        this.mDirtyFlags = -1L;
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
        String description = null;
        final CallItemState viewModel = this.viewModel;
        int bottomImageVisibility = 0;
        final long changedFlags = mDirtyFlags2 & 0x3L;
        int titleRes;
        int rightImageVisibility;
        int leftImageVisibility;
        int buttonTextRes;
        int topImageVisibility;
        if (changedFlags != 0L) {
            boolean showLeftImage;
            boolean showBottomImage;
            boolean showRightImage;
            boolean showTopImage;
            if (viewModel != null) {
                // The left image needs both a measured width and slide 1: with viewWidth 0 it
                // stays hidden even on slide 1.
                showLeftImage = viewModel.viewWidth != 0.0f && viewModel.slideIndex == 1;
                showBottomImage = viewModel.showBottomImage();
                description = viewModel.getDescription();
                titleRes = viewModel.getTitleRes();
                showRightImage = viewModel.showRightImage();
                buttonTextRes = viewModel.getButtonTextRes();
                showTopImage = viewModel.showTopImage();
            } else {
                description = null;
                showLeftImage = false;
                showTopImage = false;
                showBottomImage = false;
                titleRes = 0;
                showRightImage = false;
                buttonTextRes = 0;
            }
            // Each image decision is recorded in a pair of bits of the local copy (left 256/512,
            // bottom 4/8, right 64/128, top 16/32); the field itself was already cleared.
            if (changedFlags != 0L) {
                mDirtyFlags2 |= showLeftImage ? 512L : 256L;
            }
            if ((mDirtyFlags2 & 0x3L) != 0L) {
                mDirtyFlags2 |= showBottomImage ? 8L : 4L;
            }
            if ((mDirtyFlags2 & 0x3L) != 0L) {
                mDirtyFlags2 |= showRightImage ? 128L : 64L;
            }
            if ((mDirtyFlags2 & 0x3L) != 0L) {
                mDirtyFlags2 |= showTopImage ? 32L : 16L;
            }
            // Hidden images use GONE, so they give up their space instead of leaving a gap.
            leftImageVisibility = showLeftImage ? View.VISIBLE : View.GONE;
            bottomImageVisibility = showBottomImage ? View.VISIBLE : View.GONE;
            rightImageVisibility = showRightImage ? View.VISIBLE : View.GONE;
            topImageVisibility = showTopImage ? View.VISIBLE : View.GONE;
        } else {
            // These zeros never reach a view: every write below needs 0x1 or 0x2, and those are
            // the bits that take the branch above.
            leftImageVisibility = 0;
            topImageVisibility = 0;
            buttonTextRes = 0;
            titleRes = 0;
            rightImageVisibility = 0;
        }
        // Guideline labels take nothing from the model, so only a full rebind sets them, not each
        // model change.
        if ((mDirtyFlags2 & 0x2L) != 0L) {
            ViewUtils.setLabelFor(this.bottomGuideline, 1);
            ViewUtils.setLabelFor(this.endGuideline, 4);
            ViewUtils.setLabelFor(this.startGuideline, 2);
            ViewUtils.setLabelFor(this.topGuideline, 3);
        }
        // Example: a model change sets 0x1, so images, button and texts are rewritten but the
        // guideline labels are not.
        if ((mDirtyFlags2 & 0x3L) != 0L) {
            this.imageBottom.setVisibility(bottomImageVisibility);
            this.imageLeft.setVisibility(leftImageVisibility);
            this.imageRight.setVisibility(rightImageVisibility);
            this.imageTop.setVisibility(topImageVisibility);
            this.actionButton.setText(buttonTextRes);
            TextViewBindingAdapter.setText(this.subtitleText, description);
            this.titleText.setText(titleRes);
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
            // Assigns 0x2, dropping any pending 0x1, because a full rebind rereads the model
            // anyway.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean changed = false;
        // Only slot 0, the view model, is observed; a whole-object change (n2 0) sets 0x1 and
        // returns true so that a rebind follows.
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
        // Moves the observer to the new model, then flags 0x1 so the next executeBindings rereads
        // it.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(13);
        this.requestRebind();
    }
}
