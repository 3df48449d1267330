/*
 * Reads and writes RoomConfiguration as JSON with Moshi, mapping keys such as "_id", "utype" and
 * "is_live" onto its properties. fromJson matches each key against one shared options table and
 * reads the value through a per-type delegate adapter. It then checks the required fields and
 * picks a construction path based on which defaulted field was seen. toJson writes the same eleven
 * keys in the same order.
 */
package com.jalvetor.tmvaas.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoomConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RoomConfiguration>() {
  /**
   * The index of each name is its branch number in fromJson's when, so reordering names here
   * without reordering the branches sends values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "utype",
      "logo_url", "url", "uname", "c", "is_live", "u", "settings", "report_abuse_link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "classId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logoUrl")

  /**
   * Shared by both c and u, and the reading code rejects JSON null for either one.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "c")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isLive")

  private val nullableVideoRoomSettingsAdapter: JsonAdapter<VideoRoomSettings?> =
      moshi.adapter(VideoRoomSettings::class.java, emptySet(), "settings")

  /**
   * The defaults constructor is looked up once and cached; volatile lets other threads see the
   * stored reference, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RoomConfiguration>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RoomConfiguration").append(')')
  }

  override fun fromJson(reader: JsonReader): RoomConfiguration {
    reader.beginObject()
    var classId: String? = null
    var className: String? = null
    var userType: Int? = null
    var logoUrl: String? = null
    var url: String? = null
    var userName: String? = null
    var c: Double? = null
    var isLive: Boolean? = null
    var u: Double? = null
    var settings: VideoRoomSettings? = null
    var reportAbuseLink: String? = null
    // Bit i set means constructor parameter i should take its default, so starting from -1 every
    // bit is set until a key clears one.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required property fails here at once, while an absent key
        // fails only after endObject; a repeated key overwrites the earlier value.
        0 -> classId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId",
            "_id", reader)
        1 -> className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
            "name", reader)
        // Nullable properties stay null whether their key is absent or explicitly null.
        2 -> userType = nullableIntAdapter.fromJson(reader)
        3 -> logoUrl = nullableStringAdapter.fromJson(reader)
        4 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        5 -> userName = nullableStringAdapter.fromJson(reader)
        6 -> {
          c = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("c", "c", reader)
        }
        7 -> isLive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLive",
            "is_live", reader)
        8 -> u = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("u", "u", reader)
        9 -> settings = nullableVideoRoomSettingsAdapter.fromJson(reader)
        // Only this key clears a mask bit, even when its value is null: -1 and 0xfffffbff clears
        // bit 10 (1024), which is reportAbuseLink's index among the constructor parameters.
        10 -> {
          reportAbuseLink = nullableStringAdapter.fromJson(reader)

          // Reset the 10th bit
            mask = (mask and 0xfffffbff.toInt())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffbff only when report_abuse_link was present, so the plain constructor
    // can receive every value; otherwise the mask is still -1.
    if (mask == 0xfffffbff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RoomConfiguration(
          classId = classId ?: throw Util.missingProperty("classId", "_id", reader),
          className = className ?: throw Util.missingProperty("className", "name", reader),
          userType = userType,
          logoUrl = logoUrl,
          url = url ?: throw Util.missingProperty("url", "url", reader),
          userName = userName,
          c = c ?: throw Util.missingProperty("c", "c", reader),
          isLive = isLive ?: throw Util.missingProperty("isLive", "is_live", reader),
          u = u ?: throw Util.missingProperty("u", "u", reader),
          settings = settings,
          reportAbuseLink = reportAbuseLink
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    var localConstructor = constructorRef
    // The parameter types mirror the eleven properties in order, followed by the int mask and the
    // marker type, so any change to RoomConfiguration's parameters must be matched here.
    if (localConstructor == null) {
      localConstructor = RoomConfiguration::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Integer::class.java, String::class.java,
          String::class.java, String::class.java, Double::class.java, Boolean::class.java,
          Double::class.java, VideoRoomSettings::class.java, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    }
    // With mask -1 the constructor uses its default for reportAbuseLink in place of the passed
    // null. Required values are checked first, so a missing one throws before any instance is
    // built.
    return localConstructor.newInstance(
        classId ?: throw Util.missingProperty("classId", "_id", reader),
        className ?: throw Util.missingProperty("className", "name", reader),
        userType,
        logoUrl,
        url ?: throw Util.missingProperty("url", "url", reader),
        userName,
        c ?: throw Util.missingProperty("c", "c", reader),
        isLive ?: throw Util.missingProperty("isLive", "is_live", reader),
        u ?: throw Util.missingProperty("u", "u", reader),
        settings,
        reportAbuseLink,
        mask,
        null
    )
  }

  /**
   * All eleven keys are written every time, with nullable properties passed to their adapters as
   * null. A null value throws rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: RoomConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_.classId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.className)
    writer.name("utype")
    nullableIntAdapter.toJson(writer, value_.userType)
    writer.name("logo_url")
    nullableStringAdapter.toJson(writer, value_.logoUrl)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("uname")
    nullableStringAdapter.toJson(writer, value_.userName)
    writer.name("c")
    doubleAdapter.toJson(writer, value_.c)
    writer.name("is_live")
    booleanAdapter.toJson(writer, value_.isLive)
    writer.name("u")
    doubleAdapter.toJson(writer, value_.u)
    writer.name("settings")
    nullableVideoRoomSettingsAdapter.toJson(writer, value_.settings)
    writer.name("report_abuse_link")
    nullableStringAdapter.toJson(writer, value_.reportAbuseLink)
    writer.endObject()
  }
}
