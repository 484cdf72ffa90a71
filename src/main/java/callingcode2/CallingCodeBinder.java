/*
 * Wraps the generated row binding's static bind(View) as a one-argument Kotlin function object,
 * shared by every caller through the BINDER singleton.
 */
package callingcode2;

import databinding.ItemCallingCodeBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import kotlin.jvm.functions.Function1;

/* package */ final class CallingCodeBinder extends FunctionReferenceImpl implements Function1 {
  public static final CallingCodeBinder BINDER = new CallingCodeBinder();

  CallingCodeBinder() {
    super(1, ItemCallingCodeBinding.class, "bind", "bind(Landroid/view/View;)Leu/syrelio/databinding/ItemCallingCodeBinding;", 0);
  }

  @Override
  public final ItemCallingCodeBinding invoke(Object p0) {
    Intrinsics.checkNotNullParameter(p0, "p0");
    // A null argument fails the check, and a non-View argument fails the cast.
    return ItemCallingCodeBinding.bind((View) p0);
  }
}
