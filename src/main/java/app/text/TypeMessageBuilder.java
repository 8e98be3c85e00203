package app.text;

/** A message naming a class: the class name, then the text after it, in the given builder. */
public final class TypeMessageBuilder {
    public static String build(Class<?> type, StringBuilder builder, String text) {
        return builder.append(type.getName()).append(text).toString();
    }

    public static String buildMessage(Class<?> type, StringBuilder builder, String text) {
        return build(type, builder, text);
    }
}
