/*
 * Exercises RouteRepository against the local backend started by StandInBackend and an in-memory
 * Room database. Each call to repository() builds a fresh repository from a RouteComponent aimed
 * at the backend's base URL and the database's location DAO. The test fetches one route, builds a
 * second repository, and asks again. It then checks that the points match and the backend's
 * request count has not grown, so the second answer must come from the database.
 */
package eu.syrelio.features.maps.order;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import androidx.room.Room;

import app.location3.PointLatLng;
import app.map.tracking.RouteResult;
import app.routing.RouteComponent;
import at.norvatix.moshi.converter.envelope.EnvelopeJsonAdapterFactory;
import backend.StandInBackend;
import com.squareup.moshi.Moshi;
import eu.syrelio.maps.api.PolylineJsonAdapter;
import eu.syrelio.storage.AppDatabase;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The route drawn for an order: asked once from the maps service, then kept in the route cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteRulesTest {

    private StandInBackend backend;

    /** The app's database (its route cache), in memory. */
    private AppDatabase database;

    @Before
    public void start() throws Exception {
        backend = StandInBackend.start();
        // Room refuses queries on the main thread unless told to allow them, and Robolectric runs
        // the test on that thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void stop() throws Exception {
        backend.close();
        database.close();
    }

    private RouteRepository repository() {
        // This Moshi carries the envelope factory and PolylineJsonAdapter so the component can
        // read the route response.
        Moshi moshi = new Moshi.Builder().add(EnvelopeJsonAdapterFactory.INSTANCE).add(new PolylineJsonAdapter()).build();
        // Both repositories share the one database, which is what lets the second one find the
        // stored route.
        return new RouteRepository(new RouteComponent(Uri.parse(backend.baseUrl()), new OkHttpClient(), moshi), database.locationDao());
    }

    @Test
    public void aRouteIsFetchedOnceAndThenReadFromTheCache() {
        PointLatLng start = new PointLatLng(48.2, 16.37);
        PointLatLng destination = new PointLatLng(48.21, 16.38);

        RouteResult fetched = repository().getCachedRoute(start, destination).blockingGet();
        // The backend answers with exactly the two requested points, so the fetched route must be
        // [start, destination] in that order.
        assertEquals(new ArrayList<>(List.of(start, destination)), fetched.getPoints());

        // A new repository (as after a restart) finds the stored route without asking the service.
        int requests = backend.requests().size();
        RouteResult cached = repository().getCachedRoute(start, destination).blockingGet();
        assertEquals(fetched.getPoints(), cached.getPoints());
        // An equal count means the second getCachedRoute sent nothing to the backend.
        assertEquals(requests, backend.requests().size());
    }
}
