/*
 * Dialog button listener that dismisses the dialog and then runs an optional action. Kind 0 and
 * every other kind do the same, and the which argument is ignored.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogRunnableClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Runnable onDismissAction;

    public DialogRunnableClickListener(final Runnable onDismissAction, final int kind) {
        this.kind = kind;
        this.onDismissAction = onDismissAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                Runnable runnable = this.onDismissAction;
                // Dismissing first means the action runs with the dialog already closed. A null
                // action only dismisses.
                dialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                }
                break;
            default:
                runnable = this.onDismissAction;
                dialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                }
        }
    }
}
