package app.socket;

import com.google.gson.GsonBuilder;
import com.lanlenex.oscar.network.ApiService;
import com.lanlenex.oscar.network.TrustAllX509TrustManager;

import app.data.BroadcastHelper;
import app.executor.ExecutorHolder;
import app.http.SessionInterceptor;
import app.launcher.AppPreferences;

import java.security.SecureRandom;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import yg.a0_2;

public class ApiServiceFactory {

    public static ApiService createApiService(ExecutorHolder executor, BroadcastHelper broadcast,
            AppPreferences sharedPreferences, String hostUrl, boolean isUnsafe) {
        lh.a_2 interceptor = new lh.a_2();
        interceptor.b_4 = lh.a_2.a_3.BASIC;
        a0_2.a_2 client = new a0_2.a_2();
        if (isUnsafe) {
            try {
                final TrustManager[] trustAllCerts = new TrustManager[]{new TrustAllX509TrustManager()};
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, new SecureRandom());
                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                client.a(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);
                TrustAllHostnameVerifier verifier = TrustAllHostnameVerifier.INSTANCE;
                // A different hostname verifier invalidates the cached route data
                if (!Objects.equals(verifier, client.t)) {
                    client.C = null;
                }
                client.t = verifier;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        client.x = zg.c_2.b("timeout", 20L, TimeUnit.SECONDS);
        client.y_3 = zg.c_2.b("timeout", 20L, TimeUnit.SECONDS);
        client.z = zg.c_2.b("timeout", 20L, TimeUnit.SECONDS);
        SessionInterceptor authHeaderInterceptor = new SessionInterceptor(executor, broadcast, sharedPreferences);
        client.c.add(interceptor);
        client.c.add(authHeaderInterceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(hostUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new a0_2(client))
                .build();
        return retrofit.create(ApiService.class);
    }
}
