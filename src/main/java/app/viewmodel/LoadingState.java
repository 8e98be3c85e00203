package app.viewmodel;

/**
 * This holds a single observable loading flag.
 */
public class LoadingState extends androidx.lifecycle.ViewModel {
    public b1.m_2<Boolean> loading = new b1.m_2<>();
}
