package g1;

/** The shared message builder of the navigation argument classes: the class name followed by the text. */
public final class m_2 {
    private m_2() {}

    public static String a(Class<?> type, StringBuilder builder, String text) {
        builder.append(type.getName());
        builder.append(text);
        return builder.toString();
    }
}
