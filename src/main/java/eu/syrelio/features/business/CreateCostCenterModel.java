/*
 * Epoxy list row that offers to create a cost center from the current input. bind formats the
 * createCostCenter string resource with the input as its argument and makes the whole row invoke
 * onClick, while the holder supplies a TextRowBinding built from the inflated view. equals and
 * hashCode cover the input and the callback, so Epoxy rebinds the row whenever either one changes.
 */
package eu.syrelio.features.business;

import app.binding.TextRowBinding;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import res.LayoutIds;
import res.StringIds;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class CreateCostCenterModel extends EpoxyModelWithHolder<CreateCostCenterModel.CreateCostCenterHolder> {

  private final String input;
  private final Function0<Unit> onClick;

  public CreateCostCenterModel(String input, Function0<Unit> onClick) {
    super();
    Intrinsics.checkNotNullParameter(input, "input");
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    this.input = input;
    this.onClick = onClick;
  }

  private static final void onRowClicked(CreateCostCenterModel this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.onClick.invoke();
  }

  @Override
  public void bind(CreateCostCenterHolder holder) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    super.bind(holder);
    TextRowBinding binding = holder.getBinding();
    TextView text = binding.text;
    // The input fills the resource's format placeholder; for example, typing "Sales" passes
    // "Sales" as the first argument, and the string is rebuilt on every bind from the view's
    // context.
    text.setText(text.getContext().getString(StringIds.createCostCenter, input));
    // The listener is reset on each bind, so a recycled row never keeps a previous model's
    // callback.
    binding.getRoot().setOnClickListener((view) -> onRowClicked(this, view));
  }

  @Override
  protected CreateCostCenterHolder createNewHolder(android.view.ViewParent parent) {
    return new CreateCostCenterHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Epoxy uses this layout id as the default view type, which is how rows such as
    // listSectionHeader can be told apart by view type.
    return LayoutIds.itemCreateCostCenter;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CreateCostCenterModel)) {
      return false;
    }
    CreateCostCenterModel another = (CreateCostCenterModel) other;
    if (!Intrinsics.areEqual(input, another.input)) {
      return false;
    }
    // Because the callback is compared, a fresh lambda on each build makes the model differ from
    // the previous one.
    if (!Intrinsics.areEqual(onClick, another.onClick)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = input.hashCode();
    result = 31 * result + onClick.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("CreateCostCenterModel").append("(")
      .append("input=").append(input).append(", ")
      .append("onClick=").append(onClick)
      .append(")").toString();
  }

  public static final class CreateCostCenterHolder extends EpoxyHolder {

    private TextRowBinding binding;

    @Override
    protected void bindView(View itemView) {
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      // Epoxy hands over the inflated row here before bind; until then getBinding throws.
      TextRowBinding boundBinding = TextRowBinding.bindViews(itemView);
      Intrinsics.checkNotNullExpressionValue(boundBinding, "bind(...)");
      this.binding = boundBinding;
    }

    public final TextRowBinding getBinding() {
      TextRowBinding current = this.binding;
      if (current != null) {
        return current;
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
      }
    }
  }
}
