// Stands in for the Flurry agent's inner instance under its renamed name (j = the instance, s = initialised, e = run a task): it keeps the user id and properties.
package com.flurry.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    public static final AtomicBoolean s = new AtomicBoolean(false);
    private static final a_2 INSTANCE = new a_2();
    public String apiKey;
    public volatile String userId;
    public final Map<String, Object> userProperties = new ConcurrentHashMap<>();

    public static a_2 j() { return INSTANCE; }

    public void e(Runnable task) { task.run(); }
}
