/*
 * Joins strings by plain concatenation.
 */
package app.text;

/** Helper methods to concatenate multiple strings. */
public final class StringConcat {

  public static String
  concat(int length, String s1, String s2, String s3, String s4) {
    // length only sets the builder's starting capacity. A value that is too small makes it grow,
    // and the result is the same text either way.
    StringBuilder builder = new StringBuilder(length)
                                .append(s1)
                                .append(s2)
                                .append(s3)
                                .append(s4);
    return builder.toString();
  }

  public static String concat(String text, Object value) {
    // Java string concatenation turns a null value into "null" here.
    return text + value;
  }

  public static String join(String first, String second, String third) {
    return first + second + third;
  }
}
