package callbacks;

import com.lanlenex.oscar.model.UserApp;

import java.util.Comparator;

/**
 * Orders the home screen's apps by their card titles (case-insensitive; apps without a title last)
 * when the grid isn't asked to keep the given order.
 */
public final class AppOrderComparator implements Comparator<UserApp> {
    public static final AppOrderComparator INSTANCE = new AppOrderComparator();

    @Override
    public int compare(UserApp first, UserApp second) {
        String a = first.getCard() == null ? null : first.getCard().getTitle();
        String b = second.getCard() == null ? null : second.getCard().getTitle();
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareToIgnoreCase(b);
    }
}
