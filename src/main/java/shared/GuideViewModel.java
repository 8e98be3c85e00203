package shared;

import androidx.lifecycle.ViewModel;

import app.core.event.UiEvent;

/** The activity's guide state: an event on enabled marks the in-app guide as done. */
public class GuideViewModel extends ViewModel {
    public final b1.m_2<UiEvent> enabled = new b1.m_2<>();
}
