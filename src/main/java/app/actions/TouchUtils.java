/*
 * Same as the image variant but accepts any View, setting a new ClickAnimationListener.
 */
package app.actions;

import android.view.View;

import app.support.ClickAnimationListener;

public final class TouchUtils {

    public static void blockTouch(View view) {
        view.setOnTouchListener(new ClickAnimationListener());
    }
}
