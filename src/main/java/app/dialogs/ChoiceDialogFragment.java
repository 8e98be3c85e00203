package app.dialogs;

import app.nav.BaseDialogFragment;

/** A dialog that offers a choice; shown under the tag "choose" (colorchooser.CallbackDispatcher kind 8). */
public abstract class ChoiceDialogFragment extends BaseDialogFragment {
}
