/*
 * Answers order calls from a bundled asset instead of the network, for testing. For any request
 * whose encoded path starts with the orders prefix, whatever its method and including sub-paths,
 * `intercept` reads `history.json` from the app assets and returns it as a synthetic HTTP 200
 * response tied to the original request. Every other request is passed down the chain unchanged.
 * The `Context` given to the constructor is kept only to reach the assets.
 */
package eu.syrelio.api.interceptors;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * An interceptor for providing a testing json response
 */

public class HistoryInterceptor implements Interceptor {

    private static final String TAG = HistoryInterceptor.class.getSimpleName();

    private Context mContext;

    public HistoryInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Response response;
        // Changing response for a webcall to orders
        if (original.url().encodedPath().startsWith("/mbapi/v2.0/orders")) {
            String fileName = "history.json";
            InputStream stream = mContext.getAssets().open(fileName);
            // Guessing may yield null, so the fallback below makes the body `application/json`.
            String mimeType = URLConnection.guessContentTypeFromStream(stream);
            if (mimeType == null) {
                mimeType = "application/json";
            }

            // Converting inputstream to buffer
            Buffer buffer = null;
            // The whole asset is read into memory, so `buffer.size()` gives the exact content
            // length for the body.
            try {
                buffer = new Buffer().readFrom(stream);

                // Response for testing
                response = new Response.Builder()
                        .request(original)
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .body(ResponseBody.create((MediaType.parse(mimeType)), buffer.size(), buffer))
                        .build();
            } finally {
                if (buffer != null) {
                    buffer.close();
                }
            }
        } else {
            // Non-matching paths reach the real server untouched.
            response = chain.proceed(original);
        }

        return response;

    }
}
