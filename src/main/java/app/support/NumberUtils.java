/*
 * Collects standalone static helpers with no state shared between them. They cover Kotlin integer
 * ranges and progressions, lock-free request counters built on AtomicLong compare-and-set loops,
 * and argument checks that throw IllegalArgumentException naming the value and its bound. They
 * also cover conversion between host strings and SNI server names, Kotlin Result failure handling,
 * reflection access, and connectivity checks with a Toast for network errors.
 */
package app.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import app.widget2.TaggedWrapper;

import com.lanlenex.silvertech.R;

import app.telemetry.StringUtils;

import app.text.StringConcat;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.AccessibleObject;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLParameters;

import app.text.StringBuilderFactory;

import io.grpc.internal.LongCounter;
import io.grpc.netty.shaded.io.netty.util.internal.PlatformDependent;
import io.grpc.netty.shaded.io.netty.util.internal.SystemPropertyUtil;
import io.reactivex.plugins.RxJavaPlugins;

import kotlin.Result;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;

import vc.ReflectionLongAdderCounter;

public class NumberUtils {
    /**
     * The end is exclusive, so (2, 5) gives 2..4. At end == Integer.MIN_VALUE, end - 1 would wrap
     * to Integer.MAX_VALUE, so the shared constant is returned instead.
     */
    public static IntRange rangeUntil(int start, int end) {
        if (end <= Integer.MIN_VALUE) {
            IntRange.Companion companion = IntRange.Companion;
            return companion.getEMPTY();
        }
        return new IntRange(start, end - 1);
    }

    // Adds to the counter, saturating at Long.MAX_VALUE; returns the previous value
    public static long addSaturated(AtomicLong requested, long amount) {
        long current;
        long updated;
        // The loop repeats until no other thread changed the value between the read and
        // compareAndSet.
        do {
            current = requested.get();
            updated = Long.MAX_VALUE;
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long sum = current + amount;
            // A negative sum means the addition overflowed, so the counter keeps the
            // Long.MAX_VALUE already in updated; with current 5 and amount 3, 8 is stored and 5 is
            // returned.
            if (sum >= 0L) {
                updated = sum;
            }
        } while (!requested.compareAndSet(current, updated));
        // Returns the value before the addition, unlike subtractRequested, which returns the value
        // after.
        return current;
    }

    /**
     * Returns the value unchanged so the check can be used inline, and a value equal to the bound
     * passes: requireAtLeast(-1, 0, "n") throws "n: -1 (expected: >= 0)".
     */
    public static int requireAtLeast(int value, int bound, String name) {
        if (value < bound) {
            throw new IllegalArgumentException(name + ": " + value + " (expected: >= " + bound + ')');
        }
        return value;
    }

    /**
     * The bound itself is rejected: requireLessThan(5, 5, "i") throws.
     */
    public static int requireLessThan(int value, int bound, String name) {
        if (value >= bound) {
            throw new IllegalArgumentException(name + ": " + value + " (expected: < " + bound + ')');
        }
        return value;
    }

    /**
     * Zero is rejected along with negative values.
     */
    public static long requirePositive(long value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + ": " + value + " (expected: > 0)");
        }
        return value;
    }

    /**
     * Both bounds are inclusive: clampInt(15, 0, 10) gives 10, clampInt(-3, 0, 10) gives 0, and
     * equal min and max always give that value.
     */
    public static final int clampInt(int value, int min, int max) {
        if (min <= max) {
            if (value < min) {
                return min;
            }
            return value > max ? max : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
    }

    /**
     * Integer ranges clamp to getStart() and getEndInclusive(). Other ranges compare through their own lessThanOrEquals(), and
     * the value moves only when lessThanOrEquals() holds one way and not the other.
     */
    public static final int clampToRange(int i, ClosedRange<Integer> closedRange) {
        Intrinsics.checkNotNullParameter(closedRange, "range");
        if (!(closedRange instanceof ClosedFloatingPointRange)) {
            // Any range that is not a ClosedFloatingPointRange is cast to IntRange, so it must be
            // one.
            IntRange intRange = (IntRange) closedRange;
            if (intRange.isEmpty()) {
                throw new IllegalArgumentException("Cannot coerce value to an empty range: " + closedRange + '.');
            } else if (i < ((Number) intRange.getStart()).intValue()) {
                return ((Number) intRange.getStart()).intValue();
            } else {
                return i > ((Number) intRange.getEndInclusive()).intValue() ? ((Number) intRange.getEndInclusive()).intValue() : i;
            }
        } else {
            // The int is boxed so it can be compared with the range's own bounds through
            // lessThanOrEquals.
            Comparable num = Integer.valueOf(i);
            ClosedFloatingPointRange floatingRange = (ClosedFloatingPointRange) closedRange;
            Intrinsics.checkNotNullParameter(num, "$this$coerceIn");
            if (floatingRange.isEmpty()) {
                throw new IllegalArgumentException("Cannot coerce value to an empty range: " + floatingRange + '.');
            } else if (floatingRange.lessThanOrEquals(num, floatingRange.getStart()) && !floatingRange.lessThanOrEquals(floatingRange.getStart(), num)) {
                num = floatingRange.getStart();
            } else if (floatingRange.lessThanOrEquals(floatingRange.getEndInclusive(), num) && !floatingRange.lessThanOrEquals(num, floatingRange.getEndInclusive())) {
                num = floatingRange.getEndInclusive();
            }
            // The chosen bound is narrowed to int through Number, so a fractional bound is
            // truncated.
            return ((Number) num).intValue();
        }
    }

    /**
     * Combines the host string of the first address with the raw IP and port of the second. When
     * the Java version is below 7 or the address cannot be built, the second address is returned as is.
     */
    public static InetSocketAddress withHostOf(InetSocketAddress inetSocketAddress, InetSocketAddress inetSocketAddress2) {
        // A null second address leaves nothing to combine, so the first address is returned
        // unchanged.
        if (inetSocketAddress2 == null) {
            return inetSocketAddress;
        }
        // (An unused local read of a netty-internal logger, not public in netty, was dropped here.)
        if (PlatformDependent.javaVersion() < 7) {
            return inetSocketAddress2;
        }
        try {
            // getByAddress attaches the host string to the raw IP without a name lookup, and
            // throws UnknownHostException when the IP bytes have an illegal length.
            return new InetSocketAddress(InetAddress.getByAddress(inetSocketAddress.getHostString(), inetSocketAddress2.getAddress().getAddress()), inetSocketAddress2.getPort());
        } catch (UnknownHostException unused) {
            return inetSocketAddress2;
        }
    }

    public static LongCounter createTransport() {
        // The reflection-based counter is used only when its static initialization recorded no
        // exception; otherwise a TaggedWrapper is built.
        return ReflectionLongAdderCounter.initializationException == null ? new ReflectionLongAdderCounter() : new
                TaggedWrapper(15);
    }

    public static final Object failureOf(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "exception");
        // Wraps the throwable as a Kotlin Result failure value, the form that throwOnFailure
        // checks for.
        return new Result.Failure(th);
    }

    public static void disposeAll(io.reactivex.disposables.Disposable... subscriptionArr) {
        for (io.reactivex.disposables.Disposable subscription : subscriptionArr) {
            // Null entries and already disposed entries are skipped, so the same array can be
            // passed again.
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    public static final IntProgression downTo(int start, int end) {
        // Both ends are inclusive with step -1: downTo(5, 2) yields 5, 4, 3, 2, and a start below
        // the end yields nothing.
        return IntProgression.Companion.fromClosedRange(start, end, -1);
    }

    public static String urlEncode(String text) {
        try {
            // URLEncoder writes a space as "+" and a literal plus as "%2B", so replacing "+"
            // affects only spaces; the other replacements turn the escapes for ! ' ( ) ~ back into
            // those characters. For "a b!" URLEncoder gives "a+b%21", which is returned as
            // "a%20b!".
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20").replace("%21", "!").replace("%27", "'").replace("%28", "(").replace("%29", ")").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            // The JVM always supports UTF-8, so this path is not expected to run.
            throw new RuntimeException(e);
        }
    }

    public static final <T> Class<T> toJavaClass(KClass<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "$this$javaObjectType");
        // The KClass is cast to a class-based container to read its Java class; a primitive class
        // is then swapped for its wrapper below.
        Class<T> cls = (Class<T>) ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!cls.isPrimitive()) {
            return cls;
        }
        String name = cls.getName();
        // Each case matches the name by hash and then by equals, so a hash match with a different
        // name falls through to return the primitive class; int.class gives Integer.class.
        switch (name.hashCode()) {
            case -1325958191:
                if (!name.equals("double")) {
                    return cls;
                }
                return (Class<T>) Double.class;
            case 104431:
                if (!name.equals("int")) {
                    return cls;
                }
                return (Class<T>) Integer.class;
            case 3039496:
                if (!name.equals("byte")) {
                    return cls;
                }
                return (Class<T>) Byte.class;
            case 3052374:
                if (!name.equals("char")) {
                    return cls;
                }
                return (Class<T>) Character.class;
            case 3327612:
                if (!name.equals("long")) {
                    return cls;
                }
                return (Class<T>) Long.class;
            case 3625364:
                if (!name.equals("void")) {
                    return cls;
                }
                return (Class<T>) Void.class;
            case 64711720:
                if (!name.equals("boolean")) {
                    return cls;
                }
                return (Class<T>) Boolean.class;
            case 97526364:
                if (!name.equals("float")) {
                    return cls;
                }
                return (Class<T>) Float.class;
            case 109413500:
                if (!name.equals("short")) {
                    return cls;
                }
                return (Class<T>) Short.class;
            default:
                return cls;
        }
    }

    public static List toSniHostNames(List<String> list) {
        // Null and empty input both give an immutable empty list.
        if (list == null || list.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList(list.size());
        for (String str : list) {
            // SNIHostName throws IllegalArgumentException for a string that is not a valid host
            // name, which aborts the whole conversion.
            arrayList.add(new SNIHostName(str));
        }
        return arrayList;
    }

    public static List<String> getSniHostNames(SSLParameters sSLParameters) {
        List<SNIServerName> serverNames = sSLParameters.getServerNames();
        // Uses the same null-or-empty rule as toSniHostNames, so the two convert in opposite
        // directions.
        if (serverNames == null || serverNames.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList(serverNames.size());
        for (SNIServerName sNIServerName : serverNames) {
            if (sNIServerName instanceof SNIHostName) {
                // Host names come back in their ASCII form.
                arrayList.add(((SNIHostName) sNIServerName).getAsciiName());
            } else {
                // Any other kind of server name fails the whole call instead of being skipped.
                throw new IllegalArgumentException(StringBuilderFactory.create("Only ").append(SNIHostName.class.getName()).append(" instances are supported, but found: ").append(sNIServerName).toString());
            }
        }
        return arrayList;
    }

    public static boolean isOnline(Context context) {
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager;
        // Each check short-circuits, so a null context, a missing service or no active network
        // gives false; a network that is still connecting counts as online.
        if (context != null && (connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)) != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    // Subtracts produced items from the counter; an unbounded counter stays unbounded
    public static long subtractRequested(AtomicLong requested, long produced) {
        long current;
        long updated;
        do {
            current = requested.get();
            // An unbounded counter is never decremented.
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            updated = current - produced;
            // Producing more than was requested is reported through RxJavaPlugins.onError, and the counter
            // floors at 0 instead of going negative.
            if (updated < 0L) {
                RxJavaPlugins.onError(new IllegalStateException(StringConcat.concat("More produced than requested: ", updated)));
                updated = 0L;
            }
        } while (!requested.compareAndSet(current, updated));
        // Returns the value after subtraction: with 10 requested and 4 produced, 6 is stored and
        // returned.
        return updated;
    }

    /**
     * Rounds up to a power of two using the bit length of i - 1: for 5, the value 4 has 29 leading
     * zeros, so 1 << 3 gives 8; an input of 4 gives 4 and 1 gives 1.
     */
    public static int nextPowerOfTwo(int i) {
        return 1 << (32 -
                Integer.
                        numberOfLeadingZeros(
                                (i - 1)));
    }

    public static final <T> Set<T> singletonSet(T t) {
        Set<T> singleton = Collections.singleton(t);
        Intrinsics.checkNotNullExpressionValue(singleton, "java.util.Collections.singleton(element)");
        return singleton;
    }

    /**
     * No elements give the shared EmptySet.INSTANCE, one gives an immutable singleton, and more give a
     * LinkedHashSet that keeps first-seen order and drops duplicates.
     */
    public static final <T> Set<T> setOf(T... tArr) {
        Set<T> set;
        if (tArr.length > 0) {
            int length = tArr.length;
            if (length != 0) {
                if (length != 1) {
                    // The set is sized through StringUtils.mapCapacity from the element count.
                    set = new LinkedHashSet<>(StringUtils.mapCapacity(tArr.length));
                    for (T t : tArr) {
                        set.add(t);
                    }
                } else {
                    set = singletonSet(tArr[0]);
                }
            } else {
                set = (Set<T>) EmptySet.INSTANCE;
            }
        } else {
            set = (Set<T>) EmptySet.INSTANCE;
        }
        return set;
    }

    public static void showNetworkError(Context context) {
        if (context == null) {
            return;
        }
        // A null context shows nothing.
        Toast.makeText(context, R.string.network_error_connect_to_internet, Toast.LENGTH_SHORT).show();
    }

    public static final IntProgression stepBy(IntProgression intProgression, int i) {
        Integer num = i;
        Intrinsics.checkNotNullParameter(intProgression, "$this$step");
        boolean z = true;
        // Zero and negative steps are rejected with the message below.
        if (num.intValue() <= 0) {
            z = false;
        }
        Intrinsics.checkNotNullParameter(num, "step");
        if (!z) {
            throw new IllegalArgumentException("Step must be positive, was: " + i + '.');
        }
        int first = intProgression.getFirst();
        int last = intProgression.getLast();
        // The step keeps the direction of the original progression: 10 downTo 1 stepped by 3
        // becomes fromClosedRange(10, 1, -3), which gives 10, 7, 4, 1.
        if (intProgression.getStep() <= 0) {
            i = -i;
        }
        return IntProgression.Companion.fromClosedRange(first, last, i);
    }

    public static final void throwOnFailure(Object obj) {
        Throwable th;
        // Any value that is not a Result.Failure counts as a success and returns normally.
        if (obj instanceof Result.Failure) {
            th = ((Result.Failure) obj).exception;
        } else {
            return;
        }
        // sneakyThrow rethrows the stored exception as it is, even a checked one, so this throw
        // statement never completes by returning.
        throw sneakyThrow(th);
    }

    /**
     * Returns null on success and the failure otherwise, leaving the caller to decide how to
     * report it.
     */
    public static Throwable trySetAccessible(AccessibleObject accessibleObject, boolean z) {
        // When z is true, the netty system property, which defaults to true only below Java 9, can
        // disable the attempt; the result is then an unsupported error and setAccessible is not
        // called.
        if (z && !SystemPropertyUtil.getBoolean("io.grpc.netty.shaded.io.netty.tryReflectionSetAccessible", PlatformDependent.javaVersion() < 9)) {
            return new UnsupportedOperationException("Reflective setAccessible(true) disabled");
        }
        try {
            accessibleObject.setAccessible(true);
            return null;
        } catch (SecurityException e) {
            return e;
        } catch (RuntimeException e2) {
            // The exception is matched by class name because InaccessibleObjectException exists
            // only on newer Java; any other runtime exception propagates.
            if ("java.lang.reflect.InaccessibleObjectException".equals(e2.getClass().getName())) {
                return e2;
            }
            throw e2;
        }
    }

    public static final long minOfLong(long j, long j2) {
        // On a tie the first argument is returned.
        return j <= j2 ? j : j2;
    }

    public static int midpoint(long j, long j2) {
        // The sum is halved with an arithmetic shift and narrowed to int: midpoint(3, 8) gives 5,
        // and midpoint(-3, 0) gives -2 because the shift rounds toward negative infinity.
        return (int) ((j + j2) >> 1);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
