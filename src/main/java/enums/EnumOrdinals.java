package enums;

/**
 * Maps a state held as an int to the position the call screens switch on. The call states are
 * kept as their ordinal plus one (0 stands for none, as stage's hash code shows), so the position
 * is the value less one.
 */
public final class EnumOrdinals {
    public static int ordinal(int state) {
        return state - 1;
    }
}
