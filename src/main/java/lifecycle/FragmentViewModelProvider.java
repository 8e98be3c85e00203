package lifecycle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/** ViewModelProvider under the name its callers use: view models scoped to an activity or fragment. */
public class FragmentViewModelProvider extends ViewModelProvider {
    public FragmentViewModelProvider(ViewModelStoreOwner owner) {
        super(owner);
    }
}
