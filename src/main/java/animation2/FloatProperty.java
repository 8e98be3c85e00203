/*
 * Adapts Android's boxed Float property setter to a primitive setValue that subclasses implement;
 * a null value throws NullPointerException when unboxed.
 */
package animation2;

import android.util.Property;

public abstract class FloatProperty<T> extends Property<T, Float> {

    public FloatProperty(String name) {
        super(Float.class, name);
    }

    public abstract void setValue(T object, float value);

    @Override
    public void set(T object, Float value) {
        setValue(object, value);
    }
}
