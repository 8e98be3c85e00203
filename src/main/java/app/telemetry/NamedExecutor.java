/*
 * Subclass of b2_2 built from a name with fixed null and true constructor arguments; e and f only
 * forward to the superclass.
 */
package app.telemetry;

import com.flurry.sdk.b2_2;

import java.util.concurrent.Future;

public class NamedExecutor extends b2_2 {
    public NamedExecutor(String name) {
        super(name, null, true);
    }

    @Override
    public Future<Void> e(Runnable runnable) {
        return super.e(runnable);
    }

    @Override
    public void f(Runnable runnable) {
        super.f(runnable);
    }
}
