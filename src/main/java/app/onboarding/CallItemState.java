package app.onboarding;

import android.app.Application;

import app.viewmodel2.BaseViewModel;

/**
 * One guide slide's state for its binding: which slide, and the bottom navigation's x position and
 * width that the slide is placed against. refresh tells the bound views to read it again.
 */
public class CallItemState extends BaseViewModel {
    public int slideIndex;
    public float viewX;
    public float viewWidth;

    public CallItemState(Application application) {
        super(application);
    }

    public void refresh(int fieldId) {
        notifyPropertyChanged(fieldId);
    }
}
