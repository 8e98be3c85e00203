/*
 * Joins two strings through one StringBuilder sized to the given capacity.
 */
package app.concat;

public final class ConcatTwo {

	public static String concatTwo(int capacity, String first, String second) {
		return new StringBuilder(capacity).append(first).append(second).toString();
	}
}
