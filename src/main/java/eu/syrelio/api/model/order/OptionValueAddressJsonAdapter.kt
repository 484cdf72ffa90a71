/*
 * Maps OptionValueAddress to a Moshi JSON object with the keys id, wert and typ. fromJson rejects
 * an explicit null for any field and tracks in a mask whether typ appeared. If typ appeared it
 * calls the constructor directly; if typ was absent it calls the Kotlin defaults constructor
 * through a cached reflective lookup, so the type default of "Address" applies. toJson writes all
 * three keys on each call.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionValueAddressJsonAdapter(moshi: Moshi) : JsonAdapter<OptionValueAddress>() {
  /**
   * selectName returns an index into this list, and branches 0 to 2 below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "wert", "typ")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val addressAdapter: JsonAdapter<Address> = moshi.adapter(Address::class.java, emptySet(),
      "value")

  @Volatile
  private var constructorRef: Constructor<OptionValueAddress>? = null
  override fun fromJson(reader: JsonReader): OptionValueAddress? {
    reader.beginObject()
    // Only bit 2, for type as the third constructor parameter, is ever cleared, so the only
    // possible values are -1 and -5, which is ~0x4.
    var mask = -1
    var id: String? = null
    var value: Address? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unbekannter Name: überspringen
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          value = addressAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("value__", "wert", reader)
          }
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "typ", reader)
          }
          mask = mask and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // Alle Parameter mit Standardwert sind gesetzt: Konstruktor direkt aufrufen
    if (mask == -5) {
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      }
      if (value == null) {
        throw Util.missingProperty("value__", "wert", reader)
      }
      // Reaching this branch means branch 2 read type and null-checked it, so the cast holds.
      return OptionValueAddress(
          id = id,
          value = value,
          type = type as String
      )
    }
    // Sonst den Konstruktor mit Standardwerten über Reflection aufrufen
    var constructorRef = this.constructorRef
    // The synthetic constructor's parameters are the three declared ones, then the Int mask, then
    // DefaultConstructorMarker.
    if (constructorRef == null) {
      constructorRef =
          OptionValueAddress::class.java.getDeclaredConstructor(String::class.java,
              Address::class.java, String::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also {
              this.constructorRef = it
            }
    }
    // type arrives as null here, and the set bit 2 in mask makes the constructor use its default
    // of "Address" instead.
    return constructorRef.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader), if (value == null) {
      throw Util.missingProperty("value__", "wert", reader)
    } else {
      value
    }, type, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: OptionValueAddress?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("wert")
    addressAdapter.toJson(writer, value.value)
    writer.name("typ")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length of GeneratedJsonAdapter(OptionValueAddress).
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("OptionValueAddress").append(')')
  }
}
