package b1;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/** androidx.lifecycle.ViewModelProvider under its renamed name: a(Class) is get(Class). */
public class s_2 extends ViewModelProvider {
    public s_2(ViewModelStoreOwner owner) { super(owner); }

    public s_2(ViewModelStoreOwner owner, Factory factory) { super(owner, factory); }

    public <T extends ViewModel> T a(Class<T> modelClass) { return get(modelClass); }
}
