// Stand-in for the Places SDK's client: searches and fetches the places listed in places.tsv (a resource of
// the stand-ins): id, name, lat, lng, types, street number, route, postal code, locality, country, country code.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PlacesClient {
    private static final String[] COMPONENTS = {"street_number", "route", "postal_code", "locality", "country"};
    private static List<String[]> rows;

    public PlacesClient() {}

    /**
     * In this stub the search is a local lookup, not a server call: a row matches when its name
     * and secondary text, joined by a space, contain the trimmed query ignoring case, so "oak st"
     * matches a row whose route is "Oak St". An empty query matches nothing, every match is
     * returned with no cap, and the task is already complete when returned. The Places SDK asks
     * the server and returns at most five predictions.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
        try {
            String query = request.query.trim();
            List<String[]> hits = new ArrayList<>();
            for (String[] row : rows()) {
                if (!query.isEmpty() && (row[1] + " " + secondary(row)).toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                    hits.add(row);
                }
            }
            // Here the bias only reorders the hits by flat degree distance to the rectangle's
            // centre, and no hit is dropped.
            if (request.locationBias != null) {
                LatLng sw = request.locationBias.getSouthwest(), ne = request.locationBias.getNortheast();
                double lat = (sw.latitude + ne.latitude) / 2, lng = (sw.longitude + ne.longitude) / 2;
                hits.sort(Comparator.comparingDouble(r -> Math.hypot(Double.parseDouble(r[2]) - lat, Double.parseDouble(r[3]) - lng)));
            }
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (String[] row : hits) predictions.add(new AutocompletePrediction(row[0], types(row), row[1], secondary(row), query));
            source.setResult(new FindAutocompletePredictionsResponse(predictions));
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        TaskCompletionSource<FetchPlaceResponse> source = new TaskCompletionSource<>();
        try {
            for (String[] row : rows()) {
                if (row[0].equals(request.placeId)) {
                    source.setResult(new FetchPlaceResponse(toPlace(row)));
                    return source.getTask();
                }
            }
            // An unknown id fails here with IllegalArgumentException, where the Places SDK fails
            // with an ApiException carrying a NOT_FOUND status.
            source.setException(new IllegalArgumentException("NOT_FOUND: " + request.placeId));
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private static Place toPlace(String[] row) {
        List<AddressComponent> components = new ArrayList<>();
        for (int i = 0; i < COMPONENTS.length; i++) {
            String value = row[5 + i];
            if (value.isEmpty()) continue;
            String shortName = COMPONENTS[i].equals("country") ? row[10] : value;
            components.add(new AddressComponent(value, shortName, Collections.singletonList(COMPONENTS[i])));
        }
        LatLng latLng = new LatLng(Double.parseDouble(row[2]), Double.parseDouble(row[3]));
        return new Place(row[0], row[1], latLng, types(row), new AddressComponents(components));
    }

    private static List<Place.Type> types(String[] row) {
        List<Place.Type> types = new ArrayList<>();
        for (String t : row[4].split(",")) if (!t.isEmpty()) types.add(Place.Type.valueOf(t));
        return types;
    }

    private static String secondary(String[] row) {
        String street = (row[6] + " " + row[5]).trim();
        String city = (row[7] + " " + row[8]).trim();
        StringBuilder b = new StringBuilder();
        for (String part : Arrays.asList(street, city, row[9])) {
            if (part.isEmpty() || part.equals(row[1])) continue;
            if (b.length() > 0) b.append(", ");
            b.append(part);
        }
        return b.toString();
    }

    private static synchronized List<String[]> rows() throws Exception {
        if (rows == null) {
            List<String[]> read = new ArrayList<>();
            try (InputStream in = PlacesClient.class.getResourceAsStream("/places.tsv")) {
                if (in == null) throw new IllegalStateException("places.tsv is missing");
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (String line; (line = reader.readLine()) != null; ) {
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    read.add(Arrays.copyOf(line.split("\t", -1), 11));
                }
            }
            rows = read;
        }
        return rows;
    }
}
