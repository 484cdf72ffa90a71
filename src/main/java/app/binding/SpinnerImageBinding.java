/*
 * Wraps an existing FrameLayout that holds an image view and a spinner. bind looks up the image
 * first and the spinner second, and throws a NullPointerException naming the first missing id. The
 * class offers only bind, so the view tree must already exist.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;

public final class SpinnerImageBinding implements ViewBinding {

   private final FrameLayout rootLayout;
   public final ImageView imageView;
   public final Spinner spinner;
   /**
    * This is the same object as the root returned by getRoot, because bind passes the view for
    * both.
    */
   public final FrameLayout frameLayout;

   private SpinnerImageBinding(FrameLayout rootLayout, ImageView imageView, Spinner spinner, FrameLayout frameLayout) {
      this.rootLayout = rootLayout;
      this.imageView = imageView;
      this.spinner = spinner;
      this.frameLayout = frameLayout;
   }

   @Override
   public FrameLayout getRoot() {
      return rootLayout;
   }

   public static SpinnerImageBinding bind(View view) {
      int imageId = IdResources.imageView;

      ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, imageId);

      if (imageView != null) {
         int spinnerId = IdResources.spinner;

         Spinner spinner = (Spinner)ViewBindings.findChildViewById(view, spinnerId);

         if (spinner != null) {
            // The FrameLayout casts throw ClassCastException if the root is another type.
            return new SpinnerImageBinding((FrameLayout)view, imageView, spinner, (FrameLayout)view);
         } else {
           throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(spinnerId)));
         }
      } else {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(imageId)));
      }
   }
}
