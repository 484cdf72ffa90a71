/*
 * Unchecked exception for a failed authentication that keeps the numeric error code and its
 * description; for example, code 10 with "Cancelled" gives the message "Authentication failed: 10
 * - Cancelled".
 */
package eu.syrelio.features.biometricprompt;

import kotlin.jvm.internal.Intrinsics;

public final class AuthError extends RuntimeException {

  private final int code;
  private final CharSequence description;

  public AuthError(int code, CharSequence description) {
    super("Authentication failed: " + code + " - " + description);
    Intrinsics.checkNotNullParameter(description, "description");
    this.code = code;
    this.description = description;
  }
}
