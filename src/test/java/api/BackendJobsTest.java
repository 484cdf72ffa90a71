package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.prefs.PreferenceStore;
import app.prefs.SharedPreferenceStore;

import backend.StandInBackend;

import com.squareup.moshi.Moshi;

import convert.MoshiAdapterFactory;

import eu.syrelio.api.client.taxibackend.BackendErrorParser;
import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.ProductOptionsAdapter;
import eu.syrelio.api.model.signup.SignUpData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserResult;

import at.norvatix.moshi.converter.envelope.EnvelopeJsonAdapterFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The backend jobs (init check, anonymous account) and the error mapping, through the program's services against
 * the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendJobsTest {
    private StandInBackend backend;
    private Moshi moshi;
    private Retrofit retrofit;

    @Before
    public void startBackend() throws IOException {
        backend = StandInBackend.start();
        // the app reaches the backend through its own base-URL setting
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore settings = new SharedPreferenceStore(context, PreferenceManager.getDefaultSharedPreferences(context));
        settings.setBaseUrl(Uri.parse(backend.baseUrl()));
        moshi = new Moshi.Builder().add(ProductOptionsAdapter.INSTANCE.createFactory()).add(EnvelopeJsonAdapterFactory.INSTANCE).build();
        // the converters and call adapters in the order the app's network module adds them
        retrofit = new Retrofit.Builder().baseUrl(settings.getBaseUrl().toString())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiAdapterFactory.INSTANCE.create(moshi))
                .addCallAdapterFactory(DefaultErrorHandlingFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void initCheckPassesWhileTheRegionIsOpen() throws IOException {
        Response<Void> response = ApiClientKt.initialize(retrofit.create(AccountApiService.class)).execute();

        assertTrue(response.isSuccessful());
        assertEquals("init", backend.requests().get(0).path);
    }

    @Test
    public void initCheckAnswersForbiddenWithTheBackendErrorWhenTheRegionIsBlocked() throws IOException {
        backend.blockRegion("Not available in your region");

        Response<Void> response = ApiClientKt.initialize(retrofit.create(AccountApiService.class)).execute();

        assertEquals(403, response.code());
        BackendError error = moshi.adapter(BackendError.class).fromJson(response.errorBody().source());
        assertEquals("Not available in your region", error.getErrorText());
    }

    @Test
    public void anAnonymousAccountIsCreatedAndGetsItsToken() throws IOException {
        SignUpData signUp = new SignUpData();
        signUp.setUserData(new UserData());

        UserResult result = retrofit.create(AccountApiService.class).createUser(signUp).blockingFirst();
        String accountId = result.getUserData().getMbAccount();

        assertEquals(1, backend.accountCount());
        assertNotNull(backend.tokenOf(accountId));
        assertEquals("users", backend.requests().get(0).path);
        assertEquals("POST", backend.requests().get(0).method);
    }

    @Test
    public void aCallWithoutTokenFailsWithTheBackendErrorOfItsHttpStatus() {
        RetrofitException exception = (RetrofitException) retrofit.create(ApiService.class)
                .getBookmarks(PossibleNoContentTag.INSTANCE).test().awaitDone(10, TimeUnit.SECONDS)
                .assertError(RetrofitException.class).errors().get(0);

        assertEquals(RetrofitException.ErrorType.HTTP, exception.getErrorType());
        assertEquals(401, exception.getBackendError().getHttpCode());
        assertEquals("Not signed in", ApiErrorParser.toBackendError(exception).getErrorText());
        assertEquals("Not signed in", BackendErrorParser.parseBackendError(exception).getErrorText());
    }

    @Test
    public void anUnreachableBackendIsANetworkError() {
        ApiService service = retrofit.create(ApiService.class);
        backend.close();

        RetrofitException exception = (RetrofitException) service.getHelps("").test().awaitDone(10, TimeUnit.SECONDS)
                .assertError(RetrofitException.class).errors().get(0);

        assertEquals(RetrofitException.ErrorType.NETWORK, exception.getErrorType());
        assertNull(BackendErrorParser.parseBackendError(exception));
        assertFalse(exception.getCause() == null);
    }
}
