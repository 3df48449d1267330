/*
 * Reads and writes GenerateSignedUrl as a JSON object with the keys fileName, signed_url and
 * filepath. Parsing matches each key against a prebuilt options table and reads each value with
 * one shared String adapter. It builds the object only after the whole JSON object has been read.
 * Writing emits the three keys in a fixed order.
 */
package com.jalvetor.tmvaas.resumableupload.network.callbacks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenerateSignedUrlJsonAdapter(moshi: Moshi) : JsonAdapter<GenerateSignedUrl>() {

    /**
     * The order matters: selectName returns a key's index in this table, and the `when` branches
     * in fromJson depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fileName", "signed_url", "filepath")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fileName")

    override fun fromJson(reader: JsonReader): GenerateSignedUrl {
        var fileName: String? = null
        var signedUrl: String? = null
        var filePath: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, while an explicit JSON null throws at
            // once.
            when (reader.selectName(options)) {
                0 -> fileName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fileName", "fileName", reader)
                1 -> signedUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("signedUrl", "signed_url", reader)
                2 -> filePath = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("filePath", "filepath", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key that never appeared throws a missing-property error, so all three fields are
        // required.
        return GenerateSignedUrl(
            fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
            signedUrl ?: throw Util.missingProperty("signedUrl", "signed_url", reader),
            filePath ?: throw Util.missingProperty("filePath", "filepath", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GenerateSignedUrl?) {
        // Null values are rejected here; callers that need to write them must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("fileName")
        stringAdapter.toJson(writer, value.fileName)
        writer.name("signed_url")
        stringAdapter.toJson(writer, value.signedUrl)
        writer.name("filepath")
        stringAdapter.toJson(writer, value.filePath)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("GenerateSignedUrl")
            append(')')
        }
    }
}
