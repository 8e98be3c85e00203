/*
 * Abstract base binding for an onboarding screen. It stores each view given to its constructor in
 * a field of its own and declares setViewModel for a CallItemState. Several fields take names
 * unlike their parameters: root2 becomes rootLayout, buttonNext actionButton, textWelcome
 * titleText and textCaption subtitleText.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.onboarding.CallItemState;

@SuppressWarnings("all")
public abstract class OnboardingBinding extends ViewDataBinding {
  public OnboardingBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout root2, androidx.constraintlayout.widget.Guideline topGuideLine, androidx.constraintlayout.widget.Guideline bottomGuideline, android.widget.ImageView imageTop, android.widget.ImageView imageBottom, android.widget.ImageView imageLeft, android.widget.ImageView imageRight, android.widget.Button buttonNext, android.widget.TextView textWelcome, android.widget.TextView textCaption, androidx.constraintlayout.widget.Guideline startGuideLine, androidx.constraintlayout.widget.Guideline endGuideline) {
      super(bindingComponent, root, localFieldCount);
      // rootLayout holds the ConstraintLayout argument, separate from the root View handed to the
      // ViewDataBinding constructor.
      this.rootLayout = root2;
      this.topGuideline = topGuideLine;
      this.bottomGuideline = bottomGuideline;
      this.imageTop = imageTop;
      this.imageBottom = imageBottom;
      this.imageLeft = imageLeft;
      this.imageRight = imageRight;
      this.actionButton = buttonNext;
      this.titleText = textWelcome;
      this.subtitleText = textCaption;
      this.startGuideline = startGuideLine;
      this.endGuideline = endGuideline;
  }

  /**
   * All view references are final, set once in the constructor and never reassigned.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final androidx.constraintlayout.widget.Guideline topGuideline;
  public final androidx.constraintlayout.widget.Guideline bottomGuideline;
  public final android.widget.ImageView imageTop;
  public final android.widget.ImageView imageBottom;
  public final android.widget.ImageView imageLeft;
  public final android.widget.ImageView imageRight;
  public final android.widget.Button actionButton;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public final androidx.constraintlayout.widget.Guideline startGuideline;
  public final androidx.constraintlayout.widget.Guideline endGuideline;
  /**
   * Declared without an initializer, so it is null until assigned.
   */
  public CallItemState viewModel;

  public abstract void setViewModel(CallItemState data);

}
