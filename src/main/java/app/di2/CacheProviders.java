/*
 * Builds disk-backed caches from a FileCacheFactory, or from a given BookmarkCache, and limits
 * their age with withMaxAge. It is a stateless singleton reached through INSTANCE, and factories
 * such as PaymentSettingsCacheProvider call its methods. Each method checks its argument for null
 * first, so a null factory throws before any file cache is created.
 */
package app.di2;

import app.orderdialog.BookmarkCache;
import cache.Cache;
import cache.CacheExtensionsKt;
import cache.CacheMapperKt;
import cache.FileCacheFactory;
import cache.TimedCache;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;
import eu.syrelio.api.model.payment.PaymentMethodsResult;
import eu.syrelio.api.model.payment.PaymentSettings;
import java.time.Duration;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import com.squareup.moshi.Types;
import messaging.MessagingToken;
import kotlin.jvm.internal.Intrinsics;

public final class CacheProviders {
    /**
     * This is the only instance, because the constructor is private.
     */
    public static final CacheProviders INSTANCE = new CacheProviders();


    public final TimedCache<PaymentSettings> paymentSettingsCache(FileCacheFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        Cache fileCache = factory.fileCache("payment_settings.cache", PaymentSettings.class);
        // Payment settings expire after one hour, far sooner than the seven-day caches below.
        Duration duration = Duration.ofHours(1L);
        Intrinsics.checkNotNullExpressionValue(duration, "ofHours(...)");
        return CacheExtensionsKt.withMaxAge(fileCache, duration);
    }


    public final TimedCache<PaymentMethodsResult> paymentMethodsCache(FileCacheFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        Cache fileCache = factory.fileCache("payment_methods.cache", PaymentMethodsResult.class);
        Duration duration = Duration.ofDays(7L);
        Intrinsics.checkNotNullExpressionValue(duration, "ofDays(...)");
        return CacheExtensionsKt.withMaxAge(fileCache, duration);
    }


    public final TimedCache<List<BookmarkCategory>> bookmarkCategoriesCache(FileCacheFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // A List of BookmarkCategory has no single Class object. A Moshi parameterized type
        // describing List<BookmarkCategory> is therefore built and passed to fileCacheForType
        // instead of fileCache.
        ParameterizedType type = Types.newParameterizedType(List.class, BookmarkCategory.class);
        Intrinsics.checkNotNullExpressionValue(type, "newParameterizedType(...)");
        Cache fileCacheForType = factory.fileCacheForType("bookmark_categories.cache", type);
        Duration duration = Duration.ofDays(7L);
        Intrinsics.checkNotNullExpressionValue(duration, "ofDays(...)");
        return CacheExtensionsKt.withMaxAge(fileCacheForType, duration);
    }


    /**
     * Unlike the other methods, this one wraps an existing BookmarkCache instead of a file from
     * the factory, adding only the seven-day age limit.
     */
    public final TimedCache<List<Bookmark>> bookmarksCache(BookmarkCache daoCache) {
        Intrinsics.checkNotNullParameter(daoCache, "daoCache");
        Duration duration = Duration.ofDays(7L);
        Intrinsics.checkNotNullExpressionValue(duration, "ofDays(...)");
        return CacheExtensionsKt.withMaxAge(daoCache, duration);
    }


    public final Cache<MessagingToken> messagingTokenCache(FileCacheFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // The token is stored on disk as a String. mapCache adapts it with two functions:
        // OfStringReference turns a stored String into a MessagingToken, and ToStringReference
        // turns a MessagingToken back into a String.
        return CacheMapperKt.mapCache(factory.fileCache("messaging_token.cache", String.class), new OfStringReference(MessagingToken.Companion), ToStringReference.INSTANCE);
    }

    private CacheProviders() {
    }
}
