/*
 * Gives the tracker two ways to hand over movements, either appending them behind what plays or
 * replacing the queue, with the marker's position, heading and pending queue readable first.
 */
package movement

/**
 * The marker animation a [MovementTracker] drives: it reads the marker's state and hands over the
 * movements to play.
 */
interface AnimationQueueListener {
    fun currentPosition(): PointLatLng

    fun currentHeading(): Double

    /** The movements queued and not yet played. */
    fun pendingMovements(): List<MovementCommand>

    /** Queues the movements; they play once the running one ends. */
    fun enqueue(movements: List<MovementCommand>)

    /** Replaces the queue with the movements and plays the first at once. */
    fun updateAnimation(movements: List<MovementCommand>)
}
