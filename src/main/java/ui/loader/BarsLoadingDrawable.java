/*
 * Draws a loading indicator of five vertical bars whose heights pulse one after another.
 * createParts builds the bars with staggered start delays. onBoundsChange lays the bars out side
 * by side inside the padded bounds. Each BarPart builds its own height-scaling animator.
 */
package ui.loader;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;

import animation2.PropertyAnimatorBuilder;
import loading.LoadingDrawable;
import loading.LoadingPart;
import loading.PartAnimation;

public class BarsLoadingDrawable extends LoadingDrawable {

   private final static int BAR_COUNT = 5;

    @Override
    public LoadingPart[] createParts() {
        BarPart[] parts = new BarPart[BAR_COUNT];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = new BarPart();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Each bar starts 100 after the previous one. On API 24 and up the delays run 600,
                // 700, … 1000. Below that they run -1200, -1100, … -800.
                parts[i].delay = i * 100 + 600;
            } else {
                parts[i].delay = i * 100 - 1200;
            }
        }
        return parts;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        Rect newBounds = applyPadding(bounds);

        // Each bar gets a slot of width/5. For a padded width of 103, integer division gives a
        // slot of 20 and a bar width of 103/5*3/5 = 12. The literal 5s match BAR_COUNT.
        int sep = newBounds.width() / getPartCount();
        int barWidth = (int) (newBounds.width() / 5 * 3 / (5));

        for (int i = 0; i < getPartCount(); i++) {
            LoadingPart part = getPart(i);
            // Each bar starts sep/5 (4 in the example) into its slot and spans the full padded
            // height, and its animator scales it vertically.
            part.setBounds(newBounds.left + i * sep + sep / 5, newBounds.top, newBounds.left + i * sep + sep / 5 + barWidth, newBounds.bottom);
        }
    }

    public class BarPart extends PartAnimation {

        {
            // Starts at 0.4, the same value the SCALE_Y keyframes begin and end with.
            fraction = .4f;
        }

        @Override
        public ValueAnimator createAnimator() {
            // Over a duration of 1200, the height scale rises from 0.4 to 1 by 20%, falls back to
            // 0.4 by 40% and holds there. With the 100 delay step, each bar peaks after the bar to
            // its left.
            float[] fractions = new float[]{0f, .2f, .4f, 1.f};
            PropertyAnimatorBuilder builder = new PropertyAnimatorBuilder(this);
            builder.putFloatValues(fractions, SCALE_Y, new Float[]{.4f, 1f, .4f, .4f});
            builder.duration = 1200L;
            builder.setValues(fractions);
            return builder.build();
        }
    }
}
