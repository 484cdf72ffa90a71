package eu.syrelio;

import android.net.Uri;
import android.preference.PreferenceManager;

import org.robolectric.TestLifecycleApplication;

import java.io.IOException;
import java.lang.reflect.Method;

import app.prefs.SharedPreferenceStore;
import backend.StandInBackend;

/**
 * The app pointed at the stand-in backend: starts the backend and writes its address into the
 * app's base-URL setting before App.onCreate builds the network.
 */
public class StandInApp extends App implements TestLifecycleApplication {

    private static StandInBackend backend;

    public static StandInBackend backend() {
        return backend;
    }

    @Override
    public void onCreate() {
        try {
            backend = StandInBackend.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        beforeStart(backend);
        new SharedPreferenceStore(this, PreferenceManager.getDefaultSharedPreferences(this)).setBaseUrl(Uri.parse(backend.baseUrl()));
        super.onCreate();
    }

    /**
     * What the backend is to give out from the start (e.g. the branding).
     */
    protected void beforeStart(StandInBackend backend) {
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        backend.close();
    }
}
