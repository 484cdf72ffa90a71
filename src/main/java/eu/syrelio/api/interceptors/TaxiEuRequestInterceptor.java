package eu.syrelio.api.interceptors;

import android.content.Context;
import android.location.Location;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import eu.syrelio.App;
import eu.syrelio.api.model.ErrorLogData;
import eu.syrelio.common.LanguageHelper;
import eu.syrelio.common.brandingconfig.BrandingConfig;
import eu.syrelio.common.interfaces.LanguageHelperInterface;
import eu.syrelio.storage.RequestStorage;
import eu.syrelio.storage.RequestStoragePreferences;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

/**
 * Adds the MB* headers to every request, reports failures to the logs endpoint and stores any app
 * token the server returns.
 */
public class TaxiEuRequestInterceptor implements Interceptor {

    private static final String TAG = TaxiEuRequestInterceptor.class.getSimpleName();

    private final RequestStorage mStoragePreferences;

    private final LanguageHelperInterface mLanguageHelper;

    private Gson mGson;

    public TaxiEuRequestInterceptor(Context context) {
        mGson = new Gson();
        mStoragePreferences = new RequestStoragePreferences(context);
        mLanguageHelper = new LanguageHelper();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // Getting stored values
        String mbToken = mStoragePreferences.getMbToken();
        String headQuarter = mStoragePreferences.getHeadQuarter();
        // Building the message ID
        String messageID = UUID.randomUUID().toString();

        // The crash reporter's user identifier is the account token, and it is set even when that
        // token is null.
        Crashlytics.setUserIdentifier(mbToken);

        // Falling back to the branding headquarter, if none is stored
        if (TextUtils.isEmpty(headQuarter)) {
            headQuarter = BrandingConfig.getInstance().getBrandingData().getHeadquarter();
        }

        // Get language settings
        String language = mLanguageHelper.getDefaultLanguageIso2Code();


        Request.Builder originalBuilder = original.newBuilder();
        // Setting header parameter for the queries
        originalBuilder.addHeader("MBZENTRALE", headQuarter);
        originalBuilder.addHeader("MBSPRACHE", language);
        originalBuilder.addHeader("MBPLATFORM", "ANDROID");
        // The version header is a fixed literal, so it has to be changed by hand for each release.
        originalBuilder.addHeader("MBVERSION", "10.7.1388");
        originalBuilder.addHeader("MBMSGID", messageID);

        setGpsPosHeader(originalBuilder);

        String method = original.method();
        // adding account headers except when registering a user
        String url = original.url().toString();
        // Account headers are left out only for a POST whose URL ends in "/users"; a GET on the
        // same URL still gets them.
        if (!method.equals("POST") || !url.endsWith("/users")) {
            // adding MBACCOUNT if a token is stored
            if (!TextUtils.isEmpty(mbToken)) {
                originalBuilder.addHeader("MBACCOUNT", mbToken);
                // Add the stored App token, if any
                String appToken = mStoragePreferences.getAppToken();
                // An empty app token is still sent here, because only null is checked, while
                // saving further down rejects empty values.
                if (appToken != null) {
                    originalBuilder.addHeader("MBAPPTOKEN", appToken);
                }
            }
        }

        Request request = originalBuilder.build();

        // Tokens are masked through loggableHeaderValue, so they never reach the debug log as
        // plain text.
        for (String headerKey : request.headers().names()) {
            Timber.d("=>" + headerKey + ": " + loggableHeaderValue(request, headerKey));
        }

        Response response;
        // Any failure is reported and then rethrown; an IOException is passed on as it is, other
        // exceptions are wrapped as unchecked ones.
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // Sending an error log, when an exception is received
            sendLog(e, request);

            // Rethrowing the exception, wrapped unless it is an IOException
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new RuntimeException(e);
        }

        // Check if a log exchange is necessary
        if (!response.isSuccessful()) {
            // Non-2xx responses are reported, but they are still returned to the caller as they
            // are.
            sendLog(response, request);
        }
        // Get the App token when received
        String appToken = response.headers().get("MBAPPTOKEN");
        // A token from any response, including a failed one, overwrites the stored token.
        if (!TextUtils.isEmpty(appToken)) {
            // Store the token
            mStoragePreferences.saveAppToken(appToken);
        }

        return response;
    }

    /**
     * Returns a header value that is safe to write to the log,
     * masking the account and app tokens
     */
    private String loggableHeaderValue(Request request, String headerKey) {
        // Matching ignores case because header names are case-insensitive.
        if ("MBACCOUNT".equalsIgnoreCase(headerKey) || "MBAPPTOKEN".equalsIgnoreCase(headerKey)) {
            return "***";
        }
        return request.header(headerKey);
    }


    /**
     * Cloning the response and consuming the stream
     *
     * @param response The current response object
     * @return The cloned response object
     */
    private ResponseBody cloneResponseBody(Response response){
        ResponseBody body = response.body();
        // create a buffer from the response body and clone it
        try {
            return response.peekBody(Long.MAX_VALUE);
        } catch (IOException e) {
            return ResponseBody.create(body.contentType(), "");
        }
    }

    /**
     * Sending a log request to the API
     *
     * @param e        The exception that terminated the request
     * @param original The request that failed
     */
    private void sendLog(Exception e, Request original) {
        sendLog(e, original, null);
    }

    /**
     * Sending a log request to the API
     *
     * @param response The response that terminated the request
     * @param original The request that failed
     */
    private void sendLog(@Nullable Response response, Request original) {
        sendLog(null, original, response);
    }

    /**
     * Sending a log request to the API
     *
     * @param e        The exception that terminated the request
     * @param original The request that failed
     * @param response The reponse object
     */
    private void sendLog(@Nullable final Exception e, final Request original, @Nullable final Response response) {
        final ResponseBody clonedBody = response != null ? cloneResponseBody(response) : null;
        // The report runs on its own thread so the request thread is not blocked, and each failure
        // starts a new thread.
        Thread t = new Thread() {

            @Override
            public void run() {
                try {
                    ErrorLogData data = new ErrorLogData();
                    if (response != null) {
                        // With a response, the status code is set here, and the message is
                        // replaced later by the body text.
                        data.setResponseCode(response.code());
                    } else {
                        String message;
                        if (e != null) {
                            message = e.getClass() + ": " + e.getLocalizedMessage();
                        } else {
                            message = "UNDEFINED ERROR";
                        }
                        data.setMessage(message);
                    }
                    data.setRequest(original.method() + " " + original.url());

                    try {
                        if (response != null) {
                            ResponseBody body = clonedBody;
                            BufferedSource source = body.source();
                            source.request(Long.MAX_VALUE); // Buffer the entire body.
                            Buffer buffer = source.buffer();
                            data.setMessage(buffer.clone().readString(Charset.forName("UTF-8")));
                        }
                    } catch (Exception localException) {
                        // If reading the body fails, the message ends up empty rather than keeping
                        // any earlier text.
                        data.setMessage("");
                    }
                    OutputStream os;
                    URL url = new URL("https://mb-api.taxi.example:443/mbapi/v2.0/logs");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    for (String headerKey : original.headers().names()) {
                        // The failed request's headers, including the unmasked tokens, are copied
                        // so the logs call is authenticated in the same way.
                        conn.setRequestProperty(headerKey, original.header(headerKey));
                        Timber.d("header: " + headerKey + " - " + loggableHeaderValue(original, headerKey));
                    }
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);

                    os = new BufferedOutputStream(conn.getOutputStream());
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));
                    writer.write(mGson.toJson(data));
                    writer.flush();
                    writer.close();
                    os.close();

                    int responseCode = conn.getResponseCode();
                    conn.disconnect();
                    Timber.d("Log sent!! " + responseCode);
                } catch (Exception exception) {
                    Timber.e(exception);
                }
            }
        };
        t.start();
    }

    /**
     * Getting the last know location and setting
     * the location header
     *
     * @param builder The header builder object
     */
    private void setGpsPosHeader(Request.Builder builder) {
        // get last known location
        Location loc = App.getInstance().getLastKnownLocation();
        if (null != loc) {
            // The header holds longitude first, then latitude, separated by ";", e.g. "13.4;52.5".
            String gpsPos = loc.getLongitude() + ";" + loc.getLatitude();
            builder.addHeader("MBGPSPOS", gpsPos);
        }
    }

}
