/*
 * Binds a FlexboxLayout root and its three LinearLayout rows to typed fields. bind finds the rows
 * in the order first, second, third and throws with the resource name of the first row that is not
 * found. Only then does it cast the root, which serves both as getRoot's value and as the public
 * flexContainer field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import app.res.IdResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlexboxBinding implements ViewBinding {
   private final FlexboxLayout rootView;

   public final LinearLayout firstRow;

   public final LinearLayout secondRow;

   public final LinearLayout thirdRow;

   public final FlexboxLayout flexContainer;

   private FlexboxBinding(
       FlexboxLayout rootView, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, FlexboxLayout flexContainer
   ) {
      this.rootView = rootView;
      this.firstRow = firstRow;
      this.secondRow = secondRow;
      this.thirdRow = thirdRow;
      this.flexContainer = flexContainer;
   }

   /**
    * Each failed check leaves i at the ID just searched. For example, if the first row is found
    * but the second is not, the exception names flexSecondRow.
    */
   public static FlexboxBinding bind(View rootView) {
      int i = IdResources.flexFirstRow;
      LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
      if (firstRow != null) {
         i = IdResources.flexSecondRow;
         LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
         if (secondRow != null) {
            i = IdResources.flexThirdRow;
            LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (thirdRow != null) {
               // The root is cast only after all rows are found, so a root of the wrong type shows
               // up as a ClassCastException, not as a missing-view message.
               FlexboxLayout flexContainer = (FlexboxLayout) rootView;
               return new FlexboxBinding(
                    flexContainer, firstRow, secondRow, thirdRow, flexContainer
               );
            }
         }
      }
      String resourceName = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public FlexboxLayout getRoot() {
      return this.rootView;
   }
}
