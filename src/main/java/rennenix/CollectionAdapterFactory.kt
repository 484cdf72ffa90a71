/*
 * Supplies Moshi adapters for List, Collection and Set types annotated with IgnoreErrorElements.
 * These adapters read a JSON array element by element and keep going past elements that fail to
 * parse. Each failure's JsonDataException goes to onErrorCallback, which by default does nothing,
 * and the bad element is left out. The list and set adapters differ only in the collection
 * newCollection creates. Writing emits every element through the element adapter.
 */
package rennenix

import at.norvatix.moshi.converter.envelope.IgnoreErrorElements
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

internal class CollectionAdapterFactory(
    private val onErrorCallback: (JsonDataException) -> Unit = {}
) : JsonAdapter.Factory {

    // Types.nextAnnotations returns the other annotations without IgnoreErrorElements, or null
    // when it is absent. Those remaining annotations are what the element adapter is looked up
    // with.
    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // Only handle types annotated with @IgnoreErrorElements
        val ignoreErrorAnnotations = Types.nextAnnotations(annotations, IgnoreErrorElements::class.java) ?: return null

        return when (Types.getRawType(type)) {
            // nullSafe makes a JSON null read as null, and a null value write as null, instead of
            // reaching beginArray.
            List::class.java, Collection::class.java -> listAdapter<Any?>(type, moshi, ignoreErrorAnnotations).nullSafe()
            Set::class.java -> setAdapter<Any?>(type, moshi, ignoreErrorAnnotations).nullSafe()
            else -> null
        }
    }

    private fun <T> listAdapter(
        type: Type,
        moshi: Moshi,
        annotations: Set<Annotation>
    ): JsonAdapter<Collection<T>> {
        val elementAdapter = moshi.adapter<T>(Types.collectionElementType(type, Collection::class.java), annotations)
        return object : CollectionAdapter<Collection<T>, T>(onErrorCallback, elementAdapter) {
            override fun newCollection(): MutableCollection<T> {
                return mutableListOf<T>()
            }
        }
    }

    private fun <T> setAdapter(
        type: Type,
        moshi: Moshi,
        annotations: Set<Annotation>
    ): JsonAdapter<Collection<T>> {
        val elementAdapter = moshi.adapter<T>(Types.collectionElementType(type, Collection::class.java), annotations)
        return object : CollectionAdapter<Collection<T>, T>(onErrorCallback, elementAdapter) {
            override fun newCollection(): MutableCollection<T> {
                // A set drops any element equal to one already read.
                return mutableSetOf<T>()
            }
        }
    }

    private abstract class CollectionAdapter<C : Collection<T>, T>(
        private val onErrorCallback: (JsonDataException) -> Unit,
        private val elementAdapter: JsonAdapter<T>
    ) : JsonAdapter<C>() {
        abstract fun newCollection(): MutableCollection<T>

        override fun fromJson(reader: JsonReader): C? {
            val result = newCollection()
            reader.beginArray()
            while (reader.hasNext()) {
                try {
                    // peekJson parses the element from a separate reader, so the main reader stays
                    // at the element's start and the finally block always skips exactly one value.
                    // A parsed null element is dropped rather than added.
                    elementAdapter.fromJson(reader.peekJson())?.let(result::add)
                } catch (e: JsonDataException) {
                    // If something is wrong with this part of the JSON, let the callback handle the error;
                    // if the callback decides to throw, so be it
                    onErrorCallback(e)
                } finally {
                    // Skip the json tree in any case, whether it succeeded or not
                    reader.skipValue()
                }
            }
            reader.endArray()
            @Suppress("UNCHECKED_CAST")
            return result as C
        }

        override fun toJson(writer: JsonWriter, value: C?) {
            if (value == null) {
                writer.nullValue()
                return
            }

            writer.beginArray()
            value.forEach {
                elementAdapter.toJson(writer, it)
            }
            writer.endArray()
        }

        override fun toString(): String {
            return "$elementAdapter.collection()"
        }
    }
}
