/*
 * Empty class with no members; IncomingCallAction's constructor takes one as a parameter.
 */
package app.ui;

public class PlaceholderArgs {
}
