/*
 * Abstract base binding for a carousel layout. Of the views passed to its constructor it stores
 * only the pager container; the rest are accepted but not kept.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class CarouselBinding extends ViewDataBinding {
  public CarouselBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView background, android.widget.FrameLayout backgroundHolder, android.widget.TextView title, android.widget.TextView description, android.widget.FrameLayout pagerContainer, androidx.recyclerview.widget.RecyclerView recyclerView, com.lanlenex.oscar.custom_view.CustomPageIndicator pageIndicator) {
      super(bindingComponent, root, localFieldCount);
      this.pagerContainer = pagerContainer;
  }

  public final android.widget.FrameLayout pagerContainer;

}
