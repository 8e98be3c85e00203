/*
 * Joins three strings in order through one StringBuilder sized to the given capacity.
 */
package app.concat;

public final class ConcatThree {

	public static String concatThree(int capacity, String first, String second, String third) {
		return new StringBuilder(capacity).
				append(first).append(second).append(third).toString();
	}
}
