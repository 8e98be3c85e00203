package app.onboarding;

import android.app.Application;

import app.viewmodel2.BaseViewModel;
import com.lanlenex.silvertech.R;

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

    // The slide table below (which pointer image each of the five slides shows and its texts) is
    // this reconstruction's: the first commit has only the binding that reads it. Slide 1 also
    // shows the left pointer, placed over the bottom navigation item (viewX, viewWidth).
    private static final int[] TITLES = {R.string.guide_title_1, R.string.guide_title_2,
            R.string.guide_title_3, R.string.guide_title_4, R.string.guide_title_5};
    private static final int[] TEXTS = {R.string.guide_text_1, R.string.guide_text_2,
            R.string.guide_text_3, R.string.guide_text_4, R.string.guide_text_5};

    public boolean showTopImage() {
        return slideIndex == 0;
    }

    public boolean showRightImage() {
        return slideIndex == 2;
    }

    public boolean showBottomImage() {
        return slideIndex == 3;
    }

    public int getTitleRes() {
        return TITLES[Math.max(0, Math.min(slideIndex, TITLES.length - 1))];
    }

    public String getDescription() {
        return context.getString(TEXTS[Math.max(0, Math.min(slideIndex, TEXTS.length - 1))]);
    }

    /** "Next" on every slide but the last, whose button offers to add a contact. */
    public int getButtonTextRes() {
        return slideIndex >= TITLES.length - 1 ? R.string.guide_add_contact_btn : R.string.guide_next_btn;
    }
}
