package com.lanlenex.silvertech;

/** The data-binding field ids of the app's bindings; _all marks every field changed. */
public class BR {
    public static final int _all = 0;
}
