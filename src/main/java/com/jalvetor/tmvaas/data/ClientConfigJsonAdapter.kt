/*
 * Converts ClientConfig to and from a JSON object with the keys userId, classId and authKey, all
 * required non-null strings. Reading gathers each key into a nullable local, then builds the
 * object only once the closing brace is consumed. Writing emits the three keys in a fixed order.
 */
package com.jalvetor.tmvaas.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ClientConfigJsonAdapter (moshi: Moshi) : JsonAdapter<ClientConfig>() {

  /**
   * The order here sets the indices 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "classId", "authKey")

  /**
   * This one String adapter serves all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

  override fun toString(): String = "GeneratedJsonAdapter(ClientConfig)"

  override fun fromJson(reader: JsonReader): ClientConfig {
    var userId: String? = null
    var classId: String? = null
    var authKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, its last value wins.
      when (reader.selectName(this.options)) {
        // An explicit JSON null fails at once instead of being treated as absent.
        0 -> userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
        1 -> classId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId", "classId", reader)
        2 -> authKey = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authKey", "authKey", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the object throws here, naming the first missing one.
    return ClientConfig(userId ?: throw Util.missingProperty("userId", "userId", reader), classId
        ?: throw Util.missingProperty("classId", "classId", reader), authKey ?: throw
        Util.missingProperty("authKey", "authKey", reader))
  }

  override fun toJson(writer: JsonWriter, value_: ClientConfig?) {
    // A null top-level value is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    this.stringAdapter.toJson(writer, value_.userId)
    writer.name("classId")
    this.stringAdapter.toJson(writer, value_.classId)
    writer.name("authKey")
    this.stringAdapter.toJson(writer, value_.authKey)
    writer.endObject()
  }
}
