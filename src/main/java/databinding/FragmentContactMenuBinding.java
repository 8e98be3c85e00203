package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlenex.silvertech.R;

/** View binding of fragment_contact_menu: its root, whose menu buttons ContactMenuFragment looks up by id. */
public final class FragmentContactMenuBinding {
    private final View root;

    private FragmentContactMenuBinding(View root) {
        this.root = root;
    }

    public static FragmentContactMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentContactMenuBinding(inflater.inflate(R.layout.fragment_contact_menu, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
