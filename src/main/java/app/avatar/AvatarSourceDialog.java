package app.avatar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lanlenex.silvertech.R;

/**
 * Asks where a new picture comes from. The choice goes back to the target fragment's
 * onActivityResult under its target request code, as the "result" extra ("capture_photo" or
 * "choose_from_gallery"), with the dialog's arguments (user_id_arg, type_arg) copied along.
 */
public class AvatarSourceDialog extends DialogFragment {
    public static final String[] RESULTS = {"capture_photo", "choose_from_gallery"};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] items = {getString(R.string.capture_photo), getString(R.string.choose_from_gallery)};
        return new AlertDialog.Builder(requireActivity())
                .setItems(items, (dialog, which) -> sendResult(RESULTS[which]))
                .create();
    }

    public void sendResult(String result) {
        Fragment target = getTargetFragment();
        if (target != null) {
            Intent data = new Intent().putExtra("result", result);
            if (getArguments() != null) {
                data.putExtras(getArguments());
            }
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
        dismiss();
    }
}
