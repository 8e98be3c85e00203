package app.ui2;

import androidx.fragment.app.FragmentActivity;

import app.lifecycle.BaseHolder;
import lifecycle.FragmentViewModelProvider;

public final class ViewModels {

    /**
     * Each call builds a fresh provider, then gets the view model for clazz scoped to the
     * activity.
     */
    public static BaseHolder getViewModel(FragmentActivity activity, Class clazz) {
        return new FragmentViewModelProvider(activity).get(clazz);
    }
}
