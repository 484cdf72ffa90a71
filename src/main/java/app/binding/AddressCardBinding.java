/*
 * Gives typed access to the views of an address card layout, so callers reach them through final
 * fields instead of repeated ID lookups. There are two ways in: inflate creates the layout and
 * passes its root to bind, or a caller passes an already inflated root to bind directly. bind
 * looks up eighteen child views in a fixed order and builds the binding only when every one of
 * them is found. If one is missing, bind stops and throws an exception naming that view's
 * resource, so the constructor never receives a null child view. The root must be a CardView, and
 * getRoot returns it as that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import eu.syrelio.customviews.Divider;
import eu.syrelio.customviews.imageview.CircleTaxiImageView;
import eu.syrelio.features.menu.history.AddressView;
import app.res.IdResources;
import app.res.LayoutResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressCardBinding implements ViewBinding {
   /**
    * Kept private and typed as CardView so that getRoot can hand it out without a cast; bind casts
    * the root only after every child lookup has succeeded.
    */
   private final CardView rootView;

   public final Button primaryButton;

   public final Button secondaryButton;

   public final eu.syrelio.features.menu.history.AddressView fromAddress;

   public final eu.syrelio.features.menu.history.AddressView toAddress;

   public final ImageView startIcon;

   public final ImageView endIcon;

   public final eu.syrelio.customviews.imageview.CircleTaxiImageView avatar;

   public final ImageView statusIcon;

   public final TextView titleText;

   public final TextView subtitleText;

   public final TextView priceText;

   public final eu.syrelio.customviews.Divider divider;

   public final LinearLayout detailsRow;

   public final LinearLayout timeRow;

   public final FrameLayout badgeContainer;

   public final LinearLayout extraRow;

   public final LinearLayout footerRow;

   public final LinearLayout actionRow;

   /**
    * Private, so bind is the only way to get an instance, and bind's null checks make sure every
    * argument after the root is non-null.
    */
   private AddressCardBinding(
       CardView rootView,
       Button primaryButton,
       Button secondaryButton,
       eu.syrelio.features.menu.history.AddressView fromAddress,
       eu.syrelio.features.menu.history.AddressView toAddress,
       ImageView startIcon,
       ImageView endIcon,
       eu.syrelio.customviews.imageview.CircleTaxiImageView avatar,
       ImageView statusIcon,
       TextView titleText,
       TextView subtitleText,
       TextView priceText,
       eu.syrelio.customviews.Divider divider,
       LinearLayout detailsRow,
       LinearLayout timeRow,
       FrameLayout badgeContainer,
       LinearLayout extraRow,
       LinearLayout footerRow,
       LinearLayout actionRow
   ) {
      this.rootView = rootView;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.fromAddress = fromAddress;
      this.toAddress = toAddress;
      this.startIcon = startIcon;
      this.endIcon = endIcon;
      this.avatar = avatar;
      this.statusIcon = statusIcon;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.priceText = priceText;
      this.divider = divider;
      this.detailsRow = detailsRow;
      this.timeRow = timeRow;
      this.badgeContainer = badgeContainer;
      this.extraRow = extraRow;
      this.footerRow = footerRow;
      this.actionRow = actionRow;
   }

   /**
    * Looks up each required child by ID in a nested chain, where each lookup runs only if the
    * previous one found its view. Before each search, i is set to the ID about to be searched, so
    * when a check fails i still holds the ID of the missing view. For example, if both buttons and
    * fromAddress are found but toAddress is not, i ends as cardToAddress and the message names
    * that resource. The lookup order follows the field order, so when several views are missing
    * only the first one in that order is reported.
    */
   public static AddressCardBinding bind(View rootView) {
      int i = IdResources.cardPrimaryButton;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, i);
      if (primaryButton != null) {
         i = IdResources.cardSecondaryButton;
         Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, i);
         if (secondaryButton != null) {
            i = IdResources.cardFromAddress;
            AddressView fromAddress = (AddressView) ViewBindings.findChildViewById(rootView, i);
            if (fromAddress != null) {
               i = IdResources.cardToAddress;
               AddressView toAddress = (AddressView) ViewBindings.findChildViewById(rootView, i);
               if (toAddress != null) {
                  i = IdResources.cardStartIcon;
                  ImageView startIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                  if (startIcon != null) {
                     i = IdResources.cardEndIcon;
                     ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                     if (endIcon != null) {
                        i = IdResources.cardAvatar;
                        CircleTaxiImageView avatar = (CircleTaxiImageView) ViewBindings.findChildViewById(rootView, i);
                        if (avatar != null) {
                           i = IdResources.cardStatusIcon;
                           ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                           if (statusIcon != null) {
                              i = IdResources.cardTitleText;
                              TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                              if (titleText != null) {
                                 i = IdResources.cardSubtitleText;
                                 TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                 if (subtitleText != null) {
                                    i = IdResources.cardPriceText;
                                    TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (priceText != null) {
                                       i = IdResources.cardDivider;
                                       Divider divider = (Divider) ViewBindings.findChildViewById(rootView, i);
                                       if (divider != null) {
                                          i = IdResources.cardDetailsRow;
                                          LinearLayout detailsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                          if (detailsRow != null) {
                                             i = IdResources.cardTimeRow;
                                             LinearLayout timeRow = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                             if (timeRow != null) {
                                                i = IdResources.cardBadgeContainer;
                                                FrameLayout badgeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (badgeContainer != null) {
                                                   i = IdResources.cardExtraRow;
                                                   LinearLayout extraRow = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                   if (extraRow != null) {
                                                      i = IdResources.cardFooterRow;
                                                      LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                      if (footerRow != null) {
                                                         i = IdResources.cardActionRow;
                                                         LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                         if (actionRow != null) {
                                                            // Reached only when all eighteen lookups returned
                                                            // non-null. The root is cast rather than looked up
                                                            // because it is the card itself, not one of its
                                                            // children, and a root of another type fails here
                                                            // with ClassCastException.
                                                            return new AddressCardBinding((CardView) rootView, primaryButton,
                                                                secondaryButton, fromAddress, toAddress, startIcon, endIcon,
                                                                avatar, statusIcon, titleText, subtitleText, priceText,
                                                                divider, detailsRow, timeRow, badgeContainer,
                                                                extraRow, footerRow, actionRow);
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Every failed null check falls through to this point; getResourceName turns the int ID in i
      // into its resource name so the message is readable.
      String resourceName = rootView.getResources().getResourceName(i);
      // A missing view is reported as a NullPointerException, so a caller that wants to handle a
      // layout without a required view must catch that type.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

    /**
     * Passing parent with attachToRoot false lets the inflater build layout params that suit
     * parent, while inflate returns the card root itself rather than parent, which is what bind
     * needs. When attachToParent is true, parent must be non-null because addView is called on it.
     */
    public static AddressCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.addressCard, parent, false);
        if (attachToParent) parent.addView(root);
        // Binding runs after the optional attach, so a layout with a missing view throws with the
        // card already added to parent.
        return bind(root);
    }

   /**
    * Covariant return: callers get the CardView type directly, while the ViewBinding interface
    * only promises a View.
    */
   @Override
   public CardView getRoot() {
      return this.rootView;
   }
}
