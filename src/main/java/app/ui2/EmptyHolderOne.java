/*
 * Has no members; ActionRemoteContactToAddContact's constructor takes one as its third parameter.
 */
package app.ui2;

public class EmptyHolderOne {
}
