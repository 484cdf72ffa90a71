/*
 * Sets a target visibility around a view animation. VISIBLE is set when the animation starts, so a
 * fade-in can be seen. GONE is set only when it ends, so a fade-out finishes before the view
 * disappears. INVISIBLE is never applied.
 */
package app.stationselect;

import android.view.View;
import android.view.animation.Animation;

public final class VisibilityAnimationListener implements Animation.AnimationListener {

  final int visibility;
  final View view;

  VisibilityAnimationListener(int visibility, View view) {
    this.visibility = visibility;
    this.view = view;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    if (visibility == View.GONE) {
      this.view.setVisibility(View.GONE);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
    if (visibility == View.VISIBLE) {
      this.view.setVisibility(View.VISIBLE);
    }
  }
}
