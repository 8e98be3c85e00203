package interpolator;

import android.view.animation.Interpolator;

/** Runs the given interpolator separately within each span between consecutive key fractions in values. */
public class PathValuesInterpolator implements Interpolator {
    public final Interpolator interpolator;
    public float[] values;

    public PathValuesInterpolator(Interpolator interpolator, float... values) {
        this.interpolator = interpolator;
        this.values = values;
    }

    @Override
    public float getInterpolation(float input) {
        for (int i = 0; values != null && i < values.length - 1; i++) {
            float start = values[i], end = values[i + 1];
            if (input >= start && input <= end && end > start) {
                return start + interpolator.getInterpolation((input - start) / (end - start)) * (end - start);
            }
        }
        return interpolator.getInterpolation(input);
    }
}
