package movement

/** Turns angles into the units markers use. */
object UnitConverter {
    /** A bearing in degrees as a heading from 0 (inclusive) to 360 (exclusive). */
    fun toHeading(bearing: Double): Double = (bearing % 360.0 + 360.0) % 360.0
}
