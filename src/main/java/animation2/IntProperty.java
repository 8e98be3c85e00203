/*
 * Adapts Android's boxed Integer property setter to a primitive setValue that subclasses
 * implement; a null value throws NullPointerException when unboxed.
 */
package animation2;

import android.util.Property;

public abstract class IntProperty<T> extends Property<T, Integer> {

    public IntProperty(String name) {
        super(Integer.class, name);
    }

    public abstract void setValue(T object, int value);

    @Override
    public void set(T object, Integer value) {
        setValue(object, value);
    }
}
