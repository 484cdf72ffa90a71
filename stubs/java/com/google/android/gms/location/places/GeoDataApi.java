// Stand-in for Google Play services' (old) Places GeoDataApi: searches like the Places SDK stand-in.
package com.google.android.gms.location.places;

import android.os.Handler;
import android.os.Looper;
import android.text.style.CharacterStyle;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoDataApi {
    private static final int ERROR = 13;

    GeoDataApi() {}

    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
                                                                                  LatLngBounds bounds, AutocompleteFilter filter) {
        FindAutocompletePredictionsRequest.Builder request = FindAutocompletePredictionsRequest.builder().setQuery(query);
        // The filter and client are not used here, while Play services applies the filter to the
        // predictions.
        if (bounds != null) request.setLocationBias(RectangularBounds.newInstance(bounds.southwest, bounds.northeast));
        return new PendingResult<AutocompletePredictionBuffer>() {
            @Override
            public void setResultCallback(ResultCallback<? super AutocompletePredictionBuffer> callback) {
                // The search is sent only when a callback is set, once per call, not when
                // getAutocompletePredictions runs as in Play services.
                new PlacesClient().findAutocompletePredictions(request.build())
                    .addOnSuccessListener(response -> {
                        List<AutocompletePrediction> found = new ArrayList<>();
                        for (com.google.android.libraries.places.api.model.AutocompletePrediction p : response.getAutocompletePredictions()) {
                            found.add(new AutocompletePrediction() {
                                @Override
                                public CharSequence getPrimaryText(CharacterStyle matchStyle) { return p.getPrimaryText(matchStyle); }

                                @Override
                                public CharSequence getSecondaryText(CharacterStyle matchStyle) { return p.getSecondaryText(matchStyle); }

                                @Override
                                public String getPlaceId() { return p.getPlaceId(); }
                            });
                        }
                        callback.onResult(new AutocompletePredictionBuffer(new Status(CommonStatusCodes.SUCCESS, null, null), found));
                    })
                    .addOnFailureListener(e -> callback.onResult(
                        new AutocompletePredictionBuffer(new Status(ERROR, e.getMessage(), null), Collections.emptyList())));
            }
        };
    }
}
