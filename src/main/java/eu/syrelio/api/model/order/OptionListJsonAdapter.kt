/*
 * Converts OptionList objects to and from JSON objects with German keys, handing each property to
 * a sub-adapter that Moshi supplies once, in the constructor. Reading walks the keys in turn; a
 * repeated key overwrites the earlier value. A bit mask records which defaulted properties
 * appeared. If all four appeared, the normal constructor is called; otherwise a defaults-aware
 * constructor is looked up by reflection and cached in a volatile field. Writing emits all eleven
 * keys in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class OptionListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptionList>() {
  /**
   * The position of each name is the index that selectName returns, so the when branches below
   * rely on this exact order; any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("darstellung", "auswahl", "wert", "mehrfach_auswahl", "id", "reload", "readonly", "pflicht", "titel", "view", "icon")

  /**
   * Shared by displayType, id and title; a JSON null for any of them throws unexpectedNull instead
   * of being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "displayType")

  private val listOfListChoiceAdapter: JsonAdapter<List<ListChoice>> = moshi.adapter(Types.newParameterizedType(List::class.java, ListChoice::class.java), setOf(), "choiceList")

  /**
   * The SplitByPipes qualifier makes Moshi return whatever adapter is registered for that
   * qualifier on List<String>, and the same adapter is used when writing.
   */
  private val listOfStringAtSplitByPipesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(SplitByPipes()), "value")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(), "multiChoiceMode")

  private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java, setOf(), "view")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "icon")

  /**
   * A race between threads at worst repeats the reflective lookup, and every thread stores the
   * same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<OptionList>? = null

  override fun fromJson(reader: JsonReader): OptionList {
    // These start as false rather than null so that the primitive boolean parameters of the
    // reflective constructor always get a value; that constructor ignores the value wherever the
    // matching mask bit is still set.
    var changeRequiresReload: Boolean? = false
    var isReadonly: Boolean? = false
    var isMandatory: Boolean? = false
    // Bits start set and are cleared per present defaulted property; the bit number matches the
    // constructor parameter position (reload 5, readonly 6, pflicht 7, view 9).
    var mask = -1
    reader.beginObject()
    var displayType: String? = null
    var choiceList: List<ListChoice>? = null
    var value: List<String>? = null
    var multiChoiceMode: Boolean? = null
    var id: String? = null
    var title: String? = null
    var view: OptionView? = null
    var icon: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          displayType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("displayType", "darstellung", reader)
        }
        1 -> {
          choiceList = listOfListChoiceAdapter.fromJson(reader) ?: throw unexpectedNull("choiceList", "auswahl", reader)
        }
        2 -> {
          value = listOfStringAtSplitByPipesAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "wert", reader)
        }
        3 -> {
          multiChoiceMode = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("multiChoiceMode",
              "mehrfach_auswahl", reader)
        }
        4 -> {
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        5 -> {
          changeRequiresReload = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("changeRequiresReload",
              "reload", reader)

          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          isReadonly = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isReadonly", "readonly", reader)

          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          isMandatory = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isMandatory", "pflicht", reader)

          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "titel", reader)
        }
        9 -> {
          view = optionViewAdapter.fromJson(reader) ?: throw unexpectedNull("view", "view", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {

          // Icon may be JSON null and clears no mask bit, so a missing icon simply stays null.
          icon = nullableStringAdapter.fromJson(reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Every property with a default value was read, so the primary constructor can be used.
    if (mask == 0xfffffd1f.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return OptionList(displayType = displayType ?: throw missingProperty("displayType", "darstellung", reader),
          choiceList = choiceList ?: throw missingProperty("choiceList", "auswahl", reader),
          value = value ?: throw missingProperty("value__", "wert", reader),
          multiChoiceMode = multiChoiceMode ?: throw missingProperty("multiChoiceMode", "mehrfach_auswahl", reader),
          id = id ?: throw missingProperty("id", "id", reader),
          title = title ?: throw missingProperty("title", "titel", reader),
          view = view as OptionView,
          icon = icon,
          changeRequiresReload = changeRequiresReload as Boolean,
          isReadonly = isReadonly as Boolean,
          isMandatory = isMandatory as Boolean)
    } else {
      // The signature is the eleven property types plus an Int mask and the marker type that
      // Kotlin appends to constructors with default arguments.
      val localConstructor: Constructor<OptionList>? = this.constructorRef
          ?: OptionList::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          List::class.java, Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          OptionView::class.java, String::class.java, Int::class.javaPrimitiveType,
          DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // Required properties still throw missingProperty if absent; the final null fills the marker
      // parameter.
      return localConstructor!!.newInstance(displayType ?: throw missingProperty("displayType", "darstellung", reader),
          choiceList ?: throw missingProperty("choiceList", "auswahl", reader),
          value ?: throw missingProperty("value__", "wert", reader),
          multiChoiceMode ?: throw missingProperty("multiChoiceMode", "mehrfach_auswahl", reader),
          id ?: throw missingProperty("id", "id", reader), changeRequiresReload,
          isReadonly, isMandatory, title ?: throw missingProperty("title", "titel", reader), view, icon, mask,
          null)
    }
  }

  /**
   * Null objects are rejected here, so callers needing null output must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: OptionList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("darstellung")
    stringAdapter.toJson(writer, value.displayType)
    writer.name("auswahl")
    listOfListChoiceAdapter.toJson(writer, value.choiceList)
    writer.name("wert")
    listOfStringAtSplitByPipesAdapter.toJson(writer, value.value)
    writer.name("mehrfach_auswahl")
    booleanAdapter.toJson(writer, value.multiChoiceMode)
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
   * Gives a fixed label naming the adapted type, with a buffer presized to 32 characters.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("OptionList").append(')') }
}
