package app.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

import app.text.StringBuilderFactory;

/**
 * Provides a key for any object, as long as all the unique state of that object is accurately
 * accounted for in the {@link java.lang.Object#toString()} method.
 * Note: this should only be used with objects whose state is fully represented in
 * {@link java.lang.Object#toString()}, such as {@link java.lang.String}, {@link java.lang.Float},
 * {@link java.lang.Integer} and {@link java.lang.Boolean}.
 */
public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(Object object) {
        // Null is rejected here, so digesting, equals and hashCode never need a null check.
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest depends only on toString(), so two objects with the same string give the same
        // digest even when equals says they differ.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash both delegate to the wrapped object, so they agree only if that
        // object's equals and hashCode agree.
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return StringBuilderFactory.newBuilder("ObjectKey{object=").append(object).append('}').toString();
    }
}
