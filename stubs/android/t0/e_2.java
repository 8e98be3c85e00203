// Stands in for the data binding runtime's InverseBindingListener under its renamed name (a = onChange).
package t0;

import androidx.databinding.InverseBindingListener;

public interface e_2 extends InverseBindingListener {
    void a();

    @Override
    default void onChange() { a(); }
}
