/*
 * Holds the current DeviceInfo, which starts at DeviceInfo.DEFAULT and is replaced when an
 * asynchronous load finishes. loadDeviceInfo pairs the system ANDROID_ID with an installation id
 * taken from the cache. When the cache yields nothing or fails, the id is taken from preferences
 * and moved into the cache instead. Both ids are combined through DeviceInfoFactory on the RxJava
 * io scheduler; success stores the result, and failure is logged through ErrorLogger. The static
 * helpers only adapt Kotlin function objects to RxJava callback shapes.
 */
package app.res;

import android.content.Context;
import android.provider.Settings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cache.Cache;
import cache.CacheSnapshot;
import eu.syrelio.api.model.signup.DeviceInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import timber.log.Timber;
import tracing.Instrumentation;
import app.prefs.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class DeviceInfoRepository {
    private final Context context;
    private AppPreferences prefs;
    private Cache<String> installationIdCache;
    private DeviceInfo deviceInfo;

    public final DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public static final void setDeviceInfo(DeviceInfoRepository repository, DeviceInfo deviceInfo) {
        repository.deviceInfo = deviceInfo;
    }

    /**
     * Each call starts an independent load and keeps no Disposable, so nothing here cancels it.
     * With overlapping calls, the last one to succeed sets the value, and readers see the previous
     * value until then.
     */
    public final void loadDeviceInfo() {
        DeviceInfoRepository repository = this;
        Single deviceId = Single.fromCallable(() -> readAndroidId(repository));
        Intrinsics.checkNotNullExpressionValue(deviceId, "fromCallable(...)");
        Maybe<CacheSnapshot<String>> cached = this.installationIdCache.get();
        Function1 dataGetter = DeviceIdGetter.INSTANCE;
        // map pulls the String data out of each snapshot through DeviceIdGetter; errors from this
        // lookup are later turned into completion, so a failing cache falls through to the
        // fallback just like an empty one.
        Maybe cachedId = cached.map(snapshot -> mapToString(dataGetter, snapshot));
        Intrinsics.checkNotNullExpressionValue(cachedId, "map(...)");
        // Falls back to a newly created installation id when nothing is cached.
        Single installationId = Instrumentation.trace(cachedId, "Load device id").onErrorComplete()
                .switchIfEmpty(Single.fromCallable(() -> createInstallationId(repository)));
        Intrinsics.checkNotNullExpressionValue(installationId, "switchIfEmpty(...)");
        Function2 factory = DeviceInfoFactory.INSTANCE;
        // zip waits for both sources, and an error in either fails the load while deviceInfo keeps
        // its prior value. Example: ANDROID_ID "abc" and cached "x1" give DeviceInfo("abc", "x1").
        Single deviceInfoSingle = Single.zip(deviceId, installationId, (first, second) -> combineDeviceInfo(factory, first, second)).subscribeOn(Schedulers.io());
        final class DeviceInfoConsumer extends Lambda implements Function1 {
            DeviceInfoConsumer() {
                super(1);
            }

            /**
             * Runs on an io scheduler thread, since no observeOn comes before subscribe.
             */
            public final void accept(DeviceInfo it) {
                DeviceInfoRepository target = DeviceInfoRepository.this;
                Intrinsics.checkNotNull(it);
                DeviceInfoRepository.setDeviceInfo(target, it);
            }

            @Override
            public Object invoke(Object o) {
                accept((DeviceInfo) o);
                return Unit.INSTANCE;
            }
        }
        Function1 onSuccess = new DeviceInfoConsumer();
        Consumer consumer = value -> acceptDeviceInfo(onSuccess, value);
        Function1 onError = ErrorLogger.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(deviceInfoSingle.subscribe(consumer, error -> acceptError(onError, error)), "subscribe(...)");
    }

    private static final String readAndroidId(DeviceInfoRepository this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String androidId = Settings.Secure.getString(this$0.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or blank id is reported to Crashlytics and to the log but doesn't fail the load:
        // null becomes "", and a blank value such as "  " is returned unchanged.
        if (androidId == null || StringsKt.isBlank(androidId)) {
            IllegalArgumentException exception = new IllegalArgumentException("Device ID empty (`" + androidId + "`)");
            FirebaseCrashlytics.getInstance().recordException(exception);
            Timber.e(exception);
        }

        return androidId != null ? androidId : "";
    }

    private static final String mapToString(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (String) tmp0.invoke(p0);
    }

    private static final String createInstallationId(DeviceInfoRepository this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The id is read or created first, then removed from preferences and written to the cache,
        // which moves it from one store to the other.
        String installationId = this$0.prefs.getOrCreateInstallationId();
        this$0.prefs.clearInstallationId();
        this$0.installationIdCache.put(installationId);
        return installationId;
    }

    private static final DeviceInfo combineDeviceInfo(Function2 tmp0, Object p0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (DeviceInfo) tmp0.invoke(p0, p1);
    }

    private static final void acceptDeviceInfo(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    public DeviceInfoRepository(Context context, AppPreferences prefs, Cache<String> installationIdCache) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(installationIdCache, "installationIdCache");
        this.context = context;
        this.prefs = prefs;
        this.installationIdCache = installationIdCache;
        DeviceInfo info = DeviceInfo.DEFAULT;
        Intrinsics.checkNotNullExpressionValue(info, "DEFAULT");
        this.deviceInfo = info;
    }
}
