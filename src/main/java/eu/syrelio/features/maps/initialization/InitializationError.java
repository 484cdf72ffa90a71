/*
 * Illegal-state exception without a message that carries an Intent, which the code that catches it
 * can read back through getIntent.
 */
package eu.syrelio.features.maps.initialization;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class InitializationError extends IllegalStateException {

  private final Intent intent;

  public InitializationError(Intent intent) {
    super();
    Intrinsics.checkNotNullParameter(intent, "intent");
    this.intent = intent;
  }

  public final Intent getIntent() {
    return this.intent;
  }
}
