/*
 * Wraps the generated section-heading binding's static bind(View) as a one-argument Kotlin
 * function object, shared through the BINDER singleton; it binds the same type as
 * LetterHeadingBinder.
 */
package callingcode2;

import databinding.ItemCallingCodesSectionHeadingBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import kotlin.jvm.functions.Function1;

/* package */ final class SectionHeadingBinder extends FunctionReferenceImpl implements Function1 {
  public static final SectionHeadingBinder BINDER = new SectionHeadingBinder();

  SectionHeadingBinder() {
    super(1, ItemCallingCodesSectionHeadingBinding.class, "bind", "bind(Landroid/view/View;)Leu/syrelio/databinding/ItemCallingCodesSectionHeadingBinding;", 0);
  }

  @Override
  public final ItemCallingCodesSectionHeadingBinding invoke(Object p0) {
    Intrinsics.checkNotNullParameter(p0, "p0");
    // A null argument fails the check, and a non-View argument fails the cast.
    return ItemCallingCodesSectionHeadingBinding.bind((View) p0);
  }
}
