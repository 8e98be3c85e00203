/*
 * Declares no fields or methods, so its instances carry no state.
 */
package app.ui2;

public class EmptyHolderTwo {
}
