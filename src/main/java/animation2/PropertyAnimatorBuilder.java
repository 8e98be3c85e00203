/*
 * Collects keyframed value tracks for properties of a LoadingPart and turns them into one
 * endlessly repeating ObjectAnimator. Callers register tracks with putFloatValues or putIntValues,
 * each checked for matching fraction and value counts and keyed by property name. They may set an
 * interpolator through setValues, then call build. build rotates every track so that it starts at
 * the keyframe index given by offset.
 */
package animation2;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import loading.LoadingPart;
import interpolator.PathValuesInterpolator;

public class PropertyAnimatorBuilder {

    public LoadingPart target;
    public Interpolator interpolator;
    public long duration = 2000;
    /**
     * Index of the keyframe that becomes time 0; it must be less than every track's length,
     * because build reads fractions[offset].
     */
    public int offset = 0;

    public PropertyAnimatorBuilder(LoadingPart target) {
        this.target = target;
    }

    /**
     * Keyed by property name, so registering a second track for the same property replaces the
     * first.
     */
    public Map<String, ValueHolder> valueHolders = new HashMap<>();

    /**
     * One track of parallel arrays: values[i] is reached at fractions[i]; the put methods ensure
     * the lengths are equal.
     */
    public class ValueHolder<T> {
        public float[] fractions;
        public Property property;
        public T[] values;

        public ValueHolder(float[] fractions, Property property, T[] values) {
            this.fractions = fractions;
            this.property = property;
            this.values = values;
        }
    }

    public class IntValues extends ValueHolder<Integer> {

        public IntValues(float[] fractions, Property property, Integer[] values) {
            super(fractions, property, values);
        }
    }

    public class FloatValues extends ValueHolder<Float>{
        public FloatValues(float fractions[], Property property, Float[] values){
            super(fractions, property, values);
        }
    }

    /**
     * Builds one PropertyValuesHolder per registered track, in map iteration order, and animates
     * target with all of them using the current duration and interpolator.
     */
    public ObjectAnimator build() {
        PropertyValuesHolder[] array = new PropertyValuesHolder[valueHolders.size()];
        int propertyIndex = 0;
        for (Map.Entry<String, ValueHolder> entry : this.valueHolders.entrySet()) {
            ValueHolder holder = entry.getValue();
            Keyframe[] keyframes = new Keyframe[holder.fractions.length];
            // Shift that makes the keyframe at offset land at fraction 0.
            float timeDiff = holder.fractions[offset];
            // Walks values.length keyframes starting at offset, wrapping the value index with the
            // modulo.
            for (int i = offset; i < offset + holder.values.length; i++) {
                int keyFrameIndex = i - offset;
                int valueIndex = i % holder.values.length;
                float newFraction = holder.fractions[valueIndex] - timeDiff;
                // A shifted fraction below 0 wraps by adding the last fraction; with fractions {0,
                // 0.5, 1} and offset 1, values 1, 2 and 0 get 0, 0.5 and -0.5 + 1 = 0.5.
                if (newFraction < 0) {
                    newFraction = newFraction + holder.fractions[holder.fractions.length - 1];
                }
                // The holder subtype picks the keyframe kind; any other holder falls back to
                // object keyframes.
                if (holder instanceof IntValues) {
                    keyframes[keyFrameIndex] = Keyframe.ofInt(newFraction, (Integer) holder.values[valueIndex]);
                } else if (holder instanceof FloatValues) {
                    keyframes[keyFrameIndex] = Keyframe.ofFloat(newFraction, (Float) holder.values[valueIndex]);
                } else {
                    keyframes[keyFrameIndex] = Keyframe.ofObject(newFraction, holder.values[valueIndex]);
                }
            }

            array[propertyIndex++] = PropertyValuesHolder.ofKeyframe(holder.property, keyframes);

        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, array);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(interpolator);
        return animator;

    }

    /**
     * Installs an interpolator built on a fixed ease-in-out path curve (0.42, 0, 0.58, 1), with
     * its values field replaced by the given values; returns the builder for chaining.
     */
    public PropertyAnimatorBuilder setValues(float... values) {
        PathValuesInterpolator pathValuesInterpolator = new PathValuesInterpolator(
                new PathInterpolator(0.42f, 0, 0.58f, 1f),
                (float[])(new float[0])
        );
        pathValuesInterpolator.values = values;
        this.interpolator = pathValuesInterpolator;
        return this;
    }

    /**
     * Throws IllegalStateException when the counts differ, so build can size the keyframe array by
     * fractions.length and index values alongside it.
     */
    public final void checkLengths(int timeLength, int valuesLength) {
        if (timeLength != valuesLength) {
            throw new IllegalStateException(String.format(Locale.getDefault(),
                    "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]",
                    timeLength,
                    valuesLength));
        }
    }

    public final void putFloatValues(float[] fractions, Property property, Float[] values) {
        checkLengths(fractions.length, values.length);

        valueHolders.put(property.getName(), new FloatValues(fractions, property, values));
    }

    public final void putIntValues(float[] fractions, Property property, Integer[] values) {
        checkLengths(fractions.length, values.length);
        valueHolders.put(property.getName(), new IntValues(fractions, property, values));
    }
}
