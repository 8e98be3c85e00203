/*
 * Returns (a * b + c) * d in wrapping int arithmetic; for 2, 3, 1, 4 it gives 28.
 */
package app.items.util;

public final class MultiplyAddSize {
  public static int multiplyAdd(int a, int b, int c, int d) {
    return (a * b + c) * d;
  }
}
