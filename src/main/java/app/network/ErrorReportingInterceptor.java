/*
 * Base OkHttp interceptor that lets a subclass rewrite each outgoing request and inspect each
 * response, and posts an error log to the backend when a call throws or returns a non-2xx status.
 * intercept runs the request through applyBuilder and proceeds. On failure, it builds an
 * ErrorLogData, serialises it with Moshi and enqueues it as a JSON POST on the separate
 * OkHttpClient. handleResponse runs only when a response arrives, not when the call throws.
 */
package app.network;

import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import eu.syrelio.api.model.ErrorLogData;
import eu.syrelio.features.maps.UserLocationProvider;

import java.util.Objects;

import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/***
 * Base interceptor for error log submission
 */
abstract class ErrorReportingInterceptor implements Interceptor {

    /**
     * Kept as a Provider, so the logs endpoint follows the current base URL each time a report is
     * built.
     */
    final javax.inject.Provider<Uri> baseUrl;

    private final UserLocationProvider locationProvider;
    private final OkHttpClient httpClient;
    private final com.squareup.moshi.Moshi moshi;

    public ErrorReportingInterceptor(final UserLocationProvider locationProvider,
                                     final OkHttpClient httpClient,
                                     final com.squareup.moshi.Moshi moshi,
                                     final javax.inject.Provider<Uri> baseUrl) {
        this.locationProvider = locationProvider;
        this.httpClient = httpClient;
        this.moshi = moshi;
        this.baseUrl = baseUrl;
    }

    /**
     * Clones the already-buffered bytes of the body, so the log can read them without consuming
     * the stream the caller will still read. Only bytes that are already buffered get cloned,
     * which is why sendErrorLog requests the whole body first.
     */
    private ResponseBody copyResponse(final Response originalResponse) {

        final ResponseBody originalBody = originalResponse.body();

        Objects.requireNonNull(originalBody);

        final Buffer b = originalBody.source().getBuffer().clone();

        return ResponseBody.create(originalBody.contentType(), originalBody.contentLength(), b);
    }

    private Request buildRequest(final Request request) {
        Request.Builder newRequest = request.newBuilder();
        applyBuilder(newRequest);
        return newRequest.build();
    }

    private void reportError(final Exception originalException, final Request request) {
        sendErrorLog(originalException, request, null);
    }

    /**
     * With a response, it sets the status code and uses the body text as the message. Otherwise it
     * uses the exception's class and message, or "UNDEFINED ERROR" when both are null. The
     * caller's response and exception are left untouched.
     */
    private void sendErrorLog(final Exception originalException, final Request request, final Response response) {

        final ErrorLogData errorLogData = new ErrorLogData();
        if (response != null) {
            errorLogData.setResponseCode(response.code());
        } else if (originalException != null) {
            // Class.toString adds a "class " prefix, e.g. "class java.net.SocketTimeoutException:
            // " followed by the exception's message.
            errorLogData.setMessage(originalException.getClass() + ": " + originalException.getLocalizedMessage());
        } else {
            errorLogData.setMessage("UNDEFINED ERROR");
        }

        // the triggering request
        errorLogData.setRequest(request.method() + " " + request.url());
        if (response != null) {
            // and the subsequent response body
            try {
                // Pulls the whole body into the source buffer before copying. Any failure here,
                // including a null body, leaves the message empty.
                response.body().source().request(Long.MAX_VALUE);
                final ResponseBody copiedResponse = copyResponse(response);
                final BufferedSource source = copiedResponse.source();
                source.request(Long.MAX_VALUE);
                final Buffer buffer = source.getBuffer();
                errorLogData.setMessage(buffer.clone().readString(StandardCharsets.UTF_8));
            } catch (final Exception e) {
                errorLogData.setMessage("");
            }
        }
        // The log goes to the base URL with a "logs" segment appended. A non-empty MBMSGID header
        // becomes both a query parameter and the message id.
        final Uri.Builder builder = baseUrl.get().buildUpon().appendPath("logs");
        final String msgId = request.header("MBMSGID");

        if (!TextUtils.isEmpty(msgId)) {
            builder.appendQueryParameter("MBMSGID", msgId);
            errorLogData.setMessageId(msgId);
        }

        final com.squareup.moshi.JsonAdapter<ErrorLogData> adapter = moshi.adapter(ErrorLogData.class);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), adapter.toJson(errorLogData));

        final Request.Builder rb = (new Request.Builder()).url(builder.toString()).post(requestBody);

        // Copies the original headers except MBMSGID. request.header returns only the last value
        // for a name, so a repeated header is copied once.
        Set<String> headerNames = request.headers().names();
        Iterator<String> iterator = headerNames.iterator();
        while (iterator.hasNext()) {
            final String headerName = iterator.next();
            String header = request.header(headerName);
            if (!headerName.equalsIgnoreCase("MBMSGID") && header != null) {
                rb.addHeader(headerName, header);
            }
            timber.log.Timber.d("header: " + headerName + " - " + header);
        }

        final Call call = httpClient.newCall(rb.build());

        // Enqueued asynchronously, so the intercepted call does not wait for the log; the log's
        // own outcome is only written to Timber.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                timber.log.Timber.e(e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (response.isSuccessful()) {
                    timber.log.Timber.d("Log sent!!");
                } else {
                    timber.log.Timber.e("Response %s", response.code());
                }
            }
        });
    }

    private void reportFailedResponse(final Response response, final Request request) {
        sendErrorLog(null, request, response);
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        final Request request = buildRequest(chain.request());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (final Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getClass().getSimpleName() + ": " + e.getMessage() + ", in " + request.method() + " " + request.url().toString());
            // Cancelled calls and unknown hosts, whether thrown directly or as the cause, are not
            // reported. Every exception is still logged to Crashlytics and rethrown.
            final boolean isNetworkException = chain.call().isCanceled()
                    || e instanceof UnknownHostException
                    || e.getCause() instanceof UnknownHostException;

            if (!isNetworkException) {
                reportError(e, request);
            }

            throw e;
        }
        // Non-2xx responses are reported, then still passed to handleResponse and returned
        // unchanged.
        if (!response.isSuccessful()) {
            reportFailedResponse(response, request);
        }
        handleResponse(response);
        return response;
    }

    protected abstract void applyBuilder(final Request.Builder builder);

    protected abstract void handleResponse(final Response response);
}
