/*
 * Runs the app's real account and authenticated services under Robolectric, with StandInApp
 * supplying a backend that records every request so tests can read the headers sent. Each test
 * first signs up an anonymous account through accountApiService and logs it in through
 * userSessionManager. The resulting UserComponent provides authService and tokenStore. The backend
 * can reject a token or be closed entirely, so the tests check how RetrofitException separates
 * HTTP failures from network failures. They also check what ApiErrorParser and BackendErrorParser
 * read out of each kind.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.StandInBackend;

import eu.syrelio.App;
import eu.syrelio.StandInApp;
import eu.syrelio.api.client.taxibackend.BackendErrorParser;
import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.signup.SignUpData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.features.maps.MapsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

import user.session.di.UserComponent;

/**
 * The account's token on later calls and the error mapping, through the services as App wires them, against the
 * stand-in backend (the init check and the anonymous account run in StartJobsTest and LoginJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class BackendJobsTest {

    private static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the newest recorded request. It throws IndexOutOfBoundsException if nothing has been
     * sent yet, so call it only after a request.
     */
    private static StandInBackend.Recorded lastRequest() {
        List<StandInBackend.Recorded> requests = StandInApp.backend().requests();
        return requests.get(requests.size() - 1);
    }

    /**
     * Sets only the device info, which makes the sign-up anonymous.
     */
    private static SignUpData anonymousSignUp() {
        SignUpData data = new SignUpData();
        data.setDeviceInfo(app().getDeviceInfo());
        return data;
    }

    /** Signs up an anonymous account through the app and logs it in, as the welcome screen does. */
    private static UserComponent signUpInApp() {
        // blockingFirst waits for the first emission of the create call, so the returned
        // UserComponent already belongs to a logged-in account.
        UserData user = app().getAppComponent().accountApiService().createUser(anonymousSignUp()).blockingFirst().getUserData();
        return app().userSessionManager.login(user);
    }

    @Test
    public void theAccountsTokenIsSentOnLaterCalls() {
        UserComponent user = signUpInApp();

        // Two calls are made so the header checks below apply to a later request, not only to the
        // first authenticated one.
        user.authService().getBookmarks(PossibleNoContentTag.INSTANCE).blockingFirst();
        user.authService().getBookmarks(PossibleNoContentTag.INSTANCE).blockingFirst();

        // The token the backend issued for this user must be the one the token store holds and the
        // one sent as MBAPPTOKEN, with the user id sent as MBACCOUNT.
        String token = StandInApp.backend().tokenOf(user.userId());
        assertEquals(token, user.tokenStore().getToken());
        assertEquals(user.userId(), lastRequest().header("MBACCOUNT"));
        assertEquals(token, lastRequest().header("MBAPPTOKEN"));
    }

    @Test
    public void aRejectedTokenFailsWithTheBackendErrorLogsTheUserOutAndRestartsTheMapScreen() {
        UserComponent user = signUpInApp();
        user.authService().getBookmarks(PossibleNoContentTag.INSTANCE).blockingFirst();
        // After signInElsewhere, the backend rejects the token this session still holds.
        StandInApp.backend().signInElsewhere(user.userId());

        // test() with awaitDone caps the wait at ten seconds. errors().get(0) takes the first
        // error after asserting its type.
        RetrofitException exception = (RetrofitException) user.authService().getBookmarks(PossibleNoContentTag.INSTANCE)
                .test().awaitDone(10, TimeUnit.SECONDS).assertError(RetrofitException.class).errors().get(0);

        assertEquals(RetrofitException.ErrorType.HTTP, exception.getErrorType());
        assertEquals(401, exception.getBackendError().getHttpCode());
        assertEquals("Not signed in", ApiErrorParser.toBackendError(exception).getErrorText());
        assertEquals("Not signed in", BackendErrorParser.parseBackendError(exception).getErrorText());
        // Besides the 401 error, the rejection has two side effects: the session is logged out and
        // MapsActivity is started, which the shadow application captures as the next started
        // activity.
        assertFalse(app().userSessionManager.isLoggedIn());
        Intent restart = Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void anUnreachableBackendIsANetworkError() {
        AccountApiService accounts = app().getAppComponent().accountApiService();
        // The service is obtained before the backend is closed, so only the request itself fails
        // to connect.
        StandInApp.backend().close();

        RetrofitException exception = (RetrofitException) accounts.createUser(anonymousSignUp()).test().awaitDone(10, TimeUnit.SECONDS)
                .assertError(RetrofitException.class).errors().get(0);

        assertEquals(RetrofitException.ErrorType.NETWORK, exception.getErrorType());
        // A network failure carries no backend error, and the underlying exception is kept as the
        // cause.
        assertNull(BackendErrorParser.parseBackendError(exception));
        assertFalse(exception.getCause() == null);
    }
}
