package com.obrenor.minirtcsdk;

/** Loads the native media library once per process and remembers whether that worked. */
public class MiniRTCNativeLibrary {
    public static final String LIBRARY_NAME = "minirtc";
    private static boolean loaded;

    public static synchronized void initialize(MiniRTCNativeLibraryLoader loader) {
        if (!loaded) loaded = loader.load(LIBRARY_NAME);
    }

    public static synchronized boolean isLoaded() {
        return loaded;
    }

    public static class DefaultLoader implements MiniRTCNativeLibraryLoader {
        @Override
        public boolean load(String name) {
            try {
                System.loadLibrary(name);
                return true;
            } catch (UnsatisfiedLinkError e) {
                return false;
            }
        }
    }
}
