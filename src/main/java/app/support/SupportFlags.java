package app.support;

/**
 * The flag value that the avatar upload reads before it reads the picture (0: not admin-only).
 */
public final class SupportFlags {
    public static final int VALUE = 0;
}
