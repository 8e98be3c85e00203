// Stands in for Flurry's internal utilities under their renamed name (e = close quietly).
package com.flurry.sdk;

import java.io.Closeable;

public class p0_2 {
    public static void e(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }
}
