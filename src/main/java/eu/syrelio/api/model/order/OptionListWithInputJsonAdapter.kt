/*
 * Converts OptionListWithInput to and from a JSON object whose keys are the wire names listed in
 * options, using one Moshi sub-adapter per field type. fromJson reads each field into a local and
 * records in a bit mask which defaulted fields were present. It then builds the object with the
 * plain constructor, or, when some of those fields were absent, with a constructor found by
 * reflection that takes the mask. toJson writes all eleven keys in a fixed order, and the only
 * mutable state is the cached constructor.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class OptionListWithInputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OptionListWithInput>() {

  /**
   * selectName returns the position of a name in this list, so the when branches 0 to 10 must keep
   * the same order as these names; it returns -1 for a key not listed.
   */
  private val options = JsonReader.Options.of(
      "darstellung",
      "auswahl",
      "wert",
      "placeholder_textfeld",
      "id",
      "reload",
      "readonly",
      "pflicht",
      "titel",
      "view",
      "icon",
  )

  /**
   * The four non-null String fields share this adapter; a JSON null for any of them ends in
   * unexpectedNull rather than a null value.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "displayType")

  private val listOfListChoiceWithInputAdapter = moshi.adapter<List<ListChoiceWithInput>>(
      Types.newParameterizedType(List::class.java,
          ListChoiceWithInput::class.java), emptySet(), "choiceList")

  private val nullableSelectionWithInputAdapter =
    moshi.adapter<SelectionWithInput?>(SelectionWithInput::class.java, emptySet(), "value")

  private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
      "changeRequiresReload")

  private val optionViewAdapter = moshi.adapter<OptionView>(OptionView::class.java, emptySet(), "view")

  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "icon")

  @Volatile private var constructorRef: Constructor<OptionListWithInput>? = null

  override fun fromJson(reader: JsonReader): OptionListWithInput {
    var displayType: String? = null
    var choiceList: List<ListChoiceWithInput>? = null
    var value: SelectionWithInput? = null
    var inputPlaceholder: String? = null
    var id: String? = null
    var changeRequiresReload = false
    var isReadonly = false
    var isMandatory = false
    var title: String? = null
    var view: OptionView? = null
    var icon: String? = null

    reader.beginObject()
    // Starts with every bit set; only bits 5, 6, 7 and 9 (reload, readonly, pflicht, view,
    // matching their parameter positions) are ever cleared, one for each defaulted key found.
    var mask = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          displayType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("displayType",
              "darstellung", reader)
        }
        1 -> {
          choiceList = listOfListChoiceWithInputAdapter.fromJson(reader) ?: throw unexpectedNull(
              "choiceList", "auswahl", reader)
        }
        2 -> {
          value = nullableSelectionWithInputAdapter.fromJson(reader)
        }
        3 -> {
          inputPlaceholder = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "inputPlaceholder", "placeholder_textfeld", reader)
        }
        4 -> {
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        5 -> {
          changeRequiresReload = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "changeRequiresReload", "reload", reader)
          // Clearing bit 5 marks changeRequiresReload as supplied, so the constructor keeps the
          // value read instead of using its default.
          mask = mask and 0x20.inv()
        }
        6 -> {
          isReadonly = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isReadonly",
              "readonly", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          isMandatory = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isMandatory",
              "pflicht", reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "titel", reader)
        }
        9 -> {
          view = optionViewAdapter.fromJson(reader) ?: throw unexpectedNull("view", "view", reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          icon = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // skipName then skipValue drop an unknown key and its whole value, nested arrays or
          // objects included, so extra fields in the input are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffd1f is all ones with 0x20, 0x40, 0x80 and 0x200 cleared, so this holds only when all
    // four defaulted keys appeared; missing required fields still throw missingProperty here, and
    // view is known to be non-null because bit 9 was cleared.
    if (mask == 0xfffffd1f.toInt()) {
      return OptionListWithInput(
          displayType = displayType ?: throw missingProperty("displayType", "darstellung", reader),
          choiceList = choiceList ?: throw missingProperty("choiceList", "auswahl", reader),
          value = value,
          inputPlaceholder = inputPlaceholder ?: throw missingProperty("inputPlaceholder",
              "placeholder_textfeld", reader),
          id = id ?: throw missingProperty("id", "id", reader),
          changeRequiresReload = changeRequiresReload,
          isReadonly = isReadonly,
          isMandatory = isMandatory,
          title = title ?: throw missingProperty("title", "titel", reader),
          view = view as OptionView,
          icon = icon)
    } else {
      // Example: JSON with reload and view but without readonly or pflicht leaves mask 0xfffffddf;
      // bits 0x40 and 0x80 stay set, so the synthetic constructor takes defaults for isReadonly
      // and isMandatory.
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        constructorRef = OptionListWithInput::class.java.getDeclaredConstructor(
            String::class.java,
            List::class.java,
            SelectionWithInput::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            OptionView::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      // Copies the cached value into a non-null local so that newInstance below uses the checked
      // reference.
      val localConstructor: Constructor<OptionListWithInput> = constructorRef
      // Arguments follow the parameter types listed above, then the mask and null for the marker
      // parameter; view may be null here when its bit is still set.
      return localConstructor.newInstance(
          displayType ?: throw missingProperty("displayType", "darstellung", reader),
          choiceList ?: throw missingProperty("choiceList", "auswahl", reader),
          value,
          inputPlaceholder ?: throw missingProperty("inputPlaceholder", "placeholder_textfeld",
              reader),
          id ?: throw missingProperty("id", "id", reader),
          changeRequiresReload,
          isReadonly,
          isMandatory,
          title ?: throw missingProperty("title", "titel", reader),
          view,
          icon,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OptionListWithInput?) {
    // Only non-null values are accepted; nullSafe() wraps this adapter for nullable ones.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("darstellung")
    stringAdapter.toJson(writer, value_.displayType)
    writer.name("auswahl")
    listOfListChoiceWithInputAdapter.toJson(writer, value_.choiceList)
    writer.name("wert")
    // A Moshi writer drops a null value together with its name unless serializeNulls is on, so
    // wert and icon may be missing from the output.
    nullableSelectionWithInputAdapter.toJson(writer, value_.value)
    writer.name("placeholder_textfeld")
    stringAdapter.toJson(writer, value_.inputPlaceholder)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("reload")
    booleanAdapter.toJson(writer, value_.changeRequiresReload)
    writer.name("readonly")
    booleanAdapter.toJson(writer, value_.isReadonly)
    writer.name("pflicht")
    booleanAdapter.toJson(writer, value_.isMandatory)
    writer.name("titel")
    stringAdapter.toJson(writer, value_.title)
    writer.name("view")
    optionViewAdapter.toJson(writer, value_.view)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "OptionListWithInput" + ")"
  }
}
