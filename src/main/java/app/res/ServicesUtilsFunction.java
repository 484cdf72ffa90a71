/*
 * Adapts a Kotlin Function1 to RxJava's Function so it can be passed to map; apply forwards the
 * value unchanged and returns the Kotlin result.
 */
package app.res;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ServicesUtilsFunction implements Function {
   private final Function1 function;

   public ServicesUtilsFunction(Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final Object apply(Object p1) {
      return this.function.invoke(p1);
   }
}
