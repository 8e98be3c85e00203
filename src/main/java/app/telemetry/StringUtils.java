package app.telemetry;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.util.Patterns;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.Objects;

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

  public static String getString(Context context, int resId) {
    return context.getString(resId);
  }

  public static String resolveString(Context context, int resId) {
    return context.getString(resId);
  }

  public static String localizedString(Context context, int resId) {
    return context.getString(resId);
  }

  /** The resource text with its styling kept. */
  public static CharSequence getFormattedText(Context context, int resId) {
    return context.getText(resId);
  }

  public static boolean isValidEmail(CharSequence email) {
    return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
  }

  /** The number's digits, with a leading + kept. */
  public static String normalizePhoneNumber(String number) {
    return PhoneNumberUtils.normalizeNumber(number);
  }

  public static boolean isValidPhoneNumber(String number) {
    return PhoneNumberUtils.isGlobalPhoneNumber(number);
  }

  public static boolean areEqual(Object first, Object second) {
    return Objects.equals(first, second);
  }

  public static boolean equals(Object first, Object second) {
    return Objects.equals(first, second);
  }

  public static String concat(String... parts) {
    StringBuilder sb = new StringBuilder();
    for (String part : parts) {
      sb.append(part);
    }
    return sb.toString();
  }

  /** The number cut (not rounded) to the given places, split at the point: {whole, fraction}. */
  public static String[] splitPrice(double value, int places) {
    return BigDecimal.valueOf(value).setScale(places, RoundingMode.DOWN).toPlainString().split("\\.");
  }

  public static String[] splitNumber(double value, int places) {
    return splitPrice(value, places);
  }

  /** A hash map capacity that holds the given number of entries without growing. */
  public static int mapCapacity(int expectedSize) {
    if (expectedSize < 3) {
      return expectedSize + 1;
    }
    return expectedSize < (1 << 30) ? expectedSize + expectedSize / 3 : Integer.MAX_VALUE;
  }

  /** The throwable's stack trace as text. */
  public static String describe(Throwable throwable) {
    StringWriter writer = new StringWriter();
    throwable.printStackTrace(new PrintWriter(writer));
    return writer.toString();
  }

  /** The system's HTTP user agent. */
  public static String getUserAgent() {
    return System.getProperty("http.agent");
  }

  public static String encode(String text) {
    try {
      return URLEncoder.encode(text, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * The alarm intent of a reminder: ReminderReceiver (a ReminderAlarmReceiver) reads the reminder back
   * from the extra "reminder" (NotificationCompat.CATEGORY_REMINDER) and shows it.
   */
  public static android.content.Intent buildReminderIntent(Context context, com.lanlenex.oscar.model.Reminder reminder) {
    return new android.content.Intent(context, com.lanlenex.oscar.receivers.ReminderReceiver.class)
        .putExtra(androidx.core.app.NotificationCompat.CATEGORY_REMINDER, reminder);
  }

  /** The current currency: the one of the device's locale (the debug screen's "Show current currency"). */
  public static java.util.Currency getDebugInfo() {
    return java.util.Currency.getInstance(java.util.Locale.getDefault());
  }

  /** A currency as its ISO 4217 code, e.g. "EUR". */
  public static String toDisplayString(java.util.Currency currency) {
    return currency.getCurrencyCode();
  }
}
