package timeout;

import app.viewmodel.SwitchViewModel;
import io.reactivex.functions.Consumer;

/** The return-home countdown ran out: the screen is told to go home. */
public final class TimeoutConsumer implements Consumer<Long> {
    public final SwitchViewModel viewModel;

    public TimeoutConsumer(SwitchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Long tick) {
        viewModel.returnHome.postValue(Boolean.TRUE);
    }
}
