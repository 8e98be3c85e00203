package app.callbacks2;

import q1.a_2;

/**
 * Carries the client that kind-0 BoundTasks call setApps on.
 */
public final class ClientHolder implements a_2 {
    public AppDatabase2.Client client;
}
