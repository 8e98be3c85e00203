/*
 * Adapts one fragment to three callback interfaces, so broadcasts, plain value callbacks and
 * RxJava consumer events all end as calls on that fragment. The kind given at construction picks
 * what invoke and accept do with their value, while onReceive ignores it. Kind 9 makes accept
 * treat its value as a call-creation response and open the call screen; every other kind makes
 * accept pass its value to the fragment's error handler. Each branch casts the value, so its
 * runtime type must match the chosen kind.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.silvertech.R;

import app.callbacks2.MultiplexedCallback;
import app.data.BroadcastHelper;
import app.events2.AnalyticsTracker;
import app.support.CollectionUtils;
import app.support.ValueCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class CallFragmentCallback implements BroadcastHelper.IntentListener, ValueCallback, Consumer {
    public final BaseFragment fragment;
    // Selects which fragment action this callback performs.
    public final int kind;
    public CallFragmentCallback(final BaseFragment fragment, final int kind) {
        this.kind = kind;
        // The switch has only a default branch, so every kind assigns the fragment the same way.
        switch (kind) {
            default:
                this.fragment = fragment;
        }
    }


    @Override
    public void onReceive(Intent intent) {
        // Every received intent goes straight to the fragment, whatever the kind.
        fragment.handleIntent(intent);
    }

    @Override
    public void invoke(Object value) {
        // Kinds 1 and 3 expect a Boolean; 2, 5 and 6 expect a string resource id as an Integer; 7
        // and the default expect a View; kind 4 ignores the value. Any kind outside 1 to 7,
        // including 0 and 9, falls to the default and enables a view.
        switch (this.kind) {
            case 1:
                BaseFragment.setViewsEnabled(fragment, (Boolean) value);
                return;
            case 2:
                fragment.showToast((Integer) value, Toast.LENGTH_SHORT);
                return;
            case 3:
                // A null value here fails on unboxing.
                if ((Boolean) value) {
                    fragment.showPleaseWait();
                } else {
                    fragment.dismissProgressDialog();
                }
                return;
            case 4:
                fragment.navigateBack();
                return;
            case 5:
                fragment.showToast((Integer) value, Toast.LENGTH_LONG);
                return;
            case 6:
                fragment.showMessageDialog((Integer) value);
                return;
            case 7:
                fragment.disableView((View) value);
                return;
            default:
                fragment.enableView((View) value);
        }
    }

    @Override
    public void accept(Object value) {
        if (kind != 9) {
            fragment.handleError((Throwable) value);
            return;
        }
        final Response response = (Response)value;
        // The dialog is dismissed before the isAdded check, so it still closes when the fragment
        // has detached and everything after the check is skipped.
        fragment.dismissProgressDialog();
        if (!fragment.isAdded()) {
            return;
        }
        if (response.isSuccess()) {
            final CallResponse callResponse = (CallResponse) response.getData();
            // Each participant is turned into a list entry by MultiplexedCallback.CASE_2, and the
            // resulting list is sent as arg_participants.
            final ArrayList users = CollectionUtils.map(callResponse.getCall().getParticipants(), MultiplexedCallback.CASE_2::apply);
            AnalyticsTracker.track("Call");
            // isAdded held above, so getActivity returns the host here; the cast fails if that
            // host is not a BaseActivity.
            final Activity activity = (BaseActivity) fragment.getActivity();
            final Intent intent = new Intent(activity, CallActivity.class);
            intent.putExtra("arg_new_call", true);
            intent.putExtra("callResponse", callResponse);
            intent.putExtra("arg_participants", users);
            activity.startActivity(intent);
        } else {
            // An unsuccessful response only shows a short generic error toast and opens no screen.
            fragment.showToast(R.string.unknown_error, Toast.LENGTH_SHORT);
        }
    }
}
