package c0;

/** The shared start of the navigation classes' toString: prefix, action id, then the text that opens the arguments. */
public final class g_2 {
    private g_2() {}

    public static StringBuilder a(String prefix, int actionId, String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(actionId);
        sb.append(text);
        return sb;
    }
}
