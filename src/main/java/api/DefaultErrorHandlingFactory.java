/*
 * Turns failures of Retrofit RxJava calls into RetrofitException values, except
 * NoContentException, which passes through unchanged. HTTP errors are logged to Crashlytics with
 * their code, request method and URL. Their error body is then converted with Retrofit's
 * BackendError converter and wrapped by ofHttp. I/O failures become network errors, and SSL
 * failures among them are also recorded as non-fatal exceptions. Any other throwable becomes an
 * unexpected error.
 */
package api;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.moshi.JsonDataException;

import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.di.app.NoContentException;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.lang.annotation.Annotation;

import javax.net.ssl.SSLException;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import retrofit2.HttpException;

public class DefaultErrorHandlingFactory extends ErrorHandlingCallAdapterFactory {

    public static DefaultErrorHandlingFactory create() {
        return new DefaultErrorHandlingFactory();
    }

    /**
     * Reads the error body through whatever converter Retrofit has registered for BackendError and
     * stamps the HTTP code onto the result. It returns null when the body cannot be read or does
     * not match the JSON shape, so ofHttp then receives a null error.
     */
    private BackendError parseBackendError(HttpException exception, int httpCode, Retrofit retrofit) {
        Response<?> response = exception.response();
        Converter converter = retrofit.responseBodyConverter(BackendError.class, new Annotation[0]);
        try {
            BackendError error = (BackendError) converter.convert(response.errorBody());
            error.setHttpCode(httpCode);
            return error;
        } catch (IOException | JsonDataException exp) {
            // the error body could not be parsed as a backend error
            return null;
        }
    }

    @Override
    @NotNull
    public Throwable mapError(Call<?> call, Throwable throwable, Retrofit retrofit) {
        // This check comes first, so a NoContentException is never wrapped, whatever else it
        // extends.
        if (throwable instanceof NoContentException) {
            return throwable;
        } else if (throwable instanceof HttpException) {
            HttpException exp = (HttpException) throwable;
            Request request = call.request();

            int code = exp.code();
            String path = request.method();
            FirebaseCrashlytics.getInstance().log("Error " + code + " at " + path + " " + request.url().toString());

            BackendError error = parseBackendError(exp, exp.code(), retrofit);
            return RetrofitException.ofHttp(error, throwable);
        } else if (throwable instanceof IOException) {
            // SSLException is a subclass of IOException, so it still ends as a network error and
            // is only additionally recorded.
            if (throwable instanceof SSLException) {
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }

            return RetrofitException.ofNetwork((IOException) throwable);
        } else {
            return RetrofitException.ofUnexpected(throwable);
        }
    }

}
