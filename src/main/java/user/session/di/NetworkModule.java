/*
 * Builds the per-session networking and storage objects: an ApiService created by Retrofit over an
 * OkHttp client, an OkHttp client with extra interceptors, a Moshi with an address adapter, and a
 * per-user file cache and preferences file keyed by the user id. The factory classes in this
 * package call these methods with values resolved from their providers. The Kotlin Intrinsics
 * checks throw on a null argument before any work is done.
 */
package user.session.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import eu.syrelio.api.adapter.AddressAdapter;

import javax.inject.Provider;

import java.io.File;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

import api.DefaultErrorHandlingFactory;

import app.query.JsonQueryConverterFactory;

import app.json.LocalDateStringConverterFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import convert.MoshiAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import kotlin.jvm.internal.Intrinsics;

import app.network.BodyHashInterceptor;
import app.network.LogoutOnUnauthorizedInterceptor;
import app.network.TokenCapturingInterceptor;

import cache.FileCacheFactory;

import retrofit2.converter.moshi.MoshiConverterFactory;

import api.ApiService;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import payment4.PaymentSettingsCacheInterceptor;

public final class NetworkModule {
    /**
     * Called for every Retrofit request, so the client is taken from the provider at that moment
     * rather than when the ApiService is built.
     */
    private static final Call createCall(Provider provider, Request request) {
        Intrinsics.checkNotNullParameter(provider, "$okHttp");
        return ((OkHttpClient) provider.get()).newCall(request);
    }

    public final ApiService provideApiService(Uri uri, Provider<OkHttpClient> provider, Moshi moshi) {

        Intrinsics.checkNotNullParameter(uri, "baseUrl");
        Intrinsics.checkNotNullParameter(provider, "okHttp");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Retrofit tries converter factories in the order added and uses the first that handles a
        // type. The query and LocalDate converters therefore take precedence over Moshi, and
        // scalars are reached only for types the earlier factories decline. Call adapters likewise
        // consult DefaultErrorHandlingFactory before the RxJava2 one.
        Retrofit retrofit = (new Retrofit.Builder()).baseUrl(uri.toString()).callFactory((request) -> {
            return createCall(provider, request);
        }).addConverterFactory(new JsonQueryConverterFactory(moshi)).addConverterFactory(new LocalDateStringConverterFactory()).addConverterFactory(MoshiConverterFactory.create(moshi)).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(MoshiAdapterFactory.INSTANCE.create(moshi)).addCallAdapterFactory(DefaultErrorHandlingFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        Object api = retrofit.create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(api, "create(...)");
        return (ApiService) api;
    }

    public final OkHttpClient provideOkHttpClient(OkHttpClient okHttpClient, Context context, TokenCapturingInterceptor tokenCapturingInterceptor, LogoutOnUnauthorizedInterceptor logoutOnUnauthorizedInterceptor, PaymentSettingsCacheInterceptor paymentSettingsCacheInvalidationInterceptor) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okhttp");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tokenCapturingInterceptor, "userInterceptor");
        Intrinsics.checkNotNullParameter(logoutOnUnauthorizedInterceptor, "logoutInterceptor");
        Intrinsics.checkNotNullParameter(paymentSettingsCacheInvalidationInterceptor, "paymentSettingsCacheInvalidationInterceptor");
        // newBuilder keeps the incoming client's settings. Application interceptors run in the
        // order added, so BodyHashInterceptor sees each request first and the payment settings
        // interceptor last, and responses pass back in reverse.
        OkHttpClient client = (okHttpClient.newBuilder()).addInterceptor(new BodyHashInterceptor()).addInterceptor(tokenCapturingInterceptor).addInterceptor(logoutOnUnauthorizedInterceptor).addInterceptor(paymentSettingsCacheInvalidationInterceptor).build();
        Intrinsics.checkNotNullExpressionValue(client, "build(...)");
        return client;
    }

    private static final File getUserCacheDir(Context context, String userId) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(userId, "$userId");
        // One cache directory per user inside the app cache dir, named by the id; for example id
        // 42 gives <cacheDir>/42.
        return new File(context.getCacheDir(), userId);
    }

    public final FileCacheFactory provideFileCache(Context context, String userId, FileCacheFactory.Factory fileCacheFactoryFactory) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(fileCacheFactoryFactory , "fileCacheFactoryFactory");

        // A supplier is passed instead of a File, so the directory is recomputed whenever the
        // cache factory calls it.
        return fileCacheFactoryFactory.create(() -> {return getUserCacheDir(context, userId); } );
    }

    public final Moshi provideMoshi(Moshi moshi, AddressAdapter addressAdapter) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(addressAdapter, "addressAdapter");
        // The base Moshi is left as is; the added adapter lives only in the returned copy.
        Moshi build = moshi.newBuilder().add(addressAdapter).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    public final SharedPreferences provideUserPreferences(Context context, String userId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userId, "userId");
        // One private preferences file per user, named "user-" plus the id; for example id 42
        // gives "user-42".
        SharedPreferences prefs = context.getSharedPreferences("user-" + userId, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        return prefs;
    }
}
