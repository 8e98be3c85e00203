/*
 * Declares a plain error type whose only constructor takes an int status code and a cause.
 */
package app.image;

public class ErrorWrapper {
  public ErrorWrapper(final int statusCode,
                      final Throwable cause) {
  }
}
