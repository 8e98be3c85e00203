package com.obrenor.minirtcsdk;

/** Loads a native library by name; true when it loaded. */
public interface MiniRTCNativeLibraryLoader {
    boolean load(String name);
}
