/*
 * Describes one selectable calling-code row in a list of view-binding models. Binding fills the
 * row from the country code, its name and the calling code, shows a checkmark when the row is
 * pre-selected and routes taps to the callback. Unbinding removes the tap listener again. Equality
 * and hashing go through the nested HashData snapshot, which covers every field except the click
 * callback, so two models with the same data but different callbacks compare equal.
 */
package callingcode2;

import app.callingcode.CallingCode;
import app.country.CountryCode;
import app.country.FlagEmojiKt;
import databinding.ItemCallingCodeBinding;
import res.LayoutIds;
import res.StringIds;
import kotlin.jvm.internal.Intrinsics;
import text.Text;

import android.content.Context;
import android.view.View;

import eu.syrelio.features.normevio.epoxy.ViewBindingEpoxyModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class CallingCodeModel extends ViewBindingEpoxyModel<ItemCallingCodeBinding> {

  private final CountryCode countryCode;    // als Modell-Attribut und hashCode
  private final Text countryName;           // als Modell-Attribut und hashCode
  private final CallingCode callingCode;    // als Modell-Attribut und hashCode
  private final boolean isPreSelected;

  /**
   * Left out of HashData, so it never affects equals or hashCode, though toString prints it.
   */
  private final Function0<Unit> clickCallback;

  public CallingCodeModel(
      CountryCode countryCode,
      Text countryName,
      CallingCode callingCode,
      boolean isPreSelected,
      Function0<Unit> clickCallback) {
    // Passes the shared function object that wraps ItemCallingCodeBinding.bind, so every row uses
    // the same binder instance.
    super(CallingCodeBinder.BINDER);

    // isPreSelected is a primitive and needs no check; the four references are rejected if null.
    Intrinsics.checkNotNullParameter(countryCode, "countryCode");
    Intrinsics.checkNotNullParameter(countryName, "countryName");
    Intrinsics.checkNotNullParameter(callingCode, "callingCode");
    Intrinsics.checkNotNullParameter(clickCallback, "clickCallback");

    this.countryCode = countryCode;
    this.countryName = countryName;
    this.callingCode = callingCode;
    this.isPreSelected = isPreSelected;
    this.clickCallback = clickCallback;
  }


  // == ViewBindingEpoxyModel ==

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.itemCallingCode;
  }

  @Override
  protected void onBindBinding(ItemCallingCodeBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");

    // The subtitle shows only the flag emoji derived from the country code; the name and the
    // calling code go into the title.
    binding.subtitleText.setText(FlagEmojiKt.toFlagEmoji(countryCode));

    {
      Context context = binding.titleText.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      // Both values are resolved against the title view's own context and passed as format
      // arguments to the callingCodeEntry string.
      binding.titleText.setText(context.getString(
          StringIds.callingCodeEntry,
          countryName.resolve(context),
          callingCode.format(context)));
    }

    View iconCheckmark = binding.iconCheckmark;
    Intrinsics.checkNotNullExpressionValue(iconCheckmark, "iconCheckmark");
    // GONE rather than INVISIBLE, so a row that is not pre-selected keeps no space for the
    // checkmark.
    iconCheckmark.setVisibility(isPreSelected ? View.VISIBLE : View.GONE);

    binding.getRoot().setOnClickListener(v -> {
      clickCallback.invoke();
    });
  }

  @Override
  protected void onUnbindBinding(ItemCallingCodeBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");

    // Clearing the listener before the superclass unbind drops the view's reference to this
    // model's callback.
    binding.getRoot().setOnClickListener(null);
    super.onUnbindBinding(binding);
  }

  @Override
  public boolean equals(@org.jetbrains.annotations.NotNull Object obj) {
    boolean same;

    if (this == obj) {
      same = true;
    } else if (obj instanceof CallingCodeModel) {
      // Compares fresh HashData snapshots of both models; a null obj fails instanceof and yields
      // false.
      same = Intrinsics.areEqual(
          new HashData(this),
          new HashData((CallingCodeModel) obj));
    } else {
      same = false;
    }

    return same;
  }

  @Override
  public int hashCode() {
    return new HashData(this).hashCode();
  }

  @Override
  public String toString() {
    return "CallingCodeModel(" +
        "countryCode=" + countryCode + ", " +
        "countryName=" + countryName + ", " +
        "callingCode=" + callingCode + ", " +
        "isPreSelected=" + isPreSelected + ", " +
        "clickCallback=" + clickCallback +
        ')';
  }


  // == HashData ==

  private static final class HashData {
    /**
     * Copies the four data fields of a model; clickCallback is not copied.
     */
    public HashData(CallingCodeModel model) {
      this(
          model.countryCode,
          model.countryName,
          model.callingCode,
          model.isPreSelected);
    }

    public HashData(
        CountryCode countryCode,
        Text countryName,
        CallingCode callingCode,
        boolean isPreSelected) {
      Intrinsics.checkNotNullParameter(countryCode, "countryCode");
      Intrinsics.checkNotNullParameter(countryName, "countryName");
      Intrinsics.checkNotNullParameter(callingCode, "callingCode");

      this.countryCode = countryCode;
      this.countryName = countryName;
      this.callingCode = callingCode;
      this.isPreSelected = isPreSelected;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.NotNull Object obj) {
      boolean same;
      if (this == obj) {
        same = true;
      } else if (!(obj instanceof HashData)) {
        same = false;
      } else {
        HashData other = (HashData) obj;

        // Fields are compared in declaration order, and the first mismatch settles the result as
        // false.
        if (Intrinsics.areEqual(this.countryCode, other.countryCode)) {
          if (Intrinsics.areEqual(this.countryName, other.countryName)) {
            if (Intrinsics.areEqual(this.callingCode, other.callingCode)) {
              same = (this.isPreSelected == other.isPreSelected);
            } else {
              same = false;
            }
          } else {
            same = false;
          }
        } else {
          same = false;
        }
      }
      return same;
    }

    @Override
    public int hashCode() {
      // Combines the field hashes as ((c*31 + n)*31 + k)*31 + p, with int overflow wrapping; for
      // hashes 1, 2, 3 and isPreSelected true this gives 1026*31 + 1 = 31807.
      int hash = countryCode.hashCode();
      hash *= 31;
      hash += countryName.hashCode();
      hash *= 31;
      hash += callingCode.hashCode();
      hash *= 31;
      hash += isPreSelected ? 1 : 0;
      return hash;
    }

    @Override
    public String toString() {
      return "HashData(" +
          "countryCode=" + countryCode + ", " +
          "countryName=" + countryName + ", " +
          "callingCode=" + callingCode + ", " +
          "isPreSelected=" + isPreSelected +
          ')';
    }

    private final CountryCode countryCode;
    private final Text countryName;
    private final CallingCode callingCode;
    private final boolean isPreSelected;
  }
}
