/*
 * Installs a fresh ClickAnimationListener as an image view's touch listener, replacing any
 * previous one.
 */
package app.actions;

import android.widget.ImageView;

import app.support.ClickAnimationListener;

public final class ImageTouchUtils {


    public static void blockTouch(ImageView view) {
        view.setOnTouchListener(new ClickAnimationListener());
    }
}
