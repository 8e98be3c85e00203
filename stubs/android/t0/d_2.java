// Stands in for the data binding runtime's DataBindingUtil under its renamed name (a = the default component, b = inflate).
package t0;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class d_2 {
    public static b_2 a = DataBindingUtil.getDefaultComponent();

    public static <T extends ViewDataBinding> T b(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
