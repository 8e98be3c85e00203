/*
 * Animation listener that acts when the animation it observes ends. It shows the new bitmap in the
 * fragment's image view and starts a second animation on it. It then recycles the bitmap shown
 * before and stores the new one as the fragment's current bitmap.
 */
package app.screensaver.support;

import android.graphics.Bitmap;
import android.view.animation.Animation;

import com.lanlenex.oscar.apps.screensaver.ScreenSaverFragment;

public class ImageSwapListener implements Animation.AnimationListener {
    public final ScreenSaverFragment fragment;

    public final Bitmap bitmap;

    /**
     * Started on the view after the swap, and distinct from the animation argument the callbacks
     * receive.
     */
    public final Animation animation;

    public ImageSwapListener(ScreenSaverFragment fragment, Bitmap bitmap, Animation animation) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.binding.image.setImageBitmap(bitmap);
        fragment.binding.image.startAnimation(this.animation);

        // Recycling only after the view shows the new bitmap keeps the old one from being drawn
        // once freed.
        if (fragment.currentBitmap != null) {
            fragment.currentBitmap.recycle();
        }
        fragment.currentBitmap = bitmap;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
