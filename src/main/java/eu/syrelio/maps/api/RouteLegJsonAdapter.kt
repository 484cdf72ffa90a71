/*
 * Converts RouteLeg to and from a JSON object with two required int members, duration and
 * distance. Both go through one Int adapter taken from Moshi with the EnvelopeJson qualifier read
 * off its own field, so their JSON shape is set by whatever adapter is registered for that
 * qualifier. fromJson collects both values in one pass and skips unknown keys, then fails if
 * either is absent. toJson writes them in a fixed order and rejects a null RouteLeg.
 */
package eu.syrelio.maps.api

import at.norvatix.moshi.converter.envelope.EnvelopeJson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** AUTO-GENERATED, do NOT modify! */
class RouteLegJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RouteLeg>() {
  /**
   * selectName returns 0 for "duration" and 1 for "distance", so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "distance")

  /**
   * The qualifier is looked up by this field's name through getFieldJsonQualifierAnnotations, so
   * renaming the field breaks that lookup.
   */
  @field:EnvelopeJson("value")
  private val intAtEnvelopeJsonAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      Types.getFieldJsonQualifierAnnotations(javaClass, "intAtEnvelopeJsonAdapter"),
      "duration")

  override fun fromJson(reader: JsonReader): RouteLeg {
    var duration: Int? = null
    var distance: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _value = intAtEnvelopeJsonAdapter.fromJson(reader)
          if (_value != null) {
            duration = _value
          }
          else {
            // An explicit JSON null fails here, while a key that is missing altogether fails only
            // after the loop.
            throw Util.unexpectedNull("duration", "duration", reader)
          }
        }
        1 -> {
          val _value = intAtEnvelopeJsonAdapter.fromJson(reader)
          if (_value != null) {
            distance = _value
          }
          else {
            throw Util.unexpectedNull("distance", "distance", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result_duration = duration
    if (result_duration == null) {
      throw Util.missingProperty("duration", "duration", reader)
    }
    var result_distance = distance
    if (result_distance == null) {
      throw Util.missingProperty("distance", "distance", reader)
    }
    return RouteLeg(
        duration = result_duration,
        distance = result_distance
    )
  }

  override fun toJson(writer: JsonWriter, `value`: RouteLeg?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    intAtEnvelopeJsonAdapter.toJson(writer, `value`.duration)
    writer.name("distance")
    intAtEnvelopeJsonAdapter.toJson(writer, `value`.distance)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("RouteLeg").append(')')
    }
}
