/*
 * Appends a version number and a suffix to the caller's builder, which is changed in place, and
 * sends the combined text to Crashlytics as a log line.
 */
package app.messaging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class MessageLogger {
  public static void appendAndLog(
      StringBuilder sb, int version, String suffix, FirebaseCrashlytics crashlytics) {
    sb.append(version);
    sb.append(suffix);
    String message = sb.toString();

    crashlytics.log(message);
  }
}
