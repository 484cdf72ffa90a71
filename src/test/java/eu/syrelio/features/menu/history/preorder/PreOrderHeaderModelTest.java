/*
 * Binds PreOrderHeaderModel to an inflated address preview sheet and reads the resulting texts and
 * visibilities through AddressPreviewSheetBinding. shown() assembles a Header from two Berlin
 * stops, a DistanceInfo priced in EUR with the caller's kilometres and minutes, and a taxi
 * product. It then binds it through a Holder. The en-rUS qualifier fixes how the duration,
 * distance and price are formatted.
 */
package eu.syrelio.features.menu.history.preorder;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.AddressPreviewSheetBinding;
import eu.syrelio.R;
import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.DistanceInfo;
import eu.syrelio.api.model.order.PriceType;
import eu.syrelio.features.maps.order.RouteStop;

import java.util.Currency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The trip estimate over an order's options: its duration, distance and price. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "en-rUS")
public class PreOrderHeaderModelTest {

    private static Address place(String street, double lat, double lng) {
        // Only the street, the coordinates and the street plus " 1" vary between calls; every
        // other field is fixed or null.
        return new Address("1", "Berlin", "Berlin", "10117", "Deutschland", "DE", street,
                null, null, null, null, null, street + " 1", lat, lng, null, null);
    }

    /** The header's views once bound to a trip with the given estimate. */
    private static AddressPreviewSheetBinding shown(double km, int minutes) {
        Application app = RuntimeEnvironment.getApplication();
        // The theme is set before inflating, since inflation reads its theme attributes from the
        // context.
        app.setTheme(R.style.AppThemeNoToolbar);
        Header header = new Header(new RouteStop.FixedStop(place("Unter den Linden", 52.52, 13.40)),
                new RouteStop.DestinationStop(place("Potsdamer Platz", 52.51, 13.38)),
                new DistanceInfo(24.5, null, null, PriceType.FIXED, null, Currency.getInstance("EUR"), km, minutes),
                new OrderProductInfo("Taxi", null, "", null, null));
        PreOrderHeaderModel.Holder holder = new PreOrderHeaderModel.Holder();
        holder.bindView(LayoutInflater.from(app).inflate(R.layout.address_preview_sheet, null));
        // bindView must come first, because the holder's binding is created from the inflated view
        // that bind then fills.
        new PreOrderHeaderModel(header, false).bind(holder);
        return holder.getBinding();
    }

    @Test
    public void theTripShowsItsMinutesKilometresAndPriceAndHidesAZeroDurationOrDistance() {
        AddressPreviewSheetBinding trip = shown(6.2, 14);
        assertEquals("14 min", trip.infoTitle.getText().toString());
        assertEquals("6.2 km", trip.infoSubtitle.getText().toString());
        assertEquals("€24.50", trip.infoValue.getText().toString());

        // With both distance and duration at zero, the title and subtitle are set to GONE, while
        // the price stays visible.
        AddressPreviewSheetBinding unknown = shown(0.0, 0);
        assertEquals(View.GONE, unknown.infoTitle.getVisibility());
        assertEquals(View.GONE, unknown.infoSubtitle.getVisibility());
        assertEquals(View.VISIBLE, unknown.infoValue.getVisibility());
    }
}
