/*
 * Moshi adapter that reads a JSON object with optional "accountId" and "lastFourDigitsOfCard"
 * strings into an AddCardResponse and writes one back. The position of each name in options is the
 * index that selectName returns in fromJson. One nullable String adapter reads and writes both
 * fields.
 */
package com.drarivia.payments.model;

import java.io.IOException;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

public final class AddCardResponseJsonAdapter extends JsonAdapter<AddCardResponse> {
    /**
     * Index 0 is accountId and index 1 is lastFourDigitsOfCard, and the branches in fromJson
     * depend on this order.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<String> nullableStringAdapter;

    public AddCardResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of(
                "accountId",
                "lastFourDigitsOfCard"
        );
        Intrinsics.checkNotNullExpressionValue(opts, "JsonReader.Options.of(\"a…  \"lastFourDigitsOfCard\")");
        this.options = opts;

        JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "accountId");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl… emptySet(), \"accountId\")");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public AddCardResponse fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        String accountId = null;
        String lastFourDigitsOfCard = null;

        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            // -1 means the name is not in options, so both name and value are skipped and unknown
            // keys never fail the read.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                // A JSON null is stored as null, and a repeated key overwrites the earlier value,
                // so the last one wins.
                accountId = this.nullableStringAdapter.fromJson(jsonReader);
            } else if (index == 1) {
                lastFourDigitsOfCard = this.nullableStringAdapter.fromJson(jsonReader);
            }
        }

        jsonReader.endObject();

        // A missing key leaves its field null, so {} yields a response with both fields null.
        return new AddCardResponse(accountId, lastFourDigitsOfCard);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AddCardResponse value) throws IOException {
        AddCardResponse response = value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null response cannot be written here, so callers that need to write one must use the
        // nullSafe wrapper named in the message.
        if (response != null) {
            jsonWriter.beginObject();

            jsonWriter.name("accountId");
            this.nullableStringAdapter.toJson(jsonWriter, response.getAccountId());
            jsonWriter.name("lastFourDigitsOfCard");
            this.nullableStringAdapter.toJson(jsonWriter, response.getLastFourDigitsOfCard());

            jsonWriter.endObject();
            return;
        }

        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // Builds "GeneratedJsonAdapter(AddCardResponse)", and the capacity is only a starting
        // size.
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("AddCardResponse");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
