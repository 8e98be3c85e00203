/*
 * Binds a CallItemState to an onboarding card that also takes its size and position from the
 * model. The root layout gets the model's width and a left margin derived from its x position,
 * alongside the title, description, button text and four image visibilities. Bit 0x1 marks a model
 * change and 0x2 a full rebind. executeBindings reads the model when either bit is set and sets
 * guideline labels through ViewUtils only for 0x2.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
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

public class CallCardSizedBinding extends OnboardingBinding {
    public long mDirtyFlags;

    public CallCardSizedBinding(final DataBindingComponent bindingComponent, final View view) {
        // Thirteen tag-found slots: 0 is the outer root, 1 to 3 the texts and button, 4 an inner
        // ConstraintLayout that fills the first view argument, and 5 to 12 the guidelines and
        // images.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, null, null));
    }

    // Receives the views found once by mapBindings
    private CallCardSizedBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 1, (ConstraintLayout) bindings[4], (Guideline) bindings[5], (Guideline) bindings[11], (ImageView) bindings[8], (ImageView) bindings[6], (ImageView) bindings[10], (ImageView) bindings[12], (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (Guideline) bindings[7], (Guideline) bindings[9]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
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
        // Stays 0 when the model is null, and a width of 0 in ConstraintLayout params means match
        // constraint.
        int width = 0;
        final long changedFlags = mDirtyFlags2 & 0x3L;
        int leftMargin;
        int leftImageVisibility;
        int bottomImageVisibility;
        int topImageVisibility;
        int titleRes;
        int rightImageVisibility;
        int buttonTextRes;
        if (changedFlags != 0L) {
            boolean showLeftImage;
            boolean showBottomImage;
            boolean showRightImage;
            boolean showTopImage;
            if (viewModel != null) {
                final float cardWidth = viewModel.viewWidth;
                showLeftImage = cardWidth != 0.0f && viewModel.slideIndex == 1;
                // Truncated toward zero: a width of 312.7f becomes 312 px.
                width = (int) cardWidth;
                // The model's context must be non-null, or this line throws NullPointerException.
                final int sidePadding = viewModel.context.getResources().getDimensionPixelSize(R.dimen.card_view_side_padding);
                // The cast binds before the subtraction: viewX 48.9 with 16 px padding gives 48 -
                // 16 = 32, and an x below the padding gives a negative margin.
                leftMargin = (int) viewModel.viewX - sidePadding;
                showBottomImage = viewModel.showBottomImage();
                description = viewModel.getDescription();
                titleRes = viewModel.getTitleRes();
                showRightImage = viewModel.showRightImage();
                buttonTextRes = viewModel.getButtonTextRes();
                showTopImage = viewModel.showTopImage();
            } else {
                description = null;
                showTopImage = false;
                showLeftImage = false;
                showBottomImage = false;
                leftMargin = 0;
                titleRes = 0;
                showRightImage = false;
                buttonTextRes = 0;
            }
            // Image decisions are noted in bit pairs of the local copy (left 256/512, bottom 4/8,
            // right 64/128, top 16/32).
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
            leftImageVisibility = showLeftImage ? View.VISIBLE : View.GONE;
            bottomImageVisibility = showBottomImage ? View.VISIBLE : View.GONE;
            rightImageVisibility = showRightImage ? View.VISIBLE : View.GONE;
            topImageVisibility = showTopImage ? View.VISIBLE : View.GONE;
        } else {
            rightImageVisibility = 0;
            leftImageVisibility = 0;
            bottomImageVisibility = 0;
            titleRes = 0;
            topImageVisibility = 0;
            leftMargin = 0;
            buttonTextRes = 0;
        }
        if ((mDirtyFlags2 & 0x3L) != 0L) {
            final View container = this.rootLayout;
            // The width is written back through setLayoutParams, which requests a new layout.
            final ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = width;
            container.setLayoutParams(layoutParams);
            final View marginContainer = this.rootLayout;
            // Requires rootLayout's parent to be a ConstraintLayout; other layout params throw
            // ClassCastException.
            final ViewGroup.MarginLayoutParams marginParams = (ConstraintLayout.LayoutParams) marginContainer.getLayoutParams();
            // The same params object is modified again, so the width set above is kept.
            marginParams.leftMargin = leftMargin;
            marginContainer.setLayoutParams(marginParams);
            this.imageBottom.setVisibility(bottomImageVisibility);
            this.imageLeft.setVisibility(leftImageVisibility);
            this.imageRight.setVisibility(rightImageVisibility);
            this.imageTop.setVisibility(topImageVisibility);
            this.actionButton.setText(buttonTextRes);
            TextViewBindingAdapter.setText(this.subtitleText, description);
            this.titleText.setText(titleRes);
        }
        // Guideline labels take nothing from the model, so only a full rebind sets them.
        if ((mDirtyFlags2 & 0x2L) != 0L) {
            ViewUtils.setLabelFor(this.bottomGuideline, 1);
            ViewUtils.setLabelFor(this.endGuideline, 4);
            ViewUtils.setLabelFor(this.startGuideline, 2);
            ViewUtils.setLabelFor(this.topGuideline, 3);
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
            // Assigns 0x2, replacing any pending model bit, because a full rebind rereads the
            // model.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean changed = false;
        // Slot 0 is the view model; only a whole-object change (n2 0) sets 0x1 and returns true to
        // get a rebind.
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
        // Moves the observer from the old model to this one before flagging 0x1 and requesting a
        // rebind.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(13);
        this.requestRebind();
    }
}
