/*
 * Converts GenerateSignedUrl to and from JSON with Moshi. Reading matches each key against a fixed
 * options table by index and parses the values through one shared String adapter. Unknown keys are
 * skipped, and the object is built only after the closing brace, so all three keys must be present
 * and non-null. Writing emits the same three keys in a fixed order.
 */
package com.jalvetor.tmvaas.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenerateSignedUrlJsonAdapter(moshi: Moshi) : JsonAdapter<GenerateSignedUrl>() {

    /**
     * The order here fixes the indices that selectName returns and fromJson switches on: 0 is
     * filename, 1 is signed_url and 2 is filepath.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filename", "signed_url",
            "filepath")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fileName")

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GenerateSignedUrl").append(')')
    }

    public override fun fromJson(reader: JsonReader): GenerateSignedUrl {
        var fileName: String? = null
        var signedUrl: String? = null
        var filePath: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once instead of being stored, because the target properties
                // are non-null.
                0 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName",
                        "filename", reader)
                1 -> signedUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signedUrl",
                        "signed_url", reader)
                2 -> filePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filePath",
                        "filepath", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and missingProperty then throws with
        // both the Kotlin name and the JSON name.
        return GenerateSignedUrl(
                fileName = fileName ?: throw Util.missingProperty("fileName", "filename", reader),
                signedUrl = signedUrl ?: throw Util.missingProperty("signedUrl", "signed_url",
                        reader),
                filePath = filePath ?: throw Util.missingProperty("filePath", "filepath", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GenerateSignedUrl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filename")
        stringAdapter.toJson(writer, value_.fileName)
        writer.name("signed_url")
        stringAdapter.toJson(writer, value_.signedUrl)
        writer.name("filepath")
        stringAdapter.toJson(writer, value_.filePath)
        writer.endObject()
    }
}
