/*
 * Logs the tag and connector under the given name, then builds the service through Retrofit.
 */
package app.network;

import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public final class ServiceFactory {

    public static Object createService(String tag, Retrofit connector, String serviceClass, Class<?> service) {
        Log.d(serviceClass, tag + connector);
        return connector.create(service);
    }

}
