/*
 * Shows a single letter as a section heading, reusing the section-heading layout and binding. The
 * letter is formatted into both the visible text and the content description through two string
 * resources. It is the only input to equality and hashing.
 */
package callingcode2;

import databinding.ItemCallingCodesSectionHeadingBinding;
import res.LayoutIds;
import res.StringIds;
import kotlin.jvm.internal.Intrinsics;

import eu.syrelio.features.normevio.epoxy.ViewBindingEpoxyModel;

public final class LetterHeadingModel extends ViewBindingEpoxyModel<ItemCallingCodesSectionHeadingBinding> {

  private final char letter;

  public LetterHeadingModel(char letter) {
    super(LetterHeadingBinder.BINDER);

    this.letter = letter;
  }


  @Override
  protected int getDefaultLayout() {
      return LayoutIds.itemCallingCodesSectionHeading;
  }

  @Override
  protected void onBindBinding(ItemCallingCodesSectionHeadingBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");

    // Both strings are built from the label's own context, with the letter as the only format
    // argument.
    binding.labelHeading.setText(
        binding.labelHeading.getContext().getString(
            StringIds.letterHeading,
            letter));
    binding.labelHeading.setContentDescription(
        binding.labelHeading.getContext().getString(
            StringIds.letterHeadingDescription,
            letter));
  }


  @Override
  public boolean equals(@org.jetbrains.annotations.NotNull Object obj) {
    boolean same;
    if (this == obj) {
      same = true;
    } else if (!(obj instanceof LetterHeadingModel)){
      same = false;
    } else {
      same = (this.letter == ((LetterHeadingModel) obj).letter);
    }
    return same;
  }

  @Override
  public int hashCode() {
      // The char widens to its code point, so 'A' hashes to 65 and equal letters give equal
      // hashes.
      return letter;
  }

  @Override
  public String toString() {
    return "CallingCodesLetterSectionHeadingModel(" +
        "letter=" + letter +
        ')';
  }
}
