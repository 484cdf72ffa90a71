/*
 * Builds the Retrofit ApiService for the taxi backend. It combines an OkHttp client with a basic
 * logger, the app's request interceptor and fixed timeouts, a Gson that routes ProductOption
 * through ProductOptionsDeserializer, and the base URL read from request storage. A private helper
 * can add an interceptor to a client builder that waits a random delay before each call, with a
 * branch that returns a canned 400 reply.
 */
package eu.syrelio.api.client.taxibackend;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eu.syrelio.api.interceptors.TaxiEuRequestInterceptor;
import eu.syrelio.api.model.options.optionmodels.ProductOption;
import eu.syrelio.storage.RequestStorage;
import eu.syrelio.storage.RequestStoragePreferences;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.mock.NetworkBehavior;

import timber.log.Timber;

public class TaxiBackendHelper {

    public ApiService initRetrofit(Context context) {

        // first get URL
        RequestStorage requestStorage = new RequestStoragePreferences(context);

        // second do retrofit
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        TaxiEuRequestInterceptor requestInterceptor = new TaxiEuRequestInterceptor(context);

        // Basic level only, so credentials and tokens in headers and bodies are not logged
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.BASIC);


        // Interceptors run in the order added, so the BASIC logger records the request before
        // requestInterceptor handles it; connects time out after 12 seconds, and reads and writes
        // after 60.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(logger)
                .addInterceptor(requestInterceptor)
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();

        ProductOptionsDeserializer deser = new ProductOptionsDeserializer();
        // Registered for the exact ProductOption type, which is what lets the deserializer hand
        // concrete subclasses back to the context.
        Gson gson = new GsonBuilder().registerTypeAdapter(ProductOption.class, deser).create();

        String baseURL = requestStorage.getBaseUrl();
        // Retrofit rejects a base URL whose path does not end in a slash and resolves ApiService's
        // relative paths against it, so a base ending in /api becomes /api/.
        if(!baseURL.endsWith("/")) {
            baseURL += "/";
        }

        // This is the only call adapter added, so it is what lets ApiService methods return rx
        // Observables instead of Call.
        Retrofit client_tmp = new Retrofit.Builder()
                .baseUrl(baseURL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .build();

        ApiService service = client_tmp.create(ApiService.class);
        return service;
    }

    private void setupNetworkBehavior(OkHttpClient.Builder builder) {
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setDelay(2000, TimeUnit.MILLISECONDS);
        behavior.setFailurePercent(0);
        // calculateDelay scales the 2000 ms delay by a random factor between 0.01 and 1.99, so
        // each call waits about 20 to 3980 ms.
        behavior.setVariancePercent(99);

        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                try {
                    Thread.sleep(behavior.calculateDelay(TimeUnit.MILLISECONDS));
                } catch (InterruptedException e) {
                    Timber.e(e);
                }
                // With a failure percent of 0 this is false each time, so the request is passed
                // on.
                boolean failure = behavior.calculateIsFailure();
                if (failure) {
                    // Built without chain.proceed, so the server is not contacted; the JSON-shaped
                    // body is labelled text/plain.
                    return new Response.Builder()
                            .code(400)
                            .message("MockError")
                            .protocol(Protocol.HTTP_1_1)
                            .request(chain.request())
                            .body(ResponseBody.create(MediaType.parse("text/plain"), "{\"error_text\": \"Mock error!\"}"))
                            .build();
                }
                return chain.proceed(chain.request());
            }
        };

        builder.addInterceptor(interceptor);


    }
}
