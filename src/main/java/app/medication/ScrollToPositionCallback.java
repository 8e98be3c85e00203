/*
 * Scrolls one of the daily medications lists to a given position: kind 0 scrolls the upcoming
 * list, and any other kind scrolls the favorite list.
 */
package app.medication;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlenex.oscar.apps.medications.DailyMedicationsFragment;

import app.support.ValueCallback;

public final class ScrollToPositionCallback implements ValueCallback {
    public final int kind;
    public final DailyMedicationsFragment fragment;

    public ScrollToPositionCallback(DailyMedicationsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DailyMedicationsFragment fragment = this.fragment;
                Integer it = (Integer) obj;
                ((LinearLayoutManager) fragment.binding.upcomingList.getLayoutManager()).scrollToPositionWithOffset(it, 0);
                return;
            default:
                DailyMedicationsFragment fragment2 = this.fragment;
                Integer it2 = (Integer) obj;
                ((LinearLayoutManager) fragment2.binding.favoriteList.getLayoutManager()).scrollToPositionWithOffset(it2, 0);
                return;
        }
    }
}
