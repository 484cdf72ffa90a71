/*
 * Wraps the generated loading-item binding's static bind(View) as a one-argument Kotlin function
 * object, shared through the BINDER singleton.
 */
package callingcode2;

import databinding.ItemCallingCodesLoadingBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import kotlin.jvm.functions.Function1;

/* package */ final class LoadingBinder extends FunctionReferenceImpl implements Function1 {
  public static final LoadingBinder BINDER = new LoadingBinder();

  LoadingBinder() {
    super(1, ItemCallingCodesLoadingBinding.class, "bind", "bind(Landroid/view/View;)Leu/syrelio/databinding/ItemCallingCodesLoadingBinding;", 0);
  }

  @Override
  public final ItemCallingCodesLoadingBinding invoke(Object p0) {
    Intrinsics.checkNotNullParameter(p0, "p0");
    // Rejects null through the check; a non-View argument fails the cast.
    return ItemCallingCodesLoadingBinding.bind((View) p0);
  }
}
