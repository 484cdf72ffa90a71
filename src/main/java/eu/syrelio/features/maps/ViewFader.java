/*
 * Fades views with property animations while keeping visibility consistent: a view becomes VISIBLE
 * when a fade-in starts and GONE only once a fade-out ends. animateVisibility fades fully in or
 * out; fadeToAlpha targets any alpha.
 */
package eu.syrelio.features.maps;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewFader {

  public static final ViewFader instance = new ViewFader();

  private ViewFader() {}

  private static void hideAfterFade(View view) {
    view.setVisibility(View.GONE);
  }

  private static void showAfterFade(View view) {
    view.setVisibility(View.VISIBLE);
  }

  private static void hideInstantly(View view) {
    view.setVisibility(View.GONE);
  }

  private static void showInstantly(View view) {
    view.setVisibility(View.VISIBLE);
  }

  public void animateVisibility(View view, boolean visible) {
    view.clearAnimation();

    if (visible) {
      ViewCompat.animate(view).alpha(1.0f).withStartAction(() -> showInstantly(view));
    } else {
      ViewCompat.animate(view).alpha(0).withEndAction(() -> hideInstantly(view));
    }
  }

  public void fadeToAlpha(View view, float alpha) {
    view.clearAnimation();

    // Example: 0.4f shows the view and fades it to 0.4, while 0f or -1f fade it to 0.0 and then
    // set it GONE.
    if (alpha > 0.0f) {
      ViewCompat.animate(view)
          .alpha(alpha)
          .withStartAction(() -> showAfterFade(view));
    } else {
      ViewCompat.animate(view)
          .alpha(0.0f)
          .withEndAction(() -> hideAfterFade(view));
    }
  }
}
