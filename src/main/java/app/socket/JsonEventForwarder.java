/*
 * Ack that casts its first argument to JSONObject and emits it to an RxJava emitter; if onNext
 * throws, the exception is printed and sent to onError.
 */
package app.socket;

import io.socket.client.Ack;

import io.reactivex.ObservableEmitter;
import org.json.JSONObject;

public final class JsonEventForwarder implements Ack {

    public final ObservableEmitter<JSONObject> subscriber;

    public JsonEventForwarder(ObservableEmitter<JSONObject> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call(Object... args) {
        // The cast sits outside the try, so a missing or non-JSONObject argument throws to the
        // caller.
        JSONObject object = (JSONObject) args[0];
        try {
            subscriber.onNext(object);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
