/*
 * Holds one mutable static int, flags, set to 1 | 2, which is 3.
 */
package analytics.flurry;

public class FlurryConstants {
  public static int flags = 1 | 2;
}
