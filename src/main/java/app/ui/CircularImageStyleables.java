package app.ui;

import com.lanlenex.silvertech.R;

/**
 * The attribute sets of the app's custom views (res/values/start_attrs.xml), read by index.
 */
public final class CircularImageStyleables {
    public static final int[] attrs = R.styleable.CircularImageView;
    public static final int[] ROUND_BACKGROUND_EDIT_TEXT = R.styleable.RoundBackgroundEditText;
    public static final int[] ROUNDED_IMAGE_VIEW = R.styleable.RoundedImageView;
    public static final int[] STACKED_LINEAR_LAYOUT = R.styleable.StackedLinearLayout;
    public static final int[] TAB_LINEAR_LAYOUT = R.styleable.TabLinearLayout;
}
