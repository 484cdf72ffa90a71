/*
 * Wraps a failed backend call in one unchecked exception tagged as network, HTTP or unexpected.
 * Because the constructor is private, instances come only from the three static factories. HTTP
 * failures carry the parsed backend error, and its text becomes the message. The other two kinds
 * take the message of the wrapped throwable and keep that throwable as the cause.
 */
package eu.syrelio.api.client.taxibackend;

import eu.syrelio.api.model.BackendError;

import org.jetbrains.annotations.Nullable;

import java.io.IOException;

public class RetrofitException extends RuntimeException {

  /**
   * Transient, so it is dropped when the exception is serialized and reads back as null.
   */
  private final transient BackendError backendError;

  private final ErrorType errorType;

  public enum ErrorType {
    NETWORK, HTTP, UNEXPECTED
  }

  private RetrofitException(String message, BackendError backendError, ErrorType errorType, Throwable cause) {
    super(message, cause);

    this.backendError = backendError;
    this.errorType = errorType;
  }

  /**
   * With a null backend error the message is null too, but the error type is still HTTP.
   */
  public static RetrofitException ofHttp(@Nullable BackendError backendError, Throwable cause) {
    return new RetrofitException(backendError != null ? backendError.getErrorText() : null, backendError, ErrorType.HTTP, cause);
  }

  public static RetrofitException ofNetwork(IOException ex) {
    return new RetrofitException(ex.getMessage(), null, ErrorType.NETWORK, ex);
  }

  public static RetrofitException ofUnexpected(Throwable exception) {
    return new RetrofitException(exception.getMessage(), null, ErrorType.UNEXPECTED, exception);
  }

  @Nullable
  public BackendError getBackendError() {
    return backendError;
  }

  public ErrorType getErrorType() {
    return errorType;
  }

  /**
   * The error body as the given type; only the backend error is kept, so any other type gives null.
   */
  @Nullable
  public <T> T getErrorBodyAs(Class<T> type) throws IOException {
    // isInstance is false for null, so a null backend error gives null for any type.
    return type.isInstance(backendError) ? type.cast(backendError) : null;
  }
}
