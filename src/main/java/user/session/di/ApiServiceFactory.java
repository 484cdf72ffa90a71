/*
 * Supplies the ApiService to the dependency graph. It pulls a base URL and a Moshi from their
 * providers and hands them, with the OkHttp provider itself, to NetworkModule.provideApiService.
 * Preconditions.checkNotNull rejects a null result.
 */
package user.session.di;

import android.net.Uri;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiService;

import okhttp3.OkHttpClient;

public final class ApiServiceFactory implements Factory<ApiService> {
    private final NetworkModule module;
    private final Provider<Uri> baseUrlProvider;
    private final Provider<OkHttpClient> okHttpProvider;
    private final Provider<Moshi> moshiProvider;

    public ApiServiceFactory(NetworkModule module, Provider<Uri> baseUrlProvider, Provider<OkHttpClient> okHttpProvider, Provider<Moshi> moshiProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.okHttpProvider = okHttpProvider;
        this.moshiProvider = moshiProvider;
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static ApiServiceFactory create(NetworkModule module, Provider<Uri> baseUrlProvider, Provider<OkHttpClient> okHttpProvider, Provider<Moshi> moshiProvider) {
        return new ApiServiceFactory(module, baseUrlProvider, okHttpProvider, moshiProvider);
    }

    public static ApiService provideApiService(NetworkModule module, Uri baseUrl, Provider<OkHttpClient> okHttp, Moshi moshi) {
        return Preconditions.checkNotNull(module.provideApiService(baseUrl, okHttp, moshi));
    }

    @Override
    public ApiService get() {
        // The OkHttp provider is passed unresolved because the module's call factory asks it for a
        // client on each request, not once here.
        return provideApiService(this.module, this.baseUrlProvider.get(), this.okHttpProvider, this.moshiProvider.get());
    }
}
