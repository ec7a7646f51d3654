/*
 * Reads and writes an SSNTrace as a JSON object with two optional string keys. fromJson clears one
 * mask bit for each key it finds. If either key is missing it builds the object through a cached
 * reflective defaults constructor so the class defaults apply. toJson always writes both keys.
 */
package com.drarivia.data.member.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class SSNTraceJsonAdapter(moshi: Moshi): JsonAdapter<SSNTrace>()
{
	private val options: Options = Options.of("ssnTraceExecutionStatus", "ssnTraceExecutionResult")

    /**
     * One adapter serves both keys, since both accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ssnTraceExecutionStatus")

    @Volatile
    private var constructorRef: Constructor<SSNTrace>? = null

    override fun fromJson(reader: JsonReader): SSNTrace {
        reader.beginObject()
        // Bit 0 tracks ssnTraceExecutionStatus and bit 1 ssnTraceExecutionResult; a cleared bit
        // means the key was present, even with a null value.
        var mask0 = -1
        var ssnTraceExecutionStatus: String? = null
        var ssnTraceExecutionResult: String? = null

        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                0 ->
                {
                    ssnTraceExecutionStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 ->
                {
                    ssnTraceExecutionResult = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 ->
                {
                    // Unknown keys are skipped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read; for example, only the status
        // key gives -2 and the reflective path.
        return if (mask0 == -4)
        {
            SSNTrace(ssnTraceExecutionStatus, ssnTraceExecutionResult)
        }
        else
        {
            var constructorRef = constructorRef
            if (constructorRef == null)
            {
                constructorRef = SSNTrace::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }

            // mask0 tells the defaults constructor which positions to replace with their defaults;
            // the final null fills the marker parameter.
            constructorRef.newInstance(ssnTraceExecutionStatus, ssnTraceExecutionResult, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SSNTrace?)
    {
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ssnTraceExecutionStatus")
        nullableStringAdapter.toJson(writer, value_.ssnTraceExecutionStatus)
        writer.name("ssnTraceExecutionResult")
        nullableStringAdapter.toJson(writer, value_.ssnTraceExecutionResult)
        writer.endObject()
    }

    override fun toString(): String
    {
        val string: String = "GeneratedJsonAdapter(SSNTrace)".toString()
        return string
    }
}
