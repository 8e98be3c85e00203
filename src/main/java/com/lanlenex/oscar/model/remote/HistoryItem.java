/*
 * A Shortcut subtype that adds nothing; both constructors defer to Shortcut.
 */
package com.lanlenex.oscar.model.remote;

public class HistoryItem extends Shortcut {

    public HistoryItem() {
        super();
    }

    public HistoryItem(String model, String id) {
        super(model, id);
    }
}
