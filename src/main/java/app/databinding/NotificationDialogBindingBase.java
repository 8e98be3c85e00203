/*
 * Abstract base for the notification dialog binding. It stores the two buttons and two text views,
 * accepts the icon without storing it, and holds the view model field that subclasses fill in
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.notification.NotificationViewModel;

@SuppressWarnings("all")
public abstract class NotificationDialogBindingBase extends ViewDataBinding {
  public NotificationDialogBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.Button cancelButton, android.widget.Button confirmButton, android.widget.ImageView iconView, android.widget.TextView messageView, android.widget.TextView titleView) {
      super(bindingComponent, root, localFieldCount);
      this.cancelButton = cancelButton;
      this.confirmButton = confirmButton;
      this.messageView = messageView;
      this.titleView = titleView;
  }

  public final android.widget.Button cancelButton;
  public final android.widget.Button confirmButton;
  public final android.widget.TextView messageView;
  public final android.widget.TextView titleView;
  /**
   * Assigned by the subclass's setViewModel and read by its executeBindings and onClick; it is
   * null until a model is set.
   */
  public NotificationViewModel viewModel;
  public static final int noFlags = 0;

  public abstract void setViewModel(NotificationViewModel data);

}
