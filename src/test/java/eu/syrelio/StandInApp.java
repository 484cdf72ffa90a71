package eu.syrelio;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycleApplication;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import app.prefs.SharedPreferenceStore;
import app.res.IdResources;
import app.session2.SessionData;
import backend.StandInBackend;
import eu.syrelio.api.model.signup.SignUpData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.maps.UserMapFragment;
import eu.syrelio.features.maps.order.OrderFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app pointed at the stand-in backend: starts the backend and writes its address into the
 * app's base-URL setting before App.onCreate builds the network.
 */
public class StandInApp extends App implements TestLifecycleApplication {

    /**
     * Replaced each time onCreate runs; the static helpers and tests read it through backend().
     */
    private static StandInBackend backend;

    public static StandInBackend backend() {
        return backend;
    }

    /** The value once it is there (not null, not false), idling the main looper meanwhile; 30 s at most. */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Each round idles the main looper and then polls; 1200 rounds with a 25 ms sleep give the
        // 30 s. A supplier returning Boolean.TRUE passes on the first round, so waitFor(() ->
        // Boolean.TRUE) just runs one idle of the main looper.
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** A JSON object as the stand-in backend takes it: keys and values in turn. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Even indexes are keys and odd ones their values; map("a", 1, "a", 2) keeps 2. An odd
        // count leaves the last key without a value and fails on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Starts the app from its launcher. */
    public static MapsActivity launch() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(MapsActivity.class, launcher).setup().get();
    }

    /**
     * A signed-up user as after the first start: the account made at the backend (POST users) and signed in
     * with its app token, and the location allowed (else the map asks for it first). Returns the user id.
     */
    public static String signUp() {
        return signUp(null);
    }

    /** signUp() with a login (first name, e-mail and password), as the order history asks for one. */
    public static String signUpWithLogin() {
        UserData login = new UserData();
        login.setFirstName("Erika");
        login.setEmail("erika@example.org");
        login.setPassword("secret1");
        return signUp(login);
    }

    /** signUp() with the given login (e.g. with the account's password protection set). */
    public static String signUp(UserData login) {
        App app = (App) RuntimeEnvironment.getApplication();
        // Granted before the user is made, so the map screen finds the location already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SignUpData data = new SignUpData();
        data.setDeviceInfo(app.getDeviceInfo());
        data.setUserData(login);
        // blockingFirst waits on this thread for the backend's answer to the POST.
        UserData user = app.getAppComponent().accountApiService().createUser(data).blockingFirst().getUserData();
        // its app token kept from an earlier answer, as the app keeps it (TokenStore, the user's preferences)
        app.getSharedPreferences("user-" + user.getMbAccount(), 0).edit().putString("pref_app_token", backend.tokenOf(user.getMbAccount())).commit();
        return app.userSessionManager.login(user).userId();
    }

    /**
     * The map screen of a signed-up user (signUp() first): MapsActivity from the launcher with the user's
     * UserMapFragment, once it shows the order screen (OrderFragment).
     */
    public static UserMapFragment userMap(String userId) throws InterruptedException {
        MapsActivity activity = launch();
        // The fragment carries the user id as its tag; waitFor polls until it exists.
        UserMapFragment map = waitFor(() -> (UserMapFragment) activity.getSupportFragmentManager().findFragmentByTag(userId));
        // The condition yields map or null, so waitFor keeps polling until the fragment is
        // attached and its container holds an OrderFragment.
        waitFor(() -> map.isAdded() && map.getChildFragmentManager().findFragmentById(IdResources.container) instanceof OrderFragment ? map : null);
        return map;
    }

    @Override
    public void onCreate() {
        try {
            // start can throw a checked IOException, which onCreate cannot declare, so it is
            // rethrown unchecked.
            backend = StandInBackend.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The hook runs before super.onCreate, so whatever a subclass gives the backend is there
        // for the app's first requests.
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
        // Closes the backend this test's onCreate started.
        backend.close();
        // the next test starts as a new process would: without the register form's input kept from this one
        SessionData.getInstance().reset();
    }
}
