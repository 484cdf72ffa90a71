/*
 * Binds a form whose root is a ScrollView, exposing seven TextInputEditText fields, eight
 * TextInputLayout wrappers and one LinearLayout as final fields. inflate creates the view tree,
 * optionally attaches it to a parent and passes the new root to bind. bind resolves all sixteen
 * children in a fixed order and builds the binding only if each one is present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.IdResources;
import app.res.LayoutResources;

public final class ScrollFormBinding implements ViewBinding {
  /**
   * The private root is returned by getRoot as a ScrollView, so callers can scroll it or add it
   * without casting.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The seven edit texts and eight layouts are looked up separately by their own ids, so the
   * binding does not check that any edit text sits inside a particular layout.
   */
  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputEditText postcodeInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * extraContainer is required like the rest of the views; a layout variant without it cannot be
   * bound.
   */
  @NonNull
  public final LinearLayout extraContainer;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputLayout postcodeLayout;

  @NonNull
  public final TextInputLayout countryLayout;

  @NonNull
  public final TextInputLayout notesLayout;

  private ScrollFormBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText firstNameInput, @NonNull TextInputEditText lastNameInput,
      @NonNull TextInputEditText emailInput, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputEditText addressInput, @NonNull TextInputEditText cityInput,
      @NonNull TextInputEditText postcodeInput, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputLayout emailLayout, @NonNull LinearLayout extraContainer,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputLayout addressLayout,
      @NonNull TextInputLayout cityLayout, @NonNull TextInputLayout postcodeLayout,
      @NonNull TextInputLayout countryLayout, @NonNull TextInputLayout notesLayout) {
    this.rootView = rootView;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.postcodeInput = postcodeInput;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.extraContainer = extraContainer;
    this.phoneLayout = phoneLayout;
    this.addressLayout = addressLayout;
    this.cityLayout = cityLayout;
    this.postcodeLayout = postcodeLayout;
    this.countryLayout = countryLayout;
    this.notesLayout = notesLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent provides layout parameters only, and attaching depends
    // on attachToParent below.
    View root = inflater.inflate(LayoutResources.scrollForm, parent, false);
    // Adding happens before bind, so a failing bind leaves the root already attached to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is bound, so lookups are confined to this form's subtree even after it is
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    int id;
    // The edit texts are resolved first, then the layouts and the container. For example, a form
    // lacking only the country layout passes fourteen lookups and then breaks with id set to
    // IdResources.countryLayout.
    missingId: {
      id = IdResources.firstNameInput;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = IdResources.lastNameInput;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = IdResources.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = IdResources.phoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = IdResources.addressInput;
      TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = IdResources.cityInput;
      TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = IdResources.postcodeInput;
      TextInputEditText postcodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postcodeInput == null) {
        break missingId;
      }

      // From here on the lookups target the TextInputLayout wrappers. The generic
      // findChildViewById casts each result to the declared type, so an id on a view of another
      // class throws ClassCastException at the assignment.
      id = IdResources.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = IdResources.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // In lookup order, the container sits between the name and email layouts and the remaining
      // layouts, which matches the constructor's parameter order.
      id = IdResources.extraContainer;
      LinearLayout extraContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraContainer == null) {
        break missingId;
      }

      id = IdResources.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = IdResources.addressLayout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = IdResources.cityLayout;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = IdResources.postcodeLayout;
      TextInputLayout postcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (postcodeLayout == null) {
        break missingId;
      }

      id = IdResources.countryLayout;
      TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = IdResources.notesLayout;
      TextInputLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have found a view; the ScrollView cast is the final
      // check on the root's type.
      return new ScrollFormBinding((ScrollView) rootView, firstNameInput, lastNameInput, emailInput,
          phoneInput, addressInput, cityInput, postcodeInput, nameLayout, emailLayout,
          extraContainer, phoneLayout, addressLayout, cityLayout, postcodeLayout, countryLayout,
          notesLayout);
    }
    // The resource name of the failing id, as package:type/entry, becomes the exception message;
    // only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
