// Stands in for Flurry's performance-metrics constants under their renamed name.
package i7;

public class f_2 {
    public static final int a = 0;
}
