package callbacks;

import com.lanlenex.oscar.model.UserApp;

import java.util.Comparator;

/**
 * Orders the home screen's apps by their position: the order of the user's list as the backend and
 * her admin set it. Every pair compares equal, so the (stable) sort keeps that order.
 */
public final class AppOrderComparator implements Comparator<UserApp> {
    public static final AppOrderComparator INSTANCE = new AppOrderComparator();

    @Override
    public int compare(UserApp first, UserApp second) {
        return 0;
    }
}
