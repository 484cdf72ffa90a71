/*
 * Reads and writes OptionTextField as a Moshi JSON object with German keys such as wert,
 * eingabe_typ and pflicht, which are matched by their position in the options table. fromJson
 * reads each known key into a local variable and throws on an explicit null for any non-nullable
 * field. A bit mask records which of the defaulted parameters (reload, readonly, pflicht and view)
 * appeared. When all four appeared it calls the constructor directly; otherwise it calls Kotlin's
 * synthetic defaults constructor through reflection and caches that constructor in constructorRef.
 * toJson writes the same twelve keys in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionTextFieldJsonAdapter(moshi: Moshi) : JsonAdapter<OptionTextField>() {
  /**
   * selectName returns the position of a key in this list, and the when branches in fromJson match
   * on that position, so inserting or reordering a key shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("wert",
      "min", "max", "eingabe_typ", "platzhalter", "id", "reload", "readonly", "pflicht", "titel",
      "view", "icon")

  /**
   * Shared by wert, id and titel; the last argument is only the field name Moshi puts into error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "min")

  private val textInputTypeAdapter: JsonAdapter<TextInputType> =
      moshi.adapter(TextInputType::class.java, emptySet(), "inputType")

  /**
   * Used for placeholder and icon, whose results are kept as read, so a JSON null is accepted
   * there while the other string fields are null-checked after reading.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "placeholder")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "changeRequiresReload")

  private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java,
      emptySet(), "view")

  @Volatile
  private var constructorRef: Constructor<OptionTextField>? = null
  override fun fromJson(reader: JsonReader): OptionTextField? {
    reader.beginObject()
    // Starts with every bit set; bit n stands for constructor parameter n, and a cleared bit means
    // the JSON supplied that value, so the constructor must not substitute its default.
    var mask = -1
    var value: String? = null
    var min: Int? = null
    var max: Int? = null
    var inputType: TextInputType? = null
    var placeholder: String? = null
    var id: String? = null
    // The booleans start as false rather than null because the reflective call passes them to
    // primitive boolean parameters even when the key is absent, and the set mask bit then makes
    // the constructor use its own default instead.
    var changeRequiresReload: Boolean? = false
    var isReadonly: Boolean? = false
    var isMandatory: Boolean? = false
    var title: String? = null
    var view: OptionView? = null
    var icon: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unbekannter Name: überspringen
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws unexpectedNull here, while an absent key is reported after
        // the loop as missingProperty.
        0 -> {
          value = stringAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("value__", "wert", reader)
          }
        }
        1 -> {
          min = intAdapter.fromJson(reader)
          if (min == null) {
            throw Util.unexpectedNull("min", "min", reader)
          }
        }
        2 -> {
          max = intAdapter.fromJson(reader)
          if (max == null) {
            throw Util.unexpectedNull("max", "max", reader)
          }
        }
        3 -> {
          inputType = textInputTypeAdapter.fromJson(reader)
          if (inputType == null) {
            throw Util.unexpectedNull("inputType", "eingabe_typ", reader)
          }
        }
        4 -> placeholder = nullableStringAdapter.fromJson(reader)
        5 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        6 -> {
          changeRequiresReload = booleanAdapter.fromJson(reader)
          if (changeRequiresReload == null) {
            throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
          }
          // reload is constructor parameter 6, so bit 0x40 is the one cleared.
          mask = mask and 0x40.inv()
        }
        7 -> {
          isReadonly = booleanAdapter.fromJson(reader)
          if (isReadonly == null) {
            throw Util.unexpectedNull("isReadonly", "readonly", reader)
          }
          mask = mask and 0x80.inv()
        }
        8 -> {
          isMandatory = booleanAdapter.fromJson(reader)
          if (isMandatory == null) {
            throw Util.unexpectedNull("isMandatory", "pflicht", reader)
          }
          mask = mask and 0x100.inv()
        }
        9 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "titel", reader)
          }
        }
        10 -> {
          view = optionViewAdapter.fromJson(reader)
          if (view == null) {
            throw Util.unexpectedNull("view", "view", reader)
          }
          mask = mask and 0x400.inv()
        }
        11 -> icon = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Alle Parameter mit Standardwert sind gesetzt: Konstruktor direkt aufrufen
    if (mask == -1473) {
      if (value == null) {
        throw Util.missingProperty("value__", "wert", reader)
      }
      val intValue = if (min == null) {
        throw Util.missingProperty("min", "min", reader)
      } else {
        min
      }
      val intValue1 = if (max == null) {
        throw Util.missingProperty("max", "max", reader)
      } else {
        max
      }
      if (inputType == null) {
        throw Util.missingProperty("inputType", "eingabe_typ", reader)
      }
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      }
      // The mask check above proves these three keys were read, and each passed its null check, so
      // the casts hold.
      val booleanValue = changeRequiresReload as Boolean
      val booleanValue1 = isReadonly as Boolean
      val booleanValue2 = isMandatory as Boolean
      if (title == null) {
        throw Util.missingProperty("title", "titel", reader)
      }
      return OptionTextField(
          value = value,
          min = intValue,
          max = intValue1,
          inputType = inputType,
          placeholder = placeholder,
          id = id,
          changeRequiresReload = booleanValue,
          isReadonly = booleanValue1,
          isMandatory = booleanValue2,
          title = title,
          view = view as OptionView,
          icon = icon
      )
    }
    // Sonst den Konstruktor mit Standardwerten über Reflection aufrufen
    var constructorRef = this.constructorRef
    if (constructorRef == null) {
      // Kotlin's synthetic constructor takes the normal parameters followed by the Int mask and a
      // DefaultConstructorMarker, whose class Moshi's Util supplies.
      constructorRef =
          OptionTextField::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
              Int::class.java, TextInputType::class.java, String::class.java, String::class.java,
              Boolean::class.java, Boolean::class.java, Boolean::class.java, String::class.java,
              OptionView::class.java, String::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also {
              this.constructorRef = it
            }
    }
    // Required fields still throw missingProperty here; the mask goes in so the constructor
    // substitutes defaults for the set bits, and the marker argument is null.
    return constructorRef.newInstance(
        if (value == null) {
          throw Util.missingProperty("value__", "wert", reader)
        } else {
          value
        }, min ?: throw Util.missingProperty("min", "min", reader), max ?: throw Util.missingProperty("max", "max", reader),
        inputType ?: throw Util.missingProperty("inputType", "eingabe_typ", reader), placeholder,
        if (id == null) {
          throw Util.missingProperty("id", "id", reader)
        } else {
          id
        }, changeRequiresReload, isReadonly, isMandatory, if (title == null) {
      throw Util.missingProperty("title", "titel", reader)
    } else {
      title
    }, view, icon, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: OptionTextField?) {
    // A null object is not written as JSON null; the message points callers to nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys follow the order of the options table; with the writer's serializeNulls off, a null
    // placeholder or icon drops its key.
    writer.beginObject()
    writer.name("wert")
    stringAdapter.toJson(writer, value.value)
    writer.name("min")
    intAdapter.toJson(writer, value.min)
    writer.name("max")
    intAdapter.toJson(writer, value.max)
    writer.name("eingabe_typ")
    textInputTypeAdapter.toJson(writer, value.inputType)
    writer.name("platzhalter")
    nullableStringAdapter.toJson(writer, value.placeholder)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("reload")
    booleanAdapter.toJson(writer, value.changeRequiresReload)
    writer.name("readonly")
    booleanAdapter.toJson(writer, value.isReadonly)
    writer.name("pflicht")
    booleanAdapter.toJson(writer, value.isMandatory)
    writer.name("titel")
    stringAdapter.toJson(writer, value.title)
    writer.name("view")
    optionViewAdapter.toJson(writer, value.view)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length of GeneratedJsonAdapter(OptionTextField).
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("OptionTextField").append(')')
  }
}
