package eu.syrelio.features.maps.active

import io.reactivex.ObservableEmitter

/**
 * * A lambda that is called with [Int].
 * *
 */
internal class EmitterNextForwarder(private val emitter: ObservableEmitter<Int>) : (Number) -> Unit {

    /**
     * Fractional values are cut toward zero by toInt, e.g. 2.9 is emitted as 2.
     */
    override fun invoke(integer: Number) {
        emitNext(integer.toInt())
    }

    fun emitNext(integer: Int) = emitter.onNext(integer)

}
