/*
 * A single shared table of seven integer attribute ids.
 */
package attrs;

/* Attribute resource ids. */
public final class AttributeIds {
    public static final int[] IDS = {2130968673, 2130968765, 2130968900, 2130969154, 2130969379, 2130969434, 2130969592};
}
