package movement

/**
 * Tracks the current position of a marker and allows to animate a movement to the next position.
 */
class MovementTracker(private val handler: AnimationQueueListener) {
    companion object {
        /**
         * Updates closer than this to the last accepted position are ignored, only refreshing the
         * timestamp.
         */
        private const val MIN_DISTANCE = 10
        private const val SMOOTH_STEPS = 100L
    }

    private val currentPosition: PointLatLng
        get() = handler.currentPosition()

    private var lastPosition: PointLatLng = PointLatLng.EMPTY
    private var lastUpdateTime: Long = Clock.now()

    private fun buildMovement(from: PointLatLng, to: PointLatLng, duration: Long): MovementCommand {
        // Identical points give no bearing, so the current heading is kept.
        val heading = if(from != to) {
            UnitConverter.toHeading(GeoMath.bearing(from, to))
        } else {
            handler.currentHeading()
        }
        return MovementCommand(from, to, duration.toInt(), heading)
    }

    private fun smoothMovements(commands: List<MovementCommand>): List<MovementCommand> {
        // insert a smoothing start with a fixed 500ms
        val startingMovement = buildMovement(currentPosition, commands.first().startPosition, SMOOTH_STEPS * 5)
        // Halving every queued duration lets the backlog plus the 500ms lead-in catch up; a 1000ms
        // step becomes 500ms.
        return commands
                .map { it.copy(duration = it.duration / 2) }
                .run { listOf(startingMovement) + this }
    }

    private fun buildMovements(fromPosition: PointLatLng, toPosition: PointLatLng, duration: Long): List<MovementCommand> {
        // Identity check: only the shared EMPTY sentinel means no previous fix, so the marker's
        // current position is used as start.
        val position = if(fromPosition === PointLatLng.EMPTY) currentPosition else fromPosition
        val movement = buildMovement(position, toPosition, duration)

        return handler.pendingMovements() + movement
    }

    /**
     * Updates the position of the owner, which calculates the move in a animation to the new position.
     * @param updatedPosition the new position
     */
    fun onLocationUpdate(updatedPosition: PointLatLng) {
        val now = Clock.now()
        val firstPosition = lastPosition

        // The first fix after construction or reset skips the distance filter.
        if(firstPosition != PointLatLng.EMPTY) {
            val distance = GeoDistance.distance(firstPosition, updatedPosition)

            if (distance < MIN_DISTANCE) {
                lastUpdateTime = now
                return
            }
        }

        // At least 500ms per move, so back-to-back updates still animate visibly.
        val duration = (now - lastUpdateTime).coerceAtLeast(500L)
        lastUpdateTime = now
        lastPosition = updatedPosition

        val movements = buildMovements(firstPosition, updatedPosition, duration)

        // With nothing pending, the single move is just queued; with a backlog, the whole
        // animation is replaced by the smoothed list.
        if (movements.size <= 1) {
            handler.enqueue(movements)
        } else {
            val smoothedItems = smoothMovements(movements)

            handler.updateAnimation(smoothedItems)
        }
    }

    /**
     * Resets the position of the owner.
     */
    fun reset() {
        lastPosition = PointLatLng.EMPTY
        lastUpdateTime = Clock.now()

        // An empty list clears any running or queued animation.
        handler.updateAnimation(emptyList())
    }
}
