package app.entries;

/** The key an Entry holds; CallbackDispatcher's matcher compares it by identity. */
public final class ItemKey {
}
