/*
 * Binds a notification dialog to a NotificationViewModel, showing the selected notification's
 * title and message and wiring two buttons. setViewModel registers the model as observed field 0
 * and sets dirty bit 0. invalidateAll sets bit 1, which also attaches the click listeners on the
 * next executeBindings. Clicks return through BindingClickListener to onClick: id 1 moves to the
 * next notification, while id 2 deletes the current one through the DAO, clears the selection and
 * then moves on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.silvertech.R;

import callback.BindingClickListener;
import app.notification.NotificationViewModel;

@SuppressWarnings("all")
public class NotificationDialogBinding extends NotificationDialogBindingBase implements BindingClickListener.BindingClickHandler {
  /**
   * Only the icon, slot 5, is listed. Slots 1 to 4 are found by their tags, and slot 0 is the root
   * LinearLayout.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.ivIcon, 5);
  }

  // listeners
  public final View.OnClickListener primaryClickListener;
  public final View.OnClickListener secondaryClickListener;

  // state: bit 0 marks a changed view model, bit 1 a full rebind
  public long dirtyFlags = -1;

  public NotificationDialogBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots cover indices 0 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
  }

  private NotificationDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows NotificationDialogBindingBase: cancel (slot 3), confirm (4), icon (5),
    // message (2), title (1), with one observed field.
    super(bindingComponent, root, 1
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
    );
    this.cancelButton.setTag(null);
    this.confirmButton.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.messageView.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // primaryClickListener goes on cancelButton and sends id 1; secondaryClickListener goes on
    // confirmButton and sends id 2.
    primaryClickListener = new BindingClickListener(this, 1);
    secondaryClickListener = new BindingClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 requests a full rebind. Text is refreshed too, because that block tests 0x3.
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
  public void setViewModel(NotificationViewModel viewModel) {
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
        return onChangeViewModel((NotificationViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(NotificationViewModel object, int fieldId) {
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
    // Reads and clears the flags under the lock, so bits set during this pass are kept for the
    // next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelSelectedNotificationMessage = null;
    String viewModelSelectedNotificationTitle = null;
    NotificationViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        NotificationModel selectedNotification = viewModel.selectedNotification;
        // A null selected notification gives an empty title and message; a null view model leaves
        // both null.
        viewModelSelectedNotificationMessage = selectedNotification == null ? "" : selectedNotification.getMessage();
        selectedNotification = viewModel.selectedNotification;
        viewModelSelectedNotificationTitle = selectedNotification == null ? "" : selectedNotification.getTitle();
      }
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Listeners are attached only on a full rebind (bit 1), not on a view model change alone.
      this.cancelButton.setOnClickListener(primaryClickListener);
      this.confirmButton.setOnClickListener(secondaryClickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.messageView, viewModelSelectedNotificationMessage);
      TextViewBindingAdapter.setText(this.titleView, viewModelSelectedNotificationTitle);
    }
  }

  @Override
  public final void onClick(int variableId, View callbackArg_0) {
    switch(variableId) {
      case 1: {
        NotificationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          // Case 1, the cancel button, only advances; the notification is not deleted.
          viewModel.showNext();
        }
        break;
      }
      case 2: {
        NotificationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          NotificationModel viewModelSelectedNotification = viewModel.selectedNotification;
          if (viewModelSelectedNotification != null) {
            // Nothing happens when no notification is selected. Otherwise the DAO delete is issued
            // first, then the selection is cleared and showNext runs.
            viewModel.notificationDao.deleteNotification(viewModelSelectedNotification, null);
            viewModel.selectedNotification = null;
            viewModel.showNext();
          }
        }
        break;
      }
    }
  }
}
