/*
 * Callback with one method that receives a success flag as a boolean.
 */
package app.support;

public interface BooleanCallback {
    void onResult(boolean success);
}
