/*
 * Retrofit string converter for query values: values marked UseJsonName are written through their
 * Moshi adapter, and everything else is left to AsJsonConverterFactory.
 */
package convert

import app.json.AsJsonConverterFactory
import com.squareup.moshi.Moshi
import eu.syrelio.api.converter.UseJsonName
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Query parameters through Moshi: enums marked [UseJsonName] go out under their JSON name, values marked
 * AsJson as JSON text.
 */
object MoshiAdapterFactory {

    fun create(moshi: Moshi): Converter.Factory = object : Converter.Factory() {
        private val asJson = AsJsonConverterFactory(moshi)

        override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? {
            if (annotations.none { it is UseJsonName }) {
                return asJson.stringConverter(type, annotations, retrofit)
            }
            val adapter = moshi.adapter<Any>(type)
            // toJsonValue of an enum gives its JSON name as a String; a type whose JSON value
            // isn't a string fails this cast with ClassCastException.
            return Converter<Any, String> { value -> adapter.toJsonValue(value) as String }
        }
    }
}
