package shared;

import androidx.lifecycle.ViewModel;


/** The activity's guide state: a UiEvent on enabled marks the in-app guide as done. */
public class GuideViewModel extends ViewModel {
    public final b1.m_2<Object> enabled = new b1.m_2<>();
}
