/*
 * Appends four strings in order to a caller-supplied StringBuilder, with no separators.
 */
package app.callbacks2;

public final class TextAppender {
  public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
  }
}
