/*
 * Handles the two call buttons of a call-request row. Kind 0 builds a ResultDispatcher, while any
 * other kind first requires a network connection and builds a CallbackDispatcher. In both cases
 * the dispatcher is stored as the activity's pending callback and passed to requestCallback, but
 * only when the button's context is a BaseActivity; otherwise the tap does nothing.
 */
package app.actions;

import android.content.Context;
import android.view.View;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.model.remote.FullUser;

import app.callbacks2.CallbackDispatcher;
import app.callbacks.ResultDispatcher;
import app.support.NumberUtils;

public final class CallRequestClickListener implements View.OnClickListener {
    public final int kind;
    public final CallRequestAdapter.CallRequestViewHolder holder;
    public final FullUser user;
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CallRequestAdapter.CallRequestViewHolder callRequestViewHolder = this.holder;
                FullUser fullUser = this.user;
                Context context = callRequestViewHolder.callButton.getContext();
                // The button's context must itself be the BaseActivity. Any other context fails
                // this check, and the tap ends with no effect.
                if (context instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    ResultDispatcher dispatcher = new ResultDispatcher(callRequestViewHolder, baseActivity, fullUser);
                    baseActivity.pendingCallback = dispatcher;
                    baseActivity.requestCallback(dispatcher, 10, BaseActivity.CALLBACK_KEY);
                    return;
                }
                return;
            }
            default: {
                CallRequestAdapter.CallRequestViewHolder callRequestViewHolder = this.holder;
                FullUser fullUser = this.user;
                Context context = callRequestViewHolder.callButton.getContext();
                // When offline, the network error is shown and no dispatcher is created.
                if (!NumberUtils.isOnline(context)) {
                    NumberUtils.showNetworkError(context);
                    return;
                } else if (!(context instanceof BaseActivity)) {
                    return;
                } else {
                    BaseActivity baseActivity = (BaseActivity) context;
                    CallbackDispatcher dispatcher = new CallbackDispatcher(callRequestViewHolder, fullUser);
                    baseActivity.pendingCallback = dispatcher;
                    baseActivity.requestCallback(dispatcher, 10, BaseActivity.CALLBACK_KEY);
                    return;
                }
            }
        }
    }

    /**
     * kind selects the branch: the adapter passes 0 for the call button and 1 for the instant-call
     * button.
     */
    public CallRequestClickListener(CallRequestAdapter.CallRequestViewHolder callRequestViewHolder, FullUser fullUser, int kind) {
        this.kind = kind;
        this.holder = callRequestViewHolder;
        this.user = fullUser;
    }
}
