package app.entries;

/** An entry tagged with the key it was stored under (CallbackDispatcher.matches). */
public class Entry {
    public ItemKey key;
}
