/*
 * Declares a Retrofit call that fetches place details as a GooglePlaceResult, with place id,
 * language and API key as query parameters.
 */
package eu.syrelio.api.client.google;

import eu.syrelio.api.model.google.GooglePlaceResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoogleService {

    @GET("place/details/json")
    Call<GooglePlaceResult> getPlaceDetails(@Query("placeid") String placeid, @Query("language") String language, @Query("key") String key);

}
