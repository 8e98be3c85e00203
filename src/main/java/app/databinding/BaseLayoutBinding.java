/*
 * Abstract base binding with two constructor shapes, each keeping exactly one view as content. The
 * list form keeps its FrameLayout, and the empty-state form keeps the description view; the other
 * arguments are accepted but not stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class BaseLayoutBinding extends ViewDataBinding {
  public BaseLayoutBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button laNextLayoutAction, android.widget.TextView laNextLayoutTitle, android.widget.TextView laNextLayoutText, android.widget.FrameLayout content, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.content = content;
  }

  public BaseLayoutBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout emptyStateContainer, androidx.appcompat.widget.AppCompatImageView emptyStateIcon, android.widget.TextView emptyStateTitle, android.view.View emptyStateDescription, android.view.View emptyStateButton) {
    super(bindingComponent, root, localFieldCount);
    this.content = emptyStateDescription;
  }

  /**
   * Typed as Object because the two constructors store different view types. Callers cast it, as
   * AdminListBinding does with FrameLayout.
   */
  public final Object content;
}
