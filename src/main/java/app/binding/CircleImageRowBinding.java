/*
 * Inflates or wraps a list row and hands out typed references to its close button, circular avatar
 * image, title and subtitle texts and badge frame. inflate builds the view tree from the row
 * layout, may add it to a parent, and then always passes the root to bind. bind looks up each
 * child by id in a fixed order and calls the private constructor only once all five are found. The
 * first id that cannot be found stops bind with a NullPointerException that names that id's
 * resource. The instance holds only these references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.customviews.imageview.CircleTaxiImageView;

import app.res.IdResources;
import app.res.LayoutResources;

public final class CircleImageRowBinding implements ViewBinding {

   private final RelativeLayout rootLayout;
   public final ImageButton closeButton;
   public final CircleTaxiImageView avatarImage;
   public final TextView titleView;
   public final TextView subtitleView;
   public final FrameLayout badgeFrame;
   /**
    * Not looked up by id: bind fills it with the root view itself, so it is the same object that
    * getRoot returns.
    */
   public final RelativeLayout innerLayout;

   private CircleImageRowBinding(RelativeLayout rootLayout, ImageButton closeButton, CircleTaxiImageView avatarImage, TextView titleView, TextView subtitleView, FrameLayout badgeFrame, RelativeLayout innerLayout) {
      this.rootLayout = rootLayout;
      this.closeButton = closeButton;
      this.avatarImage = avatarImage;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.badgeFrame = badgeFrame;
      this.innerLayout = innerLayout;
   }

   @Override
   public RelativeLayout getRoot() {
      return rootLayout;
   }

   /**
    * Inflates without attaching so the parent still provides layout params, which matters for rows
    * inside a list. It adds the row to parent only when attachToParent is true, and parent must then be
    * non-null.
    */
   public static CircleImageRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root of this layout must be a RelativeLayout, because bind casts it to that type.
      View rootView = inflater.inflate(LayoutResources.circleImageRow, parent, false);

      if (attachToParent) {
         parent.addView(rootView);
      }

      // bind runs after addView, so when attachToParent is true and a required child is missing,
      // the row is already inside parent when the NullPointerException is thrown.
      return CircleImageRowBinding.bind(rootView);
   }

   public static CircleImageRowBinding bind(View view) {
      int closeButtonId = IdResources.closeButton;

      // ViewBindings.findChildViewById searches the children of view and their descendants, not
      // view itself, so none of these ids can belong to the root; a null result means the id is
      // absent from this tree.
      ImageButton closeButton = (ImageButton)ViewBindings.findChildViewById(view, closeButtonId);

      if (closeButton != null) {
         int avatarImageId = IdResources.avatarImage;

         CircleTaxiImageView avatarImage = (CircleTaxiImageView)ViewBindings.findChildViewById(view, avatarImageId);

         if (avatarImage != null) {
            int titleViewId = IdResources.titleView;

            TextView titleView = (TextView)ViewBindings.findChildViewById(view, titleViewId);

            if (titleView != null) {
               int subtitleViewId = IdResources.subtitleView;

               TextView subtitleView = (TextView)ViewBindings.findChildViewById(view, subtitleViewId);

               if (subtitleView != null) {
                  int badgeFrameId = IdResources.badgeFrame;

                  FrameLayout badgeFrame = (FrameLayout)ViewBindings.findChildViewById(view, badgeFrameId);

                  if (badgeFrame != null) {
                     // The RelativeLayout casts throw ClassCastException if the root is another
                     // type; the null checks above cover only the five children.
                     return new CircleImageRowBinding((RelativeLayout)view, closeButton, avatarImage, titleView, subtitleView, badgeFrame, (RelativeLayout)view);
                  } else {
                     throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(badgeFrameId)));
                  }
               } else {
                  throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(subtitleViewId)));
               }
            } else {
               throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleViewId)));
            }
         } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(avatarImageId)));
         }
      } else {
         // getResourceName turns the numeric id into its package:type/name form for the message;
         // if the id has no resource entry, that call throws Resources.NotFoundException instead.
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(closeButtonId)));
      }
   }
}
