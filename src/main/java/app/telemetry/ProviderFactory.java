/*
 * Builds an m0_2 of T for an int type code supplied by the caller.
 */
package app.telemetry;

public interface ProviderFactory<T> {
    com.flurry.sdk.m0_2<T> create(int type);
}
