/*
 * Looks up a static isConscrypt(SSLEngine) method by reflection once, when the class loads, so
 * callers can invoke it later. conscryptMethod stays null when the lookup is not attempted or when
 * any step of it throws.
 */
package net.ralmero.ciphers;

import java.lang.reflect.Method;

import javax.net.ssl.SSLEngine;

import sslsupport.SslProviderHolder;
import sslapi.SslProvider;

public final class SslEngineSupport {
	// isConscrypt(SSLEngine) looked up reflectively, or null when unavailable
	public static final Method conscryptMethod;

	static {
		SslProvider provider = SslProviderHolder.provider;
		Method conscrypt = null;

		// The lookup runs only when e_2.g is from 8 to 14 inclusive, or when e_2.h is true.
		if ((io.grpc.netty.shaded.io.netty.util.internal.e_2.g >= 8 && io.grpc.netty.shaded.io.netty.util.internal.e_2.g < 15) ||
				io.grpc.netty.shaded.io.netty.util.internal.e_2.h) {
			try {
				// th.o is loaded, initialised and instantiated before th.e is resolved. Both
				// classes come through the loader returned by e_2.m(c_2.class).
				Class.forName("th.o", true,
						io.grpc.netty.shaded.io.netty.util.internal.e_2.m(io.grpc.netty.shaded.io.netty.handler.ssl.c_2.class))
					.newInstance();
				Class<?> clazz2 = Class.forName("th.e", true,
						io.grpc.netty.shaded.io.netty.util.internal.e_2.m(io.grpc.netty.shaded.io.netty.handler.ssl.c_2.class));
				conscrypt = clazz2.getMethod("isConscrypt", new Class[] { SSLEngine.class });
			} catch (Throwable ex) {
				// Throwable is caught rather than Exception, so missing classes and linkage errors
				// also end in null instead of failing class initialisation.
				conscrypt = null;
			}
		}
		conscryptMethod = conscrypt;
	}
}
