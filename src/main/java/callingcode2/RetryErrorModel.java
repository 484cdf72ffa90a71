/*
 * Shows an error row whose button runs the retry callback; the listener is attached on bind and
 * removed on unbind.
 */
package callingcode2;

import databinding.ItemCallingCodesErrorBinding;
import res.LayoutIds;
import kotlin.jvm.internal.Intrinsics;

import eu.syrelio.features.normevio.epoxy.ViewBindingEpoxyModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class RetryErrorModel extends ViewBindingEpoxyModel<ItemCallingCodesErrorBinding> {

  private final Function0<Unit> retryCallback;

  public RetryErrorModel(Function0<Unit> retryCallback) {
    super(RetryErrorBinder.BINDER);

    Intrinsics.checkNotNullParameter(retryCallback, "retryCallback");
    this.retryCallback = retryCallback;
  }


  @Override
  protected int getDefaultLayout() {
      return LayoutIds.itemCallingCodesError;
  }

  @Override
  protected void onBindBinding(ItemCallingCodesErrorBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");

    // The lambda holds this model's callback, and each bind replaces whatever listener the button
    // had before.
    binding.button.setOnClickListener(v -> {
      retryCallback.invoke();
    });
  }

  @Override
  protected void onUnbindBinding(ItemCallingCodesErrorBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");

    // Clearing before the superclass unbind leaves the recycled button with no reference to the
    // callback.
    binding.button.setOnClickListener(null);
    super.onUnbindBinding(binding);
  }


  @Override
  public boolean equals(@org.jetbrains.annotations.NotNull Object obj) {
    boolean same;
    // Any two RetryErrorModel instances are equal whatever their callbacks, which matches the
    // constant hash below.
    if (this == obj) {
      same = true;
    } else if (obj instanceof RetryErrorModel){
        same = true;
    } else {
      same = false;
    }
    return same;
  }

  @Override
  public int hashCode() {
      return 1;
  }
}
