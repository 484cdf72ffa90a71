/*
 * Inflates or wraps a sign-in form and exposes typed references to its buttons, text inputs and
 * their TextInputLayout wrappers, switches, labels, frames, a ScrollView and several LinearLayout
 * groups, plus two nested bindings. inflate builds the tree from the signInForm layout, may attach
 * it to a parent, and then hands the root to bind. bind resolves thirty-four ids in a fixed order.
 * Two of them are passed to FrameLayoutBinding.bind and FlexboxBinding.bind instead of being cast.
 * The first id that cannot be found ends bind with a NullPointerException naming it, and only a
 * complete set reaches the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.syrelio.features.login.signin.FormButton;

import app.res.IdResources;
import app.res.LayoutResources;

public final class SignInFormBinding implements ViewBinding {

   /**
    * The only private field; getRoot returns it, and it comes from casting the view given to bind,
    * not from an id lookup.
    */
   private final LinearLayout rootLayout;
   /**
    * bind casts the view found under IdResources.submitButton to FormButton, so the layout must
    * use that class, or a subclass of it, under that id.
    */
   public final FormButton submitButton;
   public final Button firstButton;
   public final Button secondButton;
   public final TextInputEditText emailInput;
   public final TextInputEditText passwordInput;
   public final TextInputEditText nameInput;
   public final TextInputEditText phoneInput;
   public final TextInputEditText codeInput;
   public final TextInputEditText dateInput;
   public final TextInputEditText addressInput;
   /**
    * This holds another binding, not a view: bind finds the view under IdResources.topSection and
    * passes it to FrameLayoutBinding.bind, so any lookups that method makes run as part of this
    * bind.
    */
   public final FrameLayoutBinding topSection;
   /**
    * Built the same way as topSection, but through FlexboxBinding.bind on the view found under
    * IdResources.bottomSection.
    */
   public final FlexboxBinding bottomSection;
   public final TextView titleText;
   public final SwitchCompat rememberSwitch;
   public final SwitchCompat notificationSwitch;
   public final TextView subtitleText;
   public final TextView hintText;
   public final TextView errorText;
   public final LinearLayout detailsLayout;
   public final FrameLayout avatarFrame;
   /**
    * The TextInputLayout wrappers are held apart from the TextInputEditText fields, and each is
    * found by its own id; this class makes no link between a wrapper and the input inside it.
    */
   public final TextInputLayout emailLayout;
   public final TextInputLayout passwordLayout;
   public final FrameLayout photoFrame;
   public final LinearLayout optionsLayout;
   public final TextInputLayout phoneLayout;
   public final TextInputLayout codeLayout;
   public final TextInputLayout dateLayout;
   public final LinearLayout addressLayout;
   public final TextInputLayout cityLayout;
   public final LinearLayout zipLayout;
   public final TextInputLayout countryLayout;
   /**
    * Looked up like any other child; because lookups search the whole tree below the root, views
    * inside the ScrollView are found the same way as views outside it.
    */
   public final ScrollView scrollView;
   public final LinearLayout footerLayout;
   public final LinearLayout buttonsLayout;

   /**
    * Arguments are matched by position only, and many share a type, so swapping two
    * TextInputEditText or two TextInputLayout arguments at the call in bind would still compile
    * but store the wrong view in a field.
    */
   private SignInFormBinding(LinearLayout rootLayout, FormButton submitButton, Button firstButton, Button secondButton, TextInputEditText emailInput, TextInputEditText passwordInput, TextInputEditText nameInput, TextInputEditText phoneInput, TextInputEditText codeInput, TextInputEditText dateInput, TextInputEditText addressInput, FrameLayoutBinding topSection, FlexboxBinding bottomSection, TextView titleText, SwitchCompat rememberSwitch, SwitchCompat notificationSwitch, TextView subtitleText, TextView hintText, TextView errorText, LinearLayout detailsLayout, FrameLayout avatarFrame, TextInputLayout emailLayout, TextInputLayout passwordLayout, FrameLayout photoFrame, LinearLayout optionsLayout, TextInputLayout phoneLayout, TextInputLayout codeLayout, TextInputLayout dateLayout, LinearLayout addressLayout, TextInputLayout cityLayout, LinearLayout zipLayout, TextInputLayout countryLayout, ScrollView scrollView, LinearLayout footerLayout, LinearLayout buttonsLayout) {
      this.rootLayout = rootLayout;
      this.submitButton = submitButton;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.emailInput = emailInput;
      this.passwordInput = passwordInput;
      this.nameInput = nameInput;
      this.phoneInput = phoneInput;
      this.codeInput = codeInput;
      this.dateInput = dateInput;
      this.addressInput = addressInput;
      this.topSection = topSection;
      this.bottomSection = bottomSection;
      this.titleText = titleText;
      this.rememberSwitch = rememberSwitch;
      this.notificationSwitch = notificationSwitch;
      this.subtitleText = subtitleText;
      this.hintText = hintText;
      this.errorText = errorText;
      this.detailsLayout = detailsLayout;
      this.avatarFrame = avatarFrame;
      this.emailLayout = emailLayout;
      this.passwordLayout = passwordLayout;
      this.photoFrame = photoFrame;
      this.optionsLayout = optionsLayout;
      this.phoneLayout = phoneLayout;
      this.codeLayout = codeLayout;
      this.dateLayout = dateLayout;
      this.addressLayout = addressLayout;
      this.cityLayout = cityLayout;
      this.zipLayout = zipLayout;
      this.countryLayout = countryLayout;
      this.scrollView = scrollView;
      this.footerLayout = footerLayout;
      this.buttonsLayout = buttonsLayout;
   }

   @Override
   public LinearLayout getRoot() {
      return rootLayout;
   }

   /**
    * Inflates with attachToRoot false so layout params come from parent, then attaches manually
    * only if attachToParent is true. A null parent with attachToParent true throws at addView.
    */
   public static SignInFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root of signInForm must be a LinearLayout, because bind casts it to that type before
      // constructing the binding.
      View rootView = inflater.inflate(LayoutResources.signInForm, parent, false);

      if (attachToParent) {
         parent.addView(rootView);
      }

      // bind runs after addView, so a missing child makes bind throw while the form is already
      // inside parent.
      return SignInFormBinding.bind(rootView);
   }

   public static SignInFormBinding bind(View view) {
      // Lookups follow a fixed order: the submit button and two plain buttons, the seven text
      // inputs, the two nested sections, the title, switches and labels, then the layouts and
      // frames down to buttonsLayout. When several ids are missing, only the first in this order
      // is reported. For example, with both errorText and scrollView absent, the message names
      // errorText.
      int submitButtonId = IdResources.submitButton;

      // findChildViewById searches the descendants of view, not view itself, so none of these ids
      // can belong to the root.
      FormButton submitButton = (FormButton)ViewBindings.findChildViewById(view, submitButtonId);

      if (submitButton != null) {
         int firstButtonId = IdResources.firstButton;

         // Each result is cast to the expected class; a view found under the right id but of an
         // unrelated class throws ClassCastException, which bind does not catch.
         Button firstButton = (Button)ViewBindings.findChildViewById(view, firstButtonId);

         if (firstButton != null) {
            int secondButtonId = IdResources.secondButton;

            Button secondButton = (Button)ViewBindings.findChildViewById(view, secondButtonId);

            if (secondButton != null) {
               // All seven inputs are cast to the same class, so the compiler cannot catch an id
               // read into the wrong variable; the id constant on each line alone decides which
               // view a field holds.
               int emailInputId = IdResources.emailInput;

               TextInputEditText emailInput = (TextInputEditText)ViewBindings.findChildViewById(view, emailInputId);

               if (emailInput != null) {
                  int passwordInputId = IdResources.passwordInput;

                  TextInputEditText passwordInput = (TextInputEditText)ViewBindings.findChildViewById(view, passwordInputId);

                  if (passwordInput != null) {
                     int nameInputId = IdResources.nameInput;

                     TextInputEditText nameInput = (TextInputEditText)ViewBindings.findChildViewById(view, nameInputId);

                     if (nameInput != null) {
                        int phoneInputId = IdResources.phoneInput;

                        TextInputEditText phoneInput = (TextInputEditText)ViewBindings.findChildViewById(view, phoneInputId);

                        if (phoneInput != null) {
                           int codeInputId = IdResources.codeInput;

                           TextInputEditText codeInput = (TextInputEditText)ViewBindings.findChildViewById(view, codeInputId);

                           if (codeInput != null) {
                              int dateInputId = IdResources.dateInput;

                              TextInputEditText dateInput = (TextInputEditText)ViewBindings.findChildViewById(view, dateInputId);

                              if (dateInput != null) {
                                 int addressInputId = IdResources.addressInput;

                                 TextInputEditText addressInput = (TextInputEditText)ViewBindings.findChildViewById(view, addressInputId);

                                 if (addressInput != null) {
                                    int topSectionId = IdResources.topSection;

                                    // Unlike the other lookups, this one keeps the plain View,
                                    // because the view is handed to another binding rather than
                                    // stored directly.
                                    View topSectionView = ViewBindings.findChildViewById(view, topSectionId);

                                    if (topSectionView != null) {
                                       // FrameLayoutBinding.bind runs at once, before
                                       // bottomSection is looked up; anything it throws for its
                                       // own contents propagates out of this bind unchanged.
                                       FrameLayoutBinding topSection = FrameLayoutBinding.bind(topSectionView);
                                       int bottomSectionId = IdResources.bottomSection;

                                       View bottomSectionView = ViewBindings.findChildViewById(view, bottomSectionId);

                                       if (bottomSectionView != null) {
                                          // Same pattern with FlexboxBinding.bind; a failure
                                          // inside it stops this bind before titleText and the
                                          // later ids are checked.
                                          FlexboxBinding bottomSection = FlexboxBinding.bind(bottomSectionView);
                                          int titleTextId = IdResources.titleText;

                                          TextView titleText = (TextView)ViewBindings.findChildViewById(view, titleTextId);

                                          if (titleText != null) {
                                             int rememberSwitchId = IdResources.rememberSwitch;

                                             // Both switches are cast to SwitchCompat from
                                             // AppCompat, so the layout must use that class, or a
                                             // subclass of it, under these ids or the cast fails.
                                             SwitchCompat rememberSwitch = (SwitchCompat)ViewBindings.findChildViewById(view, rememberSwitchId);

                                             if (rememberSwitch != null) {
                                                int notificationSwitchId = IdResources.notificationSwitch;

                                                SwitchCompat notificationSwitch = (SwitchCompat)ViewBindings.findChildViewById(view, notificationSwitchId);

                                                if (notificationSwitch != null) {
                                                   int subtitleTextId = IdResources.subtitleText;

                                                   TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, subtitleTextId);

                                                   if (subtitleText != null) {
                                                      int hintTextId = IdResources.hintText;

                                                      TextView hintText = (TextView)ViewBindings.findChildViewById(view, hintTextId);

                                                      if (hintText != null) {
                                                         int errorTextId = IdResources.errorText;

                                                         // Every field, this one included, is required and
                                                         // has no optional lookup, so a layout variant that
                                                         // omits any of these ids cannot be bound by this
                                                         // class.
                                                         TextView errorText = (TextView)ViewBindings.findChildViewById(view, errorTextId);

                                                         if (errorText != null) {
                                                            int detailsLayoutId = IdResources.detailsLayout;

                                                            LinearLayout detailsLayout = (LinearLayout)ViewBindings.findChildViewById(view, detailsLayoutId);

                                                            if (detailsLayout != null) {
                                                               int avatarFrameId = IdResources.avatarFrame;

                                                               FrameLayout avatarFrame = (FrameLayout)ViewBindings.findChildViewById(view, avatarFrameId);

                                                               if (avatarFrame != null) {
                                                                  int emailLayoutId = IdResources.emailLayout;

                                                                  // From here the lookups fetch the wrapping
                                                                  // containers, and they are checked after the inputs,
                                                                  // so an absent input is reported before an absent
                                                                  // wrapper.
                                                                  TextInputLayout emailLayout = (TextInputLayout)ViewBindings.findChildViewById(view, emailLayoutId);

                                                                  if (emailLayout != null) {
                                                                     int passwordLayoutId = IdResources.passwordLayout;

                                                                     TextInputLayout passwordLayout = (TextInputLayout)ViewBindings.findChildViewById(view, passwordLayoutId);

                                                                     if (passwordLayout != null) {
                                                                        int photoFrameId = IdResources.photoFrame;

                                                                        FrameLayout photoFrame = (FrameLayout)ViewBindings.findChildViewById(view, photoFrameId);

                                                                        if (photoFrame != null) {
                                                                           int optionsLayoutId = IdResources.optionsLayout;

                                                                           LinearLayout optionsLayout = (LinearLayout)ViewBindings.findChildViewById(view, optionsLayoutId);

                                                                           if (optionsLayout != null) {
                                                                              int phoneLayoutId = IdResources.phoneLayout;

                                                                              TextInputLayout phoneLayout = (TextInputLayout)ViewBindings.findChildViewById(view, phoneLayoutId);

                                                                              if (phoneLayout != null) {
                                                                                 int codeLayoutId = IdResources.codeLayout;

                                                                                 TextInputLayout codeLayout = (TextInputLayout)ViewBindings.findChildViewById(view, codeLayoutId);

                                                                                 if (codeLayout != null) {
                                                                                    int dateLayoutId = IdResources.dateLayout;

                                                                                    TextInputLayout dateLayout = (TextInputLayout)ViewBindings.findChildViewById(view, dateLayoutId);

                                                                                    if (dateLayout != null) {
                                                                                       int addressLayoutId = IdResources.addressLayout;

                                                                                       // addressLayout and zipLayout are LinearLayouts,
                                                                                       // while cityLayout and countryLayout are
                                                                                       // TextInputLayouts; each cast follows the field's
                                                                                       // declared class, so changing a container's type in
                                                                                       // the layout also needs the matching field type
                                                                                       // here.
                                                                                       LinearLayout addressLayout = (LinearLayout)ViewBindings.findChildViewById(view, addressLayoutId);

                                                                                       if (addressLayout != null) {
                                                                                          int cityLayoutId = IdResources.cityLayout;

                                                                                          TextInputLayout cityLayout = (TextInputLayout)ViewBindings.findChildViewById(view, cityLayoutId);

                                                                                          if (cityLayout != null) {
                                                                                             int zipLayoutId = IdResources.zipLayout;

                                                                                             LinearLayout zipLayout = (LinearLayout)ViewBindings.findChildViewById(view, zipLayoutId);

                                                                                             if (zipLayout != null) {
                                                                                                int countryLayoutId = IdResources.countryLayout;

                                                                                                TextInputLayout countryLayout = (TextInputLayout)ViewBindings.findChildViewById(view, countryLayoutId);

                                                                                                if (countryLayout != null) {
                                                                                                   int scrollViewId = IdResources.scrollView;

                                                                                                   // The order does not follow the nesting of the
                                                                                                   // layout: a container can be checked after the views
                                                                                                   // inside it. When a whole section is absent, the
                                                                                                   // message therefore names the first missing id in
                                                                                                   // this sequence, not the section's outer container.
                                                                                                   ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(view, scrollViewId);

                                                                                                   if (scrollView != null) {
                                                                                                      int footerLayoutId = IdResources.footerLayout;

                                                                                                      LinearLayout footerLayout = (LinearLayout)ViewBindings.findChildViewById(view, footerLayoutId);

                                                                                                      if (footerLayout != null) {
                                                                                                         int buttonsLayoutId = IdResources.buttonsLayout;

                                                                                                         LinearLayout buttonsLayout = (LinearLayout)ViewBindings.findChildViewById(view, buttonsLayoutId);

                                                                                                         if (buttonsLayout != null) {
                                                                                                            // The root is cast to LinearLayout only here, after
                                                                                                            // all thirty-four lookups succeed, so a root of
                                                                                                            // another type throws ClassCastException only once
                                                                                                            // every child is present.
                                                                                                            return new SignInFormBinding((LinearLayout)view, submitButton, firstButton, secondButton, emailInput, passwordInput, nameInput, phoneInput, codeInput, dateInput, addressInput, topSection, bottomSection, titleText, rememberSwitch, notificationSwitch, subtitleText, hintText, errorText, detailsLayout, avatarFrame, emailLayout, passwordLayout, photoFrame, optionsLayout, phoneLayout, codeLayout, dateLayout, addressLayout, cityLayout, zipLayout, countryLayout, scrollView, footerLayout, buttonsLayout);
                                                                                                         } else {
                                                                                                            // The message is built with getResourceName, which
                                                                                                            // gives the id's package:type/name form; if the id
                                                                                                            // has no resource entry, that call throws
                                                                                                            // Resources.NotFoundException instead of this
                                                                                                            // exception.
                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(buttonsLayoutId)));
                                                                                                         }
                                                                                                      } else {
                                                                                                         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(footerLayoutId)));
                                                                                                      }
                                                                                                   } else {
                                                                                                      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(scrollViewId)));
                                                                                                   }
                                                                                                } else {
                                                                                                   throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(countryLayoutId)));
                                                                                                }
                                                                                             } else {
                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(zipLayoutId)));
                                                                                             }
                                                                                          } else {
                                                                                             throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(cityLayoutId)));
                                                                                          }
                                                                                       } else {
                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(addressLayoutId)));
                                                                                       }
                                                                                    } else {
                                                                                       throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(dateLayoutId)));
                                                                                    }
                                                                                 } else {
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(codeLayoutId)));
                                                                                 }
                                                                              } else {
                                                                                 throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(phoneLayoutId)));
                                                                              }
                                                                           } else {
                                                                              throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(optionsLayoutId)));
                                                                           }
                                                                        } else {
                                                                           throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(photoFrameId)));
                                                                        }
                                                                     } else {
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(passwordLayoutId)));
                                                                     }
                                                                  } else {
                                                                     throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(emailLayoutId)));
                                                                  }
                                                               } else {
                                                                  throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(avatarFrameId)));
                                                               }
                                                            } else {
                                                               throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(detailsLayoutId)));
                                                            }
                                                         } else {
                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(errorTextId)));
                                                         }
                                                      } else {
                                                         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(hintTextId)));
                                                      }
                                                   } else {
                                                      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(subtitleTextId)));
                                                   }
                                                } else {
                                                   throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(notificationSwitchId)));
                                                }
                                             } else {
                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(rememberSwitchId)));
                                             }
                                          } else {
                                             throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleTextId)));
                                          }
                                       } else {
                                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(bottomSectionId)));
                                       }
                                    } else {
                                       throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(topSectionId)));
                                    }
                                 } else {
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(addressInputId)));
                                 }
                              } else {
                                 throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(dateInputId)));
                              }
                           } else {
                              throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(codeInputId)));
                           }
                        } else {
                           throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(phoneInputId)));
                        }
                     } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(nameInputId)));
                     }
                  } else {
                     throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(passwordInputId)));
                  }
               } else {
                  throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(emailInputId)));
               }
            } else {
               throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(secondButtonId)));
            }
         } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(firstButtonId)));
         }
      } else {
         // Reached only when the very first lookup fails, so no other view has been checked yet;
         // each else branch above names exactly the id whose lookup sits directly above it.
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(submitButtonId)));
      }
   }
}
