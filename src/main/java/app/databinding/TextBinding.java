/*
 * Abstract data-binding base with one TextView, label, which the concrete subclass supplies
 * together with the binding component and its observable field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public @NonNull final TextView label;

    public TextBinding(@NonNull Object c, View root, int localFieldCount, @NonNull TextView label) {
        super(c, root, localFieldCount);
        this.label = label;
    }
}
