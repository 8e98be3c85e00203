package app.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A key that adds nothing to the digest.
 */
public final class EmptySignature implements Key {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * Contributes no bytes, so the digest is left exactly as it was.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
