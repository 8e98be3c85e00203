package app.projects.subscription;

import com.lanlenex.oscar.model.remote.MembersSubscription;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.silvertech.R;

import app.viewmodel.SubscriptionViewModel;
import app.viewmodel2.BaseViewModel;

import java.util.Objects;

import retrofit2.HttpException;

/**
 * Ids 0 and 1 pass the error to handleError. Id 2 applies a Response. Any other id maps the error
 * to a message and clears the flag.
 */
public final class AddMemberErrorHandler implements io.reactivex.functions.Consumer {
    public final int id;
    public final SubscriptionViewModel presenter;

    @Override
    public final void accept(Object entity) {
        switch(this.id) {
            case 0:
            case 1:
                this.presenter.handleError((Throwable) entity);
                break;

            case 2: {
                SubscriptionViewModel model = this.presenter;
                Response response = (Response) entity;

                Objects.requireNonNull(model);

                MembersSubscription sub = (MembersSubscription) response.getData();
                model.setFlag(false);
                // Null data clears the flag but leaves the live subscription as it was.
                if (sub != null) {
                    model.subscriptionLive.postValue(sub);
                }
                break;
            }

            default: {
                BaseViewModel presenter = this.presenter;
                Throwable error = (Throwable) entity;
                presenter.setFlag(false);
                if (error instanceof HttpException) {
                    int code = ((HttpException) error).code();

                    // Only 401 and 409 get messages of their own. 400, 500 and every other code
                    // share the service-unavailable message.
                    switch(code) {
                        case 400:
                            presenter.setIntValue(R.string.service_unavailable_try_later);
                            break;
                        case 401:
                            presenter.setIntValue(R.string.not_logged_in);
                            break;
                        case 409:
                            presenter.setIntValue(R.string.warning_active_subscription);
                            break;
                        case 500:
                            presenter.setIntValue(R.string.service_unavailable_try_later);
                            break;
                        default:
                            presenter.setIntValue(R.string.service_unavailable_try_later);
                    }

                    presenter.notifyDone();
                } else {
                    presenter.notifyDone();
                }
                break;
            }
        }

    }

    public AddMemberErrorHandler(SubscriptionViewModel presenter, int id) {
        this.id = id;
        this.presenter = presenter;
    }
}
