/*
 * Wraps the generated error-item binding's static bind(View) as a one-argument Kotlin function
 * object, shared through the BINDER singleton.
 */
package callingcode2;

import databinding.ItemCallingCodesErrorBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import kotlin.jvm.functions.Function1;

/* package */ final class RetryErrorBinder extends FunctionReferenceImpl implements Function1 {
  public static final RetryErrorBinder BINDER = new RetryErrorBinder();

  RetryErrorBinder() {
    super(1, ItemCallingCodesErrorBinding.class, "bind", "bind(Landroid/view/View;)Leu/syrelio/databinding/ItemCallingCodesErrorBinding;", 0);
  }

  @Override
  public final ItemCallingCodesErrorBinding invoke(Object p0) {
    Intrinsics.checkNotNullParameter(p0, "p0");
    // Rejects null through the check; a non-View argument fails the cast.
    return ItemCallingCodesErrorBinding.bind((View) p0);
  }
}
