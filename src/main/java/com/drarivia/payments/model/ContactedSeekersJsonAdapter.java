/*
 * Moshi adapter for ContactedSeekers that reads "seekersList" and "seekerCount", either of which
 * may be null or absent. Unlike the ContactDetails adapter it does no null or missing checks.
 * Whatever the reader yields, or null for an absent key, goes straight into the constructor, and
 * toJson writes both values back through the same adapters.
 */
package com.drarivia.payments.model;

import java.io.IOException;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Types;

import java.util.List;

public final class ContactedSeekersJsonAdapter extends JsonAdapter<ContactedSeekers> {
    public final JsonReader.Options options;
    public final JsonAdapter<List<SeekerContact>> nullableListOfSeekerContactAdapter;
    public final JsonAdapter<Integer> nullableIntAdapter;

    public ContactedSeekersJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of(
                "seekersList",
                "seekerCount"
        );
        Intrinsics.checkNotNullExpressionValue(opts, "JsonReader.Options.of(\"s…kersList\", \"seekerCount\")");
        this.options = opts;

        JsonAdapter<List<SeekerContact>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, SeekerContact.class), EmptySet.INSTANCE, "seekersList");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP…mptySet(), \"seekersList\")");
        this.nullableListOfSeekerContactAdapter = listAdapter;

        // Integer.class, unlike Integer.TYPE, gives an adapter for a boxed Integer, so a JSON null
        // count is kept as null.
        JsonAdapter<Integer> countAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "seekerCount");
        Intrinsics.checkNotNullExpressionValue(countAdapter, "moshi.adapter(Int::class…mptySet(), \"seekerCount\")");
        this.nullableIntAdapter = countAdapter;
    }

    @Override
    public ContactedSeekers fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        List<SeekerContact> list = null;
        Integer count = null;

        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            // Unknown names are skipped together with their values.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                // A JSON null list is stored as null, not rejected.
                list = (List) this.nullableListOfSeekerContactAdapter.fromJson(jsonReader);
            } else if (index == 1) {
                count = this.nullableIntAdapter.fromJson(jsonReader);
            }
        }

        jsonReader.endObject();
        // For example, {"seekerCount":3} yields a null list with a count of 3, and {} yields both
        // fields null.
        return new ContactedSeekers(list, count);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ContactedSeekers value) throws IOException {
        ContactedSeekers seekers = value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Only the object itself must be non-null, and null fields go through the nullable
        // adapters.
        if (seekers != null) {
            jsonWriter.beginObject();

            jsonWriter.name("seekersList");
            this.nullableListOfSeekerContactAdapter.toJson(jsonWriter, seekers.getSeekersList());
            jsonWriter.name("seekerCount");
            this.nullableIntAdapter.toJson(jsonWriter, seekers.getSeekerCount());

            jsonWriter.endObject();
            return;
        }

        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("ContactedSeekers");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
