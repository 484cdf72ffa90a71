/*
 * Shows a heading whose content comes from a Text value rather than a fixed string, on the same
 * section-heading layout that LetterHeadingModel uses. Binding hands the label and the Text to the
 * setTextFrom extension. Equality and hashing depend only on that Text.
 */
package callingcode2;

import databinding.ItemCallingCodesSectionHeadingBinding;
import res.LayoutIds;
import kotlin.jvm.internal.Intrinsics;
import text.Text;
import text.TextViewExtensionsKt;

import android.widget.TextView;

import eu.syrelio.features.normevio.epoxy.ViewBindingEpoxyModel;

public final class SectionHeadingModel extends ViewBindingEpoxyModel<ItemCallingCodesSectionHeadingBinding> {

  private final Text headingText;

  public SectionHeadingModel(Text headingText) {
    super(SectionHeadingBinder.BINDER);

    // Null is rejected here, which lets hashCode call headingText.hashCode() without a null check.
    Intrinsics.checkNotNullParameter(headingText, "headingText");
    this.headingText = headingText;
  }


  @Override
  protected int getDefaultLayout() {
      return LayoutIds.itemCallingCodesSectionHeading;
  }

  @Override
  protected void onBindBinding(ItemCallingCodesSectionHeadingBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");

    TextView labelHeading = binding.labelHeading;
    Intrinsics.checkNotNullExpressionValue(labelHeading, "labelHeading");

    TextViewExtensionsKt.setTextFrom(
        labelHeading,
        headingText);
  }


  @Override
  public boolean equals(@org.jetbrains.annotations.NotNull Object obj) {
    boolean same;
    if (this == obj) {
      same = true;
    } else if (!(obj instanceof SectionHeadingModel)){
      same = false;
    } else {
      // Delegates to Text's own equals, so two models match exactly when their heading values do.
      same = Intrinsics.areEqual(
              this.headingText,
              ((SectionHeadingModel) obj).headingText);
    }
    return same;
  }

  @Override
  public int hashCode() {
    return headingText.hashCode();
  }

  @Override
  public String toString() {
    return "CallingCodesSectionHeadingModel(" +
        "headingText=" + headingText +
        ')';
  }
}
