/*
 * Converts between JSON objects and DefaultResponse values with Moshi, reading and writing a
 * single "uid" string field. fromJson walks the object's names against a prebuilt name table and
 * hands each matching value to a String adapter, while toJson writes that field back through the
 * same adapter, which is built once in the constructor.
 */
package com.jalvetor.tmvaas.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class DefaultResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultResponse>() {

    /**
     * Name table for selectName: "uid" matches index 0 and any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid")

    private val uidAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "uid")

    override fun fromJson(reader: JsonReader): DefaultResponse {
        reader.beginObject()

        var uid: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for uid throws at once; a repeated "uid" key overwrites the earlier
                // value.
                0 -> uid = uidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Throws when the object had no "uid" key; for example, {"other":1} reaches here with uid
        // still null.
        return DefaultResponse(uid ?: throw Util.missingProperty("uid", "uid", reader))
    }

    override fun toJson(writer: JsonWriter, value: DefaultResponse?) {
        // Null input is rejected here, so callers that need to write null must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        uidAdapter.toJson(writer, value.uid)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DefaultResponse" + ")"
    }
}
