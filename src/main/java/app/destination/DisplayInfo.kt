/*
 * Chooses whether the destination label is hidden or shows an arrival time.
 */
package app.destination

import java.time.LocalTime

sealed class DisplayInfo {
    object Hidden : DisplayInfo()
    data class Time(val timeOfArrival: LocalTime?) : DisplayInfo()
}
