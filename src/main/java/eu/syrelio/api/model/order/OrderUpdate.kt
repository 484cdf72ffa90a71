/*
 * Wraps a list of Value entries, serialized under "eingaben", together with a transient Type that
 * is never written to JSON but is returned by getTypeArguments. The factories build a one-entry
 * update and pass the given class as that type.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.json.TypeArgumentsHolder
import java.lang.reflect.Type

@JsonClass(generateAdapter = true)
class OrderUpdate<T>(
    @Json(name = "eingaben")
    val optionData: List<Value<T>>,
    @Transient
    private val type: Type? = null
) : TypeArgumentsHolder {

    /**
     * Requires type to be non-null; an instance built with the default null throws here.
     */
    override fun getTypeArguments(): Array<Type> {
        return arrayOf(type!!)
    }

    companion object {

        @JvmStatic
        fun <T> create(id: String, value: T, clazz: Class<T>): OrderUpdate<T> {
            return createWithName(id, value, clazz)
        }

        fun <T> createWithName(id: String, value: T, clazz: Class<T>, name: String? = null): OrderUpdate<T> {
            return OrderUpdate(listOf(Value(id, value, name)), clazz)
        }
    }
}
