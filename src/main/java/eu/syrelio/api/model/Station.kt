package eu.syrelio.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Station(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "y") val latitude: Double,
    @Json(name = "x") val longitude: Double
) : Serializable {

    companion object {
        /**
         * A station with no id and no name, for when nothing is selected.
         */
        @JvmStatic
        fun empty(): Station = Station("", "", 0.0, 0.0)
    }
}
