/*
 * Steps the onboarding pager one page back or forward on click and passes the new index to the
 * fragment so it can update its buttons.
 */
package app.auth.screens;

import android.view.View;

import com.lanlenex.oscar.apps.auth.OnboardingFragment;

public final class OnboardingPageClickListener implements View.OnClickListener {
    // 0 goes to the previous page, anything else to the next one.
    public final int mode;
    public final OnboardingFragment fragment;

    public OnboardingPageClickListener(OnboardingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                OnboardingFragment onboardingFragment = fragment;
                // On the first page this gives -1 and the click is ignored.
                int previousPage = onboardingFragment.pager.getCurrentItem() - 1;
                if (previousPage >= 0) {
                    onboardingFragment.pager.setCurrentItem(previousPage);
                    onboardingFragment.updateButtons(previousPage);
                }
                return;
            default:
                OnboardingFragment onboardingFragment1 = fragment;
                int nextPage = onboardingFragment1.pager.getCurrentItem() + 1;
                // With 4 pages, a click on index 3 gives 4, which fails the check and leaves the
                // pager where it is.
                if (nextPage < onboardingFragment1.pagerAdapter.getCount()) {
                    onboardingFragment1.pager.setCurrentItem(nextPage);
                    onboardingFragment1.updateButtons(nextPage);
                }
        }
    }
}
