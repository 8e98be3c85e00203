/*
 * An empty class with no members or behaviour.
 */
package app.ui2;

public class PlaceholderHolder {
}
