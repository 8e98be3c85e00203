/*
 * Title row for the shortcut list. Its text is an int, shown through setText as a resource id, and
 * it always reports view type 2.
 */
package ui.shortcuts;

public class ShortcutsTitleItem implements ShortcutItem {

    public int title;

    public ShortcutsTitleItem(int title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ShortcutsTitle{" +
                "title='" + title + '\'' +
                '}';
    }

    @Override
    public int getType() {
        return 2;
    }
}
