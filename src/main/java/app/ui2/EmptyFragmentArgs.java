/*
 * Stateless marker type; DialUpToAddPhoneContactAction's constructor takes one as its second
 * argument.
 */
package app.ui2;

public class EmptyFragmentArgs {
}
