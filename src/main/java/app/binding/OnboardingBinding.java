/*
 * Binds an onboarding screen with a ViewPager, a page indicator, and previous, next and skip
 * buttons under a LinearLayout root. inflate builds the layout, optionally adds it to a parent,
 * and passes the root to bind. bind resolves all five children by id and either returns the
 * binding or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingBinding implements ViewBinding {
  public final Button nextButton;

  public final PageIndicatorView pageIndicator;

  public final ViewPager pager;

  private final LinearLayout rootView;

  public final Button prevButton;

  public final Button skipButton;

  private OnboardingBinding(final LinearLayout rootView,
      final Button prevButton, final Button nextButton,
      final Button skipButton, final ViewPager pager,
      final PageIndicatorView pageIndicator) {
    this.rootView = rootView;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.pager = pager;
    this.pageIndicator = pageIndicator;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OnboardingBinding bind(final View rootView) {
    int id;
    missingId: {
      id = IdResources.prevButton;
      Button prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = IdResources.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = IdResources.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Nothing in this binding connects the page indicator to the pager; it only stores both
      // references, found independently by id.
      id = IdResources.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = IdResources.pageIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found; another root type
      // throws ClassCastException here.
      return new OnboardingBinding((LinearLayout) rootView, prevButton, nextButton, skipButton, pager, pageIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OnboardingBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, and bind always
    // receives the inflated root itself.
    View root = inflater.inflate(LayoutResources.onboarding, parent, false);
    if (attachToParent) {
      // Adding happens after inflation and before binding; a null parent with attachToParent true
      // throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
