/*
 * Holds the views for one configured tab, and applies the tab's colours and its expand or collapse
 * animation. The caller assigns the views, and the style methods do nothing until titleView is
 * set. setExpanded remembers the last state so that repeated calls do not restart the MotionLayout
 * transition.
 */
package app.ui4;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.core.AppContext;

import com.lanlenex.oscar.model.projectconfig.Tab;
import com.lanlenex.silvertech.R;

public class TabItemHolder {
  public ImageView iconView;
  public TextView titleView;
  public View rootView;
  public TextView subtitleView;
  public Tab tab;
  /**
   * Starts true, so a first setExpanded(true) does nothing.
   */
  public boolean expanded = true;

  public TabItemHolder(Tab tab) {
    this.tab = tab;
  }

  public String getTabCode() {
    return tab.getCode();
  }

  public final void scaleText(TextView text, double factor) {
    // getTextSize is in pixels. Dividing by scaledDensity and truncating gives sp: 42 px at
    // density 3 gives 14 sp, and a factor of 1.5 sets 21 sp.
    float textSizeInSp = text.getTextSize() / 1;
    int scaledTextSize =
        (int) (textSizeInSp / AppContext.application.getResources().getDisplayMetrics().scaledDensity);

    text.setTextSize((float) (scaledTextSize * factor));
  }

  public void applyActiveStyle() {
    // Only titleView is checked, so iconView and rootView must be set whenever it is.
    if (titleView != null) {
      titleView.setTextColor(Color.parseColor(tab.getContentColorActive()));
      iconView.setColorFilter(Color.parseColor(tab.getContentColorActive()));

      String backgroundHex = tab.getBackgroundColorActive();
      // The root background must be a GradientDrawable, or the cast throws ClassCastException.
      GradientDrawable drawable = (GradientDrawable) rootView.getBackground();
      drawable.setColor(Color.parseColor(backgroundHex));
      rootView.setBackground(drawable);
    }
  }

  public void applyInactiveStyle() {
    if (titleView != null) {
      titleView.setTextColor(Color.parseColor(tab.getContentColorInactive()));
      iconView.setColorFilter(Color.parseColor(tab.getContentColorInactive()));

      String backgroundHex = tab.getBackgroundColorInactive();
      GradientDrawable drawable = (GradientDrawable) rootView.getBackground();
      drawable.setColor(Color.parseColor(backgroundHex));
      rootView.setBackground(drawable);
    }
  }

  public void setExpanded(boolean expanded) {
    // Skipping an unchanged state keeps the transition from running again.
    if (this.expanded == expanded) {
      return;
    }

    // The root view must be a MotionLayout whose scene has the tStart transition.
    androidx.constraintlayout.motion.widget.MotionScene.Transition trs = ((MotionLayout) rootView).getTransition(R.id.tStart);

    if (expanded) {
      // rebuildScene applies the changed auto-transition setting before the move to the end state.
      trs.setAutoTransition(4);
      ((MotionLayout) rootView).rebuildScene();
      ((MotionLayout) rootView).transitionToState(com.obrenor.client.R.id.end);
    } else {
      trs.setAutoTransition(0);
      ((MotionLayout) rootView).rebuildScene();
      ((MotionLayout) rootView).transitionToState(com.obrenor.client.R.id.start);
    }

    // The new state is recorded only after its transition has started.
    this.expanded = expanded;
  }
}
