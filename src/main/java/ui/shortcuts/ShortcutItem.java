/*
 * Row model for the shortcut list; getType gives the view type the adapter uses to choose a
 * layout.
 */
package ui.shortcuts;

public interface ShortcutItem {

    int getType();
}
