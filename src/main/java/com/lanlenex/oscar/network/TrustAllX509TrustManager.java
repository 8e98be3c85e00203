package com.lanlenex.oscar.network;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/** Trust manager that accepts every certificate; nothing installs it (an unsafe host gets the platform's trust managers). */
public final class TrustAllX509TrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
