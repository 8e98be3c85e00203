/*
 * Draws a spinner from two parts that share one keyframe animation and differ only in when it
 * starts. createParts makes the two parts, and adjustParts staggers the second one by delay on
 * older API levels. onBoundsChange pads the bounds before giving them to the superclass and
 * placing the parts.
 */
package ui.loader;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;

import animation2.PropertyAnimatorBuilder;
import loading.LoadingDrawable;
import loading.LoadingPart;
import loading.PartAnimation;

public class SpinnerLoadingDrawable extends LoadingDrawable {

    @Override
    public void adjustParts(LoadingPart... parts) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Below API 24 the builder offset is not applied, so the second part is staggered by a
            // delay of -900 instead, half the 1800 duration. This indexes parts[1] and relies on
            // createParts returning two parts.
            parts[1].delay = -900;
        }
    }

    @Override
    public LoadingPart[] createParts() {
        // Offsets 0 and 3 reach the builder only on API 24 and up.
        return new LoadingPart[]{new RotationPart(0), new RotationPart(3)};
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        Rect newBounds = applyPadding(bounds);
        // Unlike BarsLoadingDrawable, the superclass receives the padded bounds rather than the
        // raw ones.
        super.onBoundsChange(newBounds);
        for (int i = 0; i < getPartCount(); i++) {
            LoadingPart part = getPart(i);
            // Both parts get the same box in the top-left corner, a quarter of the padded width
            // and height, so they overlap.
            part.setBounds(newBounds.left, newBounds.top, newBounds.left + newBounds.width() / 4, newBounds.top + newBounds.height() / 4);
        }
    }


    public class RotationPart extends PartAnimation {

        public int offset;

        public RotationPart(int offset) {
            this.offset = offset;
        }

        @Override
        public ValueAnimator createAnimator() {
            // Six keyframes over a duration of 1800. ROTATION turns through -360 in steps of 90,
            // with the 0.5/0.51 pair stepping it from -179 to -180 almost at once. START_ANGLE
            // reaches 0.75 at 25% and returns to 0 by 75%. END_ANGLE reaches 0.75 at 50% and
            // returns to 0 at the end. SCALE_X dips to 0.5 at the 25% and 75% marks.
            float[] fractions = new float[]{0f, .25f, .5f, .51f, .75f, 1.0f};
            PropertyAnimatorBuilder builder = new PropertyAnimatorBuilder(this);
            builder.putIntValues(fractions, ROTATION, new Integer[]{0, -90, -179, -180, -270, -360});
            builder.putFloatValues(fractions, START_ANGLE, new Float[]{0f, .75f, .75f, .75f, 0f, 0f});
            Float[] f2 = new Float[]{0f, 0f, .75f, .75f, .75f, 0f};
            builder.putFloatValues(fractions, END_ANGLE, f2);
            Float[] floats = new Float[]{1.f, .5f, 1.f, 1f, .5f, 1f};
            builder.putFloatValues(fractions, SCALE_X, floats);
            builder.duration = 1800L;
            builder.setValues(fractions);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Negative offsets are clamped to 0.
                builder.offset = offset >= 0 ? offset : 0;
            }
            return builder.build();
        }

    }


}
