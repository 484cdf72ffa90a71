/*
 * Binds a LinearLayout row made of an icon and two texts. bind finds the icon, then the title,
 * then the subtitle, each only if the previous one was found. It throws with the resource name of
 * the first absent ID. The root itself is cast and stored both as the root and as container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.IdResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding2 implements ViewBinding {
   private final LinearLayout rootView;

   public final ImageView icon;

   public final LinearLayout container;

   public final TextView titleText;

   public final TextView subtitleText;

   private ImageTextBinding2(LinearLayout rootView, ImageView icon, LinearLayout container, TextView titleText, TextView subtitleText) {
      this.rootView = rootView;
      this.icon = icon;
      this.container = container;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   /**
    * All three IDs must be present under the root for bind to succeed. If the icon and title exist
    * but the subtitle does not, i is imageTextSubtitle when the exception is built.
    */
   public static ImageTextBinding2 bind(View rootView) {
      int i = IdResources.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, i);
      if (icon != null) {
         // The root cast comes after the icon lookup, so a missing icon is reported before a wrong
         // root type is detected.
         LinearLayout container = (LinearLayout) rootView;
         i = IdResources.imageTextTitle;
         TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
         if (titleText != null) {
            i = IdResources.imageTextSubtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (subtitleText != null) {
               return new ImageTextBinding2(
                    container, icon, container, titleText, subtitleText
               );
            }
         }
      }
      String resourceName = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
