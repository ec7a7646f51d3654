/*
 * Moshi adapter that reads and writes AddDebitCardBody as a flat JSON object of nine string
 * fields, all optional. fromJson matches each key against options by position and stores it in a
 * local, then builds the body after endObject has consumed the closing brace. toJson writes every
 * field back by name. The options list and the case labels share one order, while the constructor
 * call and toJson use another, so a change to one order must be matched where that order is used.
 */
package com.drarivia.payments.model;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

/**
 * Moshi adapter for AddDebitCardBody with nine optional string fields and no required properties.
 */
public final class AddDebitCardBodyJsonAdapter extends JsonAdapter<AddDebitCardBody> {
    public final JsonReader.Options options;
    public final JsonAdapter<String> nullableStringAdapter;

    public AddDebitCardBodyJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // addressLine2 comes last here, although it follows addressLine1 everywhere else. Its
        // index is 8, and inserting a name earlier in the list would shift every later case label.
        JsonReader.Options opts = JsonReader.Options.of(
                "nameOnCard",
                "addressLine1",
                "city",
                "state",
                "zip",
                "dateOfBirth",
                "lastFourSSN",
                "stripeToken",
                "addressLine2"
        );
        Intrinsics.checkNotNullExpressionValue(opts, "JsonReader.Options.of(\"n…tFourSSN\", \"stripeToken\")");
        this.options = opts;

        // One shared String adapter serves all nine fields. A JSON null or a missing key gives a
        // null field, never an error.
        JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "nameOnCard");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…emptySet(), \"nameOnCard\")");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public AddDebitCardBody fromJson(JsonReader jsonReader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        // All nine locals start as null, and that is what an absent key leaves in the built body.
        String nameOnCard = null;
        String addressLine1 = null;
        String addressLine2 = null;
        String city = null;
        String state = null;
        String zip = null;
        String dateOfBirth = null;
        String lastFourSSN = null;
        String stripeToken = null;

        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    // -1 means the name is not one of the nine, so the name and its value are
                    // skipped and the read goes on.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    nameOnCard = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 1:
                    addressLine1 = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 2:
                    city = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 3:
                    state = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 4:
                    zip = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 5:
                    dateOfBirth = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 6:
                    lastFourSSN = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 7:
                    stripeToken = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                // For {"addressLine2":"Apt 4"}, selectName returns 8, and this case sets
                // addressLine2.
                case 8:
                    addressLine2 = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
            }
        }

        jsonReader.endObject();

        // The arguments follow the constructor's order, with addressLine2 third, not the order of
        // options.
        return new AddDebitCardBody(nameOnCard, addressLine1, addressLine2, city, state, zip, dateOfBirth, lastFourSSN, stripeToken);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AddDebitCardBody value) throws java.io.IOException {
        AddDebitCardBody body = value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (body != null) {
            jsonWriter.beginObject();

            // Names are written in constructor order, which differs from the options order.
            // fromJson matches keys by name, so it still reads this output back.
            jsonWriter.name("nameOnCard");
            this.nullableStringAdapter.toJson(jsonWriter, body.getNameOnCard());
            jsonWriter.name("addressLine1");
            this.nullableStringAdapter.toJson(jsonWriter, body.getAddressLine1());
            jsonWriter.name("addressLine2");
            this.nullableStringAdapter.toJson(jsonWriter, body.getAddressLine2());
            jsonWriter.name("city");
            this.nullableStringAdapter.toJson(jsonWriter, body.getCity());
            jsonWriter.name("state");
            this.nullableStringAdapter.toJson(jsonWriter, body.getState());
            jsonWriter.name("zip");
            this.nullableStringAdapter.toJson(jsonWriter, body.getZip());
            jsonWriter.name("dateOfBirth");
            this.nullableStringAdapter.toJson(jsonWriter, body.getDateOfBirth());
            jsonWriter.name("lastFourSSN");
            this.nullableStringAdapter.toJson(jsonWriter, body.getLastFourSSN());
            jsonWriter.name("stripeToken");
            this.nullableStringAdapter.toJson(jsonWriter, body.getStripeToken());

            jsonWriter.endObject();
            return;
        }

        // Only a null body reaches this point, while null fields inside a body are written through
        // the string adapter.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // Builds "GeneratedJsonAdapter(AddDebitCardBody)", and the capacity is only a starting
        // size.
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("AddDebitCardBody");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
