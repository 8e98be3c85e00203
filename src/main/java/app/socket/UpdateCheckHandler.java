/*
 * Emitter.Listener bound to one named SeniorSocket event. With exactly two arguments it treats the
 * second as the server's Ack: for "update:requested" it answers "y" or "n" from the payload, and
 * for any other event it acknowledges with no arguments. Whenever arguments are present, the first
 * one's string form is then passed to the event's listener.
 */
package app.socket;

import java.util.Objects;

import io.socket.client.Ack;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateCheckHandler implements Emitter.Listener {
    public final SeniorSocket socket;
    public final SeniorSocket.SocketEvent listener;

    public UpdateCheckHandler(final SeniorSocket socket, final SeniorSocket.SocketEvent listener) {
        this.socket = socket;
        this.listener = listener;
    }

    @Override
    public void call(final Object... array) {
        final SeniorSocket socket = this.socket;
        final SeniorSocket.SocketEvent listener = this.listener;
        Objects.requireNonNull(socket);
        // A null or empty argument array returns without acknowledging or forwarding anything.
        if (array == null || array.length == 0) {
            return;
        }
        final String name = listener.name;
        // With one argument, or three or more, no acknowledgement is sent and the payload is only
        // forwarded.
        if (array.length == 2) {
            // A second argument that is not an Ack throws ClassCastException before anything is
            // forwarded.
            final Ack callback = (Ack) array[1];
            if (!"update:requested".equals(name)) {
                callback.call();
            } else {
                // Answers "y" only when the server offers an Android version code newer than 368
                try {
                    final JSONObject jsonObject = new JSONObject(array[0].toString());
                    // A missing success, http_code or version key throws JSONException. That is
                    // logged, answered "n", and the payload is still forwarded.
                    if (jsonObject.getBoolean("success") || jsonObject.getInt("http_code") != 404) {
                        // For example, success false with http_code 404 answers "n"; success true
                        // with an android code of 369 answers "y", and a code of 368 answers "n".
                        if (368 >= jsonObject.getJSONObject("data").getJSONObject("versions").getJSONObject("android").getInt("code")) {
                            ((Ack) array[1]).call("n");
                        } else {
                            ((Ack) array[1]).call("y");
                        }
                    } else {
                        ((Ack) array[1]).call("n");
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    callback.call("n");
                }
            }
        }
        String d2 = array[0].toString();
        listener.listener.onEvent(d2);
    }
}
