/*
 * Moshi adapter for ContactDetails, which has two required properties: "contactList", a list of
 * SeekerContact, and "count", an int. fromJson rejects a JSON null as soon as it reads one. After
 * endObject it rejects any required key that never appeared, so every ContactDetails it returns
 * has a non-null list and a count. toJson writes both fields back, boxing the count for the int
 * adapter.
 */
package com.drarivia.payments.model;

import java.io.IOException;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.Types;

import java.util.List;

public final class ContactDetailsJsonAdapter extends JsonAdapter<ContactDetails> {
    public final JsonReader.Options options;
    public final JsonAdapter<List<SeekerContact>> listOfSeekerContactAdapter;
    public final JsonAdapter<Integer> intAdapter;

    public ContactDetailsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of(
                "contactList",
                "count"
        );
        Intrinsics.checkNotNullExpressionValue(opts, "JsonReader.Options.of(\"contactList\", \"count\")");
        this.options = opts;

        // Each element of the list is parsed by whatever adapter Moshi supplies for SeekerContact.
        JsonAdapter<List<SeekerContact>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, SeekerContact.class), EmptySet.INSTANCE, "contactList");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP…mptySet(), \"contactList\")");
        this.listOfSeekerContactAdapter = listAdapter;

        // Integer.TYPE requests the primitive int adapter, so a null count is turned away by the
        // checks in fromJson and never stored.
        JsonAdapter<Integer> countAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "count");
        Intrinsics.checkNotNullExpressionValue(countAdapter, "moshi.adapter(Int::class…ava, emptySet(), \"count\")");
        this.intAdapter = countAdapter;
    }

    @Override
    public ContactDetails fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        // Both locals are null at the start so that null can mean the key was never seen.
        Integer count = null;
        List<SeekerContact> list = null;

        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                list = (List) this.listOfSeekerContactAdapter.fromJson(jsonReader);
                // For {"contactList":null} the read fails here with an unexpected-null error,
                // before any later key is looked at.
                if (list == null) {
                    JsonDataException exception = Util.unexpectedNull("contactList", "contactList", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"con…\", \"contactList\", reader)");
                    throw exception;
                }
            } else if (index == 1) {
                Integer countValue = this.intAdapter.fromJson(jsonReader);
                if (countValue == null) {
                    JsonDataException exception = Util.unexpectedNull("count", "count", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"cou…unt\",\n            reader)");
                    throw exception;
                }
                // The count is kept boxed so that the check after endObject can test it for null.
                count = Integer.valueOf(countValue.intValue());
            }
        }

        jsonReader.endObject();
        // The list is checked before the count, so {} reports contactList as missing and
        // {"contactList":[]} reports count.
        if (list == null) {
            JsonDataException exception = Util.missingProperty("contactList", "contactList", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"co…ist\",\n            reader)");
            throw exception;
        } else if (count != null) {
            // A repeated key overwrites the earlier value, so each field gets the last value seen.
            return new ContactDetails(list, count.intValue());
        } else {
            JsonDataException exception = Util.missingProperty("count", "count", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"count\", \"count\", reader)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ContactDetails value) throws IOException {
        ContactDetails details = value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Only the ContactDetails object itself is checked for null here.
        if (details != null) {
            jsonWriter.beginObject();

            jsonWriter.name("contactList");
            this.listOfSeekerContactAdapter.toJson(jsonWriter, details.getContactList());
            jsonWriter.name("count");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(details.getCount()));

            jsonWriter.endObject();
            return;
        }

        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(35);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("ContactDetails");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
