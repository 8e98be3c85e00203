package clients;

/** The meeting client's service side as app.session.ClientHolder holds it; nothing calls into it. */
public interface ClientService {
}
