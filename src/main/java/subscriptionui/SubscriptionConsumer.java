package subscriptionui;

import com.lanlenex.oscar.model.remote.MembersSubscription;
import com.lanlenex.oscar.model.remote.Response;

import app.viewmodel.SubscriptionViewModel;
import io.reactivex.functions.Consumer;

/**
 * The membership list request's two ends for the subscription view model: kind 2 takes the
 * members' subscription and publishes it, kind 3 takes the error.
 */
public final class SubscriptionConsumer implements Consumer<Object> {
    public final SubscriptionViewModel viewModel;
    public final int kind;

    public SubscriptionConsumer(SubscriptionViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 3) {
            viewModel.handleError((Throwable) value);
            return;
        }
        MembersSubscription subscription = ((Response<MembersSubscription>) value).getData();
        viewModel.setFlag(false);
        viewModel.subscription = subscription;
        viewModel.subscriptionLive.postValue(subscription);
    }
}
