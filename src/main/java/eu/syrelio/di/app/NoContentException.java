/*
 * IOException whose message records the HTTP status code, the upper-cased method and the URL of a
 * request and says the local cache must be used instead; Locale.ROOT keeps the upper-casing
 * independent of the device locale.
 */
package eu.syrelio.di.app;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;

import kotlin.jvm.internal.Intrinsics;

public final class NoContentException extends IOException {

  public NoContentException(String method, HttpUrl url, int statusCode) {
    super("Server responded with HTTP code " + statusCode + " to request " + method.toUpperCase(Locale.ROOT) + " " + url + "; local cache must be used instead");
    Intrinsics.checkNotNullParameter(method, "method");
    Intrinsics.checkNotNullParameter(url, "url");
  }
}
