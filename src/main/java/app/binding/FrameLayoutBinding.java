/*
 * Wraps a bare FrameLayout that needs no children, exposing the same view as both root and
 * container.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {
   private final FrameLayout rootView;

   public final FrameLayout container;

   private FrameLayoutBinding(FrameLayout rootView, FrameLayout container) {
      this.rootView = rootView;
      this.container = container;
   }

   public static FrameLayoutBinding bind(View rootView) {
      // With no child lookup that could fail, a null root is reported explicitly by parameter
      // name; a root that is not a FrameLayout fails the cast below.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      FrameLayout container = (FrameLayout) rootView;
      return new FrameLayoutBinding(container, container);
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
