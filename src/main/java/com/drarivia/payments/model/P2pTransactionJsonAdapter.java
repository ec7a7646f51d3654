/*
 * Moshi adapter for P2pTransaction, an object with eight required properties: seven strings, among
 * them "amount", "basePay" and "reimbursement", and an int "transactionId". fromJson walks the
 * keys once, storing each value in a nullable local and throwing at once on a JSON null. After
 * endObject it checks the locals in a fixed order and throws for the first key that never
 * appeared, so a returned transaction has no null property. toJson writes all eight through one
 * shared String adapter and one primitive int adapter. Amounts stay strings, and this adapter
 * never parses them as numbers.
 */
package com.drarivia.payments.model;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.internal.Util;

public final class P2pTransactionJsonAdapter extends JsonAdapter<P2pTransaction> {
    /**
     * A name's position in this list is its case label in fromJson: amount is 0, transactionId is
     * 5 and whenCreated is 7.
     */
    public final JsonReader.Options options;
    /**
     * This one adapter serves all seven string properties, both in reading and in writing.
     */
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Integer> intAdapter;

    public P2pTransactionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of(
                "amount",
                "basePay",
                "customName",
                "reimbursement",
                "status",
                "transactionId",
                "type",
                "whenCreated"
        );
        Intrinsics.checkNotNullExpressionValue(opts, "JsonReader.Options.of(\"a…\", \"type\", \"whenCreated\")");
        this.options = opts;

        JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE,
                "amount");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…ptySet(),\n      \"amount\")");
        this.stringAdapter = adapter;

        // Integer.TYPE gives the primitive int adapter, and a JSON null transactionId is caught in
        // fromJson.
        JsonAdapter<Integer> idAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE,
                "transactionId");
        Intrinsics.checkNotNullExpressionValue(idAdapter, "moshi.adapter(Int::class…),\n      \"transactionId\")");
        this.intAdapter = idAdapter;
    }

    @Override
    public P2pTransaction fromJson(JsonReader jsonReader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        String amount = null;
        String basePay = null;
        String customName = null;
        String reimbursement = null;
        String status = null;
        // transactionId is held boxed so that null can mark it as absent until the checks after
        // endObject.
        Integer transactionId = null;
        String type = null;
        String whenCreated = null;

        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // Unknown names are skipped along with their values, so extra fields in the object
                // do not stop the read.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    amount = this.stringAdapter.fromJson(jsonReader);
                    // A key that is present with a JSON null fails here, and the error names the
                    // key before any later key is read. Each of the other string cases repeats
                    // this check.
                    if (amount == null) {
                        JsonDataException exception = Util.unexpectedNull("amount",
                                "amount", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"amo…        \"amount\", reader)");
                        throw exception;
                    }
                    break;
                case 1:
                    basePay = this.stringAdapter.fromJson(jsonReader);
                    if (basePay == null) {
                        JsonDataException exception = Util.unexpectedNull("basePay",
                                "basePay", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"bas…       \"basePay\", reader)");
                        throw exception;
                    }
                    break;
                case 2:
                    customName = this.stringAdapter.fromJson(jsonReader);
                    if (customName == null) {
                        JsonDataException exception = Util.unexpectedNull("customName",
                                "customName", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"cus…    \"customName\", reader)");
                        throw exception;
                    }
                    break;
                case 3:
                    reimbursement = this.stringAdapter.fromJson(jsonReader);
                    if (reimbursement == null) {
                        JsonDataException exception = Util.unexpectedNull("reimbursement",
                                "reimbursement", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"rei… \"reimbursement\", reader)");
                        throw exception;
                    }
                    break;
                case 4:
                    status = this.stringAdapter.fromJson(jsonReader);
                    if (status == null) {
                        JsonDataException exception = Util.unexpectedNull("status",
                                "status", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"sta…        \"status\", reader)");
                        throw exception;
                    }
                    break;
                case 5:
                    // Only a non-null value is stored, and a null throws, so transactionId stays
                    // null only when its key is absent.
                    Integer transactionIdValue = this.intAdapter.fromJson(jsonReader);
                    if (transactionIdValue != null) {
                        transactionId = Integer.valueOf(transactionIdValue.intValue());
                    } else {
                        JsonDataException exception = Util.unexpectedNull("transactionId",
                                "transactionId", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"tra… \"transactionId\", reader)");
                        throw exception;
                    }
                    break;
                case 6:
                    type = this.stringAdapter.fromJson(jsonReader);
                    if (type == null) {
                        JsonDataException exception = Util.unexpectedNull("type",
                                "type", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"typ…ype\",\n            reader)");
                        throw exception;
                    }
                    break;
                case 7:
                    whenCreated = this.stringAdapter.fromJson(jsonReader);
                    if (whenCreated == null) {
                        JsonDataException exception = Util.unexpectedNull("whenCreated",
                                "whenCreated", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"whe…\", \"whenCreated\", reader)");
                        throw exception;
                    }
                    break;
            }
        }

        // endObject runs before the missing checks, so a syntax error after the last key is
        // reported ahead of any missing-property error.
        jsonReader.endObject();
        // Only the first absent key in this order is reported, so an object that lacks both
        // "status" and "type" fails on status.
        if (amount == null) {
            JsonDataException exception = Util.missingProperty("amount",
                    "amount", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"amount\", \"amount\", reader)");
            throw exception;
        } else if (basePay == null) {
            JsonDataException exception = Util.missingProperty("basePay",
                    "basePay", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"basePay\", \"basePay\", reader)");
            throw exception;
        } else if (customName == null) {
            JsonDataException exception = Util.missingProperty("customName",
                    "customName", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"cu…e\", \"customName\", reader)");
            throw exception;
        } else if (reimbursement == null) {
            JsonDataException exception = Util.missingProperty("reimbursement",
                    "reimbursement", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"re… \"reimbursement\", reader)");
            throw exception;
        } else if (status == null) {
            JsonDataException exception = Util.missingProperty("status",
                    "status", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"status\", \"status\", reader)");
            throw exception;
        } else if (transactionId == null) {
            JsonDataException exception = Util.missingProperty("transactionId",
                    "transactionId", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"tr… \"transactionId\", reader)");
            throw exception;
        } else {
            // transactionId is unboxed only after its null check above, so this line cannot throw.
            int intValue = transactionId.intValue();
            if (type == null) {
                JsonDataException exception = Util.missingProperty("type",
                        "type", jsonReader);
                Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"type\", \"type\", reader)");
                throw exception;
            } else if (whenCreated != null) {
                return new P2pTransaction(amount, basePay, customName, reimbursement, status, intValue, type, whenCreated);
            } else {
                JsonDataException exception = Util.missingProperty("whenCreated",
                        "whenCreated", jsonReader);
                Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"wh…ted\",\n            reader)");
                throw exception;
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, P2pTransaction value) throws java.io.IOException {
        P2pTransaction transaction = value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Only the transaction itself is checked for null here.
        if (transaction != null) {
            jsonWriter.beginObject();

            // Properties are written in options order, and fromJson matches keys by name, so
            // reading this output back does not depend on that order.
            jsonWriter.name("amount");
            this.stringAdapter.toJson(jsonWriter, transaction.getAmount());
            jsonWriter.name("basePay");
            this.stringAdapter.toJson(jsonWriter, transaction.getBasePay());
            jsonWriter.name("customName");
            this.stringAdapter.toJson(jsonWriter, transaction.getCustomName());
            jsonWriter.name("reimbursement");
            this.stringAdapter.toJson(jsonWriter, transaction.getReimbursement());
            jsonWriter.name("status");
            this.stringAdapter.toJson(jsonWriter, transaction.getStatus());
            jsonWriter.name("transactionId");
            // Writes the transaction id and then the "type" name.
            this.intAdapter.toJson(jsonWriter, transaction.getTransactionId()); jsonWriter.name("type");
            this.stringAdapter.toJson(jsonWriter, transaction.getType());
            jsonWriter.name("whenCreated");
            this.stringAdapter.toJson(jsonWriter, transaction.getWhenCreated());

            jsonWriter.endObject();
            return;
        }

        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // Builds "GeneratedJsonAdapter(P2pTransaction)", and the capacity is only a starting size.
        StringBuilder sb = new StringBuilder(37);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("P2pTransaction");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
