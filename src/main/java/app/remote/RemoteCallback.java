package app.remote;

/**
 * The outcome of a call to the server or of a sign-in: success, or the code it failed with. The
 * sign-in flow names the two events onSignedIn and onSignInFailed; each pair hands on to the other,
 * so an implementer overrides one name of each pair and callers may use either.
 */
public interface RemoteCallback {
    default void onSuccess() {
        onSignedIn();
    }

    default void onError(int code) {
        onSignInFailed(code);
    }

    default void onSignedIn() {
        onSuccess();
    }

    default void onSignInFailed(int code) {
        onError(code);
    }
}
