package app.launcher;

/**
 * The preferences store as the chat sync classes take it; PrefsStore is it.
 */
public interface PreferenceStore {
}
