package storage

import java.time.LocalDate

/**
 * A cached route from start to destination (table route), kept until its expiry date.
 */
data class RouteEntity(
    val startLatitude: Double,
    val startLongitude: Double,
    val destinationLatitude: Double,
    val destinationLongitude: Double,
    val expiryDate: LocalDate,
    val id: Long = 0
)
