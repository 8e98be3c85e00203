package app.config;

import app.executor.ExecutorHolder;

/** Shared callback constants. */
public final class Constants {
    /** The failure callback of a chat picture save that nothing waits on (BoundTask kind 13): the picture stays unsaved. */
    public static final ExecutorHolder.ResultCallback DEFAULT = error -> { };

    private Constants() {
    }
}
