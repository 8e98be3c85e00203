/*
 * Puts four strings, in order, into a StringBuilder of the given capacity and returns the builder,
 * not a String.
 */
package app.concat;

public final class ConcatFour {

	public static StringBuilder append4(int capacity, String first, String second, String third, String fourth) {
		return new StringBuilder(capacity).
				append(first).append(second).append(third).append(fourth);
	}
}
