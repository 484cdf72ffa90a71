/*
 * Converts OptionSyvaNo to and from JSON with Moshi, storing the syvaNo property under the key
 * "wert" and delegating its content to the SyvaNoData adapter. Parsing accepts keys in any order
 * and tracks in mask0 which of reload, readonly, pflicht and view were supplied. It then builds
 * the object directly, or through the reflected defaults constructor cached in constructorRef.
 * Writing always emits all eight keys, with "wert" first.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
public class OptionSyvaNoJsonAdapter(moshi: Moshi) :
    JsonAdapter<OptionSyvaNo>() {

  /**
   * Index 0 is "wert", so when-branch 0 fills syvaNo rather than a same-named property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("wert", "id", "reload", "readonly", "pflicht", "titel", "view",
      "icon")

  private val syvaNoDataAdapter: JsonAdapter<SyvaNoData> =
        moshi.adapter(SyvaNoData::class.java, emptySet(), "syvaNo");

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "changeRequiresReload")

  private val optionViewAdapter: JsonAdapter<OptionView> =
      moshi.adapter(OptionView::class.java, emptySet(), "view")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "icon")

  /**
   * Stays null until the first fromJson call that lacks a defaulted key; from then on the
   * reflected constructor is reused.
   */
  @Volatile
  private var constructorRef: Constructor<OptionSyvaNo>? = null

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("OptionSyvaNo").append(')')
  }

  override fun fromJson(reader: JsonReader): OptionSyvaNo {
    var syvaNo: SyvaNoData? = null
    var id: String? = null
    var isChangeRequiresReload: Boolean? = false
    var isReadonly: Boolean? = false
    var isMandatory: Boolean? = false
    var title: String? = null
    var view: OptionView? = null
    var icon: String? = null
    // All bits start set. Clearing happens only in branches 2, 3, 4 and 6, so a key that appears
    // twice overwrites the earlier value, the last one wins, and the same bit is cleared again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // wert is required and non-null: an explicit null fails here with unexpectedNull, and an
      // absent key fails later with missingProperty on both construction paths.
      0 -> {
          syvaNo = syvaNoDataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("syvaNo", "wert", reader)
        }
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
      // icon has no null check and no mask bit, so an absent or null icon reaches the constructor
      // as null.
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
      return OptionSyvaNo(
          syvaNo = syvaNo ?: throw Util.missingProperty("syvaNo", "wert",
              reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          changeRequiresReload = isChangeRequiresReload!!,
          isReadonly = isReadonly!!,
          isMandatory = isMandatory!!,
          title = title ?: throw Util.missingProperty("title", "titel", reader),
          view = view as OptionView,
          icon = icon
      )
    } else {
      // getDeclaredConstructor throws NoSuchMethodException if OptionSyvaNo has no constructor
      // with exactly this signature: the eight property types followed by an int mask and a
      // DefaultConstructorMarker.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<OptionSyvaNo> = this.constructorRef ?:
          OptionSyvaNo::class.java.getDeclaredConstructor(
          SyvaNoData::class.java,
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
      // The trailing null fills the DefaultConstructorMarker slot. The placeholder flags and a
      // null view are discarded whenever their mask bits are still set.
      return localConstructor.newInstance(
          syvaNo ?: throw Util.missingProperty("syvaNo", "wert", reader),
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
   * Writing does not skip defaulted flags: a false readonly still appears as "readonly":false, and
   * passing a null OptionSyvaNo throws instead of writing null.
   */
  override fun toJson(writer: JsonWriter, value: OptionSyvaNo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wert")
    syvaNoDataAdapter.toJson(writer, value.syvaNo)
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
