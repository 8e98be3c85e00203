/*
 * Holds a mutable client reference that kind 0 tasks read when run.
 */
package app.callbacks2;

public final class ClientHolder {
    public AppDatabase2.Client client;
}
