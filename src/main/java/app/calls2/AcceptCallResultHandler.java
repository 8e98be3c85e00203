/*
 * Reacts to the outcome of accepting an incoming call, so one class serves as both the success and
 * the error consumer of an Rx subscription, chosen by kind. A successful response opens the main
 * activity with a call intent built from the returned call data and then notifies the receiver. An
 * unsuccessful response or a thrown error goes to the receiver's error display instead.
 */
package app.calls2;

import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.calls.AcceptCallReceiver;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallResponse;

import io.reactivex.functions.Consumer;

public final class AcceptCallResultHandler implements Consumer {

    // 0: handles the accept response, otherwise handles the accept error.
    public final int kind;
    public final AcceptCallReceiver $acceptCallReceiver;
    public final Context $context;

    public AcceptCallResultHandler(AcceptCallReceiver receiver, Context context, int kind) {
        this.kind = kind;
        $acceptCallReceiver = receiver;
        $context = context;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                Response response = (Response) o;
                if (response.isSuccess()) {
                    CallResponse $response = (CallResponse) response.getData();

                    Intent intent = MainActivity.createCallIntent($context, $response,
                            true, false, true);
                    $context.startActivity(intent);
                    $acceptCallReceiver.onCallAccepted($context);
                } else {
                    // A server-side failure carries no Throwable, so null is passed here, unlike
                    // the error branch below.
                    $acceptCallReceiver.showCallError($context, null);
                }
                return;
            }
            default:
                $acceptCallReceiver.showCallError($context, (Throwable) o);
                return;
        }
    }

}
