package actions;

/**
 * The screen role that every BaseFragment takes; the first commit calls no member on it.
 */
public interface ScreenActionListener {
}
