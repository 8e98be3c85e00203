/*
 * Attaches a ClickAnimationListener as the touch listener of an image button.
 */
package app.ui2;

import android.widget.ImageButton;

import app.support.ClickAnimationListener;

public final class TouchFeedbackUtil {

    /**
     * setOnTouchListener replaces any touch listener set on the button before.
     */
    public static void attachTouchFeedback(ImageButton backButton) {
        backButton.setOnTouchListener(new ClickAnimationListener());
    }
}
