/*
 * Builds the network stack: one Moshi for all JSON, an OkHttp client that runs a chain of
 * interceptors and signs requests last, and a Retrofit made from base URL, client and Moshi that
 * creates the account API. The route component takes the same three kinds of input. The rest
 * supplies branding, the installation-id file cache and the signing secret.
 */
package app.di2;

import android.content.Context;
import android.net.Uri;

import api.AccountApiService;
import api.DefaultErrorHandlingFactory;
import app.adjust.BrandingRepository;
import app.json.InstantJsonAdapter;
import app.json.IntAdapterFactory;
import app.json.LocalDateJsonAdapter;
import app.json.LocalDateTimeJsonAdapter;
import app.json.LocalDateStringConverterFactory;
import app.json.SerializeNullsAdapterFactory;
import at.norvatix.moshi.converter.envelope.EnvelopeJsonAdapterFactory;
import eu.syrelio.api.adapter.CurrencyJsonAdapter;
import eu.syrelio.api.adapter.WithSeconds;
import eu.syrelio.api.model.order.PipedStringToArrayConverter;
import eu.syrelio.maps.api.PolylineJsonAdapter;
import app.network.GenericErrorInterceptor;
import app.network.LocationInterceptor;
import app.network.UserAgentInterceptor;
import app.prefs.StorageLocation;
import app.query.JsonQueryConverterFactory;
import app.query.RequestSigner;
import app.routing.RouteComponent;
import app.query.SigningInterceptor;
import cache.Cache;
import cache.FileCacheFactory;
import com.squareup.moshi.Moshi;
import convert.MoshiAdapterFactory;
import eu.syrelio.R;
import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.common.Iso3166Part1Alpha2JsonAdapter;
import eu.syrelio.api.model.order.OptionValue;
import app.json.ClassSetJsonFactory;
import app.json.ProductOptionAdapterFactory;
import app.json.GenericSubtypesAdapterFactory;
import okhttp3.OkHttpClient;
import rennenix.CollectionAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * The app-wide network: the backend base URL, the HTTP client every request goes through and the
 * account API that needs no user.
 */
public final class NetworkModule {

    /**
     * The JSON mapping of every backend call; per user an AddressAdapter is added to it.
     */
    public Moshi provideMoshi() {
        // Moshi tries the added entries in order and uses the first that claims a type, so earlier
        // entries win. LocalDateTime is registered twice: fields with the WithSeconds qualifier
        // get the adapter with seconds, all others the minutes-only one.
        return new Moshi.Builder()
                .add(ProductOptionAdapterFactory.INSTANCE)
                .add(new CollectionAdapterFactory())
                .add(new SerializeNullsAdapterFactory())
                .add(EnvelopeJsonAdapterFactory.INSTANCE)
                .add(new PolylineJsonAdapter())
                .add(new PipedStringToArrayConverter())
                .add(new CurrencyJsonAdapter())
                .add(LocalDate.class, new LocalDateJsonAdapter())
                .add(new IntAdapterFactory())
                .add(LocalDateTime.class, new LocalDateTimeJsonAdapter(false))
                .add(LocalDateTime.class, WithSeconds.class, new LocalDateTimeJsonAdapter(true))
                .add(Instant.class, new InstantJsonAdapter())
                .add(Iso3166Part1Alpha2JsonAdapter.INSTANCE)
                .add(new ClassSetJsonFactory(OptionValue.class))
                .add(new GenericSubtypesAdapterFactory())
                .build();
    }

    /**
     * android.net.Uri is immutable, so the value returned here does not follow later changes in
     * the storage location.
     */
    public Uri provideStorageBaseUri(StorageLocation storageLocation) {
        return storageLocation.getBaseUrl();
    }

    /**
     * The request is signed last, once every header is on it.
     */
    public OkHttpClient provideHttpClient(InitCallInterceptor initCallInterceptor, RequestSigner requestSigner,
                                          UserAgentInterceptor userAgentInterceptor, ScoreHeaderInterceptor scoreHeaderInterceptor,
                                          OrderHeaderInterceptor orderHeaderInterceptor, NoContentInterceptor noContentInterceptor,
                                          LocationInterceptor locationInterceptor) {
        // Application interceptors run in the order added going out and in reverse coming back, so
        // initCallInterceptor sees the response after noContentInterceptor returns it. The signer,
        // a network interceptor, runs after all of them and after OkHttp's own headers, once for
        // each request that reaches the network, redirects included.
        return new OkHttpClient.Builder()
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(locationInterceptor)
                .addInterceptor(scoreHeaderInterceptor)
                .addInterceptor(orderHeaderInterceptor)
                .addInterceptor(initCallInterceptor)
                .addInterceptor(noContentInterceptor)
                .addNetworkInterceptor(new SigningInterceptor(requestSigner))
                .build();
    }

    /**
     * newBuilder shares the original client's connection pool and dispatcher and keeps its
     * interceptors; the error interceptor goes last, innermost of the application ones, and the
     * client passed in stays as it was.
     */
    public OkHttpClient addInterceptors(OkHttpClient client, GenericErrorInterceptor genericErrorInterceptor) {
        return client.newBuilder().addInterceptor(genericErrorInterceptor).build();
    }

    public Retrofit provideRetrofit(Uri baseUrl, OkHttpClient client, Moshi moshi) {
        // baseUrl must end in a slash or Retrofit throws IllegalArgumentException. Retrofit asks
        // the converter factories, and separately the call adapter factories, in the order added
        // and takes the first that offers one, so earlier factories win for any type they accept.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.toString())
                .client(client)
                .addConverterFactory(new JsonQueryConverterFactory(moshi))
                .addConverterFactory(new LocalDateStringConverterFactory())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiAdapterFactory.INSTANCE.create(moshi))
                .addCallAdapterFactory(DefaultErrorHandlingFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The maps web services (directions, reverse geocoding), reached under the backend's base URL.
     */
    public RouteComponent provideApiComponent(Uri baseUri, OkHttpClient client, Moshi moshi) {
        return new RouteComponent(baseUri, client, moshi);
    }

    public AccountApiService provideApiService(Retrofit retrofit) {
        // The proxy sends every call through this Retrofit's base URL, client, converters and call
        // adapters.
        return retrofit.create(AccountApiService.class);
    }

    public BrandingData provideBrandingData() {
        // Returns what the shared repository holds as current at the moment of the call.
        return BrandingRepository.getInstance().getCurrentBranding();
    }

    public FileCacheFactory provideCacheFileFactory(Context context, FileCacheFactory.Factory factory) {
        // getCacheDir is passed as a method reference, so the directory is read only when the
        // factory calls it.
        return factory.create(context::getCacheDir);
    }

    public Cache<String> provideInstallationIdCache(FileCacheFactory fileCacheFactory) {
        // The id is stored as a String in a file of this name, made by the given factory.
        return fileCacheFactory.fileCache("installation_id.cache", String.class);
    }

    /**
     * The secret requests are signed with.
     */
    public String provideDefaultString(Context context) {
        return context.getString(R.string.request_secret);
    }
}
