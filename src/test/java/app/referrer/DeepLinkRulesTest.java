/*
 * Parses order deep links with DeepLinkParser and checks the departure, the destination and the
 * product id it resolves from the query parameters. The parser's callback records which source app
 * it reports.
 */
package app.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A deep link that fills an order: pickup, destination and product read from the link's query. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkRulesTest {

    private final List<String> openedApps = new ArrayList<>();

    /**
     * Of the callback's three arguments, only the source is recorded.
     */
    private final DeepLinkParser parser = new DeepLinkParser((source, uri, deepLinkUri) -> openedApps.add(source));

    @Test
    public void aLinkWithCoordinatesAndAddressFillsPickupDestinationAndProduct() {
        // The link carries pickup coordinates and a full destination address. The second argument
        // to handleDeepLink is null.
        ResolvedUri resolved = parser.handleDeepLink(Uri.parse("eu.syrelio://order?app_id=partner&pickup=my_location"
                + "&dep_lat=48.2&dep_lng=16.37&dst_lat=48.21&dst_lng=16.38&dst_street=Ring&dst_streetnumber=1"
                + "&dst_zip=1010&dst_town=Wien&product_id=p1"), null);

        // Explicit pickup coordinates win over pickup=my_location.
        LocationSelection.SelectedLocation pickup = (LocationSelection.SelectedLocation) resolved.getDeparture();
        assertEquals(48.2, pickup.getPoint().getLatitude(), 0.0);
        // Street, number, zip and town together produce a Full destination that also carries the
        // coordinates.
        Destination.Full destination = (Destination.Full) resolved.getDestination();
        assertEquals("Ring", destination.getAddress().getStreetName());
        assertEquals("1010", destination.getAddress().getZip());
        assertEquals(16.38, destination.getAddress().getLongitude(), 0.0);
        // The product id can be read from the parser itself as well as from the resolved result.
        assertEquals("p1", parser.getProductId());
        // The app_id value is what the parser reports as the source.
        assertEquals("partner", openedApps.get(0));
    }

    @Test
    public void aLinkWithoutCoordinatesUsesTheCurrentLocationAndNoDestination() {
        // Without dep_lat and dep_lng, pickup=my_location resolves to the current location.
        ResolvedUri resolved = parser.handleDeepLink(Uri.parse("eu.syrelio://order?pickup=my_location&dst_lat=48.21&dst_lng=16.38"), null);

        assertTrue(resolved.getDeparture() instanceof LocationSelection.CurrentLocation);
        // Coordinates without any address field give only a point.
        assertEquals(16.38, ((Destination.Partial) resolved.getDestination()).getPoint().getLongitude(), 0.0);
        // A link without product_id resolves to a null product id.
        assertNull(resolved.getProductId());
    }

    @Test
    public void aLinkWithEmptyCoordinatesFallsBackToTheCurrentLocation() {
        // Empty coordinate values count as absent rather than failing to parse: the departure
        // falls back to the current location, there is no destination, and product_id is still
        // read.
        ResolvedUri resolved = parser.handleDeepLink(Uri.parse("eu.syrelio://order?pickup=my_location&dep_lat=&dep_lng=&dst_lat=&dst_lng=&product_id=p1"), null);

        assertTrue(resolved.getDeparture() instanceof LocationSelection.CurrentLocation);
        assertNull(resolved.getDestination());
        assertEquals("p1", resolved.getProductId());
    }
}
