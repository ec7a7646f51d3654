/*
 * Converts PaidBasicPlan to and from a JSON object through Moshi. The constructor asks Moshi for
 * delegate adapters per value type and builds an Options table of the fourteen keys. fromJson
 * matches each incoming name against that table by index, keeps values in nullable locals, then
 * checks the required ones and calls the PaidBasicPlan constructor. toJson writes all fourteen
 * keys in one fixed order. A required property fails with JsonDataException on an explicit JSON
 * null and also when absent; an optional one accepts either and becomes null.
 */
package com.drarivia.sdk.models;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

public final class PaidBasicPlanJsonAdapter extends JsonAdapter {
    /**
     * Key positions in this table are the indices that selectName returns, so they must stay in
     * step with the switch cases in fromJson. Moving a key here without moving its case would
     * store values in the wrong field.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Double> doubleAdapter;
    public final JsonAdapter<Integer> intAdapter;
    /**
     * Obtained exactly like stringAdapter. The split only marks which results fromJson null-checks
     * and which it stores as they come.
     */
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<Double> nullableDoubleAdapter;

    /**
     * Resolves every delegate once here, so each fromJson and toJson call reuses them instead of
     * asking Moshi again. A null moshi throws before any lookup.
     */
    public PaidBasicPlanJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("pricingPlanId", "pricingPlanFee", "subScriptionPeriod", "numberOfMonths", "fullPlanFee", "pricingSchemeId", "displayText", "packageTier", "packageDisplayName", "subscriptionPlanType", "promoCode", "discountedAmount", "discount", "discountType");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"p\u2026iscount\", \"discountType\")");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "pricingPlanId");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026),\n      \"pricingPlanId\")");
        this.stringAdapter = stringAdapter;
        // Double.TYPE and Integer.TYPE request primitive adapters for the three numeric fields
        // that must be present. The Double.class adapter below serves the two amounts that may be
        // null.
        JsonAdapter<Double> doubleAdapter = moshi.adapter(Double.TYPE, EmptySet.INSTANCE, "pricingPlanFee");
        Intrinsics.checkNotNullExpressionValue(doubleAdapter, "moshi.adapter(Double::cl\u2026,\n      \"pricingPlanFee\")");
        this.doubleAdapter = doubleAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "numberOfMonths");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class\u2026,\n      \"numberOfMonths\")");
        this.intAdapter = intAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "displayText");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl\u2026mptySet(), \"displayText\")");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<Double> nullableDoubleAdapter = moshi.adapter(Double.class, EmptySet.INSTANCE, "discountedAmount");
        Intrinsics.checkNotNullExpressionValue(nullableDoubleAdapter, "moshi.adapter(Double::cl\u2026et(), \"discountedAmount\")");
        this.nullableDoubleAdapter = nullableDoubleAdapter;
    }

    @Override
    public String toString() {
        // Produces the text GeneratedJsonAdapter(PaidBasicPlan); the capacity only sizes the
        // builder's first buffer.
        StringBuilder builder = new StringBuilder(34);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PaidBasicPlan");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Every slot starts null so that, after the loop, null means the key never arrived; the
        // numeric fields are held boxed for that reason. If a key repeats, the later value
        // replaces the earlier one.
        Double pricingPlanFee = null;
        Integer numberOfMonths = null;
        Double fullPlanFee = null;
        String pricingPlanId = null;
        String subScriptionPeriod = null;
        String pricingSchemeId = null;
        String displayText = null;
        String packageTier = null;
        String packageDisplayName = null;
        String subscriptionPlanType = null;
        String promoCode = null;
        Double discountedAmount = null;
        Double discount = null;
        String discountType = null;
        // Each pass consumes exactly one name and its value, whether matched or skipped, until the
        // object has no more names.
        while (reader.hasNext()) {
            // selectName yields the key's position in options, or -1 when the name matches none of
            // them.
            switch (reader.selectName(this.options)) {
                case -1:
                    // Unknown property: skip its name and value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A required key given as JSON null is rejected here at once with
                    // unexpectedNull. A key that is missing altogether is caught by the checks
                    // after the loop.
                    pricingPlanId = this.stringAdapter.fromJson(reader);
                    if (pricingPlanId == null) {
                        JsonDataException exception = Util.unexpectedNull("pricingPlanId", "pricingPlanId", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"pri\u2026 \"pricingPlanId\", reader)");
                        throw exception;
                    }
                    break;
                case 1:
                    // For the required numbers, the value arrives boxed, is checked for null, then
                    // is unboxed and reboxed into the local. That local therefore stays null only
                    // if the key is absent.
                    Double fee = this.doubleAdapter.fromJson(reader);
                    if (fee == null) {
                        JsonDataException exception = Util.unexpectedNull("pricingPlanFee", "pricingPlanFee", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"pri\u2026\"pricingPlanFee\", reader)");
                        throw exception;
                    }
                    pricingPlanFee = fee.doubleValue();
                    break;
                case 2:
                    subScriptionPeriod = this.stringAdapter.fromJson(reader);
                    if (subScriptionPeriod == null) {
                        JsonDataException exception = Util.unexpectedNull("subScriptionPeriod", "subScriptionPeriod", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"sub\u2026ScriptionPeriod\", reader)");
                        throw exception;
                    }
                    break;
                case 3:
                    Integer months = this.intAdapter.fromJson(reader);
                    if (months == null) {
                        JsonDataException exception = Util.unexpectedNull("numberOfMonths", "numberOfMonths", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"num\u2026\"numberOfMonths\", reader)");
                        throw exception;
                    }
                    numberOfMonths = months.intValue();
                    break;
                case 4:
                    Double fullFee = this.doubleAdapter.fromJson(reader);
                    if (fullFee == null) {
                        JsonDataException exception = Util.unexpectedNull("fullPlanFee", "fullPlanFee", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"ful\u2026\", \"fullPlanFee\", reader)");
                        throw exception;
                    }
                    fullPlanFee = fullFee.doubleValue();
                    break;
                case 5:
                    pricingSchemeId = this.stringAdapter.fromJson(reader);
                    if (pricingSchemeId == null) {
                        JsonDataException exception = Util.unexpectedNull("pricingSchemeId", "pricingSchemeId", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"pri\u2026pricingSchemeId\", reader)");
                        throw exception;
                    }
                    break;
                case 6:
                    // Optional fields take whatever the delegate returns, so a JSON null and an
                    // absent key both leave null. A repeated key with a null value clears an
                    // earlier value.
                    displayText = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 7:
                    packageTier = this.stringAdapter.fromJson(reader);
                    if (packageTier == null) {
                        JsonDataException exception = Util.unexpectedNull("packageTier", "packageTier", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"pac\u2026\", \"packageTier\", reader)");
                        throw exception;
                    }
                    break;
                case 8:
                    packageDisplayName = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 9:
                    subscriptionPlanType = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 10:
                    promoCode = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 11:
                    discountedAmount = this.nullableDoubleAdapter.fromJson(reader);
                    break;
                case 12:
                    discount = this.nullableDoubleAdapter.fromJson(reader);
                    break;
                case 13:
                    discountType = this.nullableStringAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }

        reader.endObject();
        // Required fields are checked in this order, and the first gap is the one reported.
        // Example: {"pricingPlanId":"p1","packageTier":"t"} passes this check and then fails with
        // missingProperty for pricingPlanFee, even though subScriptionPeriod and others are also
        // absent.
        if (pricingPlanId == null) {
            JsonDataException exception = Util.missingProperty("pricingPlanId", "pricingPlanId", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"pr\u2026 \"pricingPlanId\", reader)");
            throw exception;
        }
        // pricingPlanFee can be null here only if its key never appeared, because an explicit null
        // already threw inside the loop.
        if (pricingPlanFee == null) {
            JsonDataException exception = Util.missingProperty("pricingPlanFee", "pricingPlanFee", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"pr\u2026\"pricingPlanFee\", reader)");
            throw exception;
        }
        if (subScriptionPeriod == null) {
            JsonDataException exception = Util.missingProperty("subScriptionPeriod", "subScriptionPeriod", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"su\u2026ScriptionPeriod\", reader)");
            throw exception;
        }
        if (numberOfMonths == null) {
            JsonDataException exception = Util.missingProperty("numberOfMonths", "numberOfMonths", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"nu\u2026\"numberOfMonths\", reader)");
            throw exception;
        }
        if (fullPlanFee == null) {
            JsonDataException exception = Util.missingProperty("fullPlanFee", "fullPlanFee", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"fu\u2026Fee\",\n            reader)");
            throw exception;
        }
        if (pricingSchemeId == null) {
            JsonDataException exception = Util.missingProperty("pricingSchemeId", "pricingSchemeId", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"pr\u2026pricingSchemeId\", reader)");
            throw exception;
        }
        if (packageTier == null) {
            JsonDataException exception = Util.missingProperty("packageTier", "packageTier", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"pa\u2026ier\",\n            reader)");
            throw exception;
        }
        // The boxed fees and months are unboxed into the constructor's primitive parameters. None
        // of them can be null here, because each was checked above.
        return new PaidBasicPlan(pricingPlanId, pricingPlanFee, subScriptionPeriod, numberOfMonths, fullPlanFee, pricingSchemeId, displayText, packageTier, packageDisplayName, subscriptionPlanType, promoCode, discountedAmount, discount, discountType);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // The cast runs before any check, so a value of another type throws ClassCastException. A
        // null passes the cast and is then refused with NullPointerException.
        PaidBasicPlan plan = (PaidBasicPlan) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (plan == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Keys are written in the options order, and every key is written on each call. Null
            // optional values are passed to their delegates as they are.
            writer.beginObject();
            writer.name("pricingPlanId");
            this.stringAdapter.toJson(writer, plan.pricingPlanId);
            writer.name("pricingPlanFee");
            // The primitive fees and months are boxed only so they can pass through the generic
            // delegates.
            this.doubleAdapter.toJson(writer, Double.valueOf(plan.pricingPlanFee));
            writer.name("subScriptionPeriod");
            this.stringAdapter.toJson(writer, plan.subScriptionPeriod);
            writer.name("numberOfMonths");
            this.intAdapter.toJson(writer, Integer.valueOf(plan.numberOfMonths));
            writer.name("fullPlanFee");
            this.doubleAdapter.toJson(writer, Double.valueOf(plan.fullPlanFee));
            writer.name("pricingSchemeId");
            this.stringAdapter.toJson(writer, plan.pricingSchemeId);
            writer.name("displayText");
            this.nullableStringAdapter.toJson(writer, plan.displayText);
            writer.name("packageTier");
            this.stringAdapter.toJson(writer, plan.packageTier);
            writer.name("packageDisplayName");
            this.nullableStringAdapter.toJson(writer, plan.packageDisplayName);
            writer.name("subscriptionPlanType");
            this.nullableStringAdapter.toJson(writer, plan.subscriptionPlanType);
            writer.name("promoCode");
            this.nullableStringAdapter.toJson(writer, plan.promoCode);
            writer.name("discountedAmount");
            this.nullableDoubleAdapter.toJson(writer, plan.discountedAmount);
            writer.name("discount");
            this.nullableDoubleAdapter.toJson(writer, plan.discount);
            writer.name("discountType");
            this.nullableStringAdapter.toJson(writer, plan.discountType);
            writer.endObject();
        }
    }
}
