/*
 * Finds the title and subtitle text views under a root and keeps them with it; both inflate
 * overloads build the root from the twoText layout and then call bind, so every binding goes
 * through the same lookups.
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

/**
 * Holds a LinearLayout with title and subtitle texts. The root doubles as contentLayout.
 */
public final class TwoTextItemBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final TextView titleText;

   public final TextView subtitleText;

   public final LinearLayout contentLayout;

   private TwoTextItemBinding(LinearLayout rootView, TextView titleText, TextView subtitleText, LinearLayout contentLayout) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.contentLayout = contentLayout;
   }

   /**
    * Both texts are required. If the title is missing, the subtitle is never looked up and the
    * message names the title id.
    */
   public static TwoTextItemBinding bind(View rootView) {
      // i always holds the id being looked up, so after a failed lookup it names the missing view
      // in the message below.
      int i = IdResources.twoTextTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
      if (titleText != null) {
         i = IdResources.twoTextSubtitle;
         TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, i);
         if (subtitleText != null) {
            // The root must itself be a LinearLayout; any other root type throws
            // ClassCastException here.
            LinearLayout contentLayout = (LinearLayout) rootView;
            return new TwoTextItemBinding(contentLayout, titleText, subtitleText, contentLayout);
         }
      }
      // getResourceName gives the id in package:type/entry form, and throws
      // Resources.NotFoundException if the id is unknown.
      String resourceName = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates with no parent and never attaches, so layout parameters from a parent are not
    * applied to the root.
    */
   public static TwoTextItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * attachToParent true with a null parent throws in addView after inflation.
    */
   public static TwoTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing the parent with attach false lets it supply the root's layout parameters, and
      // inflate then returns the root itself rather than the parent.
      View root = inflater.inflate(LayoutResources.twoText, parent, false);
      if (attachToParent) parent.addView(root);
      // bind runs after addView, so a missing text view throws with the root already added to the
      // parent.
      return bind(root);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
