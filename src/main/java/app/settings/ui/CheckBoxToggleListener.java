/*
 * Click listener that flips the given checkbox on each click, so any clickable view can toggle it.
 */
package app.settings.ui;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxToggleListener implements View.OnClickListener {
    /**
     * Stored but has no effect on behaviour, since both branches toggle the box the same way.
     */
    public final int action;
    public final CheckBox checkBox;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                CheckBox checkBox2 = this.checkBox;
                if (checkBox2.isChecked()) {
                    checkBox2.setChecked(false);
                } else {
                    checkBox2.setChecked(true);
                }
                return;
            }
            default: {
                CheckBox checkBox2 = this.checkBox;
                if (checkBox2.isChecked()) {
                    checkBox2.setChecked(false);
                } else {
                    checkBox2.setChecked(true);
                }
                return;
            }
        }
    }

    public CheckBoxToggleListener(CheckBox checkBox, int action) {
        this.action = action;
        this.checkBox = checkBox;
    }
}
