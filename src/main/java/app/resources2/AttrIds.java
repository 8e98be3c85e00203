package app.resources2;

/**
 * An array of resource IDs for an array of custom attributes.
 */
public final class AttrIds {
  /**
   * Values are in ascending order; keep positions stable if callers index this array.
   */
  public static final int[] attributeIds = new int[] {
    2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
    2130969193, 2130969194, 2130969195, 2130969196 };
}
