package eu.syrelio.features.maps.order;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import app.location3.PointLatLng;
import app.map.tracking.RouteResult;
import app.routing.RouteComponent;
import at.norvatix.moshi.converter.envelope.EnvelopeJsonAdapterFactory;
import backend.StandInBackend;
import com.squareup.moshi.Moshi;
import database.RouteDao;
import eu.syrelio.maps.api.PolylineJsonAdapter;
import io.reactivex.Maybe;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import storage.RouteEntity;

/** The route drawn for an order: asked once from the maps service, then kept in the route cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteRulesTest {

    private StandInBackend backend;

    /** The route table, kept in memory. */
    private final Map<String, Pair<RouteEntity, List<PointLatLng>>> stored = new HashMap<>();

    private final RouteDao routeDao = new RouteDao() {
        @Override public int deleteOld() { return 0; }
        @Override public void insert(RouteEntity route, List<PointLatLng> points) {
            stored.put(route.getStartLatitude() + ";" + route.getDestinationLatitude(), new Pair<>(route, points));
        }
        @Override public Maybe<Pair<RouteEntity, List<PointLatLng>>> findRoute(PointLatLng start, PointLatLng destination) {
            Pair<RouteEntity, List<PointLatLng>> route = stored.get(start.getLatitude() + ";" + destination.getLatitude());
            return route == null ? Maybe.empty() : Maybe.just(route);
        }
    };

    @Before
    public void start() throws Exception {
        backend = StandInBackend.start();
    }

    @After
    public void stop() throws Exception {
        backend.close();
    }

    private RouteRepository repository() {
        Moshi moshi = new Moshi.Builder().add(EnvelopeJsonAdapterFactory.INSTANCE).add(new PolylineJsonAdapter()).build();
        return new RouteRepository(new RouteComponent(Uri.parse(backend.baseUrl()), new OkHttpClient(), moshi), routeDao);
    }

    @Test
    public void aRouteIsFetchedOnceAndThenReadFromTheCache() {
        PointLatLng start = new PointLatLng(48.2, 16.37);
        PointLatLng destination = new PointLatLng(48.21, 16.38);

        RouteResult fetched = repository().getCachedRoute(start, destination).blockingGet();
        assertEquals(new ArrayList<>(List.of(start, destination)), fetched.getPoints());

        // A new repository (as after a restart) finds the stored route without asking the service.
        int requests = backend.requests().size();
        RouteResult cached = repository().getCachedRoute(start, destination).blockingGet();
        assertEquals(fetched.getPoints(), cached.getPoints());
        assertEquals(requests, backend.requests().size());
    }
}
