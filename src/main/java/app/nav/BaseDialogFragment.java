package app.nav;

import androidx.fragment.app.DialogFragment;

/**
 * The app's dialog base: a DialogFragment (shown with show(manager, tag)).
 */
public abstract class BaseDialogFragment extends DialogFragment {
}
