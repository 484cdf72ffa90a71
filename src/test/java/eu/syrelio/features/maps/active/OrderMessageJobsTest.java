package eu.syrelio.features.maps.active;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import api.ApiService;
import api.DefaultErrorHandlingFactory;

import app.injection.HasInjector;
import app.json.InstantJsonAdapter;
import app.json.IntAdapterFactory;
import app.json.LocalDateJsonAdapter;
import app.json.LocalDateTimeJsonAdapter;
import app.json.SerializeNullsAdapterFactory;
import app.viewmodel.ViewModelFactory;

import at.norvatix.moshi.converter.envelope.EnvelopeJsonAdapterFactory;

import backend.StandInBackend;

import com.squareup.moshi.Moshi;

import convert.MoshiAdapterFactory;

import dagger.android.AndroidInjector;

import eu.syrelio.R;
import eu.syrelio.api.adapter.CurrencyJsonAdapter;
import eu.syrelio.api.adapter.WithSeconds;
import eu.syrelio.api.model.order.ContactMessage;
import eu.syrelio.api.model.order.OptionContact;
import eu.syrelio.api.model.order.OptionView;
import eu.syrelio.api.model.order.PipedStringToArrayConverter;
import eu.syrelio.api.model.order.ProductOptionsAdapter;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rennenix.CollectionAdapterFactory;

/** Sending the driver a message from the active order (OrderMessageActivity), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OrderMessageJobsTest.BackendApp.class)
public class OrderMessageJobsTest {

    /** Injects the message screen as the app's graph does: its view model and the backend service. */
    public static class BackendApp extends Application implements HasInjector {
        static StandInBackend backend;

        @Override
        public AndroidInjector<Object> androidInjector() {
            return instance -> {
                OrderMessageActivity activity = (OrderMessageActivity) instance;
                activity.viewModelFactory = new ViewModelFactory(
                        Collections.singletonMap(OrderMessageViewModel.class, OrderMessageViewModel::new), (owner, args) -> null);
                OrderMessageActivityInjector.injectPresenter(activity, service());
            };
        }

        private static ApiService service() {
            Moshi moshi = new Moshi.Builder().add(ProductOptionsAdapter.INSTANCE.createFactory()).add(new CollectionAdapterFactory())
                    .add(new SerializeNullsAdapterFactory()).add(EnvelopeJsonAdapterFactory.INSTANCE)
                    .add(new CurrencyJsonAdapter()).add(LocalDate.class, new LocalDateJsonAdapter()).add(new IntAdapterFactory())
                    .add(LocalDateTime.class, new LocalDateTimeJsonAdapter(false))
                    .add(LocalDateTime.class, WithSeconds.class, new LocalDateTimeJsonAdapter(true))
                    .add(Instant.class, new InstantJsonAdapter()).add(new PipedStringToArrayConverter()).build();
            return new Retrofit.Builder().baseUrl(backend.baseUrl())
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(MoshiAdapterFactory.INSTANCE.create(moshi))
                    .addCallAdapterFactory(DefaultErrorHandlingFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService.class);
        }
    }

    @After
    public void stopBackend() {
        BackendApp.backend.close();
    }

    @Test
    public void aTypedMessageIsSentButAnEmptyOneIsRefused() throws IOException, InterruptedException {
        BackendApp.backend = StandInBackend.start();
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        OptionContact contact = new OptionContact("0301234567", "", true, Collections.<ContactMessage>emptyList(), true, "A-TEXT",
                false, false, false, "Message to the driver", OptionView.DEFAULT, null);
        OrderMessageActivity activity = Robolectric.buildActivity(OrderMessageActivity.class,
                OrderMessageActivity.Companion.createIntent(app, "o1", contact)).setup().get();
        EditText input = activity.findViewById(R.id.inputEditText);
        Button send = activity.findViewById(R.id.button);

        input.setText("x");
        input.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(send.isEnabled());

        input.setText("I am at the side entrance");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isEnabled());
        send.performClick();

        boolean sent = false;
        for (int i = 0; i < 200 && !sent; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sent = BackendApp.backend.requests().stream().anyMatch(r -> r.method.equals("PUT")
                    && r.path.equals("orders/o1") && r.body.contains("I am at the side entrance"));
            Thread.sleep(25);
        }
        assertTrue(sent);
    }
}
