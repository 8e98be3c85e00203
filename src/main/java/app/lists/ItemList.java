package app.lists;

/** A list of entries; MultiCallback's kind 4 is made for one Entry (no member of it is read). */
public final class ItemList {
    private ItemList() {}

    public static final class Entry {
    }
}
