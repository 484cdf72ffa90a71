/*
 * Turns Android runtime-permission results into Rx streams that callers can wait on. After
 * register(), each newly created BaseActivity has its permissionResults() traced and flat-mapped
 * to the names of granted permissions, which are pushed into one shared PublishRelay.
 * requestPermission completes at once if the permission is already granted; otherwise it completes
 * when that name next appears on the relay. requestAll races several such requests. The relay
 * keeps no history, so a grant relayed before a request is subscribed is not seen by that request.
 */
package app.stationselect;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.ui.BaseActivity;
import eu.syrelio.common.base.PermissionResult;

import eu.syrelio.App;
import eu.syrelio.common.NoOpActivityLifecycleCallbacks;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;

import timber.log.Timber;

import tracing.Instrumentation;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionManager {
    /**
     * Application context used both for registering lifecycle callbacks and for permission checks.
     */
    private final App app;
    /**
     * Reacts only to onActivityCreated, so activities created before register() are never
     * observed.
     */
    private final NoOpActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Hot relay shared by all observed activities. It carries granted permission names and replays
     * nothing to late subscribers.
     */
    private final com.jakewharton.rxrelay2.Relay<String> permissionSubject;

    public PermissionManager(App context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.app = context;
        this.lifecycleCallbacks = new NoOpActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Only BaseActivity exposes permissionResults(); any other activity is logged and
                // skipped.
                if (!(activity instanceof BaseActivity)) {
                    Timber.d("Activity " + activity.getClass() + " does not extend BaseActivity.");
                } else {
                    PermissionManager.handleActivityCreated(PermissionManager.this, (BaseActivity) activity);
                }
            }
        };
        PublishRelay<String> relay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create(...)");
        this.permissionSubject = relay;
    }

    /**
     * Static accessor that the PermissionEmitter inside observeActivity uses to reach the relay.
     */
    public static final com.jakewharton.rxrelay2.Relay getPermissionRelay(PermissionManager manager) {
        return manager.permissionSubject;
    }

    public static final void handleActivityCreated(PermissionManager manager, BaseActivity activity) {
        manager.observeActivity(activity);
    }

    public static final Observable toGrantedPermissions(PermissionManager manager, PermissionResult permissionResult) {
        return manager.mapGrantedPermissions(permissionResult);
    }

    /**
     * Must run before the activities whose results should be observed are created. Each call adds
     * the callbacks again, so a second call would relay every grant twice.
     */
    public final void register() {
        this.app.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    /**
     * Builds one Completable per name and combines them with amb, so the result finishes with
     * whichever one finishes first. For example, requestAll(CAMERA, LOCATION) completes as soon as
     * either permission is relayed, or immediately if either is already granted.
     */
    public final Completable requestAll(String... permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        Collection requests = new ArrayList(permission.length);
        for (String name : permission) {
            requests.add(requestPermission(name));
        }
        Completable completable = Completable.amb(requests);
        Intrinsics.checkNotNullExpressionValue(completable, "amb(...)");
        return completable;
    }

    public final Completable requestPermission(final String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        // An already-granted permission completes at once, without touching the relay.
        if (isGranted(permission)) {
            Completable completed = Completable.complete();
            Intrinsics.checkNotNullExpressionValue(completed, "complete(...)");
            return completed;
        }
        com.jakewharton.rxrelay2.Relay<String> relay = this.permissionSubject;
        kotlin.jvm.functions.Function1 matcher = new PermissionMatcher(permission);
        // Nothing is asked of the system here. The Completable completes on the first relay
        // emission equal to this name, subscribes to the relay only when it is itself subscribed,
        // and never completes if that name is never relayed.
        Completable completable = relay.filter(value -> testPermission(matcher, value)).firstElement().ignoreElement();
        Intrinsics.checkNotNullExpressionValue(completable, "ignoreElement(...)");
        return completable;
    }

    public final boolean isGranted(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        // The check runs against the application context and is true only for PERMISSION_GRANTED.
        return androidx.core.content.ContextCompat.checkSelfPermission(this.app, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static final boolean testPermission(kotlin.jvm.functions.Function1 matcher, Object value) {
        return ((Boolean) matcher.invoke(value)).booleanValue();
    }

    private final void observeActivity(BaseActivity activity) {
        // Each activity's result stream is traced under a label built from the activity's simple
        // class name, flattened to granted names, and then forwarded into the relay.
        Observable permissionResults = activity.permissionResults();
        Observable results = Instrumentation.trace(permissionResults, "Permission in " + activity.getClass().getSimpleName());
        kotlin.jvm.functions.Function1 mapper = new GrantedPermissionMapper(this);
        Observable granted = results.flatMap(value -> (ObservableSource) mapper.invoke(value));
        final class PermissionEmitter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            PermissionEmitter() {
                super(1);
            }

            public final void invoke(String permission) {
                PermissionManager.getPermissionRelay(PermissionManager.this).accept(permission);
            }

            @Override
            public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
            }
        }
        kotlin.jvm.functions.Function1 permissionEmitter = new PermissionEmitter();
        granted.subscribe(value -> permissionEmitter.invoke(value));
    }

    private final Observable<String> mapGrantedPermissions(final PermissionResult permissionResult) {
        // Observable.create defers the scan until subscription; each PermissionResult emits its
        // granted names and then completes.
        return Observable.create(emitter -> emitGranted(permissionResult, emitter));
    }

    private static final void emitGranted(PermissionResult permissionResult, ObservableEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // The permissions and grantResults arrays are walked together by index. For example,
        // permissions [CAMERA, LOCATION] with results [GRANTED, DENIED] emit only CAMERA. A
        // grantResults array shorter than permissions throws ArrayIndexOutOfBoundsException.
        int index = 0;
        for (String permission : permissionResult.getPermissions()) {
            int next = index + 1;
            if (permissionResult.getGrantResults()[index] == PackageManager.PERMISSION_GRANTED) {
                emitter.onNext(permission);
            }
            index = next;
        }
        emitter.onComplete();
    }
}
