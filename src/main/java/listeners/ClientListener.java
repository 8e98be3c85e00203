package listeners;

import clients.ClientService;

/** The meeting client's listener, which is also its ClientService (app.session.ClientHolder fills both fields with it). */
public interface ClientListener extends ClientService {
}
