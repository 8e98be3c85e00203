package enums;

/**
 * Maps a state held as an int to the position the call screens switch on. The call states are
 * kept as their ordinals already, so the position is the value itself.
 */
public final class EnumOrdinals {
    public static int ordinal(int state) {
        return state;
    }
}
