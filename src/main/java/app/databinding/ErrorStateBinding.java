/*
 * Binds an error state layout holding an image, two text views and a button, with no variables.
 * The constructor maps five slots into AbstractIconButtonBinding's parameter order and tags the
 * root with this binding. Its one dirty flag is set by invalidateAll and merely cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.silvertech.R;

@SuppressWarnings("all")
public class ErrorStateBinding extends AbstractIconButtonBinding {
  /**
   * Slot 0 is the root ConstraintLayout, whose tag the constructor clears; ids 1 to 4 fill the
   * rest.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.ivProject, 1);
    viewIds.put(R.id.tvTitle, 2);
    viewIds.put(R.id.tvDescription, 3);
    viewIds.put(R.id.bTryAgain, 4);
  }

  // state
  public long dirtyFlags = -1;

  public ErrorStateBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
  }

  private ErrorStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the superclass parameters, not the slot numbers: the button from slot 4
    // first, then image, description and title.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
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
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
