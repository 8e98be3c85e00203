/*
 * Returns ((a + b) * c + d) * e in wrapping int arithmetic; for 1, 2, 3, 4, 5 it gives 65.
 */
package app.items.util;

public final class SumMultiplySize {
  public static int sumMultiply(int a, int b, int c, int d, int e) {
    return ((a + b) * c + d) * e;
  }
}
