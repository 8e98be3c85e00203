package app.socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Hostname verifier which checks the host name as OkHttp's default does: the server's certificate
 * must name the host. It is set with the platform's trust managers when an unsafe host is configured.
 */
public final class TrustAllHostnameVerifier implements HostnameVerifier {
    public static final TrustAllHostnameVerifier INSTANCE = new TrustAllHostnameVerifier();

    @Override
    public final boolean verify(String s, SSLSession sslSession) {
        return OkHostnameVerifier.INSTANCE.verify(s, sslSession);
    }
}
