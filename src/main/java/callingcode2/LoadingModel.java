/*
 * Stands for a loading row that carries no data, so binding sets nothing on the view.
 */
package callingcode2;

import databinding.ItemCallingCodesLoadingBinding;
import res.LayoutIds;
import kotlin.jvm.internal.Intrinsics;

import eu.syrelio.features.normevio.epoxy.ViewBindingEpoxyModel;

public final class LoadingModel extends ViewBindingEpoxyModel<ItemCallingCodesLoadingBinding> {

  public LoadingModel() {
    super(LoadingBinder.BINDER);
  }


  @Override
  protected int getDefaultLayout() {
      return LayoutIds.itemCallingCodesLoading;
  }

  @Override
  protected void onBindBinding(ItemCallingCodesLoadingBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");
  }


  @Override
  public boolean equals(@org.jetbrains.annotations.NotNull Object obj) {
      // Every LoadingModel equals every other and all share hash 1, so the instances are
      // interchangeable.
      return (this == obj) || (obj instanceof LoadingModel);
  }

  @Override
  public int hashCode() {
      return 1;
  }
}
