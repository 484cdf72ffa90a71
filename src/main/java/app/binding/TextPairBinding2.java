/*
 * Binds a LinearLayout holding a title text and a subtitle text. Either inflate builds the layout
 * and passes its root to bind, or a caller binds an existing root. bind finds the title and then
 * the subtitle, and throws with the resource name of the first one missing. The root serves as
 * both getRoot's value and the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.IdResources;
import app.res.LayoutResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairBinding2 implements ViewBinding {
   private final LinearLayout rootView;

   public final TextView titleText;

   public final TextView subtitleText;

   public final LinearLayout container;

   private TextPairBinding2(LinearLayout rootView, TextView titleText, TextView subtitleText, LinearLayout container) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.container = container;
   }

   /**
    * If the title is found but the subtitle is not, i is pairSubtitleText and the message names
    * it; the root is cast only after both texts are found.
    */
   public static TextPairBinding2 bind(View rootView) {
      int i = IdResources.pairTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
      if (titleText != null) {
         i = IdResources.pairSubtitleText;
         TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, i);
         if (subtitleText != null) {
            LinearLayout container = (LinearLayout) rootView;
            return new TextPairBinding2(container, titleText, subtitleText, container);
         }
      }
      String resourceName = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * parent is passed to inflate only for layout params. attachToRoot false keeps the return value
    * as the new root, and addView attaches it when asked, which needs a non-null parent.
    */
   public static TextPairBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutResources.textPair, parent, false);
      if (attachToParent) parent.addView(root);
      return bind(root);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
