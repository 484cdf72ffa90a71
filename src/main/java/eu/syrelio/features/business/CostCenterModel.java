/*
 * Epoxy list row for one cost center: bind fills a two-text layout, hides the primary text when
 * the description is blank and makes the whole row invoke onClick. The holder creates its
 * TextPairBinding only when Epoxy hands it the inflated view, and bind reads it through
 * getBinding. equals and hashCode cover all three fields, which is what Epoxy compares to decide
 * whether a row must be rebound.
 */
package eu.syrelio.features.business;

import app.binding.TextPairBinding;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.text.StringsKt;

import res.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class CostCenterModel extends EpoxyModelWithHolder<CostCenterModel.CostCenterModelHolder> {

  private final String name;
  private final String description;
  private final Function0<Unit> onClick;

  public CostCenterModel(String name, String description, Function0<Unit> onClick) {
    super();
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(description, "description");
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    this.name = name;
    this.description = description;
    this.onClick = onClick;
  }

  private static final void onRowClicked(CostCenterModel this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.onClick.invoke();
  }

  @Override
  public void bind(CostCenterModelHolder holder) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    super.bind(holder);
    TextPairBinding binding = holder.getBinding();
    // name fills secondaryText and description fills primaryText; keep this pairing in mind when
    // editing the layout.
    binding.secondaryText.setText(name);
    binding.primaryText.setText(description);
    View descriptionView = binding.primaryText;
    Intrinsics.checkNotNullExpressionValue(descriptionView, "description");
    // Blank means empty or whitespace only; for example, "  " hides the primary text with GONE, so
    // it takes no space.
    boolean notBlank = !StringsKt.isBlank(description);
    int visibility = (notBlank) ? View.VISIBLE : View.GONE;
    descriptionView.setVisibility(visibility);
    // A new listener is set on every bind, so a recycled row always calls this model's onClick.
    binding.getRoot().setOnClickListener((view) -> onRowClicked(this, view));
  }

  @Override
  protected CostCenterModelHolder createNewHolder(android.view.ViewParent parent) {
    return new CostCenterModelHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.itemCostCenter;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CostCenterModel)) {
      return false;
    }
    CostCenterModel another = (CostCenterModel) other;
    if (!Intrinsics.areEqual(name, another.name)) {
      return false;
    }
    if (!Intrinsics.areEqual(description, another.description)) {
      return false;
    }
    // The callback is compared too, so a model rebuilt with a new lambda instance counts as
    // changed even when both texts match.
    if (!Intrinsics.areEqual(onClick, another.onClick)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + description.hashCode();
    result = 31 * result + onClick.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("CostCenterModel").append("(")
      .append("name=").append(name).append(", ")
      .append("description=").append(description).append(", ")
      .append("onClick=").append(onClick)
      .append(")").toString();
  }

  public static final class CostCenterModelHolder extends EpoxyHolder {

    private TextPairBinding binding;

    /**
     * Epoxy calls this with the inflated row view before the model's bind runs.
     */
    @Override
    protected void bindView(View itemView) {
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      TextPairBinding boundBinding = TextPairBinding.bind(itemView);
      Intrinsics.checkNotNullExpressionValue(boundBinding, "bind(...)");
      this.binding = boundBinding;
    }

    public final TextPairBinding getBinding() {
      TextPairBinding current = this.binding;
      if (current != null) {
        return current;
      } else {
        // Reaching this branch means getBinding ran before bindView, and it throws instead of
        // returning null.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
      }
    }
  }
}
