/*
 * Binds a ConstraintLayout layout holding three images, a constraint Barrier, a title text and a
 * divider to typed fields. bind looks up the six children in a fixed order, each only after the
 * previous one was found. It either builds the binding or throws with the first missing ID. The
 * root is cast rather than looked up, and it appears twice: as the private root behind getRoot and
 * as the public container field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.IdResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintBarrierBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final ImageView firstImage;

   public final ImageView secondImage;

   public final ImageView thirdImage;

   public final Barrier barrier;

   public final ConstraintLayout container;

   public final TextView titleText;

   public final View divider;

   private ConstraintBarrierBinding(
       ConstraintLayout rootView,
       ImageView firstImage,
       ImageView secondImage,
       ImageView thirdImage,
       Barrier barrier,
       ConstraintLayout container,
       TextView titleText,
       View divider
   ) {
      this.rootView = rootView;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.thirdImage = thirdImage;
      this.barrier = barrier;
      this.container = container;
      this.titleText = titleText;
      this.divider = divider;
   }

   /**
    * i is set to the ID of each lookup before it runs, so after a failed null check it names the
    * missing view. For example, if the three images are found but the barrier is not, the message
    * names imageBarrier.
    */
   public static ConstraintBarrierBinding bind(View rootView) {
      int i = IdResources.barrierFirstImage;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
      if (firstImage != null) {
         i = IdResources.barrierSecondImage;
         ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
         if (secondImage != null) {
            i = IdResources.barrierThirdImage;
            ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (thirdImage != null) {
               i = IdResources.imageBarrier;
               Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, i);
               if (barrier != null) {
                  // The root cast sits between the barrier and title lookups, so a root that is
                  // not a ConstraintLayout passes the first four checks and fails only here.
                  ConstraintLayout container = (ConstraintLayout) rootView;
                  i = IdResources.barrierTitleText;
                  TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                  if (titleText != null) {
                     i = IdResources.barrierDivider;
                     // divider is kept as a plain View with no cast, so a view of any type with
                     // that ID is accepted.
                     View divider = ViewBindings.findChildViewById(rootView, i);
                     if (divider != null) {
                        // container is passed as both the root and the container field, so the two
                        // refer to the same object.
                        return new ConstraintBarrierBinding(container, firstImage, secondImage, thirdImage, barrier, container, titleText, divider);
                     }
                  }
               }
            }
         }
      }
      String resourceName = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
