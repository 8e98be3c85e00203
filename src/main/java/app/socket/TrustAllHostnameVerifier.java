package app.socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier which accepts every host name.
 * It is used together with {@link com.lanlenex.oscar.network.TrustAllX509TrustManager}
 * when an unsafe host is configured.
 */
public final class TrustAllHostnameVerifier implements HostnameVerifier {
    public static final TrustAllHostnameVerifier INSTANCE = new TrustAllHostnameVerifier();

    @Override
    public final boolean verify(String s, SSLSession sslSession) {
        return true;
    }
}
