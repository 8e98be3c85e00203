/*
 * Creates a new FragmentViewModelProvider for the activity on each call and returns the ViewModel
 * of the requested class from it.
 */
package app.ui2;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import lifecycle.FragmentViewModelProvider;

public final class ViewModels {

    public static <T extends ViewModel> T getViewModel(FragmentActivity activity, Class<T> clazz) {
        return new FragmentViewModelProvider(activity).get(clazz);
    }
}
