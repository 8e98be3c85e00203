/*
 * Binds an admin list layout that has no variables. The constructor looks up five views and hands
 * them to BaseLayoutBinding, which keeps only the FrameLayout. A single dirty flag is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings, which has nothing
 * else to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.silvertech.R;

@SuppressWarnings("all")
public class AdminListBinding extends BaseLayoutBinding {
  /**
   * Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is not listed
   * here; it holds the FrameLayout passed on as content.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.list_recycle, 1);
    viewIds.put(android.R.id.empty, 2);
    viewIds.put(R.id.admin_text, 3);
    viewIds.put(R.id.admin_done, 4);
  }

  // state
  public long dirtyFlags = -1;

  public AdminListBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: index 0 plus the four ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
  }

  private AdminListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the order of BaseLayoutBinding's list constructor: button, two text
    // views, root FrameLayout, then RecyclerView. There are zero observed fields.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (FrameLayout) bindings[0]
        , (RecyclerView) bindings[1]
    );
    ((FrameLayout) this.content).setTag(null);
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
