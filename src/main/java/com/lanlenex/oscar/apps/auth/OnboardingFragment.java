/*
 * Shows intro slides in a ViewPager with a page indicator and previous/next buttons, choosing the
 * slide set from a stored flag. The view tree is built once and kept in rootView, so later
 * onCreateView calls return it without redoing setup. The fragment listens to its own pager to
 * switch the buttons on each page change, and hideBottomBar slides the button bar out. On each
 * start, a OneShotObserver is attached to the config LiveData and reports to a MultiCallback bound
 * to this fragment.
 */
package com.lanlenex.oscar.apps.auth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;
import com.rd.PageIndicatorView;

import app.auth.screens.IntroSlideFragment;
import app.auth.screens.OnboardingPageClickListener;
import app.di2.AppComponent;
import app.support.OneShotObserver;
import app.launcher.AppPreferences;
import app.ui.MultiCallback;
import app.actions.PagerListAdapter;

import java.util.ArrayList;

public class OnboardingFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

  public ViewPager pager;
  public PagerListAdapter pagerAdapter;
  public PageIndicatorView pageIndicator;
  public TextView nextButton;
  public TextView prevButton;
  public RelativeLayout bottomContainer;
  public View rootView;
  /**
   * Pixel height read from onboarding_bottom_view_height; hideBottomBar moves the bar down by this
   * amount.
   */
  public int bottomHeight;
  public AppPreferences preferences;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    AppComponent component =
        (AppComponent) getOscarApplication().appComponent;
    repository = component.accountServiceProvider.get();
    audioPermissionRequest = component.audioPermissionRequestProvider.get();
    analyticsTracker = component.provideAnalyticsTracker();
    itemCache = component.itemCacheProvider.get();
    preferenceStore = component.providePreferenceStore();
    uiState = component.uiStateProvider.get();
    rxBus = component.rxBusProvider.get();
    configManager = component.configManagerProvider.get();
    sessionManager = component.appPreferencesProvider.get();
    // preferences and sessionManager both come from appPreferencesProvider; onCreateView reads the
    // slide flag through preferences.
    preferences = component.appPreferencesProvider.get();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    // Because rootView is kept across view recreation, the same views and pager adapter are
    // reused; inflation and listener setup happen only on the first call.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_onboarding, container, false);
      LinearLayout logoTextView = rootView.findViewById(R.id.logo_layout);
      pager = rootView.findViewById(R.id.pager);
      pageIndicator = rootView.findViewById(R.id.pageIndicatorView);
      prevButton = rootView.findViewById(R.id.prev);
      nextButton = rootView.findViewById(R.id.next);
      bottomContainer = rootView.findViewById(R.id.rl_bottom_container);
      prevButton.setOnClickListener(new OnboardingPageClickListener(this, 0));
      nextButton.setOnClickListener(new OnboardingPageClickListener(this, 1));

      ArrayList<IntroSlideFragment> fragments = new ArrayList<>();
      // A missing intro_slides_showed key counts as false. False: log first_open and show two
      // slides, the first and second layouts numbered 1 and 2. True: hide the bottom bar and show
      // only the second slide. This method only reads the flag and never writes it.
      if (!preferences.sharedPreferences.getBoolean("intro_slides_showed", false)) {
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(getActivity()).logEvent("first_open", bundle);
        fragments.add(IntroSlideFragment.newInstance(R.layout.intro_fragment_first, 1));
        fragments.add(IntroSlideFragment.newInstance(R.layout.intro_fragment_second, 2));
      } else {
        bottomContainer.setVisibility(View.GONE);
        fragments.add(IntroSlideFragment.newInstance(R.layout.intro_fragment_second, 2));
      }
      // The adapter uses the child fragment manager, so the slide fragments are owned by this
      // fragment.
      pagerAdapter = new PagerListAdapter(getChildFragmentManager(), fragments);
      pager.setAdapter(pagerAdapter);
      bottomHeight = getResources().getDimensionPixelSize(R.dimen.onboarding_bottom_view_height);
      pageIndicator.setViewPager(pager);
      pageIndicator.setRadius(3);
      pageIndicator.setPadding(10);
      // Registering this fragment lets onPageSelected drive updateButtons; the other two listener
      // methods are left empty.
      pager.addOnPageChangeListener(this);
    }
    return rootView;
  }

  @Override
  public void onStart(){
    super.onStart();
    // A new observer is created on every start, passing configLiveData to a MultiCallback bound to
    // this fragment.
    new OneShotObserver<>(configManager.configLiveData, new MultiCallback(this));

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    updateButtons(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  public final void updateButtons(int position) {
    // Example with two slides: page 0 hides prev and shows next, and page 1 shows prev and hides
    // next. Any other position leaves both buttons unchanged. With one slide only page 0 exists,
    // and the bar itself is already hidden.
    if (position == 0) {
      prevButton.setVisibility(View.GONE);
      nextButton.setVisibility(View.VISIBLE);
    } else if (position == 1) {
      prevButton.setVisibility(View.VISIBLE);
      nextButton.setVisibility(View.GONE);
    }
  }

  public final void hideBottomBar() {
    // Over 200 ms the bar fades to alpha 0 and moves down by bottomHeight pixels; it is only faded
    // and translated, never set to GONE.
    ViewPropertyAnimator animator = bottomContainer.animate();
    animator.setDuration(200)
        .alpha(0)
        .translationY(bottomHeight);
  }
}
