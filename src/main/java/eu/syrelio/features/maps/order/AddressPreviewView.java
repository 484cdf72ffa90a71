/*
 * View that shows an address resource as up to three text lines, with a loading state. setAddress
 * stores the resource and toggles the layout's loading display. It then puts the first two display
 * parts into the status and title texts and the address text into the message text. The message
 * line is visible only while showDescription is on and the address has non-empty text.
 * setShowDescription re-applies that rule without touching the texts.
 */
package eu.syrelio.features.maps.order;

import app.binding.ProgressTextBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.res.StyleableAttrs;

import eu.syrelio.api.model.order.Address;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.resource.Resource;

public final class AddressPreviewView extends ContentLoadingFrameLayout {

  private boolean showDescription;
  private final ProgressTextBinding binding;
  private Resource<Address> address;

  public AddressPreviewView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
    Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(...)");
    this.binding = ProgressTextBinding.inflate(layoutInflater, this);
    // Placeholder so the field is non-null before setAddress below replaces it.
    this.address = new Resource.Loading(null);
    TypedArray styledAttrs = context.obtainStyledAttributes(attrs, StyleableAttrs.addressPreviewView, 0, 0);
    Intrinsics.checkNotNullExpressionValue(styledAttrs, "obtainStyledAttributes(...)");
    binding.statusText.setHint(styledAttrs.getString(StyleableAttrs.addressPreviewViewHint));
    // An attribute value of 0, which is also the default when the attribute is unset, starts with
    // an Empty resource. Any other value starts in Loading and also calls show(true).
    boolean showError = styledAttrs.getInt(StyleableAttrs.addressPreviewViewInitialState, 0) == 0;
    setAddress(showError ? new Resource.Empty() : new Resource.Loading(null));

    if (!showError) {
      show(true);
    }

    // The typed array is recycled only after all attributes have been read.
    styledAttrs.recycle();
  }

  public final Resource<Address> getAddress() {
    return this.address;
  }

  public final boolean getShowDescription() {
    return this.showDescription;
  }

  public final void setAddress(Resource<Address> value) {
    Intrinsics.checkNotNullParameter(value, "value");
    this.address = value;
    // Loading calls show(false); every other state, including Empty, calls hide().
    if (value instanceof Resource.Loading) {
      show(false);
    } else {
      super.hide();
    }

    Address details = value.getValue();

    List displayParts;
    List parts;
    // A missing value and missing display parts both become an empty list, which clears both
    // texts. For example, parts ["Main St 5", "Berlin"] fill the status and title, while a single
    // part leaves the title empty and therefore GONE.
    if (details != null && (displayParts = details.getDisplayParts()) != null) {
      parts = displayParts;
    } else {
      parts = CollectionsKt.emptyList();
    }

    binding.statusText.setText((CharSequence) CollectionsKt.getOrNull(parts, 0));
    binding.titleText.setText((CharSequence) CollectionsKt.getOrNull(parts, 1));
    // The title line is set to GONE whenever its text is empty.
    boolean hasCity = binding.titleText.length() > 0;
    View city = binding.titleText;
    Intrinsics.checkNotNullExpressionValue(city, "city");
    if (hasCity) {
      city.setVisibility(View.VISIBLE);
    } else {
      city.setVisibility(View.GONE);
    }

    View description = binding.messageText;
    Intrinsics.checkNotNullExpressionValue(description, "description");
    Address currentAddress;

    boolean visible = false;

    // Reads the field that was just assigned, so this checks the new value's text.
    if (showDescription) {
      currentAddress = address.getValue();
      visible = (currentAddress != null ? currentAddress.getText() : null) != null && currentAddress.getText().length() != 0;
    }

    if (visible)
      description.setVisibility(View.VISIBLE);
    else
      description.setVisibility(View.GONE);

    currentAddress = address.getValue();
    // The text is set even while the line is hidden, so turning showDescription on later only
    // needs to change visibility.
    binding.messageText.setText(currentAddress != null ? currentAddress.getText() : null);
  }

  public final void setShowDescription(boolean value) {
    // Setting the same value does nothing. Otherwise only the message line's visibility changes,
    // by the same rule setAddress applies.
    if (this.showDescription != value) {
      this.showDescription = value;
      View description = binding.messageText;
      Intrinsics.checkNotNullExpressionValue(description, "description");
      boolean visibleDescription = false;

      if (showDescription) {
        Address currentAddress = address.getValue();
        if (currentAddress != null && currentAddress.getText() != null && currentAddress.getText().length() != 0) {
          visibleDescription = true;
        }
      }

      if (visibleDescription)
        description.setVisibility(View.VISIBLE);
      else
        description.setVisibility(View.GONE);
    }
  }


}
