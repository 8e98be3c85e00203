/*
 * Keeps one listener object in two fields, typed once as ClientListener and once as ClientService;
 * the context argument is not stored.
 */
package app.session;

import android.content.Context;

import clients.ClientService;
import listeners.ClientListener;

public class ClientHolder  {

    public ClientListener listener;

    public ClientService clientService;

    public ClientHolder(Context context, ClientListener listener) {
        this.listener = listener;
        clientService = listener;
    }
}
