/*
 * Holds the value itself and calls requestModelBuild on each real change, so the owner must be an
 * EpoxyController; the initial value triggers no build.
 */
package eu.syrelio.forms

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property of an Epoxy controller: setting a different value rebuilds the controller's models.
 */
class ModelPropertyDelegate<T>(private var value: T) : ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // Values that are equal by equals are ignored, so assigning an equal value causes no
        // rebuild.
        if (this.value == value) return
        this.value = value
        (thisRef as EpoxyController).requestModelBuild()
    }
}
