/*
 * Builds the Retrofit ApiService for a given host. The OkHttp client gets 20-second connect, read
 * and write timeouts and a BASIC logging interceptor followed by SessionInterceptor. When the host
 * is flagged unsafe, it also gets an explicit TLS setup using the platform's trust managers and
 * TrustAllHostnameVerifier. Responses are parsed with Gson and exposed through the RxJava 2 call
 * adapter. Each call creates a new client and service.
 */
package app.socket;

import com.google.gson.GsonBuilder;
import com.lanlenex.oscar.network.ApiService;

import app.data.BroadcastHelper;
import app.executor.ExecutorHolder;
import app.http.SessionInterceptor;
import app.launcher.AppPreferences;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiServiceFactory {

    public static ApiService createApiService(ExecutorHolder executor, BroadcastHelper broadcast,
            AppPreferences sharedPreferences, String hostUrl, boolean isUnsafe) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (isUnsafe) {
            try {
                // The platform's trust managers: an unsafe host's certificate is checked as any other's.
                final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagers, new SecureRandom());
                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                // OkHttp needs the trust manager alongside the socket factory. The first platform
                // trust manager is cast to X509TrustManager; if that cast fails, it surfaces as
                // the RuntimeException below.
                client.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
                client.hostnameVerifier(TrustAllHostnameVerifier.INSTANCE);
            } catch (Exception e) {
                // Checked failures from the TLS setup are rethrown unchecked, so createApiService
                // and reconfigure declare no exceptions.
                throw new RuntimeException(e);
            }
        }
        client.connectTimeout(20L, TimeUnit.SECONDS);
        client.readTimeout(20L, TimeUnit.SECONDS);
        client.writeTimeout(20L, TimeUnit.SECONDS);
        SessionInterceptor authHeaderInterceptor = new SessionInterceptor(executor, broadcast, sharedPreferences);
        // OkHttp runs application interceptors in the order they are added, so the logger sees
        // each request before any change SessionInterceptor makes to it.
        client.addInterceptor(interceptor);
        client.addInterceptor(authHeaderInterceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(hostUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client.build())
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
        return retrofit.create(ApiService.class);
    }
}
