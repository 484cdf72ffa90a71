package eu.syrelio.features.maps.initialization;

import android.content.Intent;

import app.kotlin.Intrinsics;

/**
 * Carries an Intent for the caller to act on when initialization cannot proceed.
 */
public final class InitializationError extends IllegalStateException {

  private final Intent intent;

  public InitializationError(Intent intent) {
    super();
    Intrinsics.f(intent, "intent");
    this.intent = intent;
  }

  public final Intent getIntent() {
    return this.intent;
  }
}
