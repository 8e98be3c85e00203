package cards;

import androidx.constraintlayout.widget.Guideline;

import com.lanlenex.silvertech.R;

/**
 * Binding adapter of the guide cards' guidelines. The position code says which edge a guideline
 * keeps: 1 bottom (above the bottom navigation), 2 start, 3 top, 4 end (the card's side padding).
 * The offsets are this reconstruction's; the first commit has only the calls.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setLabelFor(Guideline guideline, int position) {
        int padding = guideline.getResources().getDimensionPixelSize(R.dimen.card_view_side_padding);
        switch (position) {
            case 1:
                guideline.setGuidelineEnd(guideline.getResources().getDimensionPixelSize(R.dimen.onboarding_bottom_view_height));
                break;
            case 2:
            case 3:
                guideline.setGuidelineBegin(padding);
                break;
            default:
                guideline.setGuidelineEnd(padding);
                break;
        }
    }
}
