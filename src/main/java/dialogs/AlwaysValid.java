/*
 * Validator that accepts every string. TextPrompt's default-argument path substitutes its shared
 * INSTANCE when no validate function is supplied.
 */
package dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AlwaysValid extends Lambda<Boolean> implements Function1<String, Boolean> {

  public static final AlwaysValid INSTANCE = new AlwaysValid();

  AlwaysValid() {
    super(1);
  }

  @Override
  public final Boolean invoke(String it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return Boolean.TRUE;
  }
}
