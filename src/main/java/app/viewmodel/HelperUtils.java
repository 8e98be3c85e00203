/*
 * Static helpers shared by the view models. They cover null-safe comparison, provider creation,
 * layout offsets for an indicator, keyboard hiding, URL and URI checks, a positive modulo, a
 * blocking RxJava subscription, JSON parsing and printing, protocol-list checks, Netty promise
 * completion logging, ByteBuf writes and a branch-free equality test. The offset helpers chain:
 * getDecorationOffset picks getStartOffset or getEndOffset by orientation, and both call
 * computeItemPosition on the main axis. subscribeWith wraps three callbacks in a LambdaObserver
 * and hands it to subscribeBlocking, which drains notifications on the calling thread.
 */
package app.viewmodel;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import animation.AnimationType;
import app.telemetry.StringUtils;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.BlockingObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;
import app.functions.CompletionAction;
import indicator.Attributes;
import indicator.Orientation;

import io.grpc.netty.shaded.io.netty.buffer.ByteBuf;
import io.grpc.netty.shaded.io.netty.util.AsciiString;
import io.grpc.netty.shaded.io.netty.util.concurrent.Promise;
import io.grpc.netty.shaded.io.netty.util.internal.MathUtil;
import io.grpc.netty.shaded.io.netty.util.internal.logging.InternalLogger;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.concurrent.LinkedBlockingQueue;

public class HelperUtils {
	/**
	 * Null sorts before any value. The same reference, including two nulls, returns 0 without
	 * calling compareTo; for example (null, "a") gives -1 and ("a", null) gives 1.
	 */
	public static final <T extends Comparable<?>> int compareNullSafe(T a, T b) {
		if (a == b) return 0;
		if (a == null) return -1;
		if (b == null) return 1;
		return ((Comparable) a).compareTo(b);
	}

	public static <T> T newProviderInstance(Class<?> providerClass, Class<T> serviceClass) {
		try {
			// getConstructor finds only public no-argument constructors. asSubclass throws
			// ClassCastException when the provider does not implement the service; that and any
			// constructor failure are rethrown as ServiceConfigurationError carrying the cause.
			return providerClass.asSubclass(serviceClass).getConstructor().newInstance();
		} catch (Exception e) {
			throw new ServiceConfigurationError("Provider " + providerClass.getName() + " could not be instantiated.", e);
		}
	}

	public static int getDecorationOffset(Attributes decorator, int i) {
		// A null decorator gives 0. Horizontal uses getStartOffset and any other orientation uses
		// getEndOffset, so the item index always lands on the main axis.
		return decorator == null ? 0 : decorator.orientation() == Orientation.HORIZONTAL ? getStartOffset(decorator, i) : getEndOffset(decorator, i);
	}

	// Offset of the item at index, or the total length when index is past the last item.
	public static int computeItemPosition(Attributes style, int index) {
		int position = 0;
		int count = style.count;
		int size = style.radius;
		int space = style.stroke;
		int gap = style.padding;


		// Each step advances by 2*radius + stroke/2*2 + padding, using integer division of stroke.
		// With radius 6, stroke 2 and padding 4, item 0 sits at 7, the position becomes 18, and
		// item 1 sits at 25.
		for (int i = 0; i < count; i++) {
			final int diameter = size + space / 2;
			int dot = diameter + position;
			if (index == i) {
				return dot;
			}
			position = dot + (space / 2) + size + gap;
		}

		// When index is never reached, for example with count 2 and the numbers above giving 36, a
		// DROP animation adds one diameter (12) to the total only, giving 48; positions of single
		// items never get it.
		if (style.getAnimationType() == AnimationType.DROP) {
			position += (size * 2);
		}
		return position;
	}

	public static int getStartOffset(Attributes style, int i) {
		if (style == null) {
			return 0;
		}

		int offset;
		if (style.orientation() == Orientation.HORIZONTAL) {
			offset = computeItemPosition(style, i);
		} else {
			// On the cross axis the offset is just the radius, tripled for DROP: radius 6 gives 6,
			// or 18 with DROP, before startPadding is added.
			offset = style.radius;
			if (style.getAnimationType() == AnimationType.DROP) {
				offset *= 3;
			}
		}

		return offset + style.startPadding;
	}

	public static int getEndOffset(Attributes style, int i) {
		if (style == null) {
			return 0;
		}

		int offset;
		if (style.orientation() == Orientation.HORIZONTAL) {
			// Mirror of getStartOffset: here the horizontal case takes the cross-axis radius
			// (tripled for DROP) and the vertical case the item position, and endPadding is added
			// instead.
			offset = style.radius;
			if (style.getAnimationType() == AnimationType.DROP) {
				offset *= 3;
			}
		} else {
			offset = computeItemPosition(style, i);
		}

		return offset + style.endPadding;
	}

	public static void hideKeyboard(View currentFocus) {
		if (currentFocus == null) {
			return;
		}

		// getSystemService can return null, which the next check guards; a null focus view returns
		// before this point.
		InputMethodManager inputMethodManager = (InputMethodManager) currentFocus.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}

	public static boolean isAbsoluteUri(String url, boolean strict) {
		try {
			URI uri = new URI(url);
			// Strict mode also needs a host: "mailto:x" has a scheme but no host, so it passes
			// only when strict is false. A null url makes the URI constructor throw
			// NullPointerException, which the catch below does not handle.
			return strict ? uri.getScheme() != null && uri.getHost() != null : uri.getScheme() != null;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean isHttpOrHttpsUrl(String url) {
		// Only the http or https prefix is tested; the rest of the string is not parsed.
		return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
	}

	public static final int positiveModulo(int i, int i2) {
		// Java's % keeps the sign of the dividend, so -7 % 3 is -1 and adding 3 gives 2. A zero
		// divisor throws ArithmeticException.
		i = i % i2;
		return i < 0 ? i + i2 : i;
	}

	public static void reportMultipleSubscribe(Class<?> clazz) {
		String clName = clazz.getName();
		ProtocolViolationException ex = new ProtocolViolationException("It is not allowed to subscribe with a(n) " + clName + " multiple times. Please create a fresh instance of " + clName + " and subscribe that to the target source instead.");

		// The violation goes to the global RxJavaPlugins error handler instead of being thrown to
		// the caller.
		RxJavaPlugins.onError(ex);
	}

	public static void setCrashUserId(String userId) {
		FirebaseCrashlytics.getInstance().setUserId(userId);
	}

	// Delivers queued notifications on the calling thread until the observer is disposed or terminated.
	public static <T> void subscribeBlocking(ObservableSource<? extends T> source, Observer<? super T> observer) {
		LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();
		BlockingObserver<T> ls = new BlockingObserver<T>(queue);
		// The observer receives the BlockingObserver as its Disposable before the source starts,
		// so disposing it from a callback stops both the upstream and this loop.
		observer.onSubscribe(ls);
		source.subscribe(ls);
		while (!ls.isDisposed()) {
			// poll returns at once when something is queued; take then blocks the calling thread
			// until the next notification arrives.
			Object o = queue.poll();
			if (o == null) {
				try {
					o = queue.take();
				} catch (InterruptedException ex) {
					// On interrupt the upstream is disposed and the InterruptedException is
					// delivered through onError.
					ls.dispose();
					observer.onError(ex);
					break;
				}
			}
			// TERMINATED is the marker BlockingObserver queues when disposed. acceptFull delivers
			// the notification and returns true for onComplete or onError, which ends the loop
			// after a terminal event.
			if (ls.isDisposed() || o == BlockingObserver.TERMINATED || NotificationLite.acceptFull(o, observer)) {
				break;
			}
		}
	}

	public static <T> void subscribeWith(ObservableSource<? extends T> source, Consumer<? super T> onNext, Consumer<? super Throwable> onError, CompletionAction onComplete) {
		Objects.requireNonNull(onNext, "onNext is null");
		Objects.requireNonNull(onError, "onError is null");
		Objects.requireNonNull(onComplete, "onComplete is null");
		// The empty onSubscribe consumer means the LambdaObserver only forwards values, the error
		// and completion; the call blocks until the source terminates or is disposed.
		subscribeBlocking(source, new LambdaObserver<T>(onNext, onError, onComplete, Functions.emptyConsumer()));
	}

	public static JsonObject parseJsonObject(String string) {
		// A null reference and the literal text "null" both give a new empty object rather than
		// null.
		if (string == null || string.equals("null")) {
			return new JsonObject();
		} else {
			return new Gson().fromJson(string, JsonObject.class);
		}
	}

	/**
	 * Copies the protocols, rejecting null or empty entries. Returns {@code null} for a {@code null} input.
	 */
	public static List<String> validateProtocols(Iterable<String> subProtocols) {
		if (subProtocols == null) {
			return null;
		}

		List<String> protocols = new ArrayList<>(2);
		for (String p: subProtocols) {
			if (p == null || p.isEmpty()) {
				throw new IllegalArgumentException("protocol cannot be null or empty");
			}
			protocols.add(p);
		}
		// An empty iterable is rejected after the loop; a null entry or an empty string stops the
		// copy at that entry, so ["chat", ""] throws on the second element.
		if (protocols.isEmpty()) {
			throw new IllegalArgumentException("protocols cannot empty");
		}
		return protocols;
	}

	public static String jsonToString(JsonObject data) {
		// A null object prints as "{}", so parseJsonObject reads it back as an empty object.
		return data != null ? data.toString() : "{}";
	}

	public static void logCancelFailure(Promise<?> promise, InternalLogger logger) {
		// Logs only when cancel(false) returns false and a logger is given. The message depends on
		// whether cause() returns null.
		if (!promise.cancel(false)) {
			if (logger != null) {
				final Throwable err = promise.cause();
				if (err == null) {
					logger.warn("Failed to cancel promise because it has succeeded already: {}", promise);
				} else {
					logger.warn("Failed to cancel promise because it has failed already: {}, unnotified cause:", promise, err);
				}
			}
		}
	}

	public static void logSetFailure(Promise<?> promise, Throwable cause, InternalLogger logger) {
		// Logs only when tryFailure(cause) returns false. The already-failed message is written only when
		// logger.isWarnEnabled() returns true.
		if (!promise.tryFailure(cause)) {
			if (logger != null) {
				final Throwable err = promise.cause();
				if (err == null) {
					// Here cause is passed as an extra argument after the single placeholder, so
					// SLF4J-style formatting can log it as the attached throwable.
					logger.warn("Failed to mark a promise as failure because it has succeeded already: {}", promise, cause);
				} else if (logger.isWarnEnabled()) {
					logger.warn("Failed to mark a promise as failure because it has failed already: {}, unnotified cause: {}", promise, StringUtils.describe(err), cause);
				}
			}
		}
	}

	public static <V> void logSetSuccessFailure(Promise<? super V> future, V result, InternalLogger logger) {
		// trySuccess returns false when the promise has already completed; the logging then
		// mirrors logCancelFailure.
		if (!future.trySuccess(result)) {
			if (logger != null) {
				final Throwable err = future.cause();
				if (err == null) {
					logger.warn("Failed to mark a promise as success because it has succeeded already: {}", future);
				} else {
					logger.warn("Failed to mark a promise as success because it has failed already: {}, unnotified cause:", future, err);
				}
			}
		}
	}

	/**
	 * Writes the sequence at the given index, copying the backing array directly when the sequence has one.
	 */
	public static void writeCharSequence(ByteBuf buf, int writerIndex, CharSequence value) {
		if (value instanceof AsciiString) {
			AsciiString asciiValue = (AsciiString) value;
			int length = value.length();
			// (An unused local read of a netty-internal static, not public in netty, was dropped here.)
			// The bounds check runs before any write, so a bad length leaves buf unchanged.
			if (MathUtil.isOutOfBounds(0, length, asciiValue.length())) {
				throw new IndexOutOfBoundsException("expected: 0 <= srcIdx(" + 0 + ") <= srcIdx + length(" + length + ") <= srcLen(" + asciiValue.length() + ')');
			}
			// The set method does not move buf's writerIndex, so the caller must advance it; the
			// copy starts at arrayOffset because the backing array may be shared.
			buf.setBytes(writerIndex, asciiValue.array(), asciiValue.arrayOffset() + 0, length);
		} else {
			// Other sequences are encoded with the platform default charset, so the byte count can
			// differ from value.length() for non-ASCII text; as above, writerIndex is left
			// unchanged.
			buf.setCharSequence(writerIndex, value, Charset.defaultCharset());
		}
	}

	/**
	 * Returns {@code 1} if both values are equal and {@code 0} otherwise, without branching.
	 */
	public static int isEqualBits(int ia, int ib) {
		// c has all 32 bits set only when the inputs are equal; each fold ANDs the upper half onto
		// the lower, so bit 0 ends as the AND of all 32 bits. For 5 and 5, c is -1 and the result
		// is 1; for 5 and 4, bit 0 of c is 0 and the result is 0.
		int c = ~(ia ^ ib);
		c = c & (c >> 16);
		c = c & (c >> 8);
		c = c & (c >> 4);
		c = c & (c >> 2);
		c = c & (c >> 1);
		return c & 1;
	}

}
