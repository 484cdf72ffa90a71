/*
 * Binds a LinearLayout row holding a title text, an icon, an icon row layout and a value text.
 * bind resolves the title, the icon and the icon row, casts the root, and then resolves the value
 * text. It builds the binding only when all four children are found; otherwise it throws with the
 * resource name of the first missing ID. The root is stored as both the private root and the
 * public container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.IdResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextImageRowBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final TextView titleText;

   public final ImageView icon;

   public final LinearLayout iconRow;

   public final LinearLayout container;

   public final TextView valueText;

   private TextImageRowBinding(
       LinearLayout rootView, TextView titleText, ImageView icon, LinearLayout iconRow, LinearLayout container, TextView valueText
   ) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.icon = icon;
      this.iconRow = iconRow;
      this.container = container;
      this.valueText = valueText;
   }

   /**
    * i tracks the ID of the current lookup. If the title, icon and icon row are found but the
    * value text is not, the exception names rowValueText.
    */
   public static TextImageRowBinding bind(View rootView) {
      int i = IdResources.rowTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
      if (titleText != null) {
         i = IdResources.icon;
         ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, i);
         if (icon != null) {
            i = IdResources.iconRow;
            LinearLayout iconRow = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (iconRow != null) {
               // The cast sits between lookups, so a root that is not a LinearLayout fails here
               // only after the first three children were found.
               LinearLayout container = (LinearLayout) rootView;
               i = IdResources.rowValueText;
               TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, i);
               if (valueText != null) {
                  return new TextImageRowBinding(container, titleText, icon, iconRow, container, valueText);
               }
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
