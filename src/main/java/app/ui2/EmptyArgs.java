/*
 * An empty type with no members; ContactDetailNavArgs takes one but never reads it.
 */
package app.ui2;

public class EmptyArgs {
}
