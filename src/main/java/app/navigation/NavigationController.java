package app.navigation;

import android.app.Activity;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/** Navigation's lookups of the NavController, under the name its callers use. */
public final class NavigationController {
    public static NavController findNavController(View view) {
        return Navigation.findNavController(view);
    }

    public static NavController findNavController(Activity activity, int viewId) {
        return Navigation.findNavController(activity, viewId);
    }

    public static NavController fromView(View view) {
        return findNavController(view);
    }

    public static NavController find(View view) {
        return findNavController(view);
    }
}
