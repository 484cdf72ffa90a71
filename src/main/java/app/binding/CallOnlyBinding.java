/*
 * Binds a layout whose root is a LinearLayout holding one CallOnlyView. bind casts the root and
 * exposes it both as the private root and as the public container field. It then looks up the
 * single child view and throws with that ID's resource name if the view is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import eu.syrelio.features.maps.order.callonly.CallOnlyView;
import app.res.IdResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CallOnlyBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final LinearLayout container;

   public final CallOnlyView callView;

   private CallOnlyBinding(LinearLayout rootView, LinearLayout container, CallOnlyView callView) {
      this.rootView = rootView;
      this.container = container;
      this.callView = callView;
   }

   /**
    * The root is cast before the lookup, so a root that is not a LinearLayout fails with
    * ClassCastException before any ID is checked.
    */
   public static CallOnlyBinding bind(View rootView) {
      LinearLayout container = (LinearLayout) rootView;
      int i = IdResources.callOnlyView;
      CallOnlyView callView = (CallOnlyView) ViewBindings.findChildViewById(rootView, i);
      if (callView == null) {
         String resourceName = rootView.getResources().getResourceName(i);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      return new CallOnlyBinding(container, container, callView);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
