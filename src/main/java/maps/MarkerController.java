/*
 * Keeps the single polyline added to the Google map in create and applies every new details object
 * to that same line, never recreating it. The display metrics taken at creation are reused for
 * every later conversion of details into polyline options.
 */
package maps;

import android.content.Context;
import android.util.DisplayMetrics;

import app.map.MapPolyline;
import app.map.MapPolylineDetails;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;

/**
 * The line drawn on the Google map for one polyline's details; new details are applied to the
 * same line.
 */
public final class MarkerController implements MapPolyline {
    private final Polyline polyline;
    private final DisplayMetrics displayMetrics;
    private MapPolylineDetails details;

    private MarkerController(Polyline polyline, DisplayMetrics displayMetrics, MapPolylineDetails details) {
        this.polyline = polyline;
        this.displayMetrics = displayMetrics;
        this.details = details;
    }

    public static MarkerController create(MapPolylineDetails details, GoogleMap map, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return new MarkerController(map.addPolyline(PolylineMapper.toPolylineOptions(details, displayMetrics)), displayMetrics, details);
    }

    @Override
    public MapPolylineDetails getDetails() {
        return this.details;
    }

    public void setDetails(MapPolylineDetails details) {
        // Details are converted with the metrics stored in create, so a later change of the
        // device's metrics is not picked up.
        PolylineMapper.applyTo(this.polyline, PolylineMapper.toPolylineOptions(details, this.displayMetrics));
        this.details = details;
    }

    @Override
    public void remove() {
        this.polyline.remove();
    }
}
