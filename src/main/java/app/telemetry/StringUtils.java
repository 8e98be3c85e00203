package app.telemetry;

public final class StringUtils {

  /**
   * Appends three strings to a StringBuilder in order.
   */
  public static void appendAll(StringBuilder sb, String first, String second, String third) {
    // A null argument is appended as the text "null", per StringBuilder.
    sb.append(first);
    sb.append(second);
    sb.append(third);
  }

}
