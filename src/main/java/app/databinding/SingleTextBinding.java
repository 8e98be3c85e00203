/*
 * Abstract base holding one TextView label for bindings whose layout exposes a single text view;
 * subclasses supply the mapped view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    public final TextView label;

    public SingleTextBinding(Object bindingComponent, View root, int localFieldCount
          , TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

}
