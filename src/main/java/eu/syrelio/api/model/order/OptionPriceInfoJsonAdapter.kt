/*
 * Converts OptionPriceInfo to and from a JSON object keyed mostly by German names such as
 * preis_betrag and titel, using Moshi. Reading walks the object once, matches each key by index
 * against options and hands the value to one of five shared adapters. While reading, it clears
 * bits in a mask for the four properties that have defaults. After the object closes, the mask
 * decides between the plain constructor and the default-argument constructor. Writing emits all
 * eleven keys in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionPriceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OptionPriceInfo>() {
  /**
   * Positions here must match the branches in fromJson: selectName returns the index of a matched
   * key, or -1 for an unknown one.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("preis_betrag",
      "preis_text", "price_typ", "preis_waehrung", "id", "reload", "readonly", "pflicht", "titel",
      "view", "icon")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "amount")

  /**
   * Shared by text, currency, id and title; a JSON null read through it triggers
   * Util.unexpectedNull in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  /**
   * Used for priceType and icon, the only two fields where a JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "priceType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "changeRequiresReload")

  private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java,
      emptySet(), "view")

  /**
   * Holds the reflective default-argument constructor once fromJson first needs it, so later calls
   * skip the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OptionPriceInfo>? = null

  override fun fromJson(reader: JsonReader): OptionPriceInfo {
    var amount: Double? = null
    var text: String? = null
    var priceType: String? = null
    var currency: String? = null
    var id: String? = null
    // These start as false only so there is something to pass; when their key is absent, the mask
    // makes the constructor ignore this value.
    var changeRequiresReload: Boolean? = false
    var isReadonly: Boolean? = false
    var isMandatory: Boolean? = false
    var title: String? = null
    var view: OptionView? = null
    var icon: String? = null
    // All bits start set; bits 5, 6, 7 and 9 (0x20, 0x40, 0x80, 0x200) are cleared as reload,
    // readonly, pflicht and view are read, so any bit still set marks a parameter that takes its
    // default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails here with unexpectedNull; a key that is absent
        // fails only after the loop, with missingProperty.
        0 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "preis_betrag", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "preis_text",
            reader)
        2 -> priceType = nullableStringAdapter.fromJson(reader)
        3 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "preis_waehrung", reader)
        4 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        5 -> {
          changeRequiresReload = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("changeRequiresReload", "reload", reader)
          mask = mask and 0x00000020.inv()
        }
        6 -> {
          isReadonly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReadonly",
              "readonly", reader)
          mask = mask and 0x00000040.inv()
        }
        7 -> {
          isMandatory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMandatory",
              "pflicht", reader)
          mask = mask and 0x00000080.inv()
        }
        8 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "titel",
            reader)
        9 -> {
          view = optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view", "view",
              reader)
          mask = mask and 0x00000200.inv()
        }
        10 -> icon = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x2e0 is 0x20|0x40|0x80|0x200, so equality means all four defaultable keys were present.
    // Example: JSON without readonly leaves bit 6 set, mask ends as ~0x2a0, and the else branch
    // runs.
    if (mask == 0x000002e0.inv()) {
      return OptionPriceInfo(
          amount = amount ?: throw Util.missingProperty("amount", "preis_betrag", reader),
          text = text ?: throw Util.missingProperty("text", "preis_text", reader),
          priceType = priceType,
          currency = currency ?: throw Util.missingProperty("currency", "preis_waehrung", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          changeRequiresReload = changeRequiresReload as Boolean,
          isReadonly = isReadonly as Boolean,
          isMandatory = isMandatory as Boolean,
          title = title ?: throw Util.missingProperty("title", "titel", reader),
          view = view as OptionView,
          icon = icon
      )
    } else {
      // Matches Kotlin's synthetic constructor: the eleven parameters, then an Int bitmask, then
      // the marker type.
      val localConstructor = constructorRef ?:
          OptionPriceInfo::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, String::class.java, OptionView::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
              also { constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, and null fills
      // the marker slot.
      return localConstructor.newInstance(
          amount ?: throw Util.missingProperty("amount", "preis_betrag", reader),
          text ?: throw Util.missingProperty("text", "preis_text", reader),
          priceType,
          currency ?: throw Util.missingProperty("currency", "preis_waehrung", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          changeRequiresReload,
          isReadonly,
          isMandatory,
          title ?: throw Util.missingProperty("title", "titel", reader),
          view,
          icon,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: OptionPriceInfo?) {
    // Nulls are refused here; to write them, callers wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as options, and a null priceType or icon is still passed to
    // its adapter.
    writer.beginObject()
    writer.name("preis_betrag")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("preis_text")
    stringAdapter.toJson(writer, value.text)
    writer.name("price_typ")
    nullableStringAdapter.toJson(writer, value.priceType)
    writer.name("preis_waehrung")
    stringAdapter.toJson(writer, value.currency)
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
   * The capacity of 37 is the exact length of "GeneratedJsonAdapter(OptionPriceInfo)": 21 + 15 + 1
   * characters.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("OptionPriceInfo").append(')')
  }
}
