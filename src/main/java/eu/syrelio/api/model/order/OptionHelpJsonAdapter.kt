/*
 * Converts OptionHelp to and from JSON with Moshi. fromJson matches each key by index against
 * options and reads it with one of four delegate adapters. It records in mask0 which defaulted
 * fields arrived, and after endObject uses that to pick either the plain constructor or a
 * reflective call to the defaults-aware constructor. toJson writes all eight keys in a fixed
 * order, and the cached constructor is the only state kept between calls.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "LocalVariableName")
public class OptionHelpJsonAdapter(moshi: Moshi) : JsonAdapter<OptionHelp>() {

  /**
   * Positions in this list are the indices selectName returns in fromJson, so reordering it means
   * renumbering the when branches; a name not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("filter", "id", "reload", "readonly", "pflicht", "titel", "view",
      "icon")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "filter")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "changeRequiresReload")

  private val optionViewAdapter: JsonAdapter<OptionView> =
      moshi.adapter(OptionView::class.java, emptySet(), "view")

  /**
   * Concurrent first calls may each reflect and store an equivalent Constructor; volatile makes a
   * stored one visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<OptionHelp>? = null

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("OptionHelp").append(')')
  }

  override fun fromJson(reader: JsonReader): OptionHelp {
    var filter: String? = null
    var id: String? = null
    // These false values are placeholders: when a flag is absent its mask bit stays set, and the
    // constructor below substitutes the declared default instead.
    var isChangeRequiresReload: Boolean? = false
    var isReadonly: Boolean? = false
    var isMandatory: Boolean? = false
    var title: String? = null
    var view: OptionView? = null
    var icon: String? = null
    // Bit n stands for constructor parameter n. Only bits 2, 3, 4 and 6 (reload, readonly,
    // pflicht, view, the parameters with defaults) are ever cleared; all other bits stay set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> filter = nullableStringAdapter.fromJson(reader)
      // An explicit JSON null for id fails here with unexpectedNull, while an absent id is only
      // reported after the object ends, with missingProperty.
      1 -> id = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("id", "id", reader)
      2 -> {
        isChangeRequiresReload = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
        mask0 = mask0 and 4.inv()
      }
      3 -> {
        isReadonly = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isReadonly", "readonly", reader)
        mask0 = mask0 and 8.inv()
      }
      4 -> {
        isMandatory = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isMandatory", "pflicht", reader)
        mask0 = mask0 and 0x10.inv()
      }
      5 -> title = stringAdapter.fromJson(reader) 
          ?: throw Util.unexpectedNull("title", "titel", reader)
      6 -> {
          view = optionViewAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("view", "view", reader)
          mask0 = mask0 and 0x40.inv()
        }
      7 -> icon = nullableStringAdapter.fromJson(reader)
      // Unknown name, skip it.
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Every property with a default value was present in the JSON
    if (mask0 == (4 or 8 or 0x10 or 0x40).inv()) {
      @Suppress("UNCHECKED_CAST")
      return OptionHelp(
          filter = filter,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          changeRequiresReload = isChangeRequiresReload!!,
          isReadonly = isReadonly!!,
          isMandatory = isMandatory!!,
          title = title ?: throw Util.missingProperty("title", "titel", reader),
          view = view as OptionView,
          icon = icon
      )
    } else {
      // Reflects the Kotlin constructor that takes the eight properties plus an int mask and a
      // DefaultConstructorMarker. For every set bit it ignores the argument passed and evaluates
      // the default instead. Example: with only reload:true present, bit 4 is cleared, so reload
      // stays true while readonly, pflicht and view become false, false and OptionView.DEFAULT.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<OptionHelp> = this.constructorRef ?:
          OptionHelp::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          OptionView::class.java,
          String::class.java,
          Int::class.javaPrimitiveType!!,
          kotlin.jvm.internal.DefaultConstructorMarker::class.java
          )
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          filter,
          id ?: throw Util.missingProperty("id", "id", reader),
          isChangeRequiresReload,
          isReadonly,
          isMandatory,
          title ?: throw Util.missingProperty("title", "titel", reader),
          view,
          icon,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null, so callers that need nulls wrap this adapter
   * with nullSafe(). Defaulted flags are written even when they hold their default.
   */
  override fun toJson(writer: JsonWriter, value: OptionHelp?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filter")
    nullableStringAdapter.toJson(writer, value.filter)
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
}
