package app.stationselect;

import android.app.Activity;
import android.os.Bundle;

import app.ui.BaseActivity;
import base.PermissionResult;

import eu.syrelio.App;
import eu.syrelio.common.NoOpActivityLifecycleCallbacks;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collection;

import jm.u_2;

import logging.Logger;

import rxutil.Instrumentation;

import ue.c_2;

import app.kotlin.l_2;

/**
 * Turns permission results from BaseActivity screens into a relay of granted permission names,
 * which callers can wait on.
 */
public final class PermissionManager {
    private final App app;
    private final NoOpActivityLifecycleCallbacks lifecycleCallbacks;
    private final ue.d_2<String> permissionSubject;

    public PermissionManager(App context) {
        l_2.f(context, "context");
        this.app = context;
        this.lifecycleCallbacks = new NoOpActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, @io.a_2 Bundle savedInstanceState) {
                l_2.f(activity, "activity");
                if (!(activity instanceof BaseActivity)) {
                    Logger.log("Activity " + activity.getClass() + " does not extend BaseActivity.");
                } else {
                    PermissionManager.handleActivityCreated(PermissionManager.this, (BaseActivity) activity);
                }
            }
        };
        c_2<String> relay = c_2.e2();
        l_2.e(relay, "create(...)");
        this.permissionSubject = relay;
    }

    public static final ue.d_2 getPermissionRelay(PermissionManager manager) {
        return manager.permissionSubject;
    }

    public static final void handleActivityCreated(PermissionManager manager, BaseActivity activity) {
        manager.observeActivity(activity);
    }

    public static final Observable toGrantedPermissions(PermissionManager manager, PermissionResult permissionResult) {
        return manager.mapGrantedPermissions(permissionResult);
    }

    /**
     * Must be called before any activity is created, or that activity's results are missed.
     */
    public final void register() {
        this.app.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    /**
     * Completes as soon as any one of the given permissions is granted, not when all of them are.
     * With no arguments the amb has no sources.
     */
    public final Completable requestAll(String... permission) {
        l_2.f(permission, "permission");
        Collection requests = new ArrayList(permission.length);
        for (String name : permission) {
            requests.add(requestPermission(name));
        }
        Completable completable = Completable.h((Iterable) requests);
        l_2.e(completable, "amb(...)");
        return completable;
    }

    /**
     * Completes at once if already granted. Otherwise it waits for the first matching grant on the
     * relay and never completes if it is denied. The request dialog itself is not shown here.
     */
    public final Completable requestPermission(final String permission) {
        l_2.f(permission, "permission");
        if (isGranted(permission)) {
            Completable completed = Completable.q();
            l_2.e(completed, "complete(...)");
            return completed;
        }
        ue.d_2<String> relay = this.permissionSubject;
        wm.l_2 matcher = new PermissionMatcher(permission);
        Completable completable = relay.s0(value -> testPermission(matcher, value)).u0().C();
        l_2.e(completable, "ignoreElement(...)");
        return completable;
    }

    public final boolean isGranted(String permission) {
        l_2.f(permission, "permission");
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        return androidx.core.content.a_2.a(this.app, permission) == 0;
    }

    private static final boolean testPermission(wm.l_2 matcher, Object value) {
        return ((Boolean) matcher.h(value)).booleanValue();
    }

    private final void observeActivity(BaseActivity activity) {
        Observable permissionResults = activity.permissionResults();
        // The results stream is traced and labelled with the activity's class name.
        Observable results = Instrumentation.traced(permissionResults, "Permission in " + activity.getClass().getSimpleName(), 0, null, 6, null);
        wm.l_2 mapper = new GrantedPermissionMapper(this);
        Observable granted = results.w0(value -> (ObservableSource) mapper.h(value));
        final class PermissionEmitter extends xm.m_2 implements wm.l_2 {
            PermissionEmitter() {
                super(1);
            }

            public final void invoke(String permission) {
                PermissionManager.getPermissionRelay(PermissionManager.this).accept(permission);
            }

            @Override
            public Object h(Object o) {
                invoke((String) o);
                return u_2.a;
            }
        }
        wm.l_2 permissionEmitter = new PermissionEmitter();
        // Not disposed here, so it depends on the activity's stream completing when the activity
        // goes away.
        granted.u1(value -> permissionEmitter.h(value));
    }

    private final Observable<String> mapGrantedPermissions(final PermissionResult permissionResult) {
        Observable<String> granted = Observable.P(emitter -> emitGranted(permissionResult, emitter));
        return granted;
    }

    /**
     * Assumes the grant results array is at least as long as the permission list; a shorter array
     * throws. Only granted entries are emitted, and then the stream completes.
     */
    private static final void emitGranted(PermissionResult permissionResult, ObservableEmitter emitter) {
        l_2.f(emitter, "emitter");
        int index = 0;
        for (String permission : permissionResult.getPermissions()) {
            int next = index + 1;
            if (permissionResult.getGrantResults()[index] == 0) {
                emitter.n(permission);
            }
            index = next;
        }
        emitter.a();
    }
}
