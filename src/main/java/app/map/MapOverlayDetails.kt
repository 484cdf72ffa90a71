/*
 * The interface asks only for an id; everything else is left to implementers.
 */
package app.map

/**
 * What the map draws as one overlay; the id tells the same overlay apart across updates.
 */
interface MapOverlayDetails {
    val id: String
}
