// Stands in for Play Core's internal logger under its renamed name (d = debug message with format arguments).
package com.google.android.play.core.internal;

import android.util.Log;

public class ag_2 {
    private final String tag;

    public ag_2(String tag) { this.tag = tag; }

    public void d(String message, Object... args) { Log.d("PlayCore", tag + ": " + (args.length == 0 ? message : String.format(message, args))); }
}
