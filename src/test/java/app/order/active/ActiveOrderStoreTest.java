package app.order.active;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import api.AccountApiService;
import api.ApiService;
import api.DefaultErrorHandlingFactory;

import app.json.InstantJsonAdapter;
import app.json.IntAdapterFactory;
import app.json.LocalDateJsonAdapter;
import app.json.LocalDateTimeJsonAdapter;
import app.json.SerializeNullsAdapterFactory;
import app.prefs.AppPreferences;
import app.res.ServicesHelperProvider;
import app.resource.Resource;

import at.norvatix.moshi.converter.envelope.EnvelopeJsonAdapterFactory;

import backend.StandInBackend;

import com.squareup.moshi.Moshi;

import convert.MoshiAdapterFactory;

import eu.syrelio.api.adapter.CurrencyJsonAdapter;
import eu.syrelio.api.adapter.WithSeconds;
import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.OrderStatus;
import eu.syrelio.api.model.order.PipedStringToArrayConverter;
import eu.syrelio.api.model.order.ProductOptionsAdapter;
import eu.syrelio.api.model.signup.SignUpData;
import eu.syrelio.api.model.signup.UserData;

import eu.syrelio.maps.api.PolylineJsonAdapter;

import io.reactivex.disposables.Disposable;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rennenix.CollectionAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import validation.InternetConnection;

/** The active order follows the backend's order state (GET orders/{id}), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActiveOrderStoreTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void theActiveOrderFollowsTheOrderStateOfTheBackend() throws Exception {
        backend = StandInBackend.start();
        Context context = RuntimeEnvironment.getApplication();
        // the JSON mapping of the app's network module
        Moshi moshi = new Moshi.Builder().add(ProductOptionsAdapter.INSTANCE.createFactory()).add(new CollectionAdapterFactory())
                .add(new SerializeNullsAdapterFactory()).add(EnvelopeJsonAdapterFactory.INSTANCE).add(new PolylineJsonAdapter())
                .add(new CurrencyJsonAdapter()).add(LocalDate.class, new LocalDateJsonAdapter()).add(new IntAdapterFactory())
                .add(LocalDateTime.class, new LocalDateTimeJsonAdapter(false))
                .add(LocalDateTime.class, WithSeconds.class, new LocalDateTimeJsonAdapter(true))
                .add(Instant.class, new InstantJsonAdapter()).add(new PipedStringToArrayConverter()).build();
        String[] token = new String[1];
        // the signed-in user's token goes with every call, as the app's network module sends it
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(token[0] == null ? chain.request()
                : chain.request().newBuilder().header("MBAPPTOKEN", token[0]).build())).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(backend.baseUrl()).client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiAdapterFactory.INSTANCE.create(moshi))
                .addCallAdapterFactory(DefaultErrorHandlingFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        SignUpData signUp = new SignUpData();
        signUp.setUserData(new UserData());
        String userId = retrofit.create(AccountApiService.class).createUser(signUp).blockingFirst().getUserData().getMbAccount();
        token[0] = backend.tokenOf(userId);
        String orderId = placeOrder(userId);
        ApiService api = retrofit.create(ApiService.class);
        ActiveOrderRepository[] repository = new ActiveOrderRepository[1];
        ActiveOrderFactory factory = new ActiveOrderFactory(() -> api, () -> repository[0], () -> new InternetConnection(context),
                ServicesHelperProvider.getInstance());
        repository[0] = new ActiveOrderRepository(api, factory,
                new OrderTracker(new AppPreferences(PreferenceManager.getDefaultSharedPreferences(context))), ServicesHelperProvider.newService());

        AtomicReference<Order> latest = new AtomicReference<>();
        Disposable updates = repository[0].getStore(orderId).getStateStream()
                .subscribe(state -> { if (state instanceof Resource.Success) latest.set(state.getValue()); });
        awaitStatus(latest, OrderStatus.PROCESSING);
        backend.setOrderState(orderId, "IN_ANFAHRT");

        awaitStatus(latest, OrderStatus.APPROACHING);
        updates.dispose();
    }

    private void awaitStatus(AtomicReference<Order> latest, OrderStatus status) throws InterruptedException {
        for (int i = 0; i < 800 && (latest.get() == null || latest.get().getOrderStatus() != status); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(status, latest.get() == null ? null : latest.get().getOrderStatus());
    }

    /** The order as the order screen sends it (POST orders), so there is an active order to follow. */
    private String placeOrder(String userId) throws Exception {
        backend.addProduct(Map.of("id", "p1", "titel", "Taxi"));
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "orders").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("MBAPPTOKEN", backend.tokenOf(userId));
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"product_id\":\"p1\",\"eingaben\":[{\"id\":\"A-START\",\"typ\":\"Adresse\",\"wert\":"
                    + "{\"x\":13.40,\"y\":52.52,\"ort_name\":\"Berlin\",\"strasse_name\":\"Unter den Linden\",\"hausnummer_ecke\":\"1\"}}]}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return backend.stored(userId, "orders").get(0).get("id").toString();
    }
}
