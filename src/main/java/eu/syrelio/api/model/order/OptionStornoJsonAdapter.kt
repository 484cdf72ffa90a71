/*
 * Converts OptionStorno to and from a JSON object with the keys storno_gruende, id, reload,
 * readonly, pflicht, titel, view and icon, handing each value to a typed Moshi adapter. fromJson
 * reads the keys in any order into locals and keeps a bit mask of which optional fields were seen.
 * When all of them were present it calls the constructor directly. Otherwise it calls the
 * reflective synthetic constructor, passing the mask. toJson always writes all eight keys in a
 * fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionStornoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptionStorno>() {

  /**
   * The index of each name here is the branch number that selectName returns in fromJson, so the
   * two must stay in the same order.
   */
  private val options = JsonReader.Options.of(
      "storno_gruende", "id", "reload", "readonly", "pflicht", "titel", "view", "icon")
  private val listOfCriteriaReasonAdapter =
        moshi.adapter<List<CriteriaReason>>(Types.newParameterizedType(List::class.java, CriteriaReason::class.java), emptySet(), "reasons")

  private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

  /**
   * One adapter serves all three flags: reload, readonly and pflicht.
   */
  private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "changeRequiresReload")

  private val optionViewAdapter =
        moshi.adapter<OptionView>(OptionView::class.java, emptySet(), "view")

  private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "icon")
  
  @Volatile
  private var constructorRef: Constructor<OptionStorno>? = null
  override fun fromJson(reader: JsonReader): OptionStorno? {
    var reasons: List<CriteriaReason>? = null
     var id: String? = null
      // These false values are only placeholders; when a flag is absent its mask bit stays set and
      // the synthetic constructor supplies the default.
      var changeRequiresReload: Boolean = false 
      var isReadonly: Boolean = false 
      var isMandatory: Boolean = false 
     var title: String? = null
     var view: OptionView? = null
     var icon: String? = null
     // Starting at -1 sets every bit; reading reload, readonly, pflicht and view clears bits 2, 3,
     // 4 and 6, their parameter positions.
     var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here with unexpectedNull, while a key that never appears
          // is caught after the loop with missingProperty.
          reasons = listOfCriteriaReasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reasons",
                "storno_gruende", reader)
          
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          
        }
        2 -> {
            changeRequiresReload = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changeRequiresReload", "reload",
              reader)
            
            mask0 = mask0 and 0xFFFFFFFB.toInt()
          }
        3 -> {
            isReadonly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReadonly", "readonly",
              reader)
            
            mask0 = mask0 and 0xFFFFFFF7.toInt()
          }
        4 -> {
            isMandatory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMandatory", "pflicht",
              reader)
            
            mask0 = mask0 and 0xFFFFFFEF.toInt()
          }
        5 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "titel", reader)
          
        }
        6 -> {
          view = optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view", "view", reader)
          
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          // A null or absent icon is accepted and has no mask bit.
          icon = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFA3 is -1 with bits 2, 3, 4 and 6 cleared. For example, if only reload and view were
    // read, mask0 is 0xFFFFFFBB, which fails this test and takes the reflective path.
    if (mask0 == 0xFFFFFFA3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OptionStorno(
          reasons = reasons ?: throw Util.missingProperty("reasons", "storno_gruende", reader),
           id = id ?: throw Util.missingProperty("id", "id", reader), 
          changeRequiresReload = changeRequiresReload,
          isReadonly = isReadonly,
          isMandatory = isMandatory,
           title = title ?: throw Util.missingProperty("title",
              "titel", reader), 
           view = view as OptionView,
           icon = icon)
    }
    // Reflectively invoke the synthetic constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: OptionStorno::class.java.getDeclaredConstructor(
        List::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, String::class.java, OptionView::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
    .also {
      // Caching the lookup in the volatile field lets later calls skip getDeclaredConstructor.
      this.constructorRef = it
    }
    // Required fields are still checked here; the mask tells the synthetic constructor which
    // parameters need defaults, and the trailing null fills the marker parameter.
    val localResult = localConstructor.newInstance(reasons ?: throw Util.missingProperty("reasons", "storno_gruende",
        reader), id ?: throw Util.missingProperty("id", "id", reader), changeRequiresReload, isReadonly, isMandatory, title ?: throw Util.missingProperty("title", "titel",
        reader), view, icon, mask0, null)
    return localResult
  }

  override fun toJson(writer: JsonWriter, value: OptionStorno?) {
    if (value == null) {
      // Null input is rejected rather than written, so callers wanting JSON null must wrap the
      // adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("storno_gruende")
    listOfCriteriaReasonAdapter.toJson(writer, value.reasons)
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

  override fun toString(): String {
    // The capacity 34 fits the fixed text GeneratedJsonAdapter(OptionStorno).
    return buildString(34) {
        append("GeneratedJsonAdapter(").append("OptionStorno").append(')')
      }
  }
}
