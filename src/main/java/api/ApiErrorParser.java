/*
 * Extracts the BackendError carried by a RetrofitException. Any other throwable, including null,
 * yields null, because instanceof is false for null. The static toBackendError delegates to the
 * single instance.
 */
package api;

import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.BackendError;

import org.jetbrains.annotations.Nullable;

public final class ApiErrorParser {
	public static final ApiErrorParser INSTANCE = new ApiErrorParser();

	private ApiErrorParser() {
	}

	@Nullable
	public static BackendError toBackendError(Throwable e) {
		return INSTANCE.parseBackendError(e);
	}

	@Nullable
	public final BackendError parseBackendError(Throwable e) {
		RetrofitException exception = e instanceof RetrofitException ? (RetrofitException)e : null;
		return exception != null ? exception.getBackendError() : null;
	}
}
